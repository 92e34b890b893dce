/*
 * Implements ViewBinding for a layout rooted in a MyFrameLayout2; getRoot returns the single
 * rootLayout field, and no child views are bound.
 */
package com.jalnorex.main.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.jalnorex.common.custom.MyFrameLayout2;

/**
 * <p>
 * 动态图片item
 */
public final class ItemActiveImageBinding implements ViewBinding {

    @NonNull
    private MyFrameLayout2 rootLayout;


    @Override
    @NonNull
    public MyFrameLayout2 getRoot() {
        return rootLayout;
    }

}
