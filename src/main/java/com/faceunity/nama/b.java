package com.faceunity.nama;

import com.faceunity.core.enumeration.FUAITypeEnum;
import com.faceunity.core.faceunity.FURenderKit;
import com.jalnorex.common.AppConstants;

import java.io.File;

/**
 * Readiness of the beauty engine, one per app (the name is the one the callers use):
 * {@link #e()} gives the instance, {@link #g()} tells whether the engine is ready and {@link #f()}
 * prepares it. The engine is ready once its face AI model is loaded.
 */
public class b {
    private static final b INSTANCE = new b();
    private volatile boolean ready;

    public static b e() {
        return INSTANCE;
    }

    /**
     * Prepares the engine: makes the beauty directory and loads the face AI model. Callers show a
     * "loading" hint and ask again on the next tap.
     */
    public void f() {
        File dir = new File(AppConstants.beautyDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        FURenderKit.getInstance().getFUAIController().loadAIProcessor(AppConstants.beautyDir + "ai_face_processor.bundle", FUAITypeEnum.FUAITYPE_FACEPROCESSOR);
        ready = true;
    }

    public boolean g() {
        return ready;
    }
}
