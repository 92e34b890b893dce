/*
 * Binds the activity_family_details layout. That layout is a screen of buttons, image views,
 * custom family level and star views, a progress bar, three RecyclerViews and many TextViews.
 * inflate creates the tree and passes its root to bind, which walks thirty-seven ids one by one,
 * each found view feeding the private constructor. The first missing id stops the walk and becomes
 * the message of a NullPointerException. If none is missing, the root is cast to ConstraintLayout
 * and a binding holding twenty-eight view fields beyond the root is returned.
 */
package com.jalnorex.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.jalnorex.common.custom.AnimationImageView;
import com.jalnorex.common.custom.FamilyLevelView;
import com.jalnorex.common.custom.FamilyStarView;
import com.jalnorex.main.R;

public final class ActivityFamilyDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnApply;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ConstraintLayout clFamilyLikeAnchor;

  @NonNull
  public final ConstraintLayout clFamilyMember;

  @NonNull
  public final ConstraintLayout clFunction;

  /**
   * RoundedImageView comes from the makeramen library rather than the platform, so its API is that
   * library's.
   */
  @NonNull
  public final RoundedImageView ivHead;

  /**
   * AnimationImageView, FamilyLevelView and FamilyStarView come from the common.custom package.
   * bind assigns each lookup to these types, so a view of another class under the same id throws
   * ClassCastException in bind.
   */
  @NonNull
  public final AnimationImageView ivHeadAnimationBg;

  @NonNull
  public final ImageView ivHeadBg;

  @NonNull
  public final FamilyLevelView ivLeftUpdateIcon;

  @NonNull
  public final FamilyStarView ivLevelStar;

  @NonNull
  public final ImageView ivProblem;

  @NonNull
  public final FamilyLevelView ivRightUpdateIcon;

  @NonNull
  public final ImageView ivSquare;

  @NonNull
  public final ProgressBar pbPrestige;

  @NonNull
  public final RecyclerView rvFamilyFunction;

  @NonNull
  public final RecyclerView rvFamilyLike;

  @NonNull
  public final RecyclerView rvFamilyMember;

  @NonNull
  public final TextView tvBriefIntroduction;

  @NonNull
  public final TextView tvConsumption;

  @NonNull
  public final TextView tvFamilyNumber;

  @NonNull
  public final TextView tvId;

  @NonNull
  public final TextView tvIncome;

  @NonNull
  public final TextView tvLikeAnchorNumber;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNewBlood;

  @NonNull
  public final TextView tvPrestige;

  @NonNull
  public final TextView tvPrestigeProgress;

  @NonNull
  public final TextView tvTitle;

  /**
   * Parameters follow the lookup order in bind, which is sorted by id, so bt_apply puts btnApply
   * ahead of btnBack. Nine parameters are not stored in any field, but bind still requires those
   * views to exist.
   */
  private ActivityFamilyDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnApply, @NonNull ImageView btnBack,
      @NonNull ConstraintLayout clFamilyLikeAnchor, @NonNull ConstraintLayout clFamilyMember,
      @NonNull ConstraintLayout clFunction, @NonNull ImageView imageView2,
      @NonNull ImageView imageView3, @NonNull ImageView imageView4, @NonNull RoundedImageView ivHead,
      @NonNull AnimationImageView ivHeadAnimationBg, @NonNull ImageView ivHeadBg,
      @NonNull FamilyLevelView ivLeftUpdateIcon, @NonNull FamilyStarView ivLevelStar,
      @NonNull ImageView ivProblem, @NonNull FamilyLevelView ivRightUpdateIcon,
      @NonNull ImageView ivSquare, @NonNull LinearLayout linearLayout2,
      @NonNull ProgressBar pbPrestige, @NonNull RelativeLayout rlTop,
      @NonNull RecyclerView rvFamilyFunction, @NonNull RecyclerView rvFamilyLike,
      @NonNull RecyclerView rvFamilyMember, @NonNull TextView tvBriefIntroduction,
      @NonNull TextView tvConsumption, @NonNull TextView tvFamilyNumber, @NonNull TextView tvId,
      @NonNull TextView tvIncome, @NonNull TextView tvLikeAnchorNumber, @NonNull TextView tvName,
      @NonNull TextView tvNewBlood, @NonNull TextView tvPrestige,
      @NonNull TextView tvPrestigeProgress, @NonNull TextView tvTitle,
      @NonNull TextView viewFamilyFunctionTitle, @NonNull TextView viewFamilyPrestige,
      @NonNull TextView viewFamilyTitle, @NonNull TextView viewLikeAnchorTitle) {
    this.rootView = rootView;
    this.btnApply = btnApply;
    this.btnBack = btnBack;
    this.clFamilyLikeAnchor = clFamilyLikeAnchor;
    this.clFamilyMember = clFamilyMember;
    this.clFunction = clFunction;
    this.ivHead = ivHead;
    this.ivHeadAnimationBg = ivHeadAnimationBg;
    this.ivHeadBg = ivHeadBg;
    this.ivLeftUpdateIcon = ivLeftUpdateIcon;
    this.ivLevelStar = ivLevelStar;
    this.ivProblem = ivProblem;
    this.ivRightUpdateIcon = ivRightUpdateIcon;
    this.ivSquare = ivSquare;
    this.pbPrestige = pbPrestige;
    this.rvFamilyFunction = rvFamilyFunction;
    this.rvFamilyLike = rvFamilyLike;
    this.rvFamilyMember = rvFamilyMember;
    this.tvBriefIntroduction = tvBriefIntroduction;
    this.tvConsumption = tvConsumption;
    this.tvFamilyNumber = tvFamilyNumber;
    this.tvId = tvId;
    this.tvIncome = tvIncome;
    this.tvLikeAnchorNumber = tvLikeAnchorNumber;
    this.tvName = tvName;
    this.tvNewBlood = tvNewBlood;
    this.tvPrestige = tvPrestige;
    this.tvPrestigeProgress = tvPrestigeProgress;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same object bind cast from the view it was given.
    return rootView;
  }

  @NonNull
  public static ActivityFamilyDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the layout_ attributes on the layout's root are not turned into layout
    // params until the caller attaches it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFamilyDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false because the true form returns the parent, not the inflated root;
    // the root is attached by hand so bind always receives it. A true attachToParent with a null
    // parent throws at addView.
    View root = inflater.inflate(R.layout.activity_family_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree whose root is a ConstraintLayout and contains all thirty-seven ids, not
   * only one made by inflate. findViewById searches the whole subtree, so the views may be nested
   * at any depth.
   */
  @NonNull
  public static ActivityFamilyDetailsBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      // Each step sets id before calling findViewById, which is why a break leaves id naming the
      // view that failed; swapping those two statements would make the message name the previous
      // view.
      id = R.id.bt_apply;
      Button btnApply = rootView.findViewById(id);
      if (btnApply == null) {
        break missingId;
      }

      id = R.id.btn_back;
      ImageView btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.cl_family_like_anchor;
      // findViewById is generic, so each typed local implies a cast. A view of the wrong class
      // under this id throws ClassCastException instead of breaking out with a missing-view
      // message.
      ConstraintLayout clFamilyLikeAnchor = rootView.findViewById(id);
      if (clFamilyLikeAnchor == null) {
        break missingId;
      }

      id = R.id.cl_family_member;
      ConstraintLayout clFamilyMember = rootView.findViewById(id);
      if (clFamilyMember == null) {
        break missingId;
      }

      id = R.id.cl_function;
      ConstraintLayout clFunction = rootView.findViewById(id);
      if (clFunction == null) {
        break missingId;
      }

      // Missing any of these three image views fails the whole bind, the same as a missing exposed
      // view.
      id = R.id.imageView2;
      ImageView imageView2 = rootView.findViewById(id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.imageView3;
      ImageView imageView3 = rootView.findViewById(id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.imageView4;
      ImageView imageView4 = rootView.findViewById(id);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.id.iv_head;
      RoundedImageView ivHead = rootView.findViewById(id);
      if (ivHead == null) {
        break missingId;
      }

      // The id is iv_head_animationbg, with no underscore before bg, while the field is
      // ivHeadAnimationBg; renaming the id in the layout must be matched here.
      id = R.id.iv_head_animationbg;
      AnimationImageView ivHeadAnimationBg = rootView.findViewById(id);
      if (ivHeadAnimationBg == null) {
        break missingId;
      }

      id = R.id.iv_head_bg;
      ImageView ivHeadBg = rootView.findViewById(id);
      if (ivHeadBg == null) {
        break missingId;
      }

      // iv_left_update_icon and iv_right_update_icon are both FamilyLevelView and are looked up
      // separately, so swapping their ids would still compile but silently swap the two fields.
      id = R.id.iv_left_update_icon;
      FamilyLevelView ivLeftUpdateIcon = rootView.findViewById(id);
      if (ivLeftUpdateIcon == null) {
        break missingId;
      }

      id = R.id.iv_level_star;
      FamilyStarView ivLevelStar = rootView.findViewById(id);
      if (ivLevelStar == null) {
        break missingId;
      }

      id = R.id.iv_problem;
      ImageView ivProblem = rootView.findViewById(id);
      if (ivProblem == null) {
        break missingId;
      }

      id = R.id.iv_right_update_icon;
      FamilyLevelView ivRightUpdateIcon = rootView.findViewById(id);
      if (ivRightUpdateIcon == null) {
        break missingId;
      }

      id = R.id.iv_square;
      ImageView ivSquare = rootView.findViewById(id);
      if (ivSquare == null) {
        break missingId;
      }

      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = rootView.findViewById(id);
      if (linearLayout2 == null) {
        break missingId;
      }

      // pb_prestige is bound as a plain ProgressBar; nothing in this class sets its range or
      // progress.
      id = R.id.pb_prestige;
      ProgressBar pbPrestige = rootView.findViewById(id);
      if (pbPrestige == null) {
        break missingId;
      }

      // rl_top is likewise required but not kept.
      id = R.id.rl_top;
      RelativeLayout rlTop = rootView.findViewById(id);
      if (rlTop == null) {
        break missingId;
      }

      // This class sets neither an adapter nor a layout manager on the three RecyclerViews.
      id = R.id.rv_family_function;
      RecyclerView rvFamilyFunction = rootView.findViewById(id);
      if (rvFamilyFunction == null) {
        break missingId;
      }

      id = R.id.rv_family_like;
      RecyclerView rvFamilyLike = rootView.findViewById(id);
      if (rvFamilyLike == null) {
        break missingId;
      }

      id = R.id.rv_family_member;
      RecyclerView rvFamilyMember = rootView.findViewById(id);
      if (rvFamilyMember == null) {
        break missingId;
      }

      // From here the lookups run through the tv_ ids in sorted order, each required and each a
      // plain TextView.
      id = R.id.tv_brief_introduction;
      TextView tvBriefIntroduction = rootView.findViewById(id);
      if (tvBriefIntroduction == null) {
        break missingId;
      }

      id = R.id.tv_consumption;
      TextView tvConsumption = rootView.findViewById(id);
      if (tvConsumption == null) {
        break missingId;
      }

      id = R.id.tv_family_number;
      TextView tvFamilyNumber = rootView.findViewById(id);
      if (tvFamilyNumber == null) {
        break missingId;
      }

      id = R.id.tv_id;
      TextView tvId = rootView.findViewById(id);
      if (tvId == null) {
        break missingId;
      }

      id = R.id.tv_income;
      TextView tvIncome = rootView.findViewById(id);
      if (tvIncome == null) {
        break missingId;
      }

      id = R.id.tv_like_anchor_number;
      TextView tvLikeAnchorNumber = rootView.findViewById(id);
      if (tvLikeAnchorNumber == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_new_blood;
      TextView tvNewBlood = rootView.findViewById(id);
      if (tvNewBlood == null) {
        break missingId;
      }

      id = R.id.tv_prestige;
      TextView tvPrestige = rootView.findViewById(id);
      if (tvPrestige == null) {
        break missingId;
      }

      id = R.id.tv_prestige_progress;
      TextView tvPrestigeProgress = rootView.findViewById(id);
      if (tvPrestigeProgress == null) {
        break missingId;
      }

      // tv_title sorts between tv_prestige_progress and the view_ ids, so a missing tv_title is
      // reported before any of the four view_ TextViews is checked.
      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The four view_ ids are bound as TextView, so each must be a TextView or subclass in the
      // layout; they are the last views checked.
      id = R.id.view_family_function_title;
      TextView viewFamilyFunctionTitle = rootView.findViewById(id);
      if (viewFamilyFunctionTitle == null) {
        break missingId;
      }

      id = R.id.view_family_prestige;
      TextView viewFamilyPrestige = rootView.findViewById(id);
      if (viewFamilyPrestige == null) {
        break missingId;
      }

      id = R.id.view_family_title;
      TextView viewFamilyTitle = rootView.findViewById(id);
      if (viewFamilyTitle == null) {
        break missingId;
      }

      id = R.id.view_like_anchor_title;
      TextView viewLikeAnchorTitle = rootView.findViewById(id);
      if (viewLikeAnchorTitle == null) {
        break missingId;
      }

      // Reached only when all thirty-seven lookups succeed. The arguments must stay in the
      // constructor's parameter order, and because many share the TextView or ImageView type, a
      // swap would still compile and bind the wrong views. The cast fails with ClassCastException
      // if the root is not a ConstraintLayout.
      return new ActivityFamilyDetailsBinding((ConstraintLayout) rootView, btnApply, btnBack,
          clFamilyLikeAnchor, clFamilyMember, clFunction, imageView2, imageView3, imageView4, ivHead,
          ivHeadAnimationBg, ivHeadBg, ivLeftUpdateIcon, ivLevelStar, ivProblem, ivRightUpdateIcon,
          ivSquare, linearLayout2, pbPrestige, rlTop, rvFamilyFunction, rvFamilyLike,
          rvFamilyMember, tvBriefIntroduction, tvConsumption, tvFamilyNumber, tvId, tvIncome,
          tvLikeAnchorNumber, tvName, tvNewBlood, tvPrestige, tvPrestigeProgress, tvTitle,
          viewFamilyFunctionTitle, viewFamilyPrestige, viewFamilyTitle, viewLikeAnchorTitle);
    }
    // Example: if only tv_income is absent, the walk stops after tv_id and id holds
    // R.id.tv_income. The exception message then ends with that view's full resource name in
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
