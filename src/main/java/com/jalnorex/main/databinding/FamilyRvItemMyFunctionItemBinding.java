/*
 * Implements ViewBinding around a ConstraintLayout root; getRoot returns the one rootLayout field,
 * and no child views are exposed.
 */
package com.jalnorex.main.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * <p>
 * 我的功能相关item
 */
public final class FamilyRvItemMyFunctionItemBinding implements ViewBinding {
    @NonNull
    private LinearLayout rootLayout;

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

}
