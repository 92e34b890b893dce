// Stand-in for the FaceUnity core render kit (beauty SDK not available here). It keeps the face
// beauty, body beauty and makeup models that are set (each set model is attached to its controller,
// the replaced one detached), the props shown and the AI settings. Nothing is rendered.
package com.faceunity.core.faceunity;

import com.faceunity.core.model.BaseSingleModel;
import com.faceunity.core.model.facebeauty.FaceBeautyModel;
import com.faceunity.core.model.bodyBeauty.BodyBeautyModel;
import com.faceunity.core.model.makeup.a;

public class FURenderKit {

    private static final FURenderKit INSTANCE = new FURenderKit();

    private final FUAIController aiController = new FUAIController();
    private final PropContainer propContainer = new PropContainer();
    private FaceBeautyModel faceBeauty;
    private BodyBeautyModel bodyBeauty;
    private a makeup;

    public static FURenderKit getInstance() {
        return INSTANCE;
    }

    public FUAIController getFUAIController() {
        return aiController;
    }

    public PropContainer getPropContainer() {
        return propContainer;
    }

    public FaceBeautyModel getFaceBeauty() {
        return faceBeauty;
    }

    public void setFaceBeauty(FaceBeautyModel model) {
        faceBeauty = swap(faceBeauty, model);
    }

    public BodyBeautyModel getBodyBeauty() {
        return bodyBeauty;
    }

    public void setBodyBeauty(BodyBeautyModel model) {
        bodyBeauty = swap(bodyBeauty, model);
    }

    public a getMakeup() {
        return makeup;
    }

    public void setMakeup(a model) {
        makeup = swap(makeup, model);
    }

    private static <T extends BaseSingleModel> T swap(T old, T model) {
        if (old != null && old != model) {
            old.attach(false);
        }
        if (model != null) {
            model.attach(true);
        }
        return model;
    }
}
