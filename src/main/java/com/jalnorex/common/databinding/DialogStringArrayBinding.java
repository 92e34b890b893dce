/*
 * View binding whose getRoot returns the ScrollView kept in rootView; it exposes no child views.
 */
package com.jalnorex.common.databinding;

import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class DialogStringArrayBinding implements ViewBinding {
  @NonNull
  private ScrollView rootView;

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

}
