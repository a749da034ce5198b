// Stand-in for the analytics service's custom event, kept under the name the app uses.
package com.a.a.a;

public class k {

    public k(String name) {
    }
}
