// Stand-in for the crash-report service's kit. It reports nothing.
package com.crashlytics.android;

/**
 * Empty here; the real Crashlytics is a Fabric kit.
 */
public class Crashlytics {
}
