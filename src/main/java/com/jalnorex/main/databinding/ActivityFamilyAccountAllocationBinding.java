/*
 * Builds a typed binding for a ConstraintLayout-rooted screen with an amount field, a confirm
 * button, a rounded avatar, two text labels and an included refresh layout. Both inflate overloads
 * pass the new tree to bind. Bind looks up twelve children in a fixed order, wraps the included
 * refresh view in its own binding, and throws NullPointerException naming the first id it cannot
 * find. Six of the children are kept as public fields. The other lookups still make bind fail when
 * those views are absent.
 */
package com.jalnorex.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.jalnorex.common.databinding.ViewRefreshDefaultVbBinding;
import com.jalnorex.main.R;

public final class ActivityFamilyAccountAllocationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Text field found under the id edit_account_allocation. The field name differs from the id, so
   * search by the id when changing the layout.
   */
  @NonNull
  public final EditText accountAllocationEdit;

  @NonNull
  public final Button btSure;

  /**
   * Avatar found under the id iv_head. The cast in bind requires that view to be a
   * RoundedImageView in the layout.
   */
  @NonNull
  public final RoundedImageView headImage;

  /**
   * Nested binding built by ViewRefreshDefaultVbBinding.bind from the child with id
   * refresh_custom. It gives typed access to the included layout's views.
   */
  @NonNull
  public final ViewRefreshDefaultVbBinding refreshCustom;

  @NonNull
  public final TextView tvDescribe;

  @NonNull
  public final TextView tvName;

  private ActivityFamilyAccountAllocationBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btSure, @NonNull ImageView btnBack, @NonNull ConstraintLayout clSuperadmin,
      @NonNull ConstraintLayout constraintLayout2, @NonNull EditText accountAllocationEdit,
      @NonNull RoundedImageView headImage, @NonNull LinearLayout linearLayout,
      @NonNull ViewRefreshDefaultVbBinding refreshCustom, @NonNull RelativeLayout rlTop,
      @NonNull TextView tvDescribe, @NonNull TextView tvName, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.accountAllocationEdit = accountAllocationEdit;
    this.btSure = btSure;
    this.headImage = headImage;
    this.refreshCustom = refreshCustom;
    this.tvDescribe = tvDescribe;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFamilyAccountAllocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFamilyAccountAllocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching while still applying the parent's layout
    // params. The manual addView below needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_family_account_allocation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFamilyAccountAllocationBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.bt_sure;
      // Each cast like this one throws ClassCastException, not the missing-view error, if the
      // layout declares a different widget type under the same id.
      Button btSure = (Button) rootView.findViewById(id);
      if (btSure == null) {
        break missingId;
      }

      id = R.id.btn_back;
      ImageView btnBack = (ImageView) rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.cl_superadmin;
      ConstraintLayout clSuperadmin = (ConstraintLayout) rootView.findViewById(id);
      if (clSuperadmin == null) {
        break missingId;
      }

      id = R.id.constraintLayout2;
      ConstraintLayout constraintLayout2 = (ConstraintLayout) rootView.findViewById(id);
      if (constraintLayout2 == null) {
        break missingId;
      }

      id = R.id.edit_account_allocation;
      EditText accountAllocationEdit = (EditText) rootView.findViewById(id);
      if (accountAllocationEdit == null) {
        break missingId;
      }

      id = R.id.iv_head;
      RoundedImageView headImage = (RoundedImageView) rootView.findViewById(id);
      if (headImage == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = (LinearLayout) rootView.findViewById(id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.refresh_custom;
      // Looked up as a plain View because it is the root of an included layout, which is then
      // bound by its own binding class instead of being cast.
      View refreshCustom = rootView.findViewById(id);
      if (refreshCustom == null) {
        break missingId;
      }
      ViewRefreshDefaultVbBinding binding_refreshCustom = ViewRefreshDefaultVbBinding.bind(refreshCustom);

      id = R.id.rl_top;
      RelativeLayout rlTop = (RelativeLayout) rootView.findViewById(id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.tv_describe;
      TextView tvDescribe = (TextView) rootView.findViewById(id);
      if (tvDescribe == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = (TextView) rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root itself is cast to ConstraintLayout, so bind only accepts trees whose top view is
      // one. Any other root fails here, after every child was found.
      return new ActivityFamilyAccountAllocationBinding((ConstraintLayout) rootView, btSure, btnBack,
          clSuperadmin, constraintLayout2, accountAllocationEdit, headImage, linearLayout,
          binding_refreshCustom, rlTop, tvDescribe, tvName, tvTitle);
    }
    // Reached only through a break, so id still holds the lookup that failed. For example, if
    // tv_name is absent, the message ends with the resource name of tv_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
