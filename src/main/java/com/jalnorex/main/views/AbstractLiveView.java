package com.jalnorex.main.views;

import android.content.Context;
import android.view.ViewGroup;

/**
 * Shared base for live list pages: attach/pause state used by the pagers that host them.
 */
public abstract class AbstractLiveView extends MainHomeBaseView {
    /**
     * Set by the hosting pager when it pauses this page.
     */
    public boolean paused;

    public AbstractLiveView(Context context, ViewGroup parentView) {
        super(context, parentView);
    }

    public AbstractLiveView(Context context, ViewGroup parentView, Object... args) {
        super(context, parentView, args);
    }

    /**
     * Adds the page to its container and follows the activity's lifecycle.
     */
    public void attach() {
        addToParent();
        subscribeActivityLifeCycle();
    }

    public void subscribeLifecycle() {
        subscribeActivityLifeCycle();
    }

    /**
     * Cancels the page's pending requests; pages that make requests override it.
     */
    public void releaseRequests() {
    }

    /**
     * Same role for the pages that name it this way (the attention lists).
     */
    public void cancelRequests() {
    }
}
