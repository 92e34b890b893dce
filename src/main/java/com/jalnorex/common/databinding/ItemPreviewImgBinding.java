/*
 * View binding whose getRoot returns the ImageView kept in rootView; it exposes no child views.
 */
package com.jalnorex.common.databinding;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemPreviewImgBinding implements ViewBinding {
  @NonNull
  private ImageView rootView;

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

}
