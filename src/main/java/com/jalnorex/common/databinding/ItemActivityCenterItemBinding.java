/*
 * View binding whose getRoot returns the ConstraintLayout kept in rootView; it exposes no child
 * views or bind method.
 */
package com.jalnorex.common.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ItemActivityCenterItemBinding implements ViewBinding {
  @NonNull
  private ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

}
