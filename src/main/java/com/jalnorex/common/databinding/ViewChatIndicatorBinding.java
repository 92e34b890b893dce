/*
 * View binding whose getRoot returns the RadioButton kept in rootView; it exposes no child views.
 */
package com.jalnorex.common.databinding;

import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ViewChatIndicatorBinding implements ViewBinding {
  @NonNull
  private RadioButton rootView;

  @Override
  @NonNull
  public RadioButton getRoot() {
    return rootView;
  }

}
