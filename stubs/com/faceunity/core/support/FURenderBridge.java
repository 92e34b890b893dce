// Stand-in for the FaceUnity core controller registry (beauty SDK not available here).
package com.faceunity.core.support;

import com.faceunity.core.controller.bodyBeauty.BodyBeautyController;
import com.faceunity.core.controller.facebeauty.FaceBeautyController;

public class FURenderBridge {

    private static final FURenderBridge INSTANCE = new FURenderBridge();

    private final FaceBeautyController faceBeautyController = new FaceBeautyController();
    private final BodyBeautyController bodyBeautyController = new BodyBeautyController();

    public static FURenderBridge getInstance() {
        return INSTANCE;
    }

    public FaceBeautyController getFaceBeautyController() {
        return faceBeautyController;
    }

    public BodyBeautyController getBodyBeautyController() {
        return bodyBeautyController;
    }
}
