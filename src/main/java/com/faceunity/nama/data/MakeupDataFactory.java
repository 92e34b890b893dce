package com.faceunity.nama.data;

import com.faceunity.core.faceunity.FURenderKit;
import com.faceunity.core.model.makeup.a;
import com.faceunity.nama.entity.MakeUpData;
import com.jalnorex.common.AppConstants;

/**
 * The makeup module: builds the makeup model from the saved lip and blusher settings, hands it to
 * the renderer, and saves its settings again when unbound.
 */
public class MakeupDataFactory {
    private final FURenderKit renderKit = FURenderKit.getInstance();
    private a makeupModel;

    public void bindRenderer() {
        if (makeupModel == null) {
            makeupModel = MakeUpData.setMakeupData(new a(new sdk.core.bundle.entity.ControlBundle(AppConstants.beautyDir + "face_makeup.bundle")), MakeUpData.getMakeupData());
        }
        renderKit.setMakeup(makeupModel);
    }

    /**
     * Saves the current settings under the lip index saved before (0 when none was).
     */
    public void unbindRenderer() {
        if (makeupModel != null) {
            MakeUpData saved = MakeUpData.getMakeupData();
            MakeUpData.saveMakeUpData(makeupModel, saved == null ? 0 : saved.getLip_index());
        }
    }
}
