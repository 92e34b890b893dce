/*
 * Implements ViewBinding for a LinearLayout-rooted layout: getRoot returns the rootLayout field,
 * the only view held here.
 */
package com.jalnorex.main.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class FragmentTaskBinding implements ViewBinding {
    @NonNull
    private LinearLayout rootLayout;

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

}
