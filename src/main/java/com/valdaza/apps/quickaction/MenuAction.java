/*
 * Holds one entry's data. QuickActionMenu reads the title, icon and text colour when it builds the
 * rows and attaches each row view back, and QuickActionBase reads the id and checkable flag when a
 * row is clicked.
 */
package com.valdaza.apps.quickaction;

import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * One entry of a quick action menu: an icon and a title, with an id that the click listener gets.
 */
public class MenuAction {

    /**
     * Stays -1 when the no-argument constructor is used and no id is set afterwards.
     */
    private int actionId = -1;
    private String title;
    private Drawable icon;
    /** -1 keeps the menu's text colour. */
    private int textColor = -1;
    /** A checkable entry leaves the menu open when clicked. */
    private boolean checkable;
    /**
     * Null until the first show; each later show replaces it with the newly built row.
     */
    private View view;

    public MenuAction() {
    }

    public MenuAction(int actionId, String title, Drawable icon) {
        this.actionId = actionId;
        this.title = title;
        this.icon = icon;
    }

    public int getActionId() {
        return actionId;
    }

    public void setActionId(int actionId) {
        this.actionId = actionId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Drawable getIcon() {
        return icon;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public boolean isCheckable() {
        return checkable;
    }

    public void setCheckable(boolean checkable) {
        this.checkable = checkable;
    }

    /** The entry's row, once the menu has been shown. */
    public View getView() {
        return view;
    }

    /**
     * Package-private, so only the quick action classes attach rows.
     */
    void attachView(View view) {
        this.view = view;
    }
}
