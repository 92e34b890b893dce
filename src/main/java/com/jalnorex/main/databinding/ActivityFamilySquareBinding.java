/*
 * Gives typed access to the views of the activity_family_square layout, including a Banner, the
 * head image with its animated background and level view, rank and prestige texts, several image
 * buttons and the refresh_custom include. inflate creates the view tree and passes it to bind,
 * which resolves twenty ids one after another and throws on the first one missing. Only when every
 * lookup succeeds does bind call the private constructor, which keeps the root and sixteen of the
 * found views as fields.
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

import com.makeramen.roundedimageview.RoundedImageView;
import com.jalnorex.common.custom.AnimationImageView;
import com.jalnorex.common.custom.FamilyStarView;
import com.jalnorex.common.databinding.ViewRefreshDefaultVbBinding;
import com.jalnorex.main.R;
import com.youth.banner.Banner;

public final class ActivityFamilySquareBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Banner banner;

  @NonNull
  public final ConstraintLayout clRankBottom;

  @NonNull
  public final ImageView ivApply;

  @NonNull
  public final RoundedImageView ivHead;

  @NonNull
  public final AnimationImageView ivHeadBottomAnimationBg;

  @NonNull
  public final FamilyStarView ivHeadBottomLevel;

  @NonNull
  public final ImageView ivInvitation;

  @NonNull
  public final ImageView ivProblem;

  @NonNull
  public final ViewRefreshDefaultVbBinding refreshCustom;

  @NonNull
  public final TextView tvCreatFamily;

  @NonNull
  public final TextView tvDescribe;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final TextView tvPrestige;

  @NonNull
  public final TextView tvRankLeft;

  @NonNull
  public final TextView tvRankRight;

  /**
   * Takes the root and twenty found views; btnBack, flHead, rlTop and tvTitle are checked by bind
   * but not stored, so they have no field here.
   */
  private ActivityFamilySquareBinding(@NonNull ConstraintLayout rootView, @NonNull Banner banner,
      @NonNull ImageView btnBack, @NonNull ConstraintLayout clRankBottom,
      @NonNull RelativeLayout flHead, @NonNull ImageView ivApply,
      @NonNull RoundedImageView ivHead, @NonNull AnimationImageView ivHeadBottomAnimationBg,
      @NonNull FamilyStarView ivHeadBottomLevel, @NonNull ImageView ivInvitation,
      @NonNull ImageView ivProblem, @NonNull ViewRefreshDefaultVbBinding refreshCustom,
      @NonNull RelativeLayout rlTop, @NonNull TextView tvCreatFamily,
      @NonNull TextView tvDescribe, @NonNull TextView tvName, @NonNull TextView tvNumber,
      @NonNull TextView tvPrestige, @NonNull TextView tvRankLeft, @NonNull TextView tvRankRight,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.banner = banner;
    this.clRankBottom = clRankBottom;
    this.ivApply = ivApply;
    this.ivHead = ivHead;
    this.ivHeadBottomAnimationBg = ivHeadBottomAnimationBg;
    this.ivHeadBottomLevel = ivHeadBottomLevel;
    this.ivInvitation = ivInvitation;
    this.ivProblem = ivProblem;
    this.refreshCustom = refreshCustom;
    this.tvCreatFamily = tvCreatFamily;
    this.tvDescribe = tvDescribe;
    this.tvName = tvName;
    this.tvNumber = tvNumber;
    this.tvPrestige = tvPrestige;
    this.tvRankLeft = tvRankLeft;
    this.tvRankRight = tvRankRight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFamilySquareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching so parent only provides layout params, then calls addView itself
   * when attachToParent is true; a null parent is allowed only when attachToParent is false.
   */
  @NonNull
  public static ActivityFamilySquareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_family_square, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFamilySquareBinding bind(@NonNull View rootView) {
    // Every required view must exist; the first missing id is reported.
    int id;
    // Each step sets id before its findViewById call, so breaking out of this block leaves id
    // holding the first id whose lookup returned null.
    missingId: {
      id = R.id.banner;
      Banner banner = rootView.findViewById(id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.btn_back;
      ImageView btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.cl_rank_bottom;
      ConstraintLayout clRankBottom = rootView.findViewById(id);
      if (clRankBottom == null) {
        break missingId;
      }

      id = R.id.fl_head;
      // findViewById is generic, so the result is cast to RelativeLayout on assignment; if fl_head
      // belonged to a different view class, this line would throw ClassCastException before the
      // null check runs.
      RelativeLayout flHead = rootView.findViewById(id);
      if (flHead == null) {
        break missingId;
      }

      id = R.id.iv_apply;
      ImageView ivApply = rootView.findViewById(id);
      if (ivApply == null) {
        break missingId;
      }

      id = R.id.iv_head;
      RoundedImageView ivHead = rootView.findViewById(id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.iv_head_bottom_animationbg;
      AnimationImageView ivHeadBottomAnimationBg = rootView.findViewById(id);
      if (ivHeadBottomAnimationBg == null) {
        break missingId;
      }

      id = R.id.iv_head_bottom_level;
      FamilyStarView ivHeadBottomLevel = rootView.findViewById(id);
      if (ivHeadBottomLevel == null) {
        break missingId;
      }

      id = R.id.iv_invitation;
      ImageView ivInvitation = rootView.findViewById(id);
      if (ivInvitation == null) {
        break missingId;
      }

      id = R.id.iv_problem;
      ImageView ivProblem = rootView.findViewById(id);
      if (ivProblem == null) {
        break missingId;
      }

      id = R.id.refresh_custom;
      View refreshCustom = rootView.findViewById(id);
      if (refreshCustom == null) {
        break missingId;
      }
      // The include's root is wrapped in its own binding only after its null check, so the
      // refreshCustom field holds a ViewRefreshDefaultVbBinding rather than the bare View.
      ViewRefreshDefaultVbBinding binding_refreshCustom = ViewRefreshDefaultVbBinding.bind(refreshCustom);

      id = R.id.rl_top;
      RelativeLayout rlTop = rootView.findViewById(id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.tv_creat_family;
      TextView tvCreatFamily = rootView.findViewById(id);
      if (tvCreatFamily == null) {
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

      id = R.id.tv_number;
      TextView tvNumber = rootView.findViewById(id);
      if (tvNumber == null) {
        break missingId;
      }

      id = R.id.tv_prestige;
      TextView tvPrestige = rootView.findViewById(id);
      if (tvPrestige == null) {
        break missingId;
      }

      id = R.id.tv_rank_left;
      TextView tvRankLeft = rootView.findViewById(id);
      if (tvRankLeft == null) {
        break missingId;
      }

      id = R.id.tv_rank_right;
      TextView tvRankRight = rootView.findViewById(id);
      if (tvRankRight == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all twenty lookups return non-null; the root is cast to
      // ConstraintLayout, so a tree with another root type throws ClassCastException here.
      return new ActivityFamilySquareBinding((ConstraintLayout) rootView, banner, btnBack,
          clRankBottom, flHead, ivApply, ivHead, ivHeadBottomAnimationBg, ivHeadBottomLevel,
          ivInvitation, ivProblem, binding_refreshCustom, rlTop, tvCreatFamily, tvDescribe, tvName,
          tvNumber, tvPrestige, tvRankLeft, tvRankRight, tvTitle);
    }
    // If tv_rank_left is absent but every earlier id was found, id equals R.id.tv_rank_left here
    // and the message ends with that view's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
