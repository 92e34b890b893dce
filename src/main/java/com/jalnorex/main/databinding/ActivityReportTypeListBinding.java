/*
 * Turns the activity_report_type_list layout into typed fields. inflate builds the view tree and
 * passes its root to bind, which resolves each required id in turn and only then calls the private
 * constructor. The included in_layout view is wrapped in its own ViewRefreshDefaultCustomBinding,
 * so its children are reached through inLayout. If any required id is absent, binding stops with a
 * NullPointerException naming that id.
 */
package com.jalnorex.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalnorex.common.databinding.ViewRefreshDefaultCustomBinding;
import com.jalnorex.main.R;

public final class ActivityReportTypeListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ViewRefreshDefaultCustomBinding inLayout;

  private ActivityReportTypeListBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView btnBack, @NonNull FrameLayout flTop,
      @NonNull ViewRefreshDefaultCustomBinding inLayout, @NonNull TextView titleView) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.inLayout = inLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReportTypeListBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the layout gets no layout params from a container and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReportTypeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives layout params derived from parent while still returning the
    // layout's own root, which bind needs; attachToParent true with a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.activity_report_type_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReportTypeListBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be named in the exception.
    int id;
    // Lookups run in the order below, so only the first absent id is reported.
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.fl_top;
      FrameLayout flTop = rootView.findViewById(id);
      if (flTop == null) {
        break missingId;
      }

      id = R.id.in_layout;
      View inLayout = rootView.findViewById(id);
      if (inLayout == null) {
        break missingId;
      }
      ViewRefreshDefaultCustomBinding binding_inLayout = ViewRefreshDefaultCustomBinding.bind(inLayout);

      id = R.id.titleView;
      TextView titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the layout's root is a RelativeLayout.
      return new ActivityReportTypeListBinding((RelativeLayout) rootView, btnBack, flTop,
          binding_inLayout, titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
