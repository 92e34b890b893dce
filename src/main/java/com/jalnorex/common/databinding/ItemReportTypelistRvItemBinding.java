/*
 * View binding whose getRoot returns the CardView kept in rootView; it exposes no child views.
 */
package com.jalnorex.common.databinding;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

public final class ItemReportTypelistRvItemBinding implements ViewBinding {
  @NonNull
  private CardView rootView;

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

}
