/*
 * Implements ViewBinding for a layout whose root is a ConstraintLayout; getRoot returns the single
 * rootLayout field, and no child views are exposed.
 */
package com.jalnorex.main.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * <p>
 * 家族申请入驻item管理员
 */
public final class FamilyRvItemAdminApplyBinding implements ViewBinding {
    @NonNull
    private RelativeLayout rootLayout;

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootLayout;
    }

}
