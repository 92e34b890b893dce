package com.faceunity.nama.repo;

import com.faceunity.nama.entity.BodyBeautyBean;
import com.faceunity.nama.entity.ModelAttributeData;
import com.jalnorex.common.AppConstants;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Body-shape items, their ranges and the bundle the body model is built from. The keys are the
 * ones BodyBeautyDataFactory maps to the model.
 */
public class BodyBeautyRepo {
    public static String bodyBundle = AppConstants.beautyDir + "body_slim.bundle";

    private static final String[] KEYS = {"BodySlimStrength", "LegSlimStrength", "WaistSlimStrength",
            "ShoulderSlimStrength", "HipSlimStrength", "HeadSlim", "LegSlim"};

    public static ArrayList<BodyBeautyBean> getBodyBeautyBeans() {
        ArrayList<BodyBeautyBean> beans = new ArrayList<>();
        for (String key : KEYS) {
            beans.add(new BodyBeautyBean(key));
        }
        return beans;
    }

    /**
     * Shoulders start at the middle (0.5) of their range, as the body model does; all others at 0.
     */
    public static HashMap<String, ModelAttributeData> getModelAttributes() {
        HashMap<String, ModelAttributeData> map = new HashMap<>();
        for (String key : KEYS) {
            double start = "ShoulderSlimStrength".equals(key) ? 0.5 : 0.0;
            map.put(key, new ModelAttributeData(start, start, 0.0, 1.0));
        }
        return map;
    }
}
