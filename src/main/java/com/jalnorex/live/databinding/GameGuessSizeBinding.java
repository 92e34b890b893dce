/*
 * Binds the guess-size game layout: inflate creates the view tree, and bind wraps its root. The
 * constructor looks up every id through find, which throws at the first missing one, so no binding
 * with a null field is ever returned. Several ids are looked up twice, so two fields hold the same
 * view, and text set through either field shows in the same place.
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
import com.jalnorex.common.custom.AnimationImageView;
import com.jalnorex.live.R;
import com.jalnorex.live.game.view.ThreeDiceResultView;

/**
 * Binding for R.layout.game_guess_size. Once bind returns, every public field refers to a view inside
 * getRoot(), and none is null. The one-letter and short fields after viewOtherPlayers are the
 * names the tap handlers and GameGuessSizeViewHodle read: each shares its view with the field of
 * the same id above, but tvMyRuby is the balance (tv_ruby), while tvRuby is the winner panel's bet
 * (tv_winner_ruby).
 */
public final class GameGuessSizeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnContinuedInvestment;

  @NonNull
  public final ImageView btnMenuFirst;

  @NonNull
  public final ImageView btnMenuSecond;

  @NonNull
  public final ImageView btnMenuThird;

  @NonNull
  public final ConstraintLayout clDiceCupOn;

  @NonNull
  public final ConstraintLayout clWaitingForTheLottery;

  @NonNull
  public final FrameLayout flChipContainer;

  @NonNull
  public final AnimationImageView ivAnimationDice;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivDiceCupBase;

  @NonNull
  public final ImageView ivDiceCupOff;

  @NonNull
  public final ImageView ivDiceOne;

  @NonNull
  public final ImageView ivDiceThree;

  @NonNull
  public final ImageView ivDiceTwo;

  @NonNull
  public final LinearLayout llDesktopBig;

  @NonNull
  public final LinearLayout llDesktopSmall;

  @NonNull
  public final LinearLayout llDesktopTriple;

  @NonNull
  public final LinearLayout llResultShow;

  @NonNull
  public final LinearLayout llWinThePrizeMe;

  @NonNull
  public final RecyclerView rvAudienceAddCoin;

  @NonNull
  public final RecyclerView rvChip;

  @NonNull
  public final RecyclerView rvTop5;

  @NonNull
  public final ThreeDiceResultView tdrResultShow;

  @NonNull
  public final ThreeDiceResultView trDiceresultRecord;

  @NonNull
  public final TextView tvBettingCountdown;

  @NonNull
  public final TextView tvBigMine;

  @NonNull
  public final TextView tvBigTotal;

  @NonNull
  public final TextView tvGameProgressTips;

  @NonNull
  public final TextView tvLoading;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPlayersAddcoin;

  @NonNull
  public final TextView tvResultType;

  @NonNull
  public final TextView tvRuby;

  @NonNull
  public final TextView tvSmallMine;

  @NonNull
  public final TextView tvSmallTotal;

  @NonNull
  public final TextView tvTripleMine;

  @NonNull
  public final TextView tvTripleTotal;

  @NonNull
  public final TextView tvWaitingForTheLottery;

  @NonNull
  public final TextView tvWinThePrizeMe;

  @NonNull
  public final View viewGroupBig;

  @NonNull
  public final View viewGroupSmall;

  @NonNull
  public final View viewGroupTriple;

  @NonNull
  public final View viewMyChipTarget;

  @NonNull
  public final View viewOtherPlayers;

  /**
   * Found by tv_betting_countdown, so this is the same view as tvBettingCountdown.
   */
  @NonNull
  public final TextView tvCountDown;

  /**
   * Found by tv_loading, so this is the same view as tvLoading.
   */
  @NonNull
  public final TextView tvGameStatus;

  @NonNull
  public final TextView tvMyRuby;

  /**
   * Found by tv_waiting_for_the_lottery, so this is the same view as tvWaitingForTheLottery.
   */
  @NonNull
  public final TextView tvTip;

  /**
   * Found by fl_chip_container, so this is the same view as flChipContainer.
   */
  @NonNull
  public final FrameLayout b;

  /**
   * Found by btn_menu_third, so this is the same view as btnMenuThird.
   */
  @NonNull
  public final ImageView d;

  /**
   * Found by btn_menu_first, so this is the same view as btnMenuFirst.
   */
  @NonNull
  public final ImageView f;

  /**
   * Found by btn_menu_second, so this is the same view as btnMenuSecond.
   */
  @NonNull
  public final ImageView o;

  /**
   * Found by ll_desktop_big, so this is the same view as llDesktopBig.
   */
  @NonNull
  public final LinearLayout r;

  /**
   * Found by ll_desktop_triple, so this is the same view as llDesktopTriple, not llDesktopSmall.
   */
  @NonNull
  public final LinearLayout s;

  /**
   * Found by ll_desktop_small, so this is the same view as llDesktopSmall.
   */
  @NonNull
  public final LinearLayout t;

  /**
   * Found by btn_continued_investment, so this is the same view as btnContinuedInvestment.
   */
  @NonNull
  public final TextView z;

  /**
   * Lookups run in field order, and the first id that is missing throws before any later lookup
   * runs. Looking an id up a second time returns the same view instance, which is how the paired
   * fields share views.
   */
  private GameGuessSizeBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
    this.btnContinuedInvestment = find(rootView, R.id.btn_continued_investment);
    this.btnMenuFirst = find(rootView, R.id.btn_menu_first);
    this.btnMenuSecond = find(rootView, R.id.btn_menu_second);
    this.btnMenuThird = find(rootView, R.id.btn_menu_third);
    this.clDiceCupOn = find(rootView, R.id.cl_dice_cup_on);
    this.clWaitingForTheLottery = find(rootView, R.id.cl_waiting_for_the_lottery);
    this.flChipContainer = find(rootView, R.id.fl_chip_container);
    this.ivAnimationDice = find(rootView, R.id.iv_animation_dice);
    this.ivAvatar = find(rootView, R.id.iv_avatar);
    this.ivDiceCupBase = find(rootView, R.id.iv_dice_cup_base);
    this.ivDiceCupOff = find(rootView, R.id.iv_dice_cup_off);
    this.ivDiceOne = find(rootView, R.id.iv_dice_one);
    this.ivDiceThree = find(rootView, R.id.iv_dice_three);
    this.ivDiceTwo = find(rootView, R.id.iv_dice_two);
    this.llDesktopBig = find(rootView, R.id.ll_desktop_big);
    this.llDesktopSmall = find(rootView, R.id.ll_desktop_small);
    this.llDesktopTriple = find(rootView, R.id.ll_desktop_triple);
    this.llResultShow = find(rootView, R.id.ll_result_show);
    this.llWinThePrizeMe = find(rootView, R.id.ll_win_the_prize_me);
    this.rvAudienceAddCoin = find(rootView, R.id.rv_audience_add_coin);
    this.rvChip = find(rootView, R.id.rv_chip);
    this.rvTop5 = find(rootView, R.id.rv_top5);
    this.tdrResultShow = find(rootView, R.id.tdr_result_show);
    this.trDiceresultRecord = find(rootView, R.id.tr_diceresult_record);
    this.tvBettingCountdown = find(rootView, R.id.tv_betting_countdown);
    this.tvBigMine = find(rootView, R.id.tv_big_mine);
    this.tvBigTotal = find(rootView, R.id.tv_big_total);
    this.tvGameProgressTips = find(rootView, R.id.tv_game_progress_tips);
    this.tvLoading = find(rootView, R.id.tv_loading);
    this.tvName = find(rootView, R.id.tv_name);
    this.tvPlayersAddcoin = find(rootView, R.id.tv_players_addcoin);
    this.tvResultType = find(rootView, R.id.tv_result_type);
    // This field is filled from tv_winner_ruby, not tv_ruby; tv_ruby is read later, at tvMyRuby.
    this.tvRuby = find(rootView, R.id.tv_winner_ruby);
    this.tvSmallMine = find(rootView, R.id.tv_small_mine);
    this.tvSmallTotal = find(rootView, R.id.tv_small_total);
    this.tvTripleMine = find(rootView, R.id.tv_triple_mine);
    this.tvTripleTotal = find(rootView, R.id.tv_triple_total);
    this.tvWaitingForTheLottery = find(rootView, R.id.tv_waiting_for_the_lottery);
    this.tvWinThePrizeMe = find(rootView, R.id.tv_win_the_prize_me);
    this.viewGroupBig = find(rootView, R.id.view_group_big);
    this.viewGroupSmall = find(rootView, R.id.view_group_small);
    this.viewGroupTriple = find(rootView, R.id.view_group_triple);
    this.viewMyChipTarget = find(rootView, R.id.view_my_chip_target);
    this.viewOtherPlayers = find(rootView, R.id.view_other_players);
    // From here on every id has already been read above, except tv_ruby, which no earlier line
    // looks up.
    this.tvCountDown = find(rootView, R.id.tv_betting_countdown);
    this.tvGameStatus = find(rootView, R.id.tv_loading);
    this.tvMyRuby = find(rootView, R.id.tv_ruby);
    this.tvTip = find(rootView, R.id.tv_waiting_for_the_lottery);
    this.b = find(rootView, R.id.fl_chip_container);
    this.d = find(rootView, R.id.btn_menu_third);
    this.f = find(rootView, R.id.btn_menu_first);
    this.o = find(rootView, R.id.btn_menu_second);
    this.r = find(rootView, R.id.ll_desktop_big);
    this.s = find(rootView, R.id.ll_desktop_triple);
    this.t = find(rootView, R.id.ll_desktop_small);
    this.z = find(rootView, R.id.btn_continued_investment);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // This is the same ConstraintLayout that was handed to bind.
    return rootView;
  }

  @NonNull
  public static GameGuessSizeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have no parent to resolve against, so they
    // take effect only once the view is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameGuessSizeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attach set to false always returns the layout's own root, so bind gets that
    // root and not the parent. The parent still supplies the layout params used for the root.
    View root = inflater.inflate(R.layout.game_guess_size, parent, false);
    if (attachToParent) {
      // attachToParent set to true requires a non-null parent. The root is added only after it has
      // been inflated with that parent's params.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameGuessSizeBinding bind(@NonNull View rootView) {
    // The root must be a ConstraintLayout, or this cast throws ClassCastException.
    return new GameGuessSizeBinding((ConstraintLayout) rootView);
  }

  /**
   * The type T comes from the field being assigned. A view of another class under the id therefore
   * fails with ClassCastException at that assignment, not here.
   */
  private static <T extends View> T find(View rootView, int id) {
    T view = rootView.findViewById(id);
    if (view == null) {
      // getResourceName gives the full "package:id/name" form, so the message names exactly which
      // id is missing.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return view;
  }
}

