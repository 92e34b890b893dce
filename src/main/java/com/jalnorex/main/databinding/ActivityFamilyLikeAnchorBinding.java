/*
 * Wraps the activity_family_like_anchor layout so callers get typed view references instead of
 * repeated findViewById calls. Both inflate overloads end in bind, which looks up each required id
 * on the root, turns the refresh_custom include into its own binding, and only then builds the
 * instance. A caller that already has the view tree can call bind directly.
 */
package com.jalnorex.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.jalnorex.common.databinding.ViewRefreshDefaultVbBinding;
import com.jalnorex.main.R;

public final class ActivityFamilyLikeAnchorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ViewRefreshDefaultVbBinding refreshCustom;

  /**
   * Receives every looked-up view, but keeps only the root, ivAdd and refreshCustom; the other
   * arguments only had to be found for bind to get this far.
   */
  private ActivityFamilyLikeAnchorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnBack, @NonNull ImageView ivAdd,
      @NonNull ViewRefreshDefaultVbBinding refreshCustom, @NonNull RelativeLayout rlTop,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivAdd = ivAdd;
    this.refreshCustom = refreshCustom;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFamilyLikeAnchorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToParent forced to false, so parent only supplies layout params, then adds
   * the root itself; passing true with a null parent fails at addView.
   */
  @NonNull
  public static ActivityFamilyLikeAnchorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_family_like_anchor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFamilyLikeAnchorBinding bind(@NonNull View rootView) {
    // Every required view must exist; the first missing id is reported.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path while id still
    // holds the id being looked up, e.g. a missing iv_add leaves id at R.id.iv_add.
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.iv_add;
      ImageView ivAdd = rootView.findViewById(id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.refresh_custom;
      View refreshCustom = rootView.findViewById(id);
      if (refreshCustom == null) {
        break missingId;
      }
      ViewRefreshDefaultVbBinding binding_refreshCustom = ViewRefreshDefaultVbBinding.bind(refreshCustom);

      id = R.id.rl_top;
      RelativeLayout rlTop = rootView.findViewById(id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a view tree with any other root type throws
      // ClassCastException even when every id is present.
      return new ActivityFamilyLikeAnchorBinding((ConstraintLayout) rootView, btnBack, ivAdd,
          binding_refreshCustom, rlTop, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
