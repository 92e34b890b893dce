/*
 * Holds a CoordinatorLayout root rather than a plain layout; the private constructor stores it and
 * getRoot returns that same instance, typed as CoordinatorLayout, for ViewBinding callers.
 */
package com.jalnorex.live.databinding;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

public final class ActivityUserGradeBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  private ActivityUserGradeBinding(@NonNull CoordinatorLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }
}
