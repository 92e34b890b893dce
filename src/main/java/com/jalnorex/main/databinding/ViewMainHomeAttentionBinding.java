/*
 * Implements ViewBinding for a layout rooted in CommonRefreshView; getRoot simply returns the
 * stored rootView field.
 */
package com.jalnorex.main.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.jalnorex.common.custom.CommonRefreshView;

public final class ViewMainHomeAttentionBinding implements ViewBinding {
  @NonNull
  private CommonRefreshView rootView;

  @Override
  @NonNull
  public CommonRefreshView getRoot() {
    return rootView;
  }
}
