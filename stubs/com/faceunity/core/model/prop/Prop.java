// Stand-in for the FaceUnity core prop (sticker) base (beauty SDK not available here).
package com.faceunity.core.model.prop;

import sdk.core.bundle.entity.ControlBundle;

public abstract class Prop {

    private final ControlBundle controlBundle;

    protected Prop(ControlBundle controlBundle) {
        this.controlBundle = controlBundle;
    }

    public ControlBundle getControlBundle() {
        return controlBundle;
    }
}
