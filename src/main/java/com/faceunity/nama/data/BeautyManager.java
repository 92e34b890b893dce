/*
 * Holds one factory per beauty module (face beauty, props, light makeup, body beauty, makeup) and
 * decides which of them are bound to the shared FURenderKit and which AI processor runs. The
 * constructor builds every factory and seeds the prop and light-makeup factories with indices read
 * back from preferences. applyMode then binds the module chosen by mode plus any already marked
 * active, and setMode switches later, binding a module only on its first activation. The five
 * active flags are the shared state that stops setMode from binding a module twice, and release
 * persists face beauty data and unbinds makeup.
 */
package com.faceunity.nama.data;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.faceunity.core.enumeration.FUAIProcessorEnum;
import com.faceunity.core.faceunity.FURenderKit;
import com.faceunity.nama.AiProcessor;
import com.faceunity.nama.entity.LightMakeupIndexBean;
import com.faceunity.nama.entity.PropIndexBean;
import com.jalnorex.common.utils.BundleUtils;
import com.jalnorex.common.utils.PreferenceUtils;

/**
 * 美颜各模块（美颜、道具、轻美妆、美体、美妆）的绑定与切换
 */
public class BeautyManager {
    /**
     * Selects the module: 0 face beauty, 1 prop, 2 light makeup, 3 body beauty, 4 makeup. Any
     * other value binds nothing and gets the face-tracking settings in applyMode.
     */
    public int mode;
    public FaceBeautyDataFactory faceFactory;
    public BodyBeautyDataFactory bodyFactory;
    public BeautyPropManager propFactory;
    public LightMakeupDataFactory lightFactory;
    public MakeupDataFactory makeupFactory;
    private FURenderKit renderKit = FURenderKit.getInstance();
    private AiProcessor aiProcessor = AiProcessor.getInstance();
    /**
     * Each flag is set once its module has been bound, so setMode does not bind it again; this
     * class never resets them to false.
     */
    private boolean faceActive = false;
    private boolean bodyActive = false;
    public boolean lightActive = false;
    public boolean makeupActive = false;
    public boolean propActive = false;

    public BeautyManager(int mode, Context context) {
        this.mode = mode;
        this.faceFactory = new FaceBeautyDataFactory();
        this.bodyFactory = new BodyBeautyDataFactory();

        // 道具
        String propSaveData = PreferenceUtils.getInstance().getString("beauty_save_prop_data");
        String lightSaveData = PreferenceUtils.getInstance().getString("beauty_save_light_data");
        if (!TextUtils.isEmpty(propSaveData)) {
            PropIndexBean propIndexBean = JSON.parseObject(propSaveData, PropIndexBean.class);
            if (propIndexBean != null) {
                int propIndex = propIndexBean.getPropIndex();
                this.propFactory = new BeautyPropManager(propIndex, context);
            } else {
                this.propFactory = new BeautyPropManager(0, context);
            }
        } else {
            this.propFactory = new BeautyPropManager(0, context);
        }
        if (!TextUtils.isEmpty(lightSaveData)) {
            LightMakeupIndexBean lightMakeupIndexBean = JSON.parseObject(lightSaveData, LightMakeupIndexBean.class);
            if (lightMakeupIndexBean != null) {
                int index = lightMakeupIndexBean.getLightMakeupIndex();
                this.lightFactory = new LightMakeupDataFactory(index);
            } else {
                this.lightFactory = new LightMakeupDataFactory(0);
            }
        } else {
            this.lightFactory = new LightMakeupDataFactory(0);
        }
        makeupFactory = new MakeupDataFactory();
    }

    /*** 默认模式配置 */
    public void applyMode() {
        // The switch binds the module named by mode and marks it active. The checks after it
        // rebind any other module already flagged, skipping the current mode so it is not bound
        // twice in one call.
        switch (mode) {
            case 0:
                faceFactory.bindRenderer();
                faceActive = true;
                break;
            case 1:
                propFactory.restoreSavedProp();
                propActive = true;
                break;
            case 2:
                lightFactory.restoreSavedIndex();
                lightActive = true;
                break;
            case 3:
                bodyFactory.bindModel();
                bodyActive = true;
                break;
            case 4:
                makeupFactory.bindRenderer();
                makeupActive = true;
                break;
        }
        if (faceActive) {
            if (mode != 0) {
                faceFactory.bindRenderer();
            }
        }

        if (propActive) {
            if (mode != 1) {
                propFactory.restoreSavedProp();
            }
        }
        if (lightActive) {
            if (mode != 2) {
                lightFactory.restoreSavedIndex();
            }
        }
        if (bodyActive) {
            if (mode != 3) {
                bodyFactory.bindModel();
            }
        }
        if (makeupActive) {
            if (mode != 4) {
                makeupFactory.bindRenderer();

            }
        }

        // Body beauty (mode 3) tracks a single person with the human processor; every other mode,
        // including unknown values, tracks up to four faces with the face processor.
        if (mode == 3) {
            renderKit.getFUAIController().setMaxFaces(1);
            aiProcessor.setProcessor(FUAIProcessorEnum.HUMAN_PROCESSOR);
        } else {
            renderKit.getFUAIController().setMaxFaces(4);
            aiProcessor.setProcessor(FUAIProcessorEnum.FACE_PROCESSOR);
        }
    }

    /**
     * Binds a module only the first time its mode is chosen, then applies that mode's AI settings
     * on every call. A value outside 0 to 4 only updates the mode field.
     */
    public void setMode(int mode) {
        this.mode = mode;
        switch (mode) {
            case 0:
                if (!faceActive) {
                    faceFactory.bindRenderer();
                    faceActive = true;
                }
                renderKit.getFUAIController().setMaxFaces(4);
                aiProcessor.setProcessor(FUAIProcessorEnum.FACE_PROCESSOR);
                break;
            case 1:
                if (!propActive) {
                    // When BundleUtils.enabled is true, the prop is marked active without
                    // restoring the saved prop.
                    if (!BundleUtils.enabled) {
                        propFactory.restoreSavedProp();
                    }
                    propActive = true;
                }
                renderKit.getFUAIController().setMaxFaces(4);
                aiProcessor.setProcessor(FUAIProcessorEnum.FACE_PROCESSOR);
                break;
            case 2:
                if (!lightActive) {
                    lightFactory.restoreSavedIndex();
                    lightActive = true;
                }
                renderKit.getFUAIController().setMaxFaces(4);
                aiProcessor.setProcessor(FUAIProcessorEnum.FACE_PROCESSOR);
                break;
            case 3:
                if (!bodyActive) {
                    bodyFactory.bindModel();
                    bodyActive = true;
                }
                renderKit.getFUAIController().setMaxFaces(1);
                aiProcessor.setProcessor(FUAIProcessorEnum.HUMAN_PROCESSOR);
                break;
            case 4:
                if (!makeupActive) {
                    makeupFactory.bindRenderer();
                    makeupActive = true;
                }
                renderKit.getFUAIController().setMaxFaces(4);
                aiProcessor.setProcessor(FUAIProcessorEnum.FACE_PROCESSOR);
        }
    }

    /**
     * Persists face beauty values through faceFactory.unbindRenderer and unbinds makeup; the prop,
     * light makeup and body factories are left as they are.
     */
    public void release() {
        if (faceFactory != null) {
            faceFactory.unbindRenderer();
        }
        if (makeupFactory != null) {
            makeupFactory.unbindRenderer();
        }
    }
}
