/*
 * Implements ViewBinding with a LinearLayout root; getRoot returns the one rootLayout field, and
 * no child views are exposed.
 */
package com.jalnorex.main.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * <p>
 * 签到
 */
public final class FragmentSignInBinding implements ViewBinding {
    @NonNull
    private LinearLayout rootLayout;

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

}
