/*
 * Implements ViewBinding for a LinearLayout-rooted layout; getRoot returns the single rootLayout
 * field, and no child views are exposed.
 */
package com.jalnorex.main.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * <p>
 * 现金账户相关信息展示
 */
public final class ItemCashAccountBinding implements ViewBinding {
    @NonNull
    private LinearLayout rootLayout;


    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

}
