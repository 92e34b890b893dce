/*
 * Implements ViewBinding with SwipeRefreshLayout as the root type, so getRoot returns that class
 * rather than a plain View.
 */
package com.jalnorex.main.databinding;

import androidx.annotation.NonNull;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

public final class ActivityGameCenterBinding implements ViewBinding {
  @NonNull
  private SwipeRefreshLayout rootView;

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }
}
