/*
 * Implements ViewBinding by keeping the layout's root, a RoundedImageView, in a field and handing
 * that same instance back from getRoot.
 */
package com.jalnorex.main.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;

public final class ViewUserHomeConBinding implements ViewBinding {
  @NonNull
  private RoundedImageView rootView;

  @Override
  @NonNull
  public RoundedImageView getRoot() {
    return rootView;
  }
}
