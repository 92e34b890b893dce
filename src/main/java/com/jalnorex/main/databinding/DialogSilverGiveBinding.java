/*
 * Implements ViewBinding with a LinearLayout root; getRoot returns the rootLayout field, which is
 * the only view reference held here.
 */
package com.jalnorex.main.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class DialogSilverGiveBinding implements ViewBinding {
    @NonNull
    private LinearLayout rootLayout;

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

}
