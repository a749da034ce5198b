/*
 * Base for view helpers, holding the Context and container given to it plus one Handler shared by
 * all instances and subclasses.
 */
package com.valdaza.apps.ui;

import android.content.Context;
import android.os.Handler;
import android.view.ViewGroup;

public class BaseView {
    protected static final Handler HANDLER = new Handler();
    protected Context context;
    protected ViewGroup container;
    
    public BaseView(Context context, ViewGroup container) {
        this.context = context;
        this.container = container;
    }
    
}
