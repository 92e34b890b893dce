/*
 * Inflates or wraps a layout whose root is a LinearLayout and checks that four required children
 * exist. It keeps the root and a nested binding for the included refresh view. Both inflate
 * overloads end in bind, which walks the children in a fixed order and throws if any is absent, so
 * a binding is never built from a partial tree. Callers reach the included layout's own views
 * through inLayout.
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

import com.jalnorex.common.databinding.ViewRefreshDefaultCustomBinding;
import com.jalnorex.main.R;

public final class ActivityActivityCenterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Binding for the included refresh layout, built from the child with id in_layout, so its views
   * can be used without a second lookup.
   */
  @NonNull
  public final ViewRefreshDefaultCustomBinding inLayout;

  private ActivityActivityCenterBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnBack,
      @NonNull FrameLayout flTop, @NonNull ViewRefreshDefaultCustomBinding inLayout,
      @NonNull TextView titleView) {
    this.rootView = rootView;
    this.inLayout = inLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityActivityCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityActivityCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the root still gets the parent's layout params but is
    // not added to it. Attaching is done by hand below, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_activity_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityActivityCenterBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = (ImageView) rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.fl_top;
      FrameLayout flTop = (FrameLayout) rootView.findViewById(id);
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
      TextView titleView = (TextView) rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      return new ActivityActivityCenterBinding((LinearLayout) rootView, btnBack, flTop,
          binding_inLayout, titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
