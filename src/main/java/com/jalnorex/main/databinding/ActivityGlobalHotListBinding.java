/*
 * Binds the activity_global_hot_list layout, exposing its title text and an included refresh
 * layout wrapped in its own binding class. The inflate overloads build the root and call bind,
 * which looks up four children in order. When any of them is absent, bind throws and names the
 * first missing id.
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

public final class ActivityGlobalHotListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding rather than a View. bind wraps the included layout's root with
   * ViewRefreshDefaultCustomBinding.bind, so callers reach that layout's children through this
   * object.
   */
  @NonNull
  public final ViewRefreshDefaultCustomBinding inLayout;

  @NonNull
  public final TextView titleView;

  /**
   * btnBack and flTop must be present for bind to succeed, but they are not kept in fields.
   */
  private ActivityGlobalHotListBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnBack, @NonNull FrameLayout flTop,
      @NonNull ViewRefreshDefaultCustomBinding inLayout, @NonNull TextView titleView) {
    this.rootView = rootView;
    this.inLayout = inLayout;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGlobalHotListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGlobalHotListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so it can supply layout params; attaching happens below when
    // requested and then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_global_hot_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGlobalHotListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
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
      // Looked up as a plain View because its class comes from the included layout; this check
      // only proves that the root of the included layout is present.
      View inLayout = rootView.findViewById(id);
      if (inLayout == null) {
        break missingId;
      }
      // Any lookups inside the included layout happen in that class's bind, after the outer null
      // check has passed.
      ViewRefreshDefaultCustomBinding binding_inLayout =
          ViewRefreshDefaultCustomBinding.bind(inLayout);

      id = R.id.titleView;
      TextView titleView = (TextView) rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws a ClassCastException.
      return new ActivityGlobalHotListBinding((LinearLayout) rootView, btnBack, flTop,
          binding_inLayout, titleView);
    }
    // id holds the id whose lookup returned null; getResourceName expands it to its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
