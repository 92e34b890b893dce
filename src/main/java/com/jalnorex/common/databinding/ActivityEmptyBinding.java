/*
 * Holds a FrameLayout root for a view binding. Only this class can construct it, and getRoot hands
 * back the stored reference unchanged.
 */
package com.jalnorex.common.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ActivityEmptyBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    private ActivityEmptyBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }
}
