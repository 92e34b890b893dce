/*
 * Implements ViewBinding with a RelativeLayout root; getRoot returns the single rootLayout field,
 * and the binding holds no child views.
 */
package com.jalnorex.main.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * <p>
 * 好友关注
 */
public final class ItemContactBinding implements ViewBinding {
    @NonNull
    private RelativeLayout rootLayout;


    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootLayout;
    }

}
