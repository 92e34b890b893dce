/*
 * Implements ViewBinding with a ConstraintLayout root; getRoot returns rootView, and no child view
 * fields are declared.
 */
package com.jalnorex.main.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ActivityMedalDetailsBinding implements ViewBinding {
  @NonNull
  private ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
