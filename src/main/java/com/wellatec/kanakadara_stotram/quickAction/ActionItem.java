package com.wellatec.kanakadara_stotram.quickAction;

import android.graphics.drawable.Drawable;

public class ActionItem {

    int actionId;
    String title;
    Drawable icon;
    // A sticky item leaves the menu open after a tap
    boolean sticky;

    /**
     * New items are not sticky, so a tap closes the menu unless setSticky(true) is called.
     */
    public ActionItem(int actionId, String title, Drawable icon) {
        this.actionId = actionId;
        this.title = title;
        this.icon = icon;
    }

    public void setSticky(boolean sticky) {
        this.sticky = sticky;
    }
}
