/*
 * Binds the roulette game layout. bind looks up thirty ids inside one labelled block, and the
 * first missing id exits the block to a single throw that names it. Only when every lookup
 * succeeds is the root cast and passed to the constructor. The constructor stores the thirty views
 * and points four extra fields at views already stored, so the class exposes 34 public fields but
 * only thirty distinct views.
 */
package com.jalnorex.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.jalnorex.live.R;
import com.jalnorex.live.game.base.library.RouletteTextureView;

/**
 * Binding for R.layout.game_roulette. Once bind returns, every public field refers to a view inside
 * getRoot(), and none is null. GameRouletteViewHolder reads four views under second names:
 * chipOrigin is the table (iv_roulette_table), tvCountDownHint the count-down tip, tvRuby the
 * balance (tv_silver_coin) and tvStatus the loading/status line (tv_loading).
 */
public final class GameRouletteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;
  @NonNull
  public final ImageView chipOrigin;
  @NonNull
  public final ImageView ivGameClose;
  @NonNull
  public final ImageView ivGameHelp;
  @NonNull
  public final ImageView ivGameRecharge;
  @NonNull
  public final ImageView ivGameSilverCoin;
  @NonNull
  public final ImageView ivRouletteTable;
  @NonNull
  public final LinearLayout llCountDown;
  @NonNull
  public final LinearLayout llDesktop1;
  @NonNull
  public final LinearLayout llDesktop2;
  @NonNull
  public final LinearLayout llDesktop3;
  @NonNull
  public final LinearLayout llDesktop4;
  @NonNull
  public final LinearLayout llDesktop5;
  @NonNull
  public final LinearLayout llDesktop6;
  @NonNull
  public final LinearLayout llDesktop7;
  @NonNull
  public final LinearLayout llDesktop8;
  @NonNull
  public final LinearLayout llWinThePrizeMe;
  /**
   * roulettePan and rouletteView come from two different ids and are two separate
   * RouletteTextureView instances.
   */
  @NonNull
  public final RouletteTextureView roulettePan;
  @NonNull
  public final RouletteTextureView rouletteView;
  @NonNull
  public final RecyclerView rvAudienceAddCoin;
  @NonNull
  public final RecyclerView rvChip;
  @NonNull
  public final RecyclerView rvRouletteNode;
  @NonNull
  public final RecyclerView rvTop5;
  @NonNull
  public final TextView tvContinuedInvestment;
  @NonNull
  public final TextView tvCountDown;
  @NonNull
  public final TextView tvCountDownHint;
  @NonNull
  public final TextView tvCountDownTip;
  @NonNull
  public final TextView tvLoading;
  @NonNull
  public final TextView tvPlayersAddcoin;
  @NonNull
  public final TextView tvRecord;
  @NonNull
  public final TextView tvResultNum;
  @NonNull
  public final TextView tvRuby;
  @NonNull
  public final TextView tvSilverCoin;
  @NonNull
  public final TextView tvStatus;
  @NonNull
  public final TextView tvWinThePrize;
  /**
   * The parameter order has to match the single call in bind. Many parameters share a type, so
   * swapping two TextView arguments would still compile and would bind the wrong views without any
   * error.
   */
  private GameRouletteBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivGameClose,
      @NonNull ImageView ivGameHelp,
      @NonNull ImageView ivGameRecharge,
      @NonNull ImageView ivGameSilverCoin,
      @NonNull ImageView ivRouletteTable,
      @NonNull LinearLayout llCountDown,
      @NonNull LinearLayout llDesktop1,
      @NonNull LinearLayout llDesktop2,
      @NonNull LinearLayout llDesktop3,
      @NonNull LinearLayout llDesktop4,
      @NonNull LinearLayout llDesktop5,
      @NonNull LinearLayout llDesktop6,
      @NonNull LinearLayout llDesktop7,
      @NonNull LinearLayout llDesktop8,
      @NonNull LinearLayout llWinThePrizeMe,
      @NonNull RouletteTextureView roulettePan,
      @NonNull RouletteTextureView rouletteView,
      @NonNull RecyclerView rvAudienceAddCoin,
      @NonNull RecyclerView rvChip,
      @NonNull RecyclerView rvRouletteNode,
      @NonNull RecyclerView rvTop5,
      @NonNull TextView tvContinuedInvestment,
      @NonNull TextView tvCountDown,
      @NonNull TextView tvCountDownTip,
      @NonNull TextView tvLoading,
      @NonNull TextView tvPlayersAddcoin,
      @NonNull TextView tvRecord,
      @NonNull TextView tvResultNum,
      @NonNull TextView tvSilverCoin,
      @NonNull TextView tvWinThePrize) {
    this.rootView = rootView;
    this.ivGameClose = ivGameClose;
    this.ivGameHelp = ivGameHelp;
    this.ivGameRecharge = ivGameRecharge;
    this.ivGameSilverCoin = ivGameSilverCoin;
    this.ivRouletteTable = ivRouletteTable;
    this.llCountDown = llCountDown;
    this.llDesktop1 = llDesktop1;
    this.llDesktop2 = llDesktop2;
    this.llDesktop3 = llDesktop3;
    this.llDesktop4 = llDesktop4;
    this.llDesktop5 = llDesktop5;
    this.llDesktop6 = llDesktop6;
    this.llDesktop7 = llDesktop7;
    this.llDesktop8 = llDesktop8;
    this.llWinThePrizeMe = llWinThePrizeMe;
    this.roulettePan = roulettePan;
    this.rouletteView = rouletteView;
    this.rvAudienceAddCoin = rvAudienceAddCoin;
    this.rvChip = rvChip;
    this.rvRouletteNode = rvRouletteNode;
    this.rvTop5 = rvTop5;
    this.tvContinuedInvestment = tvContinuedInvestment;
    this.tvCountDown = tvCountDown;
    this.tvCountDownTip = tvCountDownTip;
    this.tvLoading = tvLoading;
    this.tvPlayersAddcoin = tvPlayersAddcoin;
    this.tvRecord = tvRecord;
    this.tvResultNum = tvResultNum;
    this.tvSilverCoin = tvSilverCoin;
    this.tvWinThePrize = tvWinThePrize;
    // The four alias fields are assigned from parameters that are already stored, so each alias
    // refers to the same object as its original: setting text on tvRuby changes the tv_silver_coin
    // view.
    this.chipOrigin = ivRouletteTable;
    this.tvCountDownHint = tvCountDownTip;
    this.tvRuby = tvSilverCoin;
    this.tvStatus = tvLoading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // This is the root cast to ConstraintLayout in bind.
    return rootView;
  }

  @NonNull
  public static GameRouletteBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes take effect only once the view is added to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameRouletteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false always returns the game layout's root, so bind never
    // receives the parent instead.
    View root = inflater.inflate(R.layout.game_roulette, parent, false);
    if (attachToParent) {
      // attachToParent set to true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameRouletteBinding bind(@NonNull View rootView) {
    // id always holds the id being tried, so after a break it names the view that was not found.
    int id;
    // Every failed lookup breaks out past the return to the throw. For example, if ll_desktop3 is
    // missing, the first eight lookups succeed, the break happens with id set to R.id.ll_desktop3,
    // and the message names that id.
    missingId: {
      id = R.id.iv_game_close;
      ImageView ivGameClose = rootView.findViewById(id);
      if (ivGameClose == null) {
        break missingId;
      }

      id = R.id.iv_game_help;
      ImageView ivGameHelp = rootView.findViewById(id);
      if (ivGameHelp == null) {
        break missingId;
      }

      id = R.id.iv_game_recharge;
      ImageView ivGameRecharge = rootView.findViewById(id);
      if (ivGameRecharge == null) {
        break missingId;
      }

      id = R.id.iv_game_silver_coin;
      ImageView ivGameSilverCoin = rootView.findViewById(id);
      if (ivGameSilverCoin == null) {
        break missingId;
      }

      // This view is stored twice, as ivRouletteTable and as chipOrigin.
      id = R.id.iv_roulette_table;
      ImageView ivRouletteTable = rootView.findViewById(id);
      if (ivRouletteTable == null) {
        break missingId;
      }

      id = R.id.ll_count_down;
      LinearLayout llCountDown = rootView.findViewById(id);
      if (llCountDown == null) {
        break missingId;
      }

      // The eight desktop areas are checked in order from 1 to 8, so the lowest-numbered missing
      // one is reported.
      id = R.id.ll_desktop1;
      LinearLayout llDesktop1 = rootView.findViewById(id);
      if (llDesktop1 == null) {
        break missingId;
      }

      id = R.id.ll_desktop2;
      LinearLayout llDesktop2 = rootView.findViewById(id);
      if (llDesktop2 == null) {
        break missingId;
      }

      id = R.id.ll_desktop3;
      LinearLayout llDesktop3 = rootView.findViewById(id);
      if (llDesktop3 == null) {
        break missingId;
      }

      id = R.id.ll_desktop4;
      LinearLayout llDesktop4 = rootView.findViewById(id);
      if (llDesktop4 == null) {
        break missingId;
      }

      id = R.id.ll_desktop5;
      LinearLayout llDesktop5 = rootView.findViewById(id);
      if (llDesktop5 == null) {
        break missingId;
      }

      id = R.id.ll_desktop6;
      LinearLayout llDesktop6 = rootView.findViewById(id);
      if (llDesktop6 == null) {
        break missingId;
      }

      id = R.id.ll_desktop7;
      LinearLayout llDesktop7 = rootView.findViewById(id);
      if (llDesktop7 == null) {
        break missingId;
      }

      id = R.id.ll_desktop8;
      LinearLayout llDesktop8 = rootView.findViewById(id);
      if (llDesktop8 == null) {
        break missingId;
      }

      id = R.id.ll_win_the_prize_me;
      LinearLayout llWinThePrizeMe = rootView.findViewById(id);
      if (llWinThePrizeMe == null) {
        break missingId;
      }

      // roulette_pan and roulette_view are separate ids. Both must be present even though they
      // share a type.
      id = R.id.roulette_pan;
      RouletteTextureView roulettePan = rootView.findViewById(id);
      if (roulettePan == null) {
        break missingId;
      }

      id = R.id.roulette_view;
      RouletteTextureView rouletteView = rootView.findViewById(id);
      if (rouletteView == null) {
        break missingId;
      }

      id = R.id.rv_audience_add_coin;
      RecyclerView rvAudienceAddCoin = rootView.findViewById(id);
      if (rvAudienceAddCoin == null) {
        break missingId;
      }

      id = R.id.rv_chip;
      RecyclerView rvChip = rootView.findViewById(id);
      if (rvChip == null) {
        break missingId;
      }

      id = R.id.rv_roulette_node;
      RecyclerView rvRouletteNode = rootView.findViewById(id);
      if (rvRouletteNode == null) {
        break missingId;
      }

      id = R.id.rv_top5;
      RecyclerView rvTop5 = rootView.findViewById(id);
      if (rvTop5 == null) {
        break missingId;
      }

      id = R.id.tv_continued_investment;
      TextView tvContinuedInvestment = rootView.findViewById(id);
      if (tvContinuedInvestment == null) {
        break missingId;
      }

      id = R.id.tv_count_down;
      TextView tvCountDown = rootView.findViewById(id);
      if (tvCountDown == null) {
        break missingId;
      }

      // This view is stored twice, as tvCountDownTip and as tvCountDownHint.
      id = R.id.tv_count_down_tip;
      TextView tvCountDownTip = rootView.findViewById(id);
      if (tvCountDownTip == null) {
        break missingId;
      }

      // This view is stored twice, as tvLoading and as tvStatus.
      id = R.id.tv_loading;
      TextView tvLoading = rootView.findViewById(id);
      if (tvLoading == null) {
        break missingId;
      }

      id = R.id.tv_players_addcoin;
      TextView tvPlayersAddcoin = rootView.findViewById(id);
      if (tvPlayersAddcoin == null) {
        break missingId;
      }

      id = R.id.tv_record;
      TextView tvRecord = rootView.findViewById(id);
      if (tvRecord == null) {
        break missingId;
      }

      id = R.id.tv_result_num;
      TextView tvResultNum = rootView.findViewById(id);
      if (tvResultNum == null) {
        break missingId;
      }

      // This view is stored twice, as tvSilverCoin and as tvRuby.
      id = R.id.tv_silver_coin;
      TextView tvSilverCoin = rootView.findViewById(id);
      if (tvSilverCoin == null) {
        break missingId;
      }

      id = R.id.tv_win_the_prize;
      TextView tvWinThePrize = rootView.findViewById(id);
      if (tvWinThePrize == null) {
        break missingId;
      }

      // The return is reached only after all thirty lookups succeed. The root is cast last, so a
      // root of another type whose views are all present throws ClassCastException here instead of
      // the missing-view exception.
      return new GameRouletteBinding((ConstraintLayout) rootView, ivGameClose, ivGameHelp,
          ivGameRecharge, ivGameSilverCoin, ivRouletteTable, llCountDown, llDesktop1, llDesktop2,
          llDesktop3, llDesktop4, llDesktop5, llDesktop6, llDesktop7, llDesktop8, llWinThePrizeMe,
          roulettePan, rouletteView, rvAudienceAddCoin, rvChip, rvRouletteNode, rvTop5,
          tvContinuedInvestment, tvCountDown, tvCountDownTip, tvLoading, tvPlayersAddcoin, tvRecord,
          tvResultNum, tvSilverCoin, tvWinThePrize);
    }
    // getResourceName returns the full "package:id/name" form of the last id tried, which is the
    // missing view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
