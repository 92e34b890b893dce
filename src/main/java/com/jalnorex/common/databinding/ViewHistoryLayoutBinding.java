/*
 * View binding for a LinearLayout-rooted layout; getRoot returns the rootView field, the single
 * member besides that accessor.
 */
package com.jalnorex.common.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

@SuppressWarnings("CanBeFinal")
public final class ViewHistoryLayoutBinding implements ViewBinding{


  @NonNull
  private LinearLayout rootView;
  @NonNull
  @Override
  public LinearLayout getRoot(){
    return this.rootView;
  }



}
