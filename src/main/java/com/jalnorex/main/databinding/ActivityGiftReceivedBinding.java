/*
 * Implements ViewBinding for a FrameLayout root; getRoot returns the rootView field unchanged, and
 * no other members are declared.
 */
package com.jalnorex.main.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ActivityGiftReceivedBinding implements ViewBinding {
  @NonNull
  private FrameLayout rootView;

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
