// Stand-in for the analytics service's kit, kept under the name the app uses: c() is its instance
// and a(event) logs a custom event, which here goes nowhere.
package com.a.a.a;

public class a_2 {

    private static final a_2 INSTANCE = new a_2();

    public static a_2 c() {
        return INSTANCE;
    }

    public void a(k event) {
    }
}
