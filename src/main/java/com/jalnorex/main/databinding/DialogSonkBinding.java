/*
 * Implements ViewBinding for a ConstraintLayout-rooted layout; getRoot simply returns the stored
 * rootView field.
 */
package com.jalnorex.main.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class DialogSonkBinding implements ViewBinding {
  @NonNull
  private ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
