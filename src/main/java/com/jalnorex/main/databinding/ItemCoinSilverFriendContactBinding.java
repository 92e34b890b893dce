/*
 * Implements ViewBinding for a layout whose root is a RelativeLayout; getRoot returns the single
 * rootLayout field, and no children are bound.
 */
package com.jalnorex.main.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * <p>
 * 银兵豆列表
 */
public final class ItemCoinSilverFriendContactBinding implements ViewBinding {
    @NonNull
    private RelativeLayout rootLayout;

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootLayout;
    }

}
