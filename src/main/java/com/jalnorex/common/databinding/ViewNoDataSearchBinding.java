/*
 * View binding for a LinearLayout-rooted layout; getRoot returns the rootView field, and the class
 * holds no other views.
 */
package com.jalnorex.common.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

@SuppressWarnings("CanBeFinal")
public final class ViewNoDataSearchBinding implements ViewBinding{


  @NonNull
  private LinearLayout rootView;
  @NonNull
  @Override
  public LinearLayout getRoot(){
    return this.rootView;
  }



}
