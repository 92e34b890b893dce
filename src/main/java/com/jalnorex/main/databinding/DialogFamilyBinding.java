/*
 * Turns the dialog_family layout, whose root must be a ConstraintLayout, into typed fields for its
 * edit, text, image and group views. inflate creates the view tree and passes its root to bind.
 * bind resolves eleven ids in a fixed order and calls the private constructor only after all of
 * them are found, so no stored field is ever null. A missing id stops binding with a
 * NullPointerException that carries that id's resource name.
 */
package com.jalnorex.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.jalnorex.common.custom.DrawableTextView;
import com.jalnorex.main.R;

public final class DialogFamilyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText editInput;

  /**
   * A ConstraintLayout Group passes visibility changes on to every view it references, so setting
   * it once shows or hides those views together.
   */
  @NonNull
  public final Group groupApply;

  @NonNull
  public final RoundedImageView ivHead;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final DrawableTextView tvGoldNumber;

  @NonNull
  public final TextView tvMax;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRemoveLikeTitle;

  @NonNull
  public final TextView tvSure;

  /**
   * Private, so bind is the only way to build an instance and every argument has already been
   * found.
   */
  private DialogFamilyBinding(@NonNull ConstraintLayout rootView, @NonNull EditText editInput,
      @NonNull Group groupApply, @NonNull Guideline guidelineH, @NonNull RoundedImageView ivHead,
      @NonNull TextView tvCancel, @NonNull DrawableTextView tvGoldNumber, @NonNull TextView tvMax,
      @NonNull TextView tvName, @NonNull TextView tvRemoveLikeTitle, @NonNull TextView tvSure,
      @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.editInput = editInput;
    this.groupApply = groupApply;
    this.ivHead = ivHead;
    this.tvCancel = tvCancel;
    this.tvGoldNumber = tvGoldNumber;
    this.tvMax = tvMax;
    this.tvName = tvName;
    this.tvRemoveLikeTitle = tvRemoveLikeTitle;
    this.tvSure = tvSure;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFamilyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFamilyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives layout params from parent while returning the layout's own
    // root for bind; attaching with a null parent throws at addView.
    View root = inflater.inflate(R.layout.dialog_family, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFamilyBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be named in the exception.
    int id;
    // Lookups run in the order below, so only the first absent id is reported.
    missingId: {
      id = R.id.edit_input;
      EditText editInput = rootView.findViewById(id);
      if (editInput == null) {
        break missingId;
      }

      id = R.id.group_apply;
      Group groupApply = rootView.findViewById(id);
      if (groupApply == null) {
        break missingId;
      }

      id = R.id.guideline_h;
      Guideline guidelineH = rootView.findViewById(id);
      if (guidelineH == null) {
        break missingId;
      }

      id = R.id.iv_head;
      RoundedImageView ivHead = rootView.findViewById(id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_gold_number;
      // The generic findViewById casts on assignment, so a view of another class under this id
      // throws ClassCastException here rather than reaching the null check.
      DrawableTextView tvGoldNumber = rootView.findViewById(id);
      if (tvGoldNumber == null) {
        break missingId;
      }

      id = R.id.tv_max;
      TextView tvMax = rootView.findViewById(id);
      if (tvMax == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_remove_like_title;
      TextView tvRemoveLikeTitle = rootView.findViewById(id);
      if (tvRemoveLikeTitle == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      TextView tvSure = rootView.findViewById(id);
      if (tvSure == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = rootView.findViewById(id);
      if (tvTips == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the layout's root is a ConstraintLayout.
      return new DialogFamilyBinding((ConstraintLayout) rootView, editInput, groupApply,
          guidelineH, ivHead, tvCancel, tvGoldNumber, tvMax, tvName, tvRemoveLikeTitle, tvSure,
          tvTips);
    }
    // getResourceName gives the package:type/entry form, so a failed tv_sure lookup yields a
    // message ending in id/tv_sure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
