package com.jalnorex.main.views;

import android.content.Context;
import android.view.ViewGroup;

/**
 * Shared base for live list pages. It adds nothing beyond the constructors.
 */
public abstract class AbstractLiveView extends MainHomeBaseView {
    public AbstractLiveView(Context context, ViewGroup parentView) {
        super(context, parentView);
    }

    public AbstractLiveView(Context context, ViewGroup parentView, Object... args) {
        super(context, parentView, args);
    }
}
