/*
 * Wraps a RelativeLayout as the root of a view binding. The private constructor stores it once,
 * and getRoot returns that same final reference.
 */
package com.jalnorex.common.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class DialogLeveUpBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    private DialogLeveUpBinding(@NonNull RelativeLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }
}
