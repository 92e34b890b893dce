/*
 * View binding whose whole layout is a single TextView; getRoot returns that TextView from the
 * rootView field.
 */
package com.jalnorex.common.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

@SuppressWarnings("CanBeFinal")
public final class ViewNoLiveFansBinding implements ViewBinding{


  @NonNull
  private TextView rootView;
  @NonNull
  @Override
  public TextView getRoot(){
    return this.rootView;
  }



}
