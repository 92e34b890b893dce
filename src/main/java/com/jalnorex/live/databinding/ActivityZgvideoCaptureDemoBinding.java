/*
 * Holds a ScrollView as the root, stored by the private constructor and returned unchanged from
 * getRoot, the only ViewBinding method implemented here.
 */
package com.jalnorex.live.databinding;

import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ActivityZgvideoCaptureDemoBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  private ActivityZgvideoCaptureDemoBinding(@NonNull ScrollView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }
}
