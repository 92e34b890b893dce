/*
 * Holds this layout's root LinearLayout and hands it out through getRoot, the one method
 * ViewBinding requires.
 */
package com.jalnorex.main.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class AdapterCoinGoldHeadBinding implements ViewBinding {
  @NonNull
  private LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
