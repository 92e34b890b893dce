/*
 * Stores the ConstraintLayout root of a screen layout and returns it through the ViewBinding
 * getRoot contract for callers.
 */
package com.jalnorex.main.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ActivityAttentionLiveBinding implements ViewBinding {
  @NonNull
  private ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

}
