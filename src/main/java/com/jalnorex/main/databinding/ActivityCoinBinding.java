/*
 * Stores a RelativeLayout as the root view of a screen and returns it through ViewBinding's
 * getRoot method.
 */
package com.jalnorex.main.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ActivityCoinBinding implements ViewBinding {
  @NonNull
  private RelativeLayout rootView;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

}
