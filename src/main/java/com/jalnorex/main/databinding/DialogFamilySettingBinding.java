/*
 * Turns the dialog_family_setting layout into typed fields. inflate creates the tree and passes
 * its root to bind, which resolves six ids in a fixed order and only then calls the private
 * constructor with all of them. The root must be a ConstraintLayout, and any absent id stops
 * binding with a NullPointerException carrying that id's resource name.
 */
package com.jalnorex.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.jalnorex.main.R;

public final class DialogFamilySettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group, whose visibility is applied to every view it references.
   */
  @NonNull
  public final Group groupLine;

  @NonNull
  public final TextView tvFamilyTurn;

  @NonNull
  public final TextView tvQuitFamily;

  @NonNull
  public final TextView tvSettingAdmin;

  /**
   * Typed as plain View, so any widget class under view_line1 or view_line2 binds without a cast
   * failure.
   */
  @NonNull
  public final View viewLine1;

  @NonNull
  public final View viewLine2;

  private DialogFamilySettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group groupLine, @NonNull TextView tvFamilyTurn, @NonNull TextView tvQuitFamily,
      @NonNull TextView tvSettingAdmin, @NonNull View viewLine1, @NonNull View viewLine2) {
    this.rootView = rootView;
    this.groupLine = groupLine;
    this.tvFamilyTurn = tvFamilyTurn;
    this.tvQuitFamily = tvQuitFamily;
    this.tvSettingAdmin = tvSettingAdmin;
    this.viewLine1 = viewLine1;
    this.viewLine2 = viewLine2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFamilySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFamilySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives layout params from parent while returning the layout's own
    // root for bind; attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.dialog_family_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFamilySettingBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be named in the exception.
    int id;
    // Lookups run in the order below, so only the first absent id is reported.
    missingId: {
      id = R.id.group_line;
      Group groupLine = rootView.findViewById(id);
      if (groupLine == null) {
        break missingId;
      }

      id = R.id.tv_family_turn;
      TextView tvFamilyTurn = rootView.findViewById(id);
      if (tvFamilyTurn == null) {
        break missingId;
      }

      id = R.id.tv_quit_family;
      TextView tvQuitFamily = rootView.findViewById(id);
      if (tvQuitFamily == null) {
        break missingId;
      }

      id = R.id.tv_setting_admin;
      TextView tvSettingAdmin = rootView.findViewById(id);
      if (tvSettingAdmin == null) {
        break missingId;
      }

      id = R.id.view_line1;
      View viewLine1 = rootView.findViewById(id);
      if (viewLine1 == null) {
        break missingId;
      }

      id = R.id.view_line2;
      View viewLine2 = rootView.findViewById(id);
      if (viewLine2 == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the layout's root is a ConstraintLayout.
      return new DialogFamilySettingBinding((ConstraintLayout) rootView, groupLine, tvFamilyTurn,
          tvQuitFamily, tvSettingAdmin, viewLine1, viewLine2);
    }
    // A failed view_line2 lookup, for example, produces a message ending in id/view_line2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
