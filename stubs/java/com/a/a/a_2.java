// Stand-in for the crash-report service's kit, kept under the name the app uses. It reports
// nothing.
package com.a.a;

public class a_2 {
}
