/*
 * View binding for a layout rooted in a RelativeLayout; getRoot returns the rootView field and the
 * class has no child views.
 */
package com.jalnorex.common.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

@SuppressWarnings("CanBeFinal")
public final class VoiceCoverItemBinding implements ViewBinding{


  @NonNull
  private RelativeLayout rootView;
  @NonNull
  @Override
  public RelativeLayout getRoot(){
    return this.rootView;
  }



}
