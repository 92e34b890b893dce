// Stand-in for the FaceUnity core sticker prop (obfuscated name kept as the code calls it; beauty
// SDK not available here).
package com.faceunity.core.model.prop.a;

import com.faceunity.core.model.prop.Prop;

import sdk.core.bundle.entity.ControlBundle;

public class a extends Prop {
    public a(ControlBundle controlBundle) {
        super(controlBundle);
    }
}
