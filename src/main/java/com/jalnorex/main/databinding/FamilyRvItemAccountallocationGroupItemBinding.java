/*
 * Implements ViewBinding for a ConstraintLayout-rooted layout; getRoot returns the single
 * rootLayout field, and the binding exposes no child views.
 */
package com.jalnorex.main.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * <p>
 * 家族账户分配
 */
public final class FamilyRvItemAccountallocationGroupItemBinding implements ViewBinding {
    @NonNull
    private ConstraintLayout rootLayout;

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

}
