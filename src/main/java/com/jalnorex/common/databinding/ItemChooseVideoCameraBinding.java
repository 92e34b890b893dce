/*
 * View binding whose getRoot returns the MyFrameLayout2 kept in rootView; it exposes no child
 * views or bind.
 */
package com.jalnorex.common.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.jalnorex.common.custom.MyFrameLayout2;

public final class ItemChooseVideoCameraBinding implements ViewBinding {
  @NonNull
  private MyFrameLayout2 rootView;

  @Override
  @NonNull
  public MyFrameLayout2 getRoot() {
    return rootView;
  }

}
