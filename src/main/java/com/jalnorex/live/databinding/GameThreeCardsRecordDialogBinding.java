/*
 * Inflates or binds the three-cards record dialog's layout, keeping its close image and record
 * list. Both inflate overloads delegate to bind. bind checks the close image first, then the list,
 * and throws NullPointerException naming whichever id is missing, so a constructed binding holds
 * both views.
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
 * Binding for R.layout.game_three_cards_record_dialog.
 */
public final class GameThreeCardsRecordDialogBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RecyclerView rvRecord;

  private GameThreeCardsRecordDialogBinding(@NonNull View rootView, @NonNull ImageView ivClose, @NonNull RecyclerView rvRecord) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.rvRecord = rvRecord;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static GameThreeCardsRecordDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent: no container layout params and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameThreeCardsRecordDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the new root; adding it to the parent afterwards
    // still lets bind search the right view.
    View root = inflater.inflate(R.layout.game_three_cards_record_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameThreeCardsRecordDialogBinding bind(@NonNull View rootView) {
    // Searches rootView and everything beneath it.
    ImageView ivClose = rootView.findViewById(R.id.iv_close);
    if (ivClose == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.iv_close));
    }
    RecyclerView rvRecord = rootView.findViewById(R.id.rv_record);
    if (rvRecord == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.rv_record));
    }
    // Only reached when both lookups succeeded.
    return new GameThreeCardsRecordDialogBinding(rootView, ivClose, rvRecord);
  }
}
