/*
 * Implements ViewBinding with a LinearLayout root: getRoot returns the rootLayout field, the only
 * view held here.
 */
package com.jalnorex.main.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemActiveCommentHeadBinding implements ViewBinding {
    @NonNull
    private LinearLayout rootLayout;


    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootLayout;
    }

}
