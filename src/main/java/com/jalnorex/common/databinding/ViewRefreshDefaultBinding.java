/*
 * View binding whose root is a SmartRefreshLayout pull-to-refresh container; getRoot returns the
 * rootView field, and no children are exposed.
 */
package com.jalnorex.common.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

@SuppressWarnings("CanBeFinal")
public final class ViewRefreshDefaultBinding implements ViewBinding{


  @NonNull
  private SmartRefreshLayout rootView;
  @NonNull
  @Override
  public SmartRefreshLayout getRoot(){
    return this.rootView;
  }



}
