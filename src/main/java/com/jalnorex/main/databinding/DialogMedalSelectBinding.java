package com.jalnorex.main.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * <p>
 * 勋章dialog布局
 */
public final class DialogMedalSelectBinding implements ViewBinding {
    @NonNull
    private ConstraintLayout rootLayout;

    /**
     * Covariant return: callers get a ConstraintLayout directly instead of a plain View.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

}
