/*
 * Exposes body beauty parameters by string key on one BodyBeautyModel built from
 * BodyBeautyRepo.bodyBundle. setValue and getValue look the key up in two maps whose entries
 * forward to the model's setters and getters. The bean list and attribute descriptions come
 * straight from BodyBeautyRepo. bindModel hands the model to FURenderKit so that its values are
 * used in rendering.
 */
package com.faceunity.nama.data;

import com.faceunity.core.faceunity.FURenderKit;
import com.faceunity.nama.entity.BodyBeautyBean;
import com.faceunity.nama.entity.ModelAttributeData;
import com.faceunity.nama.factory.AbstractBodyBeautyDataFactory;
import com.faceunity.nama.repo.BodyBeautyRepo;

import java.util.ArrayList;
import java.util.HashMap;

public class BodyBeautyDataFactory extends AbstractBodyBeautyDataFactory {
    private final FURenderKit renderKit = FURenderKit.getInstance();
    /**
     * Each entry is a method of this anonymous map that calls getBeautyModel() when it is invoked,
     * not when the map is built. It therefore works even though beautyModel is declared, and so
     * initialized, after this field.
     */
    private final HashMap<String, BodySetter> setters = new HashMap<String, BodySetter>() {
        {
            put("BodySlimStrength", (BodySetter) this::setBodySlimStrength);
            put("LegSlimStrength", (BodySetter) this::setLegSlimStrength);
            put("WaistSlimStrength", (BodySetter) this::setWaistSlimStrength);
            put("ShoulderSlimStrength", (BodySetter) this::setShoulderSlimStrength);
            put("HipSlimStrength", (BodySetter) this::setHipSlimStrength);
            put("HeadSlim", (BodySetter) this::setHeadSlim);
            put("LegSlim", (BodySetter) this::setLegSlim);
        }

        private void setBodySlimStrength(double value) {
            getBeautyModel().setBodySlimStrength(value);
        }

        private void setLegSlimStrength(double value) {
            getBeautyModel().setLegSlimStrength(value);
        }

        private void setWaistSlimStrength(double value) {
            getBeautyModel().setWaistSlimStrength(value);
        }

        private void setShoulderSlimStrength(double value) {
            getBeautyModel().setShoulderSlimStrength(value);
        }

        private void setHipSlimStrength(double value) {
            getBeautyModel().setHipSlimStrength(value);
        }

        private void setHeadSlim(double value) {
            getBeautyModel().setHeadSlim(value);
        }

        private void setLegSlim(double value) {
            getBeautyModel().setLegSlim(value);
        }
    };

    interface BodySetter {
        void set(double value);
    }

    /**
     * Holds the same seven keys as setters; the two maps must be kept in step so that every key
     * can be both written and read.
     */
    HashMap<String, BodyGetter> getters = new HashMap<String, BodyGetter>() {
        {
            put("BodySlimStrength", (BodyGetter) this::getBodySlimStrength);
            put("LegSlimStrength", (BodyGetter) this::getLegSlimStrength);
            put("WaistSlimStrength", (BodyGetter) this::getWaistSlimStrength);
            put("ShoulderSlimStrength", (BodyGetter) this::getShoulderSlimStrength);
            put("HipSlimStrength", (BodyGetter) this::getHipSlimStrength);
            put("HeadSlim", (BodyGetter) this::getHeadSlim);
            put("LegSlim", (BodyGetter) this::getLegSlim);
        }

        private double getBodySlimStrength() {
            return getBeautyModel().getBodySlimStrength();
        }

        private double getLegSlimStrength() {
            return getBeautyModel().getLegSlimStrength();
        }

        private double getWaistSlimStrength() {
            return getBeautyModel().getWaistSlimStrength();
        }

        private double getShoulderSlimStrength() {
            return getBeautyModel().getShoulderSlimStrength();
        }

        private double getHipSlimStrength() {
            return getBeautyModel().getHipSlimStrength();
        }

        private double getHeadSlim() {
            return getBeautyModel().getHeadSlim();
        }

        private double getLegSlim() {
            return getBeautyModel().getLegSlim();
        }
    };

    interface BodyGetter {
        double getValue();
    }

    private com.faceunity.core.model.bodyBeauty.BodyBeautyModel getBeautyModel() {
        return beautyModel;
    }

    /**
     * The same instance is edited through the maps and handed to the render kit by bindModel, so
     * values set before binding are already held on the bound model.
     */
    public final com.faceunity.core.model.bodyBeauty.BodyBeautyModel beautyModel = new com.faceunity.core.model.bodyBeauty.BodyBeautyModel(new sdk.core.bundle.entity.ControlBundle(BodyBeautyRepo.bodyBundle));

    @Override
    public void setDebug(boolean debug) {
        // Does nothing when the render kit holds no body beauty model.
        if (renderKit.getBodyBeauty() != null) {
            renderKit.getBodyBeauty().setDebug(debug);
        }
    }

    @Override
    public ArrayList<BodyBeautyBean> getBodyBeautyBeans() {
        return BodyBeautyRepo.getBodyBeautyBeans();
    }

    @Override
    public HashMap<String, ModelAttributeData> getModelAttributes() {
        return BodyBeautyRepo.getModelAttributes();
    }

    /**
     * Unknown keys read as 0, so a caller cannot tell a missing key from a zero value; for example
     * getValue("Neck") returns 0.
     */
    @Override
    public double getValue(String key) {
        if (getters.containsKey(key)) {
            return getters.get(key).getValue();
        }
        return 0;
    }

    /**
     * Keys that are not in the map are ignored without error.
     */
    @Override
    public void setValue(String key, double value) {
        if (setters.containsKey(key)) {
            setters.get(key).set(value);
        }
    }


    /**
     * Registers the model with the shared FURenderKit; BeautyManager calls this when body mode is
     * first chosen or restored in applyMode.
     */
    public void bindModel() {
        renderKit.setBodyBeauty(beautyModel);
    }
}
