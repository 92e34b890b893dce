/*
 * Implements ViewBinding for a LinearLayout-rooted layout, returning the single rootLayout field
 * from getRoot and exposing no child views.
 */
package com.jalnorex.main.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class DialogSilverQueryBinding implements ViewBinding {
    @NonNull
    private ConstraintLayout rootLayout;

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

}
