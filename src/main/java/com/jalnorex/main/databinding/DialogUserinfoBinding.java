/*
 * Implements ViewBinding with a FrameLayout root; getRoot returns the single rootLayout field and
 * no child views are bound here.
 */
package com.jalnorex.main.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * <p>
 * 用户信息弹窗
 */
public final class DialogUserinfoBinding implements ViewBinding {
    @NonNull
    private ConstraintLayout rootLayout;

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

}
