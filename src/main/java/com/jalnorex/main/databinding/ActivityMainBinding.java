/*
 * Implements ViewBinding for a RelativeLayout root, returning the rootView field from getRoot and
 * declaring no other members.
 */
package com.jalnorex.main.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private RelativeLayout rootView;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
