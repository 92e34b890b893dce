/*
 * Implements ViewBinding for a RelativeLayout-rooted layout: getRoot returns the single rootLayout
 * field, and the binding holds no child views.
 */
package com.jalnorex.main.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * <p>
 * 家族申请item
 */
public final class FamilyRvItemApplyBinding implements ViewBinding {
    @NonNull
    private RelativeLayout rootLayout;

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootLayout;
    }

}
