/*
 * Implements ViewBinding with a FrameLayout root: getRoot returns the rootLayout field, the only
 * view held here.
 */
package com.jalnorex.main.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class HolderVoiceListBinding implements ViewBinding {
    @NonNull
    private FrameLayout rootLayout;

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootLayout;
    }

}
