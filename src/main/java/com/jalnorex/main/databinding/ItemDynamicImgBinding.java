/*
 * Implements ViewBinding for a layout whose root is a RoundedImageView; getRoot returns the single
 * rootLayout field, and nothing else is bound.
 */
package com.jalnorex.main.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;

/**
 * <p>
 * 动态图片item
 */
public final class ItemDynamicImgBinding implements ViewBinding {
    @NonNull
    private RoundedImageView rootLayout;

    @Override
    @NonNull
    public RoundedImageView getRoot() {
        return rootLayout;
    }

}
