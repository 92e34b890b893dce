/*
 * Implements ViewBinding with a CoordinatorLayout root, narrowing the return type of getRoot from
 * View so callers need no cast.
 */
package com.jalnorex.main.databinding;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

public final class ActivityLiveClassListBinding implements ViewBinding {
  @NonNull
  private CoordinatorLayout rootView;

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }
}
