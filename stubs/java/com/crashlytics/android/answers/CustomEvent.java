// Stand-in for the analytics service's custom event.
package com.crashlytics.android.answers;

public class CustomEvent {

    /**
     * Name ignored, unlike the real event.
     */
    public CustomEvent(String name) {
    }
}
