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
 * 银兵豆相关
 */
public final class ItemCoinSilverBinding implements ViewBinding {
    @NonNull
    private RelativeLayout rootLayout;


    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootLayout;
    }

}
