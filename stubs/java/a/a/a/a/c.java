// Stand-in for the crash-report and analytics service's start-up call, kept under the name the
// app calls it by. The service is outside code and is not rebuilt: this starts nothing and sends
// nothing.
package a.a.a.a;

import android.content.Context;

public class c {

    public static void a(Context context, Object... kits) {
    }
}
