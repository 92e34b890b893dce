/*
 * Keeps the FrameLayout root of a screen layout and returns it through the ViewBinding getRoot
 * contract.
 */
package com.jalnorex.main.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ActivityActiveVideoPlayBinding implements ViewBinding {
  @NonNull
  private FrameLayout rootView;

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

}
