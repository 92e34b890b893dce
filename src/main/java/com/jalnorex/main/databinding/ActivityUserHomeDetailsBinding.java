/*
 * Holds direct references to the views of the activity_user_home_details layout, whose root must
 * be a CoordinatorLayout. inflate creates the layout and hands it to bind. bind casts the root and
 * calls the private constructor, which looks up every field through find. A binding therefore
 * either has all its views or is never created. All fields are final, so a binding stays tied to
 * the one view tree it was built from.
 */
package com.jalnorex.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.jalnorex.common.custom.AnimationImageView;
import com.jalnorex.common.custom.FamilyLevelView;
import com.jalnorex.common.custom.FamilyStarView;
import com.jalnorex.common.databinding.OpenNobleItemLayoutBinding;
import com.jalnorex.common.views.FrameAvatar;
import com.jalnorex.common.views.LianghaoView;
import com.jalnorex.common.views.UserIconInfoView;
import com.jalnorex.main.R;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;

/**
 * View binding of activity_user_home_details. The click areas of the header are bound under the
 * names the page uses (chatView is user_home_details_chat_view, followClickView the "guarding me"
 * area, and so on); the included noble row is bound as nobleLayout.
 */
public final class ActivityUserHomeDetailsBinding implements ViewBinding {
  /**
   * The view the layout was inflated or bound from; getRoot returns it.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Built from the view with id noble_layout by the included layout's own binding, so that include
   * must carry this id.
   */
  @NonNull
  public final OpenNobleItemLayoutBinding nobleLayout;
  @NonNull
  public final AppBarLayout userHomeDetailsAppbar;
  /**
   * Only the Banner class is checked when this field is assigned. The String type arguments are
   * not checked at run time and depend on the adapter callers set.
   */
  @NonNull
  public final Banner<String, BannerImageAdapter<String>> banner;
  @NonNull
  public final UserIconInfoView iconInfoDisplay;
  @NonNull
  public final LianghaoView iconView;
  /**
   * Bound from user_home_details_fa_guard.
   */
  @NonNull
  public final FrameAvatar guardAvatar;
  @NonNull
  public final FamilyLevelView familyLevelView;
  @NonNull
  public final FamilyStarView familyStarView;
  @NonNull
  public final AnimationImageView familyAnimationIv;
  /**
   * Bound from user_home_details_living_iv.
   */
  @NonNull
  public final AnimationImageView livingIv;
  /**
   * titleBack and moreIv are bound from the user_home_details_back and user_home_details_more
   * images.
   */
  @NonNull
  public final ImageView titleBack;
  @NonNull
  public final ImageView moreIv;
  @NonNull
  public final ImageView topIv;
  @NonNull
  public final ImageView anchorLevelIv;
  @NonNull
  public final ImageView userIconView;
  @NonNull
  public final ImageView chatIv;
  @NonNull
  public final ImageView familyIv;
  @NonNull
  public final TextView titleText;
  @NonNull
  public final TextView chatTv;
  @NonNull
  public final TextView contributorEmptyTv;
  @NonNull
  public final TextView familyName;
  @NonNull
  public final TextView fansNum;
  @NonNull
  public final TextView followNum;
  @NonNull
  public final TextView guardMeEmptyTv;
  @NonNull
  public final TextView guardTitle;
  @NonNull
  public final TextView medalEmptyTv;
  @NonNull
  public final TextView myGuardingEmptyTv;
  @NonNull
  public final TextView myGuardingTitle;
  @NonNull
  public final TextView signature;
  @NonNull
  public final TextView userLevelTitle;
  @NonNull
  public final TextView anchorLevelTitle;
  @NonNull
  public final RecyclerView contributorRv;
  @NonNull
  public final RecyclerView guardMeRv;
  @NonNull
  public final RecyclerView medalRv;
  @NonNull
  public final RecyclerView myGuardingRv;
  @NonNull
  public final View topBgView;
  @NonNull
  public final View chatView;
  /**
   * Bound from user_home_details_follow_view, a separate view from followClickView.
   */
  @NonNull
  public final View followView;
  @NonNull
  public final View followClickView;
  @NonNull
  public final View contributorClickView;
  /**
   * copyView, dynamicSendView, familyView and the click views below are bound from ids that carry
   * the user_home_details_ prefix.
   */
  @NonNull
  public final View copyView;
  @NonNull
  public final View dynamicSendView;
  @NonNull
  public final View familyView;
  @NonNull
  public final View medalClickView;
  @NonNull
  public final View myGuardingClickView;
  /**
   * A ConstraintLayout Group: a visibility set on it applies to every view it references, so each
   * section is shown or hidden through these groups.
   */
  @NonNull
  public final Group chatGroup;
  @NonNull
  public final Group followGroup;
  @NonNull
  public final Group familyGroup;
  @NonNull
  public final Group nobleGroup;
  @NonNull
  public final Group dynamicSendGroup;
  @NonNull
  public final NestedScrollView nestedScrollView;
  /**
   * A FrameLayout bound from scroll_view; the scrolling container is nestedScrollView.
   */
  @NonNull
  public final FrameLayout scrollView;

  /**
   * Private, so instances come only from bind. Lookups run in field order, so when several views
   * are missing the exception names the first one, and noble_layout is checked before all others.
   */
  private ActivityUserHomeDetailsBinding(@NonNull CoordinatorLayout rootView) {
    this.rootView = rootView;
    this.nobleLayout = OpenNobleItemLayoutBinding.bind(find(rootView, R.id.noble_layout));
    this.userHomeDetailsAppbar = find(rootView, R.id.user_home_details_appbar);
    this.banner = find(rootView, R.id.banner);
    this.iconInfoDisplay = find(rootView, R.id.icon_info_display);
    this.iconView = find(rootView, R.id.icon_view);
    this.guardAvatar = find(rootView, R.id.user_home_details_fa_guard);
    this.familyLevelView = find(rootView, R.id.family_level_view);
    this.familyStarView = find(rootView, R.id.family_star_view);
    this.familyAnimationIv = find(rootView, R.id.family_animation_iv);
    this.livingIv = find(rootView, R.id.user_home_details_living_iv);
    this.titleBack = find(rootView, R.id.user_home_details_back);
    this.moreIv = find(rootView, R.id.user_home_details_more);
    this.topIv = find(rootView, R.id.top_iv);
    this.anchorLevelIv = find(rootView, R.id.anchor_level_iv);
    this.userIconView = find(rootView, R.id.user_icon_view);
    this.chatIv = find(rootView, R.id.chat_iv);
    this.familyIv = find(rootView, R.id.family_iv);
    this.titleText = find(rootView, R.id.title_text);
    this.chatTv = find(rootView, R.id.chat_tv);
    this.contributorEmptyTv = find(rootView, R.id.contributor_empty_tv);
    this.familyName = find(rootView, R.id.family_name);
    this.fansNum = find(rootView, R.id.fans_num);
    this.followNum = find(rootView, R.id.follow_num);
    this.guardMeEmptyTv = find(rootView, R.id.guard_me_empty_tv);
    this.guardTitle = find(rootView, R.id.guard_title);
    this.medalEmptyTv = find(rootView, R.id.medal_empty_tv);
    this.myGuardingEmptyTv = find(rootView, R.id.my_guarding_empty_tv);
    this.myGuardingTitle = find(rootView, R.id.my_guarding_title);
    this.signature = find(rootView, R.id.signature);
    this.userLevelTitle = find(rootView, R.id.user_level_title);
    this.anchorLevelTitle = find(rootView, R.id.anchor_level_title);
    this.contributorRv = find(rootView, R.id.contributor_rv);
    this.guardMeRv = find(rootView, R.id.guard_me_rv);
    this.medalRv = find(rootView, R.id.medal_rv);
    this.myGuardingRv = find(rootView, R.id.my_guarding_rv);
    this.topBgView = find(rootView, R.id.top_bg_view);
    this.chatView = find(rootView, R.id.user_home_details_chat_view);
    this.followView = find(rootView, R.id.user_home_details_follow_view);
    this.followClickView = find(rootView, R.id.user_home_details_guarding_me_click_v);
    this.contributorClickView = find(rootView, R.id.user_home_details_contributor_click_v);
    this.copyView = find(rootView, R.id.user_home_details_copy);
    this.dynamicSendView = find(rootView, R.id.user_home_details_dynamic_send_view);
    this.familyView = find(rootView, R.id.user_home_details_family_view);
    this.medalClickView = find(rootView, R.id.user_home_details_medal_click_v);
    this.myGuardingClickView = find(rootView, R.id.user_home_details_my_guarding_click_v);
    this.chatGroup = find(rootView, R.id.chat_group);
    this.followGroup = find(rootView, R.id.follow_group);
    this.familyGroup = find(rootView, R.id.family_group);
    this.nobleGroup = find(rootView, R.id.noble_group);
    this.dynamicSendGroup = find(rootView, R.id.dynamic_send_group);
    this.nestedScrollView = find(rootView, R.id.nested_scroll_view);
    this.scrollView = find(rootView, R.id.scroll_view);
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Throws naming the id when the layout lacks a bound view.
   */
  private static <T extends View> T find(View rootView, int id) {
    // findViewById searches the whole subtree, so views inside the included noble layout or the
    // app bar are found too. If an id appears twice, the first match in tree order is returned.
    T view = rootView.findViewById(id);
    if (view == null) {
      // The cast to T is unchecked inside this method, so a view of the wrong class fails with
      // ClassCastException at the constructor's assignment rather than here.
      throw new NullPointerException("Missing required view with ID: "
          + rootView.getResources().getResourceName(id));
    }
    return view;
  }

  @NonNull
  public static ActivityUserHomeDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have no parent to resolve against and are
    // dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserHomeDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached so bind runs on the new root itself; passing parent still lets
    // the root's layout params be generated for it.
    View root = inflater.inflate(R.layout.activity_user_home_details, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserHomeDetailsBinding bind(@NonNull View rootView) {
    // A root that is not a CoordinatorLayout fails here with ClassCastException before any lookup
    // runs.
    return new ActivityUserHomeDetailsBinding((CoordinatorLayout) rootView);
  }
}
