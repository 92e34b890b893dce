/*
 * View binding whose getRoot returns the SquareImageView kept in rootView; it exposes no child
 * views or bind.
 */
package com.jalnorex.common.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.jalnorex.common.custom.SquareImageView;

public final class ItemListFaceBinding implements ViewBinding {
  @NonNull
  private SquareImageView rootView;

  @Override
  @NonNull
  public SquareImageView getRoot() {
    return rootView;
  }

}
