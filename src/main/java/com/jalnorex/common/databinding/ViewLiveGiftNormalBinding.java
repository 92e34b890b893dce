/*
 * View binding for a layout with a FrameLayout root; getRoot returns the rootView field, and no
 * child views are exposed.
 */
package com.jalnorex.common.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

@SuppressWarnings("CanBeFinal")
public final class ViewLiveGiftNormalBinding implements ViewBinding{


  @NonNull
  private FrameLayout rootView;
  @NonNull
  @Override
  public FrameLayout getRoot(){
    return this.rootView;
  }



}
