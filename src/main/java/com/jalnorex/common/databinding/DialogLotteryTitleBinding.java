/*
 * Wraps a ConstraintLayout as the root of a view binding. The private constructor stores it once,
 * and getRoot returns that same final reference on every call.
 */
package com.jalnorex.common.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class DialogLotteryTitleBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    private DialogLotteryTitleBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
