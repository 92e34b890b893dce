/*
 * Holds the FrameLayout passed to its private constructor in a final field and returns it from
 * getRoot to satisfy the ViewBinding interface.
 */
package com.jalnorex.live.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ActivityLiveAnchorBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ActivityLiveAnchorBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
