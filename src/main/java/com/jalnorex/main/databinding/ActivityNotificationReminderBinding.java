/*
 * Offers the rootView field, a ScrollView, through getRoot, with no typed child views alongside
 * it.
 */
package com.jalnorex.main.databinding;

import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ActivityNotificationReminderBinding implements ViewBinding {
  @NonNull
  private ScrollView rootView;

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }
}
