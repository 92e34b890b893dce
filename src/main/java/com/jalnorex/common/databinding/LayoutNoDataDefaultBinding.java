/*
 * Binds a layout whose root is a single TextView: bind checks for null, casts the given view and
 * wraps it, and getRoot returns that same view.
 */
package com.jalnorex.common.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LayoutNoDataDefaultBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private LayoutNoDataDefaultBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNoDataDefaultBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView fails here with ClassCastException.
    return new LayoutNoDataDefaultBinding((TextView) rootView);
  }
}
