/*
 * Ties the views of the activity_family_task layout to typed fields so callers need no repeated
 * findViewById calls. A caller either inflates the layout through one of the inflate overloads,
 * which end in bind, or calls bind on a view it already has. bind looks up 29 children by id in a
 * fixed order and passes them, with the root, to the private constructor, which keeps sixteen of
 * them in public fields. If any lookup comes back null, no binding is built and a
 * NullPointerException names the first missing id.
 */
package com.jalnorex.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.jalnorex.main.R;

/**
 * Instances can only come from bind, since the constructor is private; every public field is final
 * and non-null once an instance exists.
 */
public final class ActivityFamilyTaskBinding implements ViewBinding {
  /**
   * The view that was passed to bind; getRoot returns it, so a caller attaching this layout should
   * use this view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field holds the view bind found under the matching family_task_ id, under a
   * shorter name: accountAvatar comes from family_task_account_avatar, helpIcon from
   * family_task_help and maxText from family_task_max_tv.
   */
  @NonNull
  public final RoundedImageView accountAvatar;

  @NonNull
  public final TextView accountPoint;

  @NonNull
  public final TextView consumptionNum;

  @NonNull
  public final TextView distribute;

  @NonNull
  public final TextView exchange;

  @NonNull
  public final TextView getNum;

  @NonNull
  public final ImageView helpIcon;

  @NonNull
  public final ImageView maxAwardIcon;

  @NonNull
  public final TextView maxText;

  @NonNull
  public final ImageView proIcon;

  @NonNull
  public final TextView rankingGetNum;

  /**
   * Same object as rootView: bind passes the root, cast to ConstraintLayout, both as rootView and
   * as familyTaskRoot, so container and getRoot() refer to one view.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final RoundedImageView userAvatar;

  @NonNull
  public final TextView userConsumptionNum;

  @NonNull
  public final TextView userGetNum;

  @NonNull
  public final TextView userPoint;

  /**
   * Arguments arrive in bind's lookup order and only those assigned below are kept. Many
   * parameters share the type TextView or ImageView, so the call in bind must stay in step with
   * this order; two swapped arguments would still compile but fill the wrong fields.
   */
  private ActivityFamilyTaskBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnBack, @NonNull ImageView familyTaskAccount,
      @NonNull RoundedImageView familyTaskAccountAvatar, @NonNull TextView familyTaskAccountPoint,
      @NonNull TextView familyTaskAccountTitle, @NonNull ImageView familyTaskConsumption,
      @NonNull ImageView familyTaskConsumptionIv, @NonNull TextView familyTaskConsumptionNum,
      @NonNull TextView familyTaskConsumptionTitle, @NonNull TextView familyTaskDistribute,
      @NonNull TextView familyTaskExchange, @NonNull TextView familyTaskGetNum,
      @NonNull TextView familyTaskGetTitle, @NonNull ImageView familyTaskHelp,
      @NonNull ImageView familyTaskMaxAwardIv, @NonNull TextView familyTaskMaxTv,
      @NonNull ImageView familyTaskProIv, @NonNull TextView familyTaskRankingGetNum,
      @NonNull TextView familyTaskRankingGetTitle, @NonNull ConstraintLayout familyTaskRoot,
      @NonNull TextView familyTaskTitle, @NonNull ImageView familyTaskUser,
      @NonNull RoundedImageView familyTaskUserAvatar,
      @NonNull ImageView familyTaskUserConsumption, @NonNull TextView familyTaskUserConsumptionNum,
      @NonNull TextView familyTaskUserConsumptionTitle, @NonNull TextView familyTaskUserGetNum,
      @NonNull TextView familyTaskUserGetTitle, @NonNull TextView familyTaskUserPoint,
      @NonNull TextView familyTaskUserTitle) {
    this.rootView = rootView;
    this.accountAvatar = familyTaskAccountAvatar;
    this.accountPoint = familyTaskAccountPoint;
    this.consumptionNum = familyTaskConsumptionNum;
    this.distribute = familyTaskDistribute;
    this.exchange = familyTaskExchange;
    this.getNum = familyTaskGetNum;
    this.helpIcon = familyTaskHelp;
    this.maxAwardIcon = familyTaskMaxAwardIv;
    this.maxText = familyTaskMaxTv;
    this.proIcon = familyTaskProIv;
    this.rankingGetNum = familyTaskRankingGetNum;
    this.container = familyTaskRoot;
    this.userAvatar = familyTaskUserAvatar;
    this.userConsumptionNum = familyTaskUserConsumptionNum;
    this.userGetNum = familyTaskUserGetNum;
    this.userPoint = familyTaskUserPoint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): the root is built with no parent, so it gets no layout
   * params from a container and is not attached anywhere.
   */
  @NonNull
  public static ActivityFamilyTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing attachToParent as true requires a non-null parent, because parent.addView is called on
   * it directly.
   */
  @NonNull
  public static ActivityFamilyTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToParent false lets the parent supply layout params while the
    // inflater still returns the layout root rather than the parent. Attaching is then done by
    // hand below, so bind always receives the layout root.
    View root = inflater.inflate(R.layout.activity_family_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a required view is missing the exception is thrown with
    // the root already added to parent.
    return bind(root);
  }

  /**
   * Works on any view that already carries this layout, such as one inflated elsewhere. Lookups
   * run in a fixed order and stop at the first null. For example, if family_task_help is absent,
   * the views from family_task_max_award_iv onward are never searched and the exception names
   * family_task_help. A view found with the wrong class fails its cast with a ClassCastException
   * instead.
   */
  @NonNull
  public static ActivityFamilyTaskBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // btn_back is required here even though the constructor does not keep it in a field, so
      // removing it from the layout still makes bind throw.
      id = R.id.btn_back;
      ImageView btnBack = (ImageView) rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.family_task_account;
      ImageView familyTaskAccount = (ImageView) rootView.findViewById(id);
      if (familyTaskAccount == null) {
        break missingId;
      }

      id = R.id.family_task_account_avatar;
      // The cast expects the layout to declare this view as RoundedImageView; any other class
      // under this id throws a ClassCastException.
      RoundedImageView familyTaskAccountAvatar = (RoundedImageView) rootView.findViewById(id);
      if (familyTaskAccountAvatar == null) {
        break missingId;
      }

      id = R.id.family_task_account_point;
      TextView familyTaskAccountPoint = (TextView) rootView.findViewById(id);
      if (familyTaskAccountPoint == null) {
        break missingId;
      }

      id = R.id.family_task_account_title;
      TextView familyTaskAccountTitle = (TextView) rootView.findViewById(id);
      if (familyTaskAccountTitle == null) {
        break missingId;
      }

      id = R.id.family_task_consumption;
      ImageView familyTaskConsumption = (ImageView) rootView.findViewById(id);
      if (familyTaskConsumption == null) {
        break missingId;
      }

      id = R.id.family_task_consumption_iv;
      ImageView familyTaskConsumptionIv = (ImageView) rootView.findViewById(id);
      if (familyTaskConsumptionIv == null) {
        break missingId;
      }

      id = R.id.family_task_consumption_num;
      TextView familyTaskConsumptionNum = (TextView) rootView.findViewById(id);
      if (familyTaskConsumptionNum == null) {
        break missingId;
      }

      id = R.id.family_task_consumption_title;
      TextView familyTaskConsumptionTitle = (TextView) rootView.findViewById(id);
      if (familyTaskConsumptionTitle == null) {
        break missingId;
      }

      id = R.id.family_task_distribute;
      TextView familyTaskDistribute = (TextView) rootView.findViewById(id);
      if (familyTaskDistribute == null) {
        break missingId;
      }

      id = R.id.family_task_exchange;
      TextView familyTaskExchange = (TextView) rootView.findViewById(id);
      if (familyTaskExchange == null) {
        break missingId;
      }

      id = R.id.family_task_get_num;
      TextView familyTaskGetNum = (TextView) rootView.findViewById(id);
      if (familyTaskGetNum == null) {
        break missingId;
      }

      id = R.id.family_task_get_title;
      TextView familyTaskGetTitle = (TextView) rootView.findViewById(id);
      if (familyTaskGetTitle == null) {
        break missingId;
      }

      id = R.id.family_task_help;
      ImageView familyTaskHelp = (ImageView) rootView.findViewById(id);
      if (familyTaskHelp == null) {
        break missingId;
      }

      id = R.id.family_task_max_award_iv;
      ImageView familyTaskMaxAwardIv = (ImageView) rootView.findViewById(id);
      if (familyTaskMaxAwardIv == null) {
        break missingId;
      }

      id = R.id.family_task_max_tv;
      TextView familyTaskMaxTv = (TextView) rootView.findViewById(id);
      if (familyTaskMaxTv == null) {
        break missingId;
      }

      id = R.id.family_task_pro_iv;
      ImageView familyTaskProIv = (ImageView) rootView.findViewById(id);
      if (familyTaskProIv == null) {
        break missingId;
      }

      id = R.id.family_task_ranking_get_num;
      TextView familyTaskRankingGetNum = (TextView) rootView.findViewById(id);
      if (familyTaskRankingGetNum == null) {
        break missingId;
      }

      id = R.id.family_task_ranking_get_title;
      TextView familyTaskRankingGetTitle = (TextView) rootView.findViewById(id);
      if (familyTaskRankingGetTitle == null) {
        break missingId;
      }

      // The root is used directly rather than looked up, so it needs no null check; this cast
      // throws a ClassCastException when bind is given a root that is not a ConstraintLayout.
      ConstraintLayout familyTaskRoot = (ConstraintLayout) rootView;

      id = R.id.family_task_title;
      TextView familyTaskTitle = (TextView) rootView.findViewById(id);
      if (familyTaskTitle == null) {
        break missingId;
      }

      id = R.id.family_task_user;
      ImageView familyTaskUser = (ImageView) rootView.findViewById(id);
      if (familyTaskUser == null) {
        break missingId;
      }

      id = R.id.family_task_user_avatar;
      RoundedImageView familyTaskUserAvatar = (RoundedImageView) rootView.findViewById(id);
      if (familyTaskUserAvatar == null) {
        break missingId;
      }

      id = R.id.family_task_user_consumption;
      ImageView familyTaskUserConsumption = (ImageView) rootView.findViewById(id);
      if (familyTaskUserConsumption == null) {
        break missingId;
      }

      id = R.id.family_task_user_consumption_num;
      TextView familyTaskUserConsumptionNum = (TextView) rootView.findViewById(id);
      if (familyTaskUserConsumptionNum == null) {
        break missingId;
      }

      id = R.id.family_task_user_consumption_title;
      TextView familyTaskUserConsumptionTitle = (TextView) rootView.findViewById(id);
      if (familyTaskUserConsumptionTitle == null) {
        break missingId;
      }

      id = R.id.family_task_user_get_num;
      TextView familyTaskUserGetNum = (TextView) rootView.findViewById(id);
      if (familyTaskUserGetNum == null) {
        break missingId;
      }

      id = R.id.family_task_user_get_title;
      TextView familyTaskUserGetTitle = (TextView) rootView.findViewById(id);
      if (familyTaskUserGetTitle == null) {
        break missingId;
      }

      id = R.id.family_task_user_point;
      TextView familyTaskUserPoint = (TextView) rootView.findViewById(id);
      if (familyTaskUserPoint == null) {
        break missingId;
      }

      id = R.id.family_task_user_title;
      TextView familyTaskUserTitle = (TextView) rootView.findViewById(id);
      if (familyTaskUserTitle == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the root is cast again here and is the same
      // object assigned to familyTaskRoot above.
      return new ActivityFamilyTaskBinding((ConstraintLayout) rootView, btnBack, familyTaskAccount,
          familyTaskAccountAvatar, familyTaskAccountPoint, familyTaskAccountTitle,
          familyTaskConsumption, familyTaskConsumptionIv, familyTaskConsumptionNum,
          familyTaskConsumptionTitle, familyTaskDistribute, familyTaskExchange, familyTaskGetNum,
          familyTaskGetTitle, familyTaskHelp, familyTaskMaxAwardIv, familyTaskMaxTv,
          familyTaskProIv, familyTaskRankingGetNum, familyTaskRankingGetTitle, familyTaskRoot,
          familyTaskTitle, familyTaskUser, familyTaskUserAvatar, familyTaskUserConsumption,
          familyTaskUserConsumptionNum, familyTaskUserConsumptionTitle, familyTaskUserGetNum,
          familyTaskUserGetTitle, familyTaskUserPoint, familyTaskUserTitle);
    }
    // id still holds the last id tried, which is the one whose lookup returned null.
    // getResourceName turns that number into its full package:type/entry name, so the message
    // names the view instead of showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
