/*
 * Implements ViewBinding with a RelativeLayout as root; getRoot returns the one rootLayout field,
 * and no child views are exposed.
 */
package com.jalnorex.main.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * <p>
 * 家族邀请项
 */
public final class FamilyRvItemInvitationBinding implements ViewBinding {
    @NonNull
    private RelativeLayout rootLayout;

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootLayout;
    }

}
