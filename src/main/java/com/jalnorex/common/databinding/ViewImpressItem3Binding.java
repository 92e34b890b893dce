/*
 * View binding whose root is the project's MyTextView; getRoot returns the rootView field typed as
 * MyTextView, not a plain TextView.
 */
package com.jalnorex.common.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.jalnorex.common.custom.MyTextView;

@SuppressWarnings("CanBeFinal")
public final class ViewImpressItem3Binding implements ViewBinding{


  @NonNull
  private MyTextView rootView;
  @NonNull
  @Override
  public MyTextView getRoot(){
    return this.rootView;
  }



}
