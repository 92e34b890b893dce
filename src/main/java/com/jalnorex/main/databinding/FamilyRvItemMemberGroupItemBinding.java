/*
 * Implements ViewBinding for a layout whose root is a SwipeMenuLayout; getRoot returns the single
 * rootLayout field, and no children are bound.
 */
package com.jalnorex.main.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * <p>
 * 成员
 */
public final class FamilyRvItemMemberGroupItemBinding implements ViewBinding {
    @NonNull
    private ConstraintLayout rootLayout;

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

}
