// Stand-in for the licence server's client. The server is an outside service that is not rebuilt:
// this one always refuses, so the app's licence check stays in force.
package com.valdaza.apps.license.checker;

import android.content.Context;

public class LicenseChecker {

    /** What the check reports. */
    public interface Callback {

        void allow();

        void dontAllow();
    }

    private Callback callback;

    public LicenseChecker(Context context) {
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /** Asks the licence server, which here always refuses. */
    public void checkAccess() {
        if (callback != null) {
            callback.dontAllow();
        }
    }
}
