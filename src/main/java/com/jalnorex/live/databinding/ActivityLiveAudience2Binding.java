/*
 * Holds a LiveAudienceRecyclerView as its root instead of a plain layout; the private constructor
 * stores it and getRoot returns that same custom view, typed as LiveAudienceRecyclerView.
 */
package com.jalnorex.live.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.jalnorex.live.custom.LiveAudienceRecyclerView;

public final class ActivityLiveAudience2Binding implements ViewBinding {
  @NonNull
  private final LiveAudienceRecyclerView rootView;

  private ActivityLiveAudience2Binding(@NonNull LiveAudienceRecyclerView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LiveAudienceRecyclerView getRoot() {
    return rootView;
  }
}
