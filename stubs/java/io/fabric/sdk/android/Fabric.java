// Stand-in for the crash-report and analytics service's start-up call. The service is outside code
// and is not rebuilt: this starts nothing and sends nothing.
package io.fabric.sdk.android;

import android.content.Context;

public class Fabric {

    /**
     * Starts no kits, unlike the real one.
     */
    public static void with(Context context, Object... kits) {
    }
}
