package com.faceunity.nama.e;

import com.faceunity.nama.holder.FaceUnityViewHolder;
import com.faceunity.nama.ui.FaceUnityView;

/**
 * Event posted when a beauty panel's view is ready (the name is the one the callers use); it is
 * a {@link FaceUnityViewHolder}.
 */
public class a extends FaceUnityViewHolder {

    public a(FaceUnityView faceUnityView) {
        super(faceUnityView);
    }

    public a(FaceUnityView faceUnityView, boolean enabled) {
        super(faceUnityView, enabled);
    }
}
