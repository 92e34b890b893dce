/*
 * Implements ViewBinding with a LinearLayout root; getRoot returns the single rootLayout field,
 * and the binding holds no child views.
 */
package com.jalnorex.main.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * <p>
 * 充币记录相关item
 */
public final class ItemChargeRecordBinding implements ViewBinding {
    @NonNull
    private LinearLayout rootLayout;

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

}
