/*
 * Wraps the ConstraintLayout handed to the private constructor in a final field; getRoot returns
 * that exact instance, typed as ConstraintLayout, and no child views are looked up here.
 */
package com.jalnorex.live.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class DialogLiveContributionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private DialogLiveContributionBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
