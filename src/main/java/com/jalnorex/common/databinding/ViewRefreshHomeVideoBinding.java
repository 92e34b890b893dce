/*
 * View binding whose root is a SmartRefreshLayout; getRoot returns the rootView field, and no
 * child views are exposed.
 */
package com.jalnorex.common.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

@SuppressWarnings("CanBeFinal")
public final class ViewRefreshHomeVideoBinding implements ViewBinding{


  @NonNull
  private SmartRefreshLayout rootView;
  @NonNull
  @Override
  public SmartRefreshLayout getRoot(){
    return this.rootView;
  }



}
