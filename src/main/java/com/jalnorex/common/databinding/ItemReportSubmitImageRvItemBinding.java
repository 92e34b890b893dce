/*
 * View binding whose getRoot returns the RelativeLayout kept in rootView; it exposes no child
 * views or bind.
 */
package com.jalnorex.common.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemReportSubmitImageRvItemBinding implements ViewBinding {
  @NonNull
  private RelativeLayout rootView;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

}
