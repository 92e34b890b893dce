/*
 * Implements ViewBinding for a RelativeLayout-rooted layout; getRoot returns the single rootLayout
 * field without exposing any child views.
 */
package com.jalnorex.main.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.jalnorex.common.views.SwipeMenuLayout;

/**
 * <p>
 * 家族喜欢的主播
 */
public final class FamilyRvItemLikeAnchorBinding implements ViewBinding {
    @NonNull
    private SwipeMenuLayout rootLayout;

    @Override
    @NonNull
    public SwipeMenuLayout getRoot() {
        return rootLayout;
    }

}
