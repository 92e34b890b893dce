/*
 * Binds the draw-prize dialog layout. inflate creates the tree and calls bind, and bind looks up
 * the single TextView and throws, naming the id, if it is absent. The constructor therefore only
 * ever receives a non-null view, and the root is kept as a plain View of any type.
 */
package com.jalnorex.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.jalnorex.live.R;

/**
 * Binding for R.layout.game_guess_size_draw_prize_dialog.
 */
public final class GameGuessSizeDrawPrizeDialogBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView tvDrawPrize;

  private GameGuessSizeDrawPrizeDialogBinding(@NonNull View rootView, @NonNull TextView tvDrawPrize) {
    this.rootView = rootView;
    this.tvDrawPrize = tvDrawPrize;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static GameGuessSizeDrawPrizeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameGuessSizeDrawPrizeDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching means bind always gets the dialog's own root. The root is added
    // to the parent by hand only when asked.
    View root = inflater.inflate(R.layout.game_guess_size_draw_prize_dialog, parent, false);
    if (attachToParent) {
      // attachToParent set to true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameGuessSizeDrawPrizeDialogBinding bind(@NonNull View rootView) {
    // findViewById searches the root itself and all of its descendants, so the TextView may be the
    // root.
    TextView tvDrawPrize = rootView.findViewById(R.id.tv_draw_prize);
    if (tvDrawPrize == null) {
      // The message carries the full resource name of tv_draw_prize, so the exception points at
      // the layout that lacks it.
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_draw_prize));
    }
    return new GameGuessSizeDrawPrizeDialogBinding(rootView, tvDrawPrize);
  }
}
