package com.jalnorex.common.views;

import android.content.Context;
import android.view.ViewGroup;

/**
 * A page of a paged screen living in its container: init builds it, loadData loads it the first
 * time, refresh is called each time the page is shown.
 */
public abstract class BasePage {

    protected final Context context;
    protected final ViewGroup container;

    public BasePage(Context context, ViewGroup container) {
        this.context = context;
        this.container = container;
    }

    public abstract void init();

    public void loadData() {
    }

    public void refresh() {
    }
}
