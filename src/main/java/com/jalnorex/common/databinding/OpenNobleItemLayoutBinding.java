/*
 * Binds a layout rooted at a ConstraintLayout that holds two ImageViews and two TextViews. bind
 * looks up each child by resource id in a fixed order and stops at the first absent one, and the
 * private constructor stores the found views in public final fields that callers read directly.
 */
package com.jalnorex.common.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.jalnorex.common.R;

public final class OpenNobleItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final ImageView nobleGrade;

  @NonNull
  public final ImageView openNobleShadow;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView openNoble;

  private OpenNobleItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layout, @NonNull ImageView nobleGrade,
      @NonNull ImageView openNobleShadow, @NonNull TextView content, @NonNull TextView openNoble) {
    this.rootView = rootView;
    this.layout = layout;
    this.nobleGrade = nobleGrade;
    this.openNobleShadow = openNobleShadow;
    this.content = content;
    this.openNoble = openNoble;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OpenNobleItemLayoutBinding bind(@NonNull View rootView) {
    // The root is cast once and passed as both rootView and layout, so those two fields refer to
    // the same view.
    ConstraintLayout layout = (ConstraintLayout) rootView;

    // id always holds the last id looked up, so after any break it names the view that was
    // missing.
    int id;
    missingId: {
      id = R.id.iv_noble_grade;
      ImageView nobleGrade = rootView.findViewById(id);
      if (nobleGrade == null) {
        break missingId;
      }

      id = R.id.iv_open_noble_shadow;
      ImageView openNobleShadow = rootView.findViewById(id);
      if (openNobleShadow == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.tv_open_noble;
      TextView openNoble = rootView.findViewById(id);
      if (openNoble == null) {
        break missingId;
      }

      return new OpenNobleItemLayoutBinding((ConstraintLayout) rootView, layout, nobleGrade,
          openNobleShadow, content, openNoble);
    }
    // Turns the numeric id into its full resource name, such as one ending in id/tv_content when
    // that view is absent, so the exception message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
