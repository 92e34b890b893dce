package com.faceunity.nama;

import com.faceunity.core.enumeration.FUAITypeEnum;
import com.faceunity.core.faceunity.FURenderKit;
import com.jalnorex.common.AppConstants;

import java.io.File;

/**
 * Readiness of the beauty engine, one per app:
 * {@link #getInstance()} gives the instance, {@link #isReady()} tells whether the engine is ready and {@link #prepare()}
 * prepares it. The engine is ready once its face AI model is loaded.
 */
public class BeautyEngineReadiness {
    private static final BeautyEngineReadiness INSTANCE = new BeautyEngineReadiness();
    private volatile boolean ready;

    public static BeautyEngineReadiness getInstance() {
        return INSTANCE;
    }

    /**
     * Prepares the engine: makes the beauty directory and loads the face AI model. Callers show a
     * "loading" hint and ask again on the next tap.
     */
    public void prepare() {
        File dir = new File(AppConstants.beautyDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        FURenderKit.getInstance().getFUAIController().loadAIProcessor(AppConstants.beautyDir + "ai_face_processor.bundle", FUAITypeEnum.FUAITYPE_FACEPROCESSOR);
        ready = true;
    }

    public boolean isReady() {
        return ready;
    }
}
