/*
 * Implements ViewBinding for a layout rooted in a RelativeLayout; getRoot hands back the one
 * rootLayout field, and no other views are bound.
 */
package com.jalnorex.main.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * <p>
 * 新秀
 */
public final class DialogNewUserBinding implements ViewBinding {
    @NonNull
    private ConstraintLayout rootLayout;

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

}
