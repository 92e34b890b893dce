/*
 * View binding whose getRoot returns the flexbox library's FlexboxLayout kept in rootView; it
 * exposes no child views.
 */
package com.jalnorex.common.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.flexbox.FlexboxLayout;

public final class UserInfoIconViewLayoutBinding implements ViewBinding {
  @NonNull
  private FlexboxLayout rootView;

  @Override
  @NonNull
  public FlexboxLayout getRoot() {
    return rootView;
  }

}
