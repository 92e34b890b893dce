/*
 * Holds a MaxHeightScrollView as the root of a view binding. Only this class can construct it, and
 * getRoot hands back the stored reference unchanged.
 */
package com.jalnorex.common.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.jalnorex.common.views.MaxHeightScrollView;

public final class DialogLiveBinding implements ViewBinding {
    @NonNull
    private final MaxHeightScrollView rootView;

    private DialogLiveBinding(@NonNull MaxHeightScrollView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public MaxHeightScrollView getRoot() {
        return rootView;
    }
}
