/*
 * Base for page views that need one-time work on first display: consumeFirstShow returns true on
 * its first call and false on every later one.
 */
package com.jalnorex.live.views;

import android.content.Context;
import android.view.ViewGroup;

import com.jalnorex.common.views.BaseView;

public abstract class FeaturedPageHolder extends BaseView {

    protected boolean firstShow = true;

    public FeaturedPageHolder(Context context, ViewGroup parentView, Object... params) {
        super(context, parentView, params);
    }

    protected boolean consumeFirstShow() {
        if (firstShow) {
            firstShow = false;
            return true;
        }
        return false;
    }

}
