/*
 * Implements ViewBinding for a ConstraintLayout-rooted layout; getRoot returns the one rootLayout
 * field, and the binding exposes no child views.
 */
package com.jalnorex.main.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class DialogUserAddInformationBinding implements ViewBinding {
    @NonNull
    private FrameLayout rootLayout;

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootLayout;
    }

}
