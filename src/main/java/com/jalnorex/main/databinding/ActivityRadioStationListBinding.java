/*
 * Binds the activity_radio_station_list layout, rooted in a LinearLayout. bind requires btn_back,
 * container, fl_top and titleView, checked in that order, but the constructor stores none of them,
 * so an instance gives access to the root alone through getRoot. Code that needs a child must look
 * it up again from that root, knowing bind has already proved it exists.
 */
package com.jalnorex.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalnorex.main.R;

public final class ActivityRadioStationListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * All four child arguments are dropped; only the root survives construction.
   */
  private ActivityRadioStationListBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView backButton, @NonNull FrameLayout container,
      @NonNull FrameLayout top, @NonNull TextView titleView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRadioStationListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRadioStationListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, and the layout root is what bind receives.
    View root = inflater.inflate(R.layout.activity_radio_station_list, parent, false);
    // attachToParent true with a null parent throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRadioStationListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btn_back;
      ImageView backButton = (ImageView) rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      // container and fl_top must both be FrameLayouts; any other type there throws
      // ClassCastException instead of the missing-view error.
      id = R.id.container;
      FrameLayout container = (FrameLayout) rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.fl_top;
      FrameLayout top = (FrameLayout) rootView.findViewById(id);
      if (top == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = (TextView) rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      return new ActivityRadioStationListBinding((LinearLayout) rootView, backButton, container,
          top, titleView);
    }
    // Example: without fl_top the lookups stop there, titleView is never searched, and the message
    // ends in "id/fl_top".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
