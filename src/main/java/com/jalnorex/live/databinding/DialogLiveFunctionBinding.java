/*
 * Keeps the LinearLayout given to its private constructor and returns that same object from
 * getRoot, satisfying ViewBinding with no child view fields.
 */
package com.jalnorex.live.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class DialogLiveFunctionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private DialogLiveFunctionBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
