// Stand-in for the ad network's helper. The ad network is an outside service that is not rebuilt:
// it is never available here, so the app shows its house ad.
package com.valdaza.adhelper;

import android.content.Context;

public class AdHelper {

    public static boolean isAdmobAvailable(Context context) {
        return false;
    }
}
