/*
 * Binds the activity_family_brief_introduction layout, whose root itself serves as the exposed
 * container. inflate produces the tree and passes its root to bind, which checks six ids in order,
 * from bt_sure to tv_title, and builds the binding only when all are found. Otherwise it throws a
 * NullPointerException naming the first missing id. Callers get the Button, the EditText and the
 * container.
 */
package com.jalnorex.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.jalnorex.main.R;

public final class ActivityFamilyBriefIntroductionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btSure;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final EditText editBriefIntroduction;

  private ActivityFamilyBriefIntroductionBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btSure, @NonNull ImageView btnBack, @NonNull ConstraintLayout container,
      @NonNull EditText editBriefIntroduction, @NonNull RelativeLayout rlTop,
      @NonNull TextView textView3, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btSure = btSure;
    // container and rootView end up as the same object, because bind passes the root for both.
    this.container = container;
    this.editBriefIntroduction = editBriefIntroduction;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFamilyBriefIntroductionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFamilyBriefIntroductionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false because the true form returns the parent, which bind would then
    // search instead of the inflated root.
    View root = inflater.inflate(R.layout.activity_family_brief_introduction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFamilyBriefIntroductionBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.bt_sure;
      Button btSure = rootView.findViewById(id);
      if (btSure == null) {
        break missingId;
      }

      id = R.id.btn_back;
      ImageView btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      // The container is the root view itself, so no lookup or null check runs and id is left at
      // btn_back. A root that is not a ConstraintLayout throws ClassCastException here, before
      // edit_brief_introduction is looked up.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.edit_brief_introduction;
      EditText editBriefIntroduction = rootView.findViewById(id);
      if (editBriefIntroduction == null) {
        break missingId;
      }

      id = R.id.rl_top;
      RelativeLayout rlTop = rootView.findViewById(id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = rootView.findViewById(id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ActivityFamilyBriefIntroductionBinding((ConstraintLayout) rootView, btSure,
          btnBack, container, editBriefIntroduction, rlTop, textView3, tvTitle);
    }
    // If tv_title is the only absent view, id holds R.id.tv_title here and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
