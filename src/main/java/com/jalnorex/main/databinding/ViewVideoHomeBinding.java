/*
 * Implements ViewBinding by keeping the layout's root, a CommonRefreshView, in a field and handing
 * that same instance back from getRoot.
 */
package com.jalnorex.main.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.jalnorex.common.custom.CommonRefreshView;

public final class ViewVideoHomeBinding implements ViewBinding {
  @NonNull
  private CommonRefreshView rootView;

  @Override
  @NonNull
  public CommonRefreshView getRoot() {
    return rootView;
  }
}
