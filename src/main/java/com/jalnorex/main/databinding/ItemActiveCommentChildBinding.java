/*
 * Implements ViewBinding for a layout whose root is a RelativeLayout; getRoot returns the single
 * rootLayout field, exposing no child views.
 */
package com.jalnorex.main.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * <p>
 * 动态评论子评论
 */
public final class ItemActiveCommentChildBinding implements ViewBinding {
    @NonNull
    private RelativeLayout rootLayout;

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootLayout;
    }

}
