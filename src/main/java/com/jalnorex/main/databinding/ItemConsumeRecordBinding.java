/*
 * Implements ViewBinding for a LinearLayout-rooted layout; getRoot returns the one rootLayout
 * field, and no child views are exposed.
 */
package com.jalnorex.main.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * <p>
 * 消费记录
 */
public final class ItemConsumeRecordBinding implements ViewBinding {
    @NonNull
    private LinearLayout rootLayout;


    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

}
