// Stand-in for the FaceUnity core model base (beauty SDK not available here). A model holds the
// settings for one bundle; while it is the one set on FURenderKit its controller holds the bundle
// and every changed setting. Nothing is rendered.
package com.faceunity.core.model;

import com.faceunity.core.controller.BaseSingleController;

import java.util.LinkedHashMap;

import sdk.core.bundle.entity.ControlBundle;
import sdk.core.bundle.entity.FeaturesData;

public abstract class BaseSingleModel {

    private final ControlBundle controlBundle;
    private boolean enable = true;
    private boolean debug;
    private boolean attached;

    public BaseSingleModel(ControlBundle controlBundle) {
        this.controlBundle = controlBundle;
    }

    /** All settings, keyed as the bundle reads them. */
    protected abstract LinkedHashMap<String, Object> buildParams();

    protected abstract BaseSingleController getModelController();

    public ControlBundle getControlBundle() {
        return controlBundle;
    }

    /** Passes one changed setting to the controller while this model is set on the render kit. */
    protected void updateAttribute(String key, Object value) {
        if (attached && enable) {
            getModelController().setItemParam(key, value);
        }
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
        if (attached) {
            attach(enable);
        }
    }

    public boolean getEnable() {
        return enable;
    }

    /** Debug drawing of the detected points; kept, nothing is drawn here. */
    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public boolean isDebug() {
        return debug;
    }

    /** Loads (true) or releases (false) this model's bundle and settings in its controller. */
    public void attach(boolean load) {
        attached = load;
        if (load && enable) {
            getModelController().applyFeatures(new FeaturesData(controlBundle, buildParams()));
        } else {
            getModelController().releaseBundle();
        }
    }
}
