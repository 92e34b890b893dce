/*
 * View binding whose getRoot returns the RecyclerView kept in rootView; it exposes no child views
 * or bind.
 */
package com.jalnorex.common.databinding;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class ViewChatFacePageBinding implements ViewBinding {
  @NonNull
  private RecyclerView rootView;

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

}
