/*
 * Gives typed access to the activity_family_member layout: the head image, the name and
 * description texts, and the refresh_custom include. inflate creates the tree and hands it to
 * bind, which resolves nine ids in a fixed order and throws on the first one that is missing. Only
 * after every lookup succeeds is the binding constructed, so an instance never holds a null field.
 */
package com.jalnorex.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.jalnorex.common.databinding.ViewRefreshDefaultVbBinding;
import com.jalnorex.main.R;

public final class ActivityFamilyMemberBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView ivHead;

  @NonNull
  public final ViewRefreshDefaultVbBinding refreshCustom;

  @NonNull
  public final TextView tvDescribe;

  @NonNull
  public final TextView tvName;

  /**
   * Takes all nine found views plus the root, but stores only the root and the four views exposed
   * as fields; btnBack, clSuperadmin, linearLayout, rlTop and tvTitle still have to exist for bind
   * to reach this call.
   */
  private ActivityFamilyMemberBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnBack, @NonNull ConstraintLayout clSuperadmin,
      @NonNull RoundedImageView ivHead, @NonNull LinearLayout linearLayout,
      @NonNull ViewRefreshDefaultVbBinding refreshCustom, @NonNull RelativeLayout rlTop,
      @NonNull TextView tvDescribe, @NonNull TextView tvName, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivHead = ivHead;
    this.refreshCustom = refreshCustom;
    this.tvDescribe = tvDescribe;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFamilyMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated unattached and then added by hand when asked; parent may be null only
   * when attachToParent is false, otherwise addView throws.
   */
  @NonNull
  public static ActivityFamilyMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_family_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFamilyMemberBinding bind(@NonNull View rootView) {
    // Every required view must exist; the first missing id is reported.
    int id;
    // Each lookup sets id before calling findViewById, so a break leaves id naming the view that
    // came back null; for example, a layout without tv_name fails after tv_describe passes.
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.cl_superadmin;
      ConstraintLayout clSuperadmin = rootView.findViewById(id);
      if (clSuperadmin == null) {
        break missingId;
      }

      id = R.id.iv_head;
      RoundedImageView ivHead = rootView.findViewById(id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = rootView.findViewById(id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.refresh_custom;
      View refreshCustom = rootView.findViewById(id);
      if (refreshCustom == null) {
        break missingId;
      }
      // The include's root is wrapped in its own binding only after its null check, so the
      // refreshCustom field holds that binding rather than the bare View.
      ViewRefreshDefaultVbBinding binding_refreshCustom = ViewRefreshDefaultVbBinding.bind(refreshCustom);

      id = R.id.rl_top;
      RelativeLayout rlTop = rootView.findViewById(id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.tv_describe;
      TextView tvDescribe = rootView.findViewById(id);
      if (tvDescribe == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ActivityFamilyMemberBinding((ConstraintLayout) rootView, btnBack, clSuperadmin,
          ivHead, linearLayout, binding_refreshCustom, rlTop, tvDescribe, tvName, tvTitle);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full resource
    // name so the exception message says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
