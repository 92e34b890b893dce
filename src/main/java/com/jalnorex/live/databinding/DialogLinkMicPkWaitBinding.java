/*
 * Holds a CardView as the root, stored by the private constructor and returned unchanged from
 * getRoot, implementing ViewBinding with no child views bound.
 */
package com.jalnorex.live.databinding;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

public final class DialogLinkMicPkWaitBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  private DialogLinkMicPkWaitBinding(@NonNull CardView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }
}
