/*
 * Implements ViewBinding for a RelativeLayout-rooted layout; getRoot returns the one rootLayout
 * field, and no child views are exposed.
 */
package com.jalnorex.main.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * <p>
 * 车的价格展示
 */
public final class ItemCarPriceBinding implements ViewBinding {
    @NonNull
    private RelativeLayout rootLayout;


    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootLayout;
    }

}
