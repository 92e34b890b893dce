/*
 * Binds activity_report_submit, rooted in a LinearLayout, to typed views. bind checks eight ids in
 * order (back button, content editor, image list, titleView, reason, submit, text count and tips)
 * and stops at the first that is absent. The constructor keeps six of them as public fields, while
 * title and tips only need to exist. inflate feeds its new tree into bind, so both entry points
 * enforce the same layout contract.
 */
package com.jalnorex.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.jalnorex.main.R;

public final class ActivityReportSubmitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final EditText contentEdit;

  @NonNull
  public final RecyclerView imageRecycler;

  @NonNull
  public final TextView reasonText;

  @NonNull
  public final TextView submitText;

  @NonNull
  public final TextView textCount;

  /**
   * title and tips are accepted but not stored, so code that changes them must find them again
   * from the root.
   */
  private ActivityReportSubmitBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView backButton, @NonNull EditText contentEdit,
      @NonNull RecyclerView imageRecycler, @NonNull TextView title, @NonNull TextView reasonText,
      @NonNull TextView submitText, @NonNull TextView textCount, @NonNull TextView tips) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.contentEdit = contentEdit;
    this.imageRecycler = imageRecycler;
    this.reasonText = reasonText;
    this.submitText = submitText;
    this.textCount = textCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReportSubmitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReportSubmitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout root itself, which bind casts to
    // LinearLayout.
    View root = inflater.inflate(R.layout.activity_report_submit, parent, false);
    // A true flag requires a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReportSubmitBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The order of these checks decides the error: with et_content and tv_tips both missing, the
      // message names et_content.
      id = R.id.btn_back;
      ImageView backButton = (ImageView) rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.et_content;
      EditText contentEdit = (EditText) rootView.findViewById(id);
      if (contentEdit == null) {
        break missingId;
      }

      id = R.id.rv_image;
      RecyclerView imageRecycler = (RecyclerView) rootView.findViewById(id);
      if (imageRecycler == null) {
        break missingId;
      }

      // Shares the titleView id with the radio station list binding; findViewById searches only
      // this root's subtree, so the same id in another layout does not interfere.
      id = R.id.titleView;
      TextView title = (TextView) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_reason;
      TextView reasonText = (TextView) rootView.findViewById(id);
      if (reasonText == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView submitText = (TextView) rootView.findViewById(id);
      if (submitText == null) {
        break missingId;
      }

      id = R.id.tv_text_number;
      TextView textCount = (TextView) rootView.findViewById(id);
      if (textCount == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tips = (TextView) rootView.findViewById(id);
      if (tips == null) {
        break missingId;
      }

      // The root cast comes after all eight lookups, so a root of the wrong type surfaces as
      // ClassCastException only once every child is found.
      return new ActivityReportSubmitBinding((LinearLayout) rootView, backButton, contentEdit,
          imageRecycler, title, reasonText, submitText, textCount, tips);
    }
    // id still holds the failing lookup, so the message ends in that view's name, such as
    // "id/tv_text_number".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
