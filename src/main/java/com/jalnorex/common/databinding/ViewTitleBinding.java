/*
 * View binding for a FrameLayout-rooted layout; getRoot returns the rootView field, the only field
 * in this class.
 */
package com.jalnorex.common.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

@SuppressWarnings("CanBeFinal")
public final class ViewTitleBinding implements ViewBinding{


  @NonNull
  private FrameLayout rootView;
  @NonNull
  @Override
  public FrameLayout getRoot(){
    return this.rootView;
  }



}
