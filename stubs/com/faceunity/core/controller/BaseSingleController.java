// Stand-in for the FaceUnity core module controller (beauty SDK not available here). It keeps the
// loaded bundle and its parameters; nothing is rendered.
package com.faceunity.core.controller;

import java.util.LinkedHashMap;

import sdk.core.bundle.entity.ControlBundle;
import sdk.core.bundle.entity.FeaturesData;

public abstract class BaseSingleController {

    private ControlBundle bundle;
    private final LinkedHashMap<String, Object> params = new LinkedHashMap<>();

    /** Loads featuresData's bundle with its parameters. */
    public void applyFeatures(FeaturesData featuresData) {
        loadControllerBundle(featuresData.getBundle(), featuresData.getParam());
    }

    protected void loadControllerBundle(ControlBundle bundle, LinkedHashMap<String, Object> param) {
        this.bundle = bundle;
        params.clear();
        if (param != null) {
            params.putAll(param);
        }
    }

    public void setItemParam(String key, Object value) {
        params.put(key, value);
    }

    public void releaseBundle() {
        bundle = null;
        params.clear();
    }

    public ControlBundle getBundle() {
        return bundle;
    }

    public Object getItemParam(String key) {
        return params.get(key);
    }
}
