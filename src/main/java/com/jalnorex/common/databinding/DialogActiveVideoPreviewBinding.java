/*
 * Wraps a FrameLayout as the root of a view binding. The private constructor stores it once, and
 * getRoot returns that same final reference.
 */
package com.jalnorex.common.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class DialogActiveVideoPreviewBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    private DialogActiveVideoPreviewBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }
}
