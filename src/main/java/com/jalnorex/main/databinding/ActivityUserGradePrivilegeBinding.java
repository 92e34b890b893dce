/*
 * Holds this layout's root CoordinatorLayout from androidx and returns it through getRoot, the
 * only method the ViewBinding interface requires.
 */
package com.jalnorex.main.databinding;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

public final class ActivityUserGradePrivilegeBinding implements ViewBinding {
  @NonNull
  private CoordinatorLayout rootView;

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }
}
