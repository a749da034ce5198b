/*
 * Builds a fixed id-to-name table once in a static block and looks names up in it, falling back to
 * a derived app name for ids from 10000 up and to the plain number otherwise.
 */
package com.jrummyapps.android.io.permissions;

import android.util.SparseArray;

/**
 * Android's names for its fixed user and group ids.
 */
public class UidNames {

    private static final SparseArray<String> NAMES = new SparseArray<String>();

    static {
        String[] names = { "0:root", "1000:system", "1001:radio", "1002:bluetooth", "1003:graphics",
                "1004:input", "1005:audio", "1006:camera", "1007:log", "1008:compass", "1009:mount",
                "1010:wifi", "1011:adb", "1012:install", "1013:media", "1014:dhcp", "1015:sdcard_rw",
                "1016:vpn", "1017:keystore", "2000:shell", "2001:cache", "2002:diag", "3001:net_bt_admin",
                "3002:net_bt", "3003:inet", "3004:net_raw", "3005:net_admin", "9998:misc", "9999:nobody" };
        for (String entry : names) {
            // Each entry splits at its first colon: the part before it is parsed as the id, and
            // the rest is the name.
            int colon = entry.indexOf(':');
            NAMES.put(Integer.parseInt(entry.substring(0, colon)), entry.substring(colon + 1));
        }
    }

    /**
     * Returns the name of the id; an app's id (10000 and above) is named u0_aN, any other the
     * number itself.
     */
    public static String getName(int id) {
        String name = NAMES.get(id);
        if (name != null) {
            return name;
        }
        // 10057 gives "u0_a57"; negative ids and unlisted ids below 10000 come back as digits.
        return id >= 10000 ? "u0_a" + (id - 10000) : String.valueOf(id);
    }
}
