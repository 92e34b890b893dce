/*
 * Holds the views of the three-cards game screen under a ConstraintLayout root: balance, state and
 * progress tips, countdown, win text, the top-five and chip lists, and for each of three sites a
 * result view plus total, mine and type texts. bind casts the root and passes it to the private
 * constructor, which fills every field through find in declaration order. The first id not found
 * stops construction with NullPointerException, so no partly filled binding is ever returned. Site
 * fields come in parallel triples numbered 0 to 2.
 */
package com.jalnorex.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.jalnorex.live.R;
import com.jalnorex.live.game.view.ThreeCardsResultView;

/**
 * Binding for R.layout.game_three_cards. Once bind returns, every public field refers to a view inside
 * getRoot(), and none is null. The one-letter fields are the views the tap handlers and the
 * chip animations of the game read.
 */
public final class GameThreeCardsBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout so getRoot can return the narrower type without callers casting.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final TextView tvGameStateTips;

  @NonNull
  public final TextView tvGameProgressTips;

  @NonNull
  public final TextView tvCountDown;

  @NonNull
  public final TextView tvWinMe;

  @NonNull
  public final RecyclerView rvTop5;

  @NonNull
  public final RecyclerView rvChip;

  @NonNull
  public final ThreeCardsResultView tcrSite0;

  @NonNull
  public final ThreeCardsResultView tcrSite1;

  @NonNull
  public final ThreeCardsResultView tcrSite2;

  @NonNull
  public final TextView tvSite0Total;

  @NonNull
  public final TextView tvSite1Total;

  @NonNull
  public final TextView tvSite2Total;

  @NonNull
  public final TextView tvSite0Mine;

  @NonNull
  public final TextView tvSite1Mine;

  @NonNull
  public final TextView tvSite2Mine;

  @NonNull
  public final TextView tvSite0Type;

  @NonNull
  public final TextView tvSite1Type;

  @NonNull
  public final TextView tvSite2Type;

  @NonNull
  public final View viewMyChipTarget;

  @NonNull
  public final View viewOtherPlayers;

  @NonNull
  public final FrameLayout b;

  @NonNull
  public final ImageView c;

  @NonNull
  public final ImageView d;

  @NonNull
  public final ImageView o;

  @NonNull
  public final TextView D;

  @NonNull
  public final ImageView K;

  @NonNull
  public final LinearLayout S;

  @NonNull
  public final LinearLayout T;

  @NonNull
  public final LinearLayout U;

  /**
   * find does not check field types; a view of another class under one of these ids fails with
   * ClassCastException on its assignment line here.
   */
  private GameThreeCardsBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
    this.tvBalance = find(rootView, R.id.tv_balance);
    this.tvGameStateTips = find(rootView, R.id.tv_game_state_tips);
    this.tvGameProgressTips = find(rootView, R.id.tv_game_progress_tips);
    this.tvCountDown = find(rootView, R.id.tv_count_down);
    this.tvWinMe = find(rootView, R.id.tv_win_me);
    this.rvTop5 = find(rootView, R.id.rv_top5);
    this.rvChip = find(rootView, R.id.rv_chip);
    // Sites 0, 1 and 2 each get a result view here, then total, mine and type texts below, and a
    // LinearLayout at the end of the list.
    this.tcrSite0 = find(rootView, R.id.tcr_site0);
    this.tcrSite1 = find(rootView, R.id.tcr_site1);
    this.tcrSite2 = find(rootView, R.id.tcr_site2);
    this.tvSite0Total = find(rootView, R.id.tv_site0_total);
    this.tvSite1Total = find(rootView, R.id.tv_site1_total);
    this.tvSite2Total = find(rootView, R.id.tv_site2_total);
    this.tvSite0Mine = find(rootView, R.id.tv_site0_mine);
    this.tvSite1Mine = find(rootView, R.id.tv_site1_mine);
    this.tvSite2Mine = find(rootView, R.id.tv_site2_mine);
    this.tvSite0Type = find(rootView, R.id.tv_site0_type);
    this.tvSite1Type = find(rootView, R.id.tv_site1_type);
    this.tvSite2Type = find(rootView, R.id.tv_site2_type);
    this.viewMyChipTarget = find(rootView, R.id.view_my_chip_target);
    this.viewOtherPlayers = find(rootView, R.id.view_other_players);
    // The one-letter fields take ids unrelated to their names; the id on each line is the only
    // guide to which view a field holds.
    this.b = find(rootView, R.id.fl_chip_container);
    this.c = find(rootView, R.id.btn_record);
    this.d = find(rootView, R.id.btn_recharge);
    this.o = find(rootView, R.id.btn_mute);
    this.D = find(rootView, R.id.btn_continued_investment);
    this.K = find(rootView, R.id.iv_dealer);
    this.S = find(rootView, R.id.ll_site0);
    this.T = find(rootView, R.id.ll_site1);
    this.U = find(rootView, R.id.ll_site2);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GameThreeCardsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameThreeCardsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated detached and then added, so bind receives the ConstraintLayout root rather than the
    // parent that an attaching inflate would return.
    View root = inflater.inflate(R.layout.game_three_cards, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameThreeCardsBinding bind(@NonNull View rootView) {
    // The root must be a ConstraintLayout, or this cast throws ClassCastException.
    return new GameThreeCardsBinding((ConstraintLayout) rootView);
  }

  /**
   * T is inferred from the field being assigned, which lets this one method serve every view type
   * in the constructor.
   */
  private static <T extends View> T find(View rootView, int id) {
    T view = rootView.findViewById(id);
    if (view == null) {
      // The resource name, not the raw int, goes into the message so the failing id reads as its
      // XML name.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return view;
  }
}

