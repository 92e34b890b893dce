/*
 * Maps string keys to the setters and getters of one FaceBeautyModel built by
 * FaceBeautyRepo.buildBeautyKit, and tracks which filter entry is selected. Callers read and write
 * parameters through getValue and setValue, and pick filters with setFilter or setFilterLevel. The
 * skin, shape and filter lists come from FaceBeautyRepo. bindRenderer hands the model to
 * FURenderKit, and unbindRenderer stores the model's values through FaceBeautyRepo.saveBeautyData.
 */
package com.faceunity.nama.data;

import android.util.Log;

import androidx.annotation.NonNull;

import com.faceunity.core.faceunity.FURenderKit;
import com.faceunity.nama.entity.FaceBeautyBean;
import com.faceunity.nama.entity.FaceBeautyFilterBean;
import com.faceunity.nama.entity.ModelAttributeData;
import com.faceunity.nama.factory.AbstractFaceBeautyDataFactory;
import com.faceunity.nama.repo.FaceBeautyRepo;

import java.util.ArrayList;
import java.util.HashMap;

public class FaceBeautyDataFactory extends AbstractFaceBeautyDataFactory {
    private FURenderKit renderKit = FURenderKit.getInstance();
    /**
     * Must stay declared above setters and getters, because those maps hold method references
     * bound to this instance when they are built. A null here would throw at construction, and
     * assigning a new model later would leave the maps pointing at the old one.
     */
    public com.faceunity.core.model.facebeauty.FaceBeautyModel beautyModel = FaceBeautyRepo.buildBeautyKit();
    /**
     * Position, in the list returned by getBeautyFilters, of the filter the model currently uses;
     * it starts at 0 and changes only through getBeautyFilters or setSelectedIndex.
     */
    private int selectedIndex = 0;

    /**
     * Holds 27 keys, each bound to a setter of beautyModel. A key's text need not match its setter
     * name; for example remove_pouch_strength goes to setPouchRemove.
     */
    private final HashMap<String, FaceSetter> setters = new HashMap<String, FaceSetter>() {
        {
            put("color_level", (FaceSetter) beautyModel::setColorLevel);
            put("blur_level", (FaceSetter) beautyModel::setBlurLevel);
            put("red_level", (FaceSetter) beautyModel::setRedLevel);
            put("sharpen", (FaceSetter) beautyModel::setSharpen);
            put("eye_bright", (FaceSetter) beautyModel::setEyeBright);
            put("tooth_whiten", (FaceSetter) beautyModel::setToothWhiten);
            put("remove_pouch_strength", (FaceSetter) beautyModel::setPouchRemove);
            put("remove_nasolabial_folds_strength", (FaceSetter) beautyModel::setNasolabialRemove);
            put("face_shape_level", (FaceSetter) beautyModel::setFaceShapeLevel);
            put("cheek_thinning", (FaceSetter) beautyModel::setCheekThinning);
            put("cheek_v", (FaceSetter) beautyModel::setCheekV);
            put("cheek_narrow", (FaceSetter) beautyModel::setCheekNarrow);
            put("cheek_small", (FaceSetter) beautyModel::setCheekSmall);
            put("intensity_cheekbones", (FaceSetter) beautyModel::setCheekbonesIntensity);
            put("intensity_lower_jaw", (FaceSetter) beautyModel::setLowerJawIntensity);
            put("eye_enlarging", (FaceSetter) beautyModel::setEyeEnlarging);
            put("intensity_eye_circle", (FaceSetter) beautyModel::setEyeCircleIntensity);
            put("intensity_chin", (FaceSetter) beautyModel::setChinIntensity);
            put("intensity_forehead", (FaceSetter) beautyModel::setForeheadIntensity);
            put("intensity_nose", (FaceSetter) beautyModel::setNoseIntensity);
            put("intensity_mouth", (FaceSetter) beautyModel::setMouthIntensity);
            put("intensity_canthus", (FaceSetter) beautyModel::setCanthusIntensity);
            put("intensity_eye_space", (FaceSetter) beautyModel::setEyeSpaceIntensity);
            put("intensity_eye_rotate", (FaceSetter) beautyModel::setEyeRotateIntensity);
            put("intensity_long_nose", (FaceSetter) beautyModel::setLongNoseIntensity);
            put("intensity_philtrum", (FaceSetter) beautyModel::setPhiltrumIntensity);
            put("intensity_smile", (FaceSetter) beautyModel::setSmileIntensity);
        }
    };

    interface FaceSetter {
        void set(double value);
    }

    /**
     * Holds the same 27 keys as setters, each bound to the matching getter, so every key accepted
     * by setValue can also be read by getValue.
     */
    HashMap<String, FaceGetter> getters = new HashMap<String, FaceGetter>() {
        {
            put("color_level", (FaceGetter) beautyModel::getColorLevel);
            put("blur_level", (FaceGetter) beautyModel::getBlurLevel);
            put("red_level", (FaceGetter) beautyModel::getRedLevel);
            put("sharpen", (FaceGetter) beautyModel::getSharpen);
            put("eye_bright", (FaceGetter) beautyModel::getEyeBright);
            put("tooth_whiten", (FaceGetter) beautyModel::getToothWhiten);
            put("remove_pouch_strength", (FaceGetter) beautyModel::getPouchRemove);
            put("remove_nasolabial_folds_strength", (FaceGetter) beautyModel::getNasolabialRemove);
            put("face_shape_level", (FaceGetter) beautyModel::getFaceShapeLevel);
            put("cheek_thinning", (FaceGetter) beautyModel::getCheekThinning);
            put("cheek_v", (FaceGetter) beautyModel::getCheekV);
            put("cheek_narrow", (FaceGetter) beautyModel::getCheekNarrow);
            put("cheek_small", (FaceGetter) beautyModel::getCheekSmall);
            put("intensity_cheekbones", (FaceGetter) beautyModel::getCheekbonesIntensity);
            put("intensity_lower_jaw", (FaceGetter) beautyModel::getLowerJawIntensity);
            put("eye_enlarging", (FaceGetter) beautyModel::getEyeEnlarging);
            put("intensity_eye_circle", (FaceGetter) beautyModel::getEyeCircleIntensity);
            put("intensity_chin", (FaceGetter) beautyModel::getChinIntensity);
            put("intensity_forehead", (FaceGetter) beautyModel::getForeheadIntensity);
            put("intensity_nose", (FaceGetter) beautyModel::getNoseIntensity);
            put("intensity_mouth", (FaceGetter) beautyModel::getMouthIntensity);
            put("intensity_canthus", (FaceGetter) beautyModel::getCanthusIntensity);
            put("intensity_eye_space", (FaceGetter) beautyModel::getEyeSpaceIntensity);
            put("intensity_eye_rotate", (FaceGetter) beautyModel::getEyeRotateIntensity);
            put("intensity_long_nose", (FaceGetter) beautyModel::getLongNoseIntensity);
            put("intensity_philtrum", (FaceGetter) beautyModel::getPhiltrumIntensity);
            put("intensity_smile", (FaceGetter) beautyModel::getSmileIntensity);
        }
    };

    interface FaceGetter {
        double getValue();
    }

    @Override
    public void setDebug(boolean isDebug) {
        // Does nothing when the render kit has no face beauty model set.
        if (renderKit.getFaceBeauty() != null) {
            renderKit.getFaceBeauty().setDebug(isDebug);
        }
    }

    @NonNull
    @Override
    public ArrayList<FaceBeautyFilterBean> getBeautyFilters() {
        // Marks the entry whose key equals the model's current filter name: its intensity is set
        // to the model's filter level, and its position becomes selectedIndex. If several entries
        // match, the last one wins; if none match, selectedIndex keeps its earlier value. For
        // example, a model using the entry at position 3 leaves selectedIndex at 3, with that
        // entry showing the current level.
        ArrayList<FaceBeautyFilterBean> beans = FaceBeautyRepo.getBeautyFilters();
        for (int j = 0; j < beans.size(); j++) {
            if (beans.get(j).getKey().equals(beautyModel.getFilterName())) {
                beans.get(j).setIntensity(beautyModel.getFilterLevel());
                selectedIndex = j;
            }
        }
        return beans;
    }

    @Override
    public int getSelectedIndex() {
        return selectedIndex;
    }

    @NonNull
    @Override
    public HashMap<String, ModelAttributeData> getModelAttributes() {
        return FaceBeautyRepo.loadBeautyParams();
    }

    @Override
    public double getValue(@NonNull String key) {
        // Unknown keys read as 0.
        if (getters.containsKey(key)) {
            return getters.get(key).getValue();
        }
        return 0;
    }

    @Override
    public @NonNull ArrayList<FaceBeautyBean> getShapeBeans() {
        return FaceBeautyRepo.getShapeBeautyBeans();
    }

    @Override
    @NonNull
    public ArrayList<FaceBeautyBean> getSkinBeans() {
        return FaceBeautyRepo.getSkinBeautyBeans();
    }

    @Override
    public void setFilter(@NonNull String key, double value, int index) {
        // Changes only the model's filter name and level; selectedIndex is changed through
        // setSelectedIndex or getBeautyFilters.
        beautyModel.setFilterName(key);
        beautyModel.setFilterLevel(value);
    }

    @Override
    public void setSelectedIndex(int index) {
        selectedIndex = index;
    }

    @Override
    public void setFilterLevel(double level) {
        beautyModel.setFilterLevel(level);
    }

    @Override
    public void setValue(@NonNull String key, double val) {
        // Keys that are not in the map are ignored.
        if (setters.containsKey(key)) {
            setters.get(key).set(val);
        }
    }

    public void bindRenderer() {
        // Hands this same model to the shared render kit, so later setValue calls edit the model
        // in use; the log line records the blur level at bind time.
        Log.e("beauty---", "bindCurrentRenderer: " + beautyModel.getBlurLevel());
        renderKit.setFaceBeauty(beautyModel);
    }

    public void unbindRenderer() {
        // Saves the model's current values through FaceBeautyRepo and leaves the model set on the
        // render kit; BeautyManager.release reaches this method.
        if (beautyModel != null) {
            FaceBeautyRepo.saveBeautyData(beautyModel);
        }
    }
}
