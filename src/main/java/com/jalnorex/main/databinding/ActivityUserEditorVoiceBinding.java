/*
 * Holds this layout's root FrameLayout and hands it out through getRoot, the one method
 * ViewBinding requires.
 */
package com.jalnorex.main.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ActivityUserEditorVoiceBinding implements ViewBinding {
  @NonNull
  private FrameLayout rootView;

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
