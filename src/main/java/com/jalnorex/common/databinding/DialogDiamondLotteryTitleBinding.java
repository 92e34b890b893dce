/*
 * Holds a ConstraintLayout root for a view binding. Only this class can construct it, and getRoot
 * hands back the stored final reference unchanged on every call.
 */
package com.jalnorex.common.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class DialogDiamondLotteryTitleBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    private DialogDiamondLotteryTitleBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
