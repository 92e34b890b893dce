/*
 * Binds the activity_family_apply_invitation layout. inflate builds the tree and hands the root to
 * bind, which requires btn_back, refresh_custom, rl_top and tv_title in that order and throws
 * naming the first one missing. The binding keeps the root, the nested refresh binding and the
 * tv_title TextView.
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

public final class ActivityFamilyApplyInvitationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewRefreshDefaultVbBinding refreshCustom;

  @NonNull
  public final TextView tvTitle;

  private ActivityFamilyApplyInvitationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnBack, @NonNull ViewRefreshDefaultVbBinding refreshCustom,
      @NonNull RelativeLayout rlTop, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.refreshCustom = refreshCustom;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFamilyApplyInvitationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFamilyApplyInvitationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is attached by hand rather than with attachToRoot true, since that form returns the
    // parent and bind must receive the inflated root.
    View root = inflater.inflate(R.layout.activity_family_apply_invitation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFamilyApplyInvitationBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.refresh_custom;
      // Found as a plain View, then wrapped by the nested binding's bind before the remaining
      // lookups run.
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

      // Reached only when all four lookups succeed; the cast throws ClassCastException if the root
      // is not a ConstraintLayout.
      return new ActivityFamilyApplyInvitationBinding((ConstraintLayout) rootView, btnBack,
          binding_refreshCustom, rlTop, tvTitle);
    }
    // Example: with rl_top absent, id still holds R.id.rl_top, so the NullPointerException names
    // that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
