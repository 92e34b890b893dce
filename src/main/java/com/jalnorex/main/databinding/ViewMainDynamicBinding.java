/*
 * Implements ViewBinding for a CoordinatorLayout-rooted layout; getRoot simply returns the stored
 * rootView field.
 */
package com.jalnorex.main.databinding;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

public final class ViewMainDynamicBinding implements ViewBinding {
  @NonNull
  private CoordinatorLayout rootView;

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }
}
