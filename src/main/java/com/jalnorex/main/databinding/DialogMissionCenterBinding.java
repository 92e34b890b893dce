/*
 * Implements ViewBinding for a layout rooted in a ConstraintLayout; getRoot returns the single
 * rootLayout field and no child views are exposed.
 */
package com.jalnorex.main.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * <p>
 * 任务中心
 */
public final class DialogMissionCenterBinding implements ViewBinding {
    @NonNull
    private RelativeLayout rootLayout;

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootLayout;
    }

}
