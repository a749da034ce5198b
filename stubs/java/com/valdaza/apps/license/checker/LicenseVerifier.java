// Stand-in for the licence server's response verifier. The server is an outside service that is
// not rebuilt; nothing here ever verifies a licence.
package com.valdaza.apps.license.checker;

import android.content.Context;

public class LicenseVerifier {

    public LicenseVerifier(Context context) {
    }

    public void setCallback(LicenseChecker.Callback callback) {
    }
}
