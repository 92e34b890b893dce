/*
 * Inflates or binds the rule description dialog's layout, whose only bound view is its close text.
 * Both inflate overloads route through bind, which requires tv_close somewhere under the root and
 * throws NullPointerException with that id's resource name when it is absent.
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
 * Binding for R.layout.game_rule_description_dialog.
 */
public final class GameRuleDescriptionDialogBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView tvClose;

  private GameRuleDescriptionDialogBinding(@NonNull View rootView, @NonNull TextView tvClose) {
    this.rootView = rootView;
    this.tvClose = tvClose;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static GameRuleDescriptionDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameRuleDescriptionDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only lends layout params here; attaching happens afterwards so that
    // bind gets the inflated view and not the parent.
    View root = inflater.inflate(R.layout.game_rule_description_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameRuleDescriptionDialogBinding bind(@NonNull View rootView) {
    // findViewById also matches the root itself when it carries this id.
    TextView tvClose = rootView.findViewById(R.id.tv_close);
    if (tvClose == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_close));
    }
    return new GameRuleDescriptionDialogBinding(rootView, tvClose);
  }
}
