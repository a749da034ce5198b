/*
 * Owns the popup window and the ordered action list that subclasses render in show; a row's
 * position in that list is what onActionClicked receives. A click reports the position and action
 * id to the listener first, then closes the window unless the action is checkable.
 */
package com.valdaza.apps.quickaction;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.PopupWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * A popup that holds menu actions and reports which one is clicked.
 */
public abstract class QuickActionBase {

    public interface OnActionClickListener {

        void onActionClick(QuickActionBase source, int pos, int actionId);
    }

    protected final Context context;
    protected final PopupWindow window;
    protected final List<MenuAction> actions = new ArrayList<MenuAction>();
    protected OnActionClickListener listener;

    public QuickActionBase(Context context) {
        this.context = context;
        window = new PopupWindow(context);
        // A background lets a touch outside the popup close it.
        window.setBackgroundDrawable(new ColorDrawable(0xF0303030));
        // Focusable lets the popup take key events, so the back key closes it.
        window.setFocusable(true);
        window.setOutsideTouchable(true);
    }

    /**
     * Actions take positions in the order they are added; with QuickActionMenu, they appear at the
     * next show call.
     */
    public void addAction(MenuAction action) {
        actions.add(action);
    }

    public MenuAction getAction(int position) {
        return actions.get(position);
    }

    public void setOnActionClickListener(OnActionClickListener listener) {
        this.listener = listener;
    }

    /**
     * Reports the click; any entry but a checkable one closes the menu.
     */
    protected void onActionClicked(int position) {
        MenuAction action = actions.get(position);
        if (listener != null) {
            // The listener runs before dismiss, so the window is still showing during the
            // callback.
            listener.onActionClick(this, position, action.getActionId());
        }
        if (!action.isCheckable()) {
            dismiss();
        }
    }

    public void dismiss() {
        window.dismiss();
    }

    public abstract void show(View anchor);
}
