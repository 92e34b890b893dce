/*
 * Implements ViewBinding for a LinearLayout-rooted layout; getRoot returns the single rootLayout
 * field, and the binding holds no child views.
 */
package com.jalnorex.main.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * <p>
 * 我的成员
 */
public final class FamilyRvItemMyMemberItemBinding implements ViewBinding {
    @NonNull
    private LinearLayout rootLayout;

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

}
