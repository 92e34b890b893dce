/*
 * Turns the activity_family_admin_invitation layout into a typed binding. Both inflate overloads
 * build the view tree and pass its root to bind, which looks up six required views by id in a
 * fixed order. bind then either returns a binding exposing the root, the EditText, the iv_search
 * ImageView and the nested refresh binding, or throws a NullPointerException naming the first
 * absent view.
 */
package com.jalnorex.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.jalnorex.common.databinding.ViewRefreshDefaultVbBinding;
import com.jalnorex.main.R;

public final class ActivityFamilyAdminInvitationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final ViewRefreshDefaultVbBinding refreshCustom;

  private ActivityFamilyAdminInvitationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnBack, @NonNull EditText etSearch, @NonNull ImageView ivSearch,
      @NonNull ViewRefreshDefaultVbBinding refreshCustom, @NonNull RelativeLayout rlTop,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.ivSearch = ivSearch;
    this.refreshCustom = refreshCustom;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFamilyAdminInvitationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFamilyAdminInvitationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false because the true form returns the parent instead of the new root.
    // The root is attached by hand so that bind always gets the inflated layout, while passing
    // parent still lets layout params come from it. If attachToParent is true and parent is null,
    // addView throws.
    View root = inflater.inflate(R.layout.activity_family_admin_invitation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFamilyAdminInvitationBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.et_search;
      EditText etSearch = rootView.findViewById(id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView ivSearch = rootView.findViewById(id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.refresh_custom;
      // The included layout is found as a plain View and handed to the nested binding's own bind.
      View refreshCustom = rootView.findViewById(id);
      if (refreshCustom == null) {
        break missingId;
      }
      ViewRefreshDefaultVbBinding binding_refreshCustom =
          ViewRefreshDefaultVbBinding.bind(refreshCustom);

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

      // The cast requires the inflated root to be a ConstraintLayout; any other root throws
      // ClassCastException here.
      return new ActivityFamilyAdminInvitationBinding((ConstraintLayout) rootView, btnBack, etSearch,
          ivSearch, binding_refreshCustom, rlTop, tvTitle);
    }
    // id is set before each lookup, so it names the view that broke out. For example, if et_search
    // is absent, the message ends with its full resource name and no later view is looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
