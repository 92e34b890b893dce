package com.faceunity.nama.event;

import com.faceunity.nama.holder.FaceUnityViewHolder;
import com.faceunity.nama.ui.FaceUnityView;

/**
 * Event posted when a beauty panel's view is ready; it is a
 * {@link FaceUnityViewHolder}.
 */
public class BeautyPanelReadyEvent extends FaceUnityViewHolder {

    public BeautyPanelReadyEvent(FaceUnityView faceUnityView) {
        super(faceUnityView);
    }

    public BeautyPanelReadyEvent(FaceUnityView faceUnityView, boolean enabled) {
        super(faceUnityView, enabled);
    }
}
