/*
 * Looks up the views of the game_fruit layout by ID and keeps them in final fields, so callers
 * need no repeated findViewById calls. inflate builds the view tree and passes its root to bind.
 * bind resolves each required ID in a fixed order and either builds the binding or throws, naming
 * the first view it could not find. Each view except imGo, tvLoading and tvNoBet is stored twice,
 * under a descriptive field and a one-letter alias, and both names point at the same object. Once
 * built, an instance holds only these references and none of them change.
 */
package com.jalnorex.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.jalnorex.live.R;
import com.jalnorex.live.game.fruit.FruitDrawView;

/**
 * Binding for R.layout.game_fruit. Once bind returns, every public field refers to a view inside
 * getRoot(), and none is null. GameFruitBaseViewHolder reads views through one-letter fields:
 * b = auto and d = checkBox toggle the auto-replay panel, c = check shows while it is on,
 * e = fruitView, f = imAll, h = imUndo, i = ivMuteSwitch, j = recyclerBet, m = tvRubyBalance
 * (the stake step), n = tvRubyDown, o = tvRubyUp.
 */
public final class GameFruitBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; bind casts the root it is given to this type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView auto;

  @NonNull
  public final ImageView check;

  @NonNull
  public final ImageView checkBox;

  @NonNull
  public final FruitDrawView fruitView;

  @NonNull
  public final ImageView imAll;

  @NonNull
  public final ImageView imGo;

  @NonNull
  public final ImageView imUndo;

  @NonNull
  public final ImageView ivMuteSwitch;

  @NonNull
  public final RecyclerView recyclerBet;

  @NonNull
  public final TextView tvLoading;

  @NonNull
  public final TextView tvNoBet;

  @NonNull
  public final AppCompatTextView tvRubyBalance;

  @NonNull
  public final ImageView tvRubyDown;

  @NonNull
  public final ImageView tvRubyUp;

  /**
   * Declared together but set one by one in the constructor; reading a view through an alias gives
   * the same object as its named field, so a change made through either name shows through both.
   */
  @NonNull
  public final ImageView b, c, d, f, h, i, n, o;

  @NonNull
  public final FruitDrawView e;

  @NonNull
  public final RecyclerView j;

  @NonNull
  public final AppCompatTextView m;

  /**
   * Private, so instances come only from bind, which has already found every argument before
   * calling here.
   */
  private GameFruitBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView auto,
      @NonNull ImageView check, @NonNull ImageView checkBox, @NonNull FruitDrawView fruitView,
      @NonNull ImageView imAll, @NonNull ImageView imGo, @NonNull ImageView imUndo,
      @NonNull ImageView ivMuteSwitch, @NonNull RecyclerView recyclerBet,
      @NonNull TextView tvLoading, @NonNull TextView tvNoBet, @NonNull AppCompatTextView tvRubyBalance,
      @NonNull ImageView tvRubyDown, @NonNull ImageView tvRubyUp) {
    this.rootView = rootView;
    this.auto = auto;
    this.check = check;
    this.checkBox = checkBox;
    this.fruitView = fruitView;
    this.imAll = imAll;
    this.imGo = imGo;
    this.imUndo = imUndo;
    this.ivMuteSwitch = ivMuteSwitch;
    this.recyclerBet = recyclerBet;
    this.tvLoading = tvLoading;
    this.tvNoBet = tvNoBet;
    this.tvRubyBalance = tvRubyBalance;
    this.tvRubyDown = tvRubyDown;
    this.tvRubyUp = tvRubyUp;
    // Each alias copies the same parameter as its named field, so the two names can never refer to
    // different views; imGo, tvLoading and tvNoBet get no alias.
    this.b = auto;
    this.c = check;
    this.d = checkBox;
    this.e = fruitView;
    this.f = imAll;
    this.h = imUndo;
    this.i = ivMuteSwitch;
    this.j = recyclerBet;
    this.m = tvRubyBalance;
    this.n = tvRubyDown;
    this.o = tvRubyUp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes produce no LayoutParams until a
   * caller adds the root to a container.
   */
  @NonNull
  public static GameFruitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameFruitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build LayoutParams for the root
    // from that parent while still returning the layout's own root rather than the parent; the
    // root is then added by hand. attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.game_fruit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameFruitBinding bind(@NonNull View rootView) {
    // id always holds the ID being searched, so after a break it names the first missing view; for
    // example, if both check and im_go are absent, the message names check because it is looked up
    // first.
    int id;
    missingId: {
      id = R.id.auto;
      ImageView auto = rootView.findViewById(id);
      if (auto == null) {
        break missingId;
      }

      id = R.id.check;
      ImageView check = rootView.findViewById(id);
      if (check == null) {
        break missingId;
      }

      id = R.id.check_box;
      ImageView checkBox = rootView.findViewById(id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.fruit_view;
      FruitDrawView fruitView = rootView.findViewById(id);
      if (fruitView == null) {
        break missingId;
      }

      id = R.id.im_all;
      ImageView imAll = rootView.findViewById(id);
      if (imAll == null) {
        break missingId;
      }

      id = R.id.im_go;
      ImageView imGo = rootView.findViewById(id);
      if (imGo == null) {
        break missingId;
      }

      id = R.id.im_undo;
      ImageView imUndo = rootView.findViewById(id);
      if (imUndo == null) {
        break missingId;
      }

      id = R.id.iv_mute_switch;
      ImageView ivMuteSwitch = rootView.findViewById(id);
      if (ivMuteSwitch == null) {
        break missingId;
      }

      id = R.id.recycler_bet;
      RecyclerView recyclerBet = rootView.findViewById(id);
      if (recyclerBet == null) {
        break missingId;
      }

      id = R.id.tv_loading;
      TextView tvLoading = rootView.findViewById(id);
      if (tvLoading == null) {
        break missingId;
      }

      id = R.id.tv_no_bet;
      TextView tvNoBet = rootView.findViewById(id);
      if (tvNoBet == null) {
        break missingId;
      }

      id = R.id.tv_ruby_balance;
      AppCompatTextView tvRubyBalance = rootView.findViewById(id);
      if (tvRubyBalance == null) {
        break missingId;
      }

      id = R.id.tv_ruby_down;
      ImageView tvRubyDown = rootView.findViewById(id);
      if (tvRubyDown == null) {
        break missingId;
      }

      id = R.id.tv_ruby_up;
      ImageView tvRubyUp = rootView.findViewById(id);
      if (tvRubyUp == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root itself is not a ConstraintLayout, even when
      // every child ID was found.
      return new GameFruitBinding((ConstraintLayout) rootView, auto, check, checkBox, fruitView,
          imAll, imGo, imUndo, ivMuteSwitch, recyclerBet, tvLoading, tvNoBet, tvRubyBalance,
          tvRubyDown, tvRubyUp);
    }
    // Reached only through a break; getResourceName turns the numeric ID into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
