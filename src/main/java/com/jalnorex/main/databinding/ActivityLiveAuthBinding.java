/*
 * Implements ViewBinding with a NestedScrollView root type, so getRoot gives callers the scroll
 * container held in rootView.
 */
package com.jalnorex.main.databinding;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

public final class ActivityLiveAuthBinding implements ViewBinding {
  @NonNull
  private NestedScrollView rootView;

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }
}
