/*
 * Stores the RelativeLayout passed to its private constructor and returns it unchanged from
 * getRoot; no child views are looked up or exposed here.
 */
package com.jalnorex.live.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class DialogGradeListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private DialogGradeListBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
