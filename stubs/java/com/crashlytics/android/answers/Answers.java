// Stand-in for the analytics service's kit: getInstance() is its instance and logCustom(event)
// logs a custom event, which here goes nowhere.
package com.crashlytics.android.answers;

public class Answers {

    private static final Answers INSTANCE = new Answers();

    /**
     * Fixed here; the real one comes from Fabric.
     */
    public static Answers getInstance() {
        return INSTANCE;
    }

    public void logCustom(CustomEvent event) {
    }
}
