/*
 * Looks up the views of the game_fruit_line layout, including five ViewStub placeholders, and
 * keeps them in final fields. inflate builds the tree and passes its root to bind. bind looks up
 * each required ID in a fixed order and returns the binding when all are found; otherwise it
 * throws with the first missing ID. Unlike GameFruitBinding, these fields have only descriptive
 * names, and imGo and imUndo are TextViews here. A ViewStub leaves the tree when it is inflated,
 * so bind must run on a root whose stubs have not been inflated yet.
 */
package com.jalnorex.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.jalnorex.common.views.RunningTextView;
import com.jalnorex.live.R;
import com.jalnorex.live.game.jackpot.view.JackpotView;

/**
 * Once bind returns, every public field is non-null, and getRoot returns the same root that was
 * passed to bind.
 */
public final class GameFruitLineBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView avatar;

  @NonNull
  public final ImageView avatarBg;

  @NonNull
  public final JackpotView fruitView;

  @NonNull
  public final TextView imGo;

  @NonNull
  public final TextView imUndo;

  @NonNull
  public final ImageView imgGradle;

  @NonNull
  public final ImageView ivMuteSwitch;

  @NonNull
  public final ImageView ivRequest;

  /**
   * The stub reference is kept after inflation, but ViewStub.inflate replaces the stub in the
   * tree, so afterwards this field points at a detached view. The inflated content must be reached
   * through the value that inflate returns.
   */
  @NonNull
  public final ViewStub stubBigWin;

  @NonNull
  public final ViewStub stubFreeWin;

  @NonNull
  public final ViewStub stubJackpot;

  @NonNull
  public final ViewStub stubNormal;

  @NonNull
  public final ViewStub stubRule;

  @NonNull
  public final TextView tvJoinTotal;

  @NonNull
  public final TextView tvJoinWin;

  @NonNull
  public final TextView tvLoading;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final RunningTextView tvPotScroll;

  @NonNull
  public final TextView tvRubyBalance;

  @NonNull
  public final ImageView tvRubyDown;

  @NonNull
  public final TextView tvRubyGrade;

  @NonNull
  public final ImageView tvRubyUp;

  /**
   * Parameter order must match the single call in bind: many neighbouring parameters share a type,
   * such as ImageView after ImageView, so swapping two would still compile but would put views in
   * the wrong fields.
   */
  private GameFruitLineBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView avatar, @NonNull ImageView avatarBg, @NonNull JackpotView fruitView,
      @NonNull TextView imGo, @NonNull TextView imUndo, @NonNull ImageView imgGradle,
      @NonNull ImageView ivGameSilverCoin, @NonNull ImageView ivMuteSwitch,
      @NonNull ImageView ivRequest, @NonNull ViewStub stubBigWin, @NonNull ViewStub stubFreeWin,
      @NonNull ViewStub stubJackpot, @NonNull ViewStub stubNormal, @NonNull ViewStub stubRule,
      @NonNull TextView tvJoinTotal, @NonNull TextView tvJoinWin, @NonNull TextView tvLoading,
      @NonNull TextView tvName, @NonNull RunningTextView tvPotScroll,
      @NonNull TextView tvRubyBalance, @NonNull ImageView tvRubyDown, @NonNull TextView tvRubyGrade,
      @NonNull ImageView tvRubyUp) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.avatarBg = avatarBg;
    this.fruitView = fruitView;
    this.imGo = imGo;
    this.imUndo = imUndo;
    this.imgGradle = imgGradle;
    this.ivMuteSwitch = ivMuteSwitch;
    this.ivRequest = ivRequest;
    this.stubBigWin = stubBigWin;
    this.stubFreeWin = stubFreeWin;
    this.stubJackpot = stubJackpot;
    this.stubNormal = stubNormal;
    this.stubRule = stubRule;
    this.tvJoinTotal = tvJoinTotal;
    this.tvJoinWin = tvJoinWin;
    this.tvLoading = tvLoading;
    this.tvName = tvName;
    this.tvPotScroll = tvPotScroll;
    this.tvRubyBalance = tvRubyBalance;
    this.tvRubyDown = tvRubyDown;
    this.tvRubyGrade = tvRubyGrade;
    this.tvRubyUp = tvRubyUp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GameFruitLineBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes produce no LayoutParams until the
    // root is added elsewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameFruitLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root LayoutParams from that parent
    // while still returning the layout's own root; attachToParent true needs a non-null parent, or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.game_fruit_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameFruitLineBinding bind(@NonNull View rootView) {
    // After a break, id still holds the ID whose lookup returned null, so the exception names
    // exactly the first missing view in this search order.
    int id;
    missingId: {
      id = R.id.avatar;
      RoundedImageView avatar = rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.avatar_bg;
      ImageView avatarBg = rootView.findViewById(id);
      if (avatarBg == null) {
        break missingId;
      }

      id = R.id.fruit_view;
      JackpotView fruitView = rootView.findViewById(id);
      if (fruitView == null) {
        break missingId;
      }

      id = R.id.im_go;
      TextView imGo = rootView.findViewById(id);
      if (imGo == null) {
        break missingId;
      }

      id = R.id.im_undo;
      TextView imUndo = rootView.findViewById(id);
      if (imUndo == null) {
        break missingId;
      }

      id = R.id.img_gradle;
      ImageView imgGradle = rootView.findViewById(id);
      if (imgGradle == null) {
        break missingId;
      }

      // bind fails for any layout lacking iv_game_silver_coin, because this lookup is required
      // like all the others.
      id = R.id.iv_game_silver_coin;
      ImageView ivGameSilverCoin = rootView.findViewById(id);
      if (ivGameSilverCoin == null) {
        break missingId;
      }

      id = R.id.iv_mute_switch;
      ImageView ivMuteSwitch = rootView.findViewById(id);
      if (ivMuteSwitch == null) {
        break missingId;
      }

      id = R.id.iv_request;
      ImageView ivRequest = rootView.findViewById(id);
      if (ivRequest == null) {
        break missingId;
      }

      // findViewById returns null for a ViewStub that has already been inflated, because inflation
      // removes the stub from the tree. Binding such a root stops here, and the message names the
      // stub's ID.
      id = R.id.stub_bigWin;
      ViewStub stubBigWin = rootView.findViewById(id);
      if (stubBigWin == null) {
        break missingId;
      }

      id = R.id.stub_freeWin;
      ViewStub stubFreeWin = rootView.findViewById(id);
      if (stubFreeWin == null) {
        break missingId;
      }

      id = R.id.stub_jackpot;
      ViewStub stubJackpot = rootView.findViewById(id);
      if (stubJackpot == null) {
        break missingId;
      }

      id = R.id.stub_normal;
      ViewStub stubNormal = rootView.findViewById(id);
      if (stubNormal == null) {
        break missingId;
      }

      id = R.id.stub_rule;
      ViewStub stubRule = rootView.findViewById(id);
      if (stubRule == null) {
        break missingId;
      }

      id = R.id.tv_join_total;
      TextView tvJoinTotal = rootView.findViewById(id);
      if (tvJoinTotal == null) {
        break missingId;
      }

      id = R.id.tv_join_win;
      TextView tvJoinWin = rootView.findViewById(id);
      if (tvJoinWin == null) {
        break missingId;
      }

      id = R.id.tv_loading;
      TextView tvLoading = rootView.findViewById(id);
      if (tvLoading == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_pot_scroll;
      RunningTextView tvPotScroll = rootView.findViewById(id);
      if (tvPotScroll == null) {
        break missingId;
      }

      id = R.id.tv_ruby_balance;
      TextView tvRubyBalance = rootView.findViewById(id);
      if (tvRubyBalance == null) {
        break missingId;
      }

      id = R.id.tv_ruby_down;
      ImageView tvRubyDown = rootView.findViewById(id);
      if (tvRubyDown == null) {
        break missingId;
      }

      id = R.id.tv_ruby_grade;
      TextView tvRubyGrade = rootView.findViewById(id);
      if (tvRubyGrade == null) {
        break missingId;
      }

      id = R.id.tv_ruby_up;
      ImageView tvRubyUp = rootView.findViewById(id);
      if (tvRubyUp == null) {
        break missingId;
      }

      // The cast requires the root itself to be a ConstraintLayout; any other root type throws
      // ClassCastException after all lookups have succeeded.
      return new GameFruitLineBinding((ConstraintLayout) rootView, avatar, avatarBg, fruitView,
          imGo, imUndo, imgGradle, ivGameSilverCoin, ivMuteSwitch, ivRequest, stubBigWin,
          stubFreeWin, stubJackpot, stubNormal, stubRule, tvJoinTotal, tvJoinWin, tvLoading, tvName,
          tvPotScroll, tvRubyBalance, tvRubyDown, tvRubyGrade, tvRubyUp);
    }
    // getResourceName converts the failing numeric ID into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
