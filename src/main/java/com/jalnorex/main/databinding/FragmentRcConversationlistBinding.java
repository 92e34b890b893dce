/*
 * Implements ViewBinding for a ConstraintLayout-rooted layout; getRoot returns the single
 * rootLayout field, and the binding exposes no child views at all.
 */
package com.jalnorex.main.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * <p>
 * 会话列表
 */
public final class FragmentRcConversationlistBinding implements ViewBinding {
    @NonNull
    private ConstraintLayout rootLayout;

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

}
