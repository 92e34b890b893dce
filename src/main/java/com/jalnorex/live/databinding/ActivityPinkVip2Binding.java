/*
 * Binds the activity_pink_vip_2 layout. inflate builds the view tree and passes its root to bind,
 * which looks up eight required child views by ID and stops with an exception at the first missing
 * one. Five of the found views are kept as public final fields, and getRoot returns the
 * ConstraintLayout root.
 */
package com.jalnorex.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.jalnorex.live.R;

public final class ActivityPinkVip2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView buyTitle;

  @NonNull
  public final TextView buyText;

  @NonNull
  public final TextView date;

  @NonNull
  public final RecyclerView privilegesList;

  private ActivityPinkVip2Binding(@NonNull ConstraintLayout rootView, @NonNull ImageView back,
      @NonNull ImageView bottomIcon, @NonNull TextView bottomTitle, @NonNull ImageView buyIcon,
      @NonNull TextView buyTitle, @NonNull TextView buyText, @NonNull TextView date,
      @NonNull RecyclerView privilegesList) {
    this.rootView = rootView;
    this.back = back;
    this.buyTitle = buyTitle;
    this.buyText = buyText;
    this.date = date;
    this.privilegesList = privilegesList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPinkVip2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must place getRoot() into a
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPinkVip2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated detached and attached afterwards with addView, so parent only
    // supplies layout params; parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_pink_vip_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPinkVip2Binding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out past the constructor call with id still holding the ID last
    // tried. For example, if pink_vip_back is found but pink_vip_bottom_iv is not, the exception
    // names the second ID.
    missingId: {
      id = R.id.pink_vip_back;
      ImageView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }
      id = R.id.pink_vip_bottom_iv;
      ImageView bottomIcon = rootView.findViewById(id);
      if (bottomIcon == null) {
        break missingId;
      }
      id = R.id.pink_vip_bottom_title;
      TextView bottomTitle = rootView.findViewById(id);
      if (bottomTitle == null) {
        break missingId;
      }
      id = R.id.pink_vip_buy_iv;
      ImageView buyIcon = rootView.findViewById(id);
      if (buyIcon == null) {
        break missingId;
      }
      id = R.id.pink_vip_buy_title;
      TextView buyTitle = rootView.findViewById(id);
      if (buyTitle == null) {
        break missingId;
      }
      id = R.id.pink_vip_buy_tv;
      TextView buyText = rootView.findViewById(id);
      if (buyText == null) {
        break missingId;
      }
      id = R.id.pink_vip_date;
      TextView date = rootView.findViewById(id);
      if (date == null) {
        break missingId;
      }
      id = R.id.pink_vip_privileges_rv;
      RecyclerView privilegesList = rootView.findViewById(id);
      if (privilegesList == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a root of any other view type throws
      // ClassCastException here.
      return new ActivityPinkVip2Binding((ConstraintLayout) rootView, back, bottomIcon, bottomTitle,
          buyIcon, buyTitle, buyText, date, privilegesList);
    }
    // This point is reached only through a break; the resource name of the missing ID goes into
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
