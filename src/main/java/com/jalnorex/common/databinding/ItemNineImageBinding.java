/*
 * View binding whose getRoot returns the MyRelativeLayout5 kept in rootView; it exposes no child
 * views or bind.
 */
package com.jalnorex.common.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.jalnorex.common.custom.MyRelativeLayout5;

public final class ItemNineImageBinding implements ViewBinding {
  @NonNull
  private MyRelativeLayout5 rootView;

  @Override
  @NonNull
  public MyRelativeLayout5 getRoot() {
    return rootView;
  }

}
