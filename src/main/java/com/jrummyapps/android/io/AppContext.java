/*
 * Holds one process-wide Application and hands it out as a Context; getContext returns null until
 * it is set.
 */
package com.jrummyapps.android.io;

import android.app.Application;
import android.content.Context;

public class AppContext {

  private static Application application;

  public static Context getContext() {
    return application;
  }

  public static void setApplication(Application application) {
    // Only the first non-null value is kept; later calls are ignored.
    if (AppContext.application == null) {
      AppContext.application = application;
    }
  }

}
