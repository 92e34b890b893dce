/*
 * Pairs a FaceUnityView with an enabled flag that is fixed at construction, since there are no
 * setters. The one-argument constructor leaves enabled false.
 */
package com.faceunity.nama.holder;

import com.faceunity.nama.ui.FaceUnityView;

public class FaceUnityViewHolder {
    private FaceUnityView faceUnityView;
    private boolean enabled;

    public FaceUnityViewHolder(FaceUnityView faceUnityView) {
        this.faceUnityView = faceUnityView;
    }

    public FaceUnityView getFaceUnityView() {
        return faceUnityView;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public FaceUnityViewHolder(FaceUnityView faceUnityView, boolean enabled) {
        this.faceUnityView = faceUnityView;
        this.enabled = enabled;
    }
}
