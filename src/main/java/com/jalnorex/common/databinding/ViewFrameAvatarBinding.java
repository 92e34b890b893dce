/*
 * View binding for a layout whose root is a ConstraintLayout; getRoot returns the rootView field,
 * and the class declares nothing else.
 */
package com.jalnorex.common.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

@SuppressWarnings("CanBeFinal")
public final class ViewFrameAvatarBinding implements ViewBinding{


  @NonNull
  private ConstraintLayout rootView;
  @NonNull
  @Override
  public ConstraintLayout getRoot(){
    return this.rootView;
  }



}
