/*
 * Wraps the ConstraintLayout received through the private constructor; getRoot returns that exact
 * object, typed as ConstraintLayout, and no child views are bound here.
 */
package com.jalnorex.live.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class DialogAnnouncementBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private DialogAnnouncementBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
