/*
 * Takes a snapshot of a FaceBeautyModel's filter, skin and face-shape settings as plain fields.
 * initData reads each value through the model's getter and stores it through the matching setter.
 * The fields are primitives or a String, so later changes to the model do not reach an existing
 * FaceData. The getters and setters do no range checks, so values keep whatever scale the model
 * uses.
 */
package com.faceunity.nama.entity;

import com.faceunity.core.model.facebeauty.FaceBeautyModel;

public class FaceData {

    /**
     * Taken from getFilterName; null is stored as-is if the model returns null.
     */
    private String filterName;
    /**
     * From getFilterLevel; the model's "level" is kept here under the "intensity" name.
     */
    private double filterIntensity;
    /**
     * Both getEnableHeavyBlur and isEnableHeavyBlur return this flag.
     */
    private boolean enableHeavyBlur;
    /**
     * From isSkinDetect.
     */
    private boolean enableSkinDetect;
    /**
     * From getNonskinBlurScale, a scale value kept under the intensity name.
     */
    private double nonSkinBlurIntensity;
    /**
     * From getBlurLevel.
     */
    private double blurIntensity;
    /**
     * From getColorLevel.
     */
    private double colorIntensity;
    /**
     * From getRedLevel.
     */
    private double redIntensity;
    /**
     * From getSharpen.
     */
    private double sharpenIntensity;
    private double eyeBrightIntensity;
    /**
     * From getToothWhiten.
     */
    private double toothIntensity;
    /**
     * From getPouchRemove.
     */
    private double removePouchIntensity;
    /**
     * From getNasolabialRemove; the "LawPattern" field name maps to that getter.
     */
    private double removeLawPatternIntensity;
    // 整形
    private double faceShapeIntensity;
    /**
     * From getFaceShapeLevel (the field above), the only shape value the model names as a level;
     * this one comes from getCheekThinning.
     */
    private double cheekThinningIntensity;
    private double cheekVIntensity;
    private double cheekNarrowIntensity;
    private double cheekSmallIntensity;
    /**
     * From getCheekbonesIntensity, spelled with a lower-case b in the model.
     */
    private double cheekBonesIntensity;
    private double lowerJawIntensity;
    private double eyeEnlargingIntensity;
    private double chinIntensity;
    /**
     * From getForeheadIntensity; the spelling differs between the two classes.
     */
    private double forHeadIntensity;
    private double noseIntensity;
    private double mouthIntensity;
    private double canthusIntensity;
    private double eyeSpaceIntensity;
    private double eyeRotateIntensity;
    private double longNoseIntensity;
    private double philtrumIntensity;
    private double smileIntensity;
    private double eyeCircleIntensity;

    public static FaceData initData(FaceBeautyModel model) {
        // A fresh instance on every call, so callers can keep several snapshots side by side.
        FaceData faceData = new FaceData();
        // 滤镜
        faceData.setFilterName(model.getFilterName());
        // Filter values are copied first, then skin values, then shape values; the order has no
        // effect because each setter writes a separate field.
        faceData.setFilterIntensity(model.getFilterLevel());
        // 美肤
        faceData.setEnableHeavyBlur(model.isHeavyBlur());
        // The skin group holds two flags, heavy blur and skin detect, and nine intensities.
        faceData.setEnableSkinDetect(model.isSkinDetect());
        faceData.setNonSkinBlurIntensity(model.getNonskinBlurScale());
        faceData.setBlurIntensity(model.getBlurLevel());
        faceData.setColorIntensity(model.getColorLevel());
        faceData.setRedIntensity(model.getRedLevel());
        faceData.setSharpenIntensity(model.getSharpen());
        faceData.setEyeBrightIntensity(model.getEyeBright());
        faceData.setToothIntensity(model.getToothWhiten());
        faceData.setRemovePouchIntensity(model.getPouchRemove());
        faceData.setRemoveLawPatternIntensity(model.getNasolabialRemove());
        // 整形
        faceData.setFaceShapeIntensity(model.getFaceShapeLevel());
        // Nineteen shape values are copied in all, one per field declared under the shape heading.
        faceData.setCheekThinningIntensity(model.getCheekThinning());
        faceData.setCheekVIntensity(model.getCheekV());
        faceData.setCheekNarrowIntensity(model.getCheekNarrow());
        faceData.setCheekSmallIntensity(model.getCheekSmall());
        faceData.setCheekBonesIntensity(model.getCheekbonesIntensity());
        faceData.setLowerJawIntensity(model.getLowerJawIntensity());
        faceData.setEyeEnlargingIntensity(model.getEyeEnlarging());
        faceData.setChinIntensity(model.getChinIntensity());
        faceData.setForHeadIntensity(model.getForeheadIntensity());
        faceData.setNoseIntensity(model.getNoseIntensity());
        faceData.setMouthIntensity(model.getMouthIntensity());
        faceData.setCanthusIntensity(model.getCanthusIntensity());
        faceData.setEyeSpaceIntensity(model.getEyeSpaceIntensity());
        faceData.setEyeRotateIntensity(model.getEyeRotateIntensity());
        faceData.setLongNoseIntensity(model.getLongNoseIntensity());
        faceData.setPhiltrumIntensity(model.getPhiltrumIntensity());
        faceData.setSmileIntensity(model.getSmileIntensity());
        faceData.setEyeCircleIntensity(model.getEyeCircleIntensity());
        // All 32 fields are set before return, so none is left at its Java default.
        return faceData;
    }

    public double getBlurIntensity() {
        return blurIntensity;
    }

    public double getCanthusIntensity() {
        return canthusIntensity;
    }

    public double getCheekBonesIntensity() {
        return cheekBonesIntensity;
    }

    public double getCheekNarrowIntensity() {
        return cheekNarrowIntensity;
    }

    public double getCheekSmallIntensity() {
        return cheekSmallIntensity;
    }

    public double getCheekThinningIntensity() {
        return cheekThinningIntensity;
    }

    public double getCheekVIntensity() {
        return cheekVIntensity;
    }

    public double getChinIntensity() {
        return chinIntensity;
    }

    public double getColorIntensity() {
        return colorIntensity;
    }

    /**
     * Returns the same field as isEnableHeavyBlur, so either getter may be used.
     */
    public boolean getEnableHeavyBlur() {
        return enableHeavyBlur;
    }

    public double getEyeBrightIntensity() {
        return eyeBrightIntensity;
    }

    public double getEyeCircleIntensity() {
        return eyeCircleIntensity;
    }

    public double getEyeEnlargingIntensity() {
        return eyeEnlargingIntensity;
    }

    public double getEyeRotateIntensity() {
        return eyeRotateIntensity;
    }

    public double getEyeSpaceIntensity() {
        return eyeSpaceIntensity;
    }

    public double getFaceShapeIntensity() {
        return faceShapeIntensity;
    }

    public double getFilterIntensity() {
        return filterIntensity;
    }

    public String getFilterName() {
        return filterName;
    }

    public double getForHeadIntensity() {
        return forHeadIntensity;
    }

    public double getLongNoseIntensity() {
        return longNoseIntensity;
    }

    public double getLowerJawIntensity() {
        return lowerJawIntensity;
    }

    public double getMouthIntensity() {
        return mouthIntensity;
    }

    /**
     * Returns the value read from the model's nonskin blur scale.
     */
    public double getNonSkinBlurIntensity() {
        return nonSkinBlurIntensity;
    }

    public double getNoseIntensity() {
        return noseIntensity;
    }

    public double getPhiltrumIntensity() {
        return philtrumIntensity;
    }

    public double getRedIntensity() {
        return redIntensity;
    }

    /**
     * Returns the value read from getNasolabialRemove.
     */
    public double getRemoveLawPatternIntensity() {
        return removeLawPatternIntensity;
    }

    public double getRemovePouchIntensity() {
        return removePouchIntensity;
    }

    public double getSharpenIntensity() {
        return sharpenIntensity;
    }

    public double getSmileIntensity() {
        return smileIntensity;
    }

    public double getToothIntensity() {
        return toothIntensity;
    }

    /**
     * The is-form getter for the heavy-blur flag, identical in result to getEnableHeavyBlur.
     */
    public boolean isEnableHeavyBlur() {
        return enableHeavyBlur;
    }

    public boolean isEnableSkinDetect() {
        return enableSkinDetect;
    }

    /**
     * Stores the value as given; there is no clamping, so negative or out-of-range numbers pass
     * through.
     */
    public void setBlurIntensity(double blurIntensity) {
        this.blurIntensity = blurIntensity;
    }

    public void setCanthusIntensity(double canthusIntensity) {
        this.canthusIntensity = canthusIntensity;
    }

    public void setCheekBonesIntensity(double cheekBonesIntensity) {
        this.cheekBonesIntensity = cheekBonesIntensity;
    }

    public void setCheekNarrowIntensity(double cheekNarrowIntensity) {
        this.cheekNarrowIntensity = cheekNarrowIntensity;
    }

    public void setCheekSmallIntensity(double cheekSmallIntensity) {
        this.cheekSmallIntensity = cheekSmallIntensity;
    }

    public void setCheekThinningIntensity(double cheekThinningIntensity) {
        this.cheekThinningIntensity = cheekThinningIntensity;
    }

    public void setCheekVIntensity(double cheekVIntensity) {
        this.cheekVIntensity = cheekVIntensity;
    }

    public void setChinIntensity(double chinIntensity) {
        this.chinIntensity = chinIntensity;
    }

    public void setColorIntensity(double colorIntensity) {
        this.colorIntensity = colorIntensity;
    }

    public void setEnableHeavyBlur(boolean enableHeavyBlur) {
        this.enableHeavyBlur = enableHeavyBlur;
    }

    public void setEnableSkinDetect(boolean enableSkinDetect) {
        this.enableSkinDetect = enableSkinDetect;
    }

    public void setEyeBrightIntensity(double eyeBrightIntensity) {
        this.eyeBrightIntensity = eyeBrightIntensity;
    }

    public void setEyeCircleIntensity(double eyeCircleIntensity) {
        this.eyeCircleIntensity = eyeCircleIntensity;
    }

    public void setEyeEnlargingIntensity(double eyeEnlargingIntensity) {
        this.eyeEnlargingIntensity = eyeEnlargingIntensity;
    }

    public void setEyeRotateIntensity(double eyeRotateIntensity) {
        this.eyeRotateIntensity = eyeRotateIntensity;
    }

    public void setEyeSpaceIntensity(double eyeSpaceIntensity) {
        this.eyeSpaceIntensity = eyeSpaceIntensity;
    }

    public void setFaceShapeIntensity(double faceShapeIntensity) {
        this.faceShapeIntensity = faceShapeIntensity;
    }

    public void setFilterIntensity(double filterIntensity) {
        this.filterIntensity = filterIntensity;
    }

    /**
     * Accepts null as well as any string.
     */
    public void setFilterName(String filterName) {
        this.filterName = filterName;
    }

    public void setForHeadIntensity(double forHeadIntensity) {
        this.forHeadIntensity = forHeadIntensity;
    }

    public void setLongNoseIntensity(double longNoseIntensity) {
        this.longNoseIntensity = longNoseIntensity;
    }

    public void setLowerJawIntensity(double lowerJawIntensity) {
        this.lowerJawIntensity = lowerJawIntensity;
    }

    public void setMouthIntensity(double mouthIntensity) {
        this.mouthIntensity = mouthIntensity;
    }

    public void setNonSkinBlurIntensity(double nonSkinBlurIntensity) {
        this.nonSkinBlurIntensity = nonSkinBlurIntensity;
    }

    public void setNoseIntensity(double noseIntensity) {
        this.noseIntensity = noseIntensity;
    }

    public void setPhiltrumIntensity(double philtrumIntensity) {
        this.philtrumIntensity = philtrumIntensity;
    }

    public void setRedIntensity(double redIntensity) {
        this.redIntensity = redIntensity;
    }

    public void setRemoveLawPatternIntensity(double removeLawPatternIntensity) {
        this.removeLawPatternIntensity = removeLawPatternIntensity;
    }

    public void setRemovePouchIntensity(double removePouchIntensity) {
        this.removePouchIntensity = removePouchIntensity;
    }

    public void setSharpenIntensity(double sharpenIntensity) {
        this.sharpenIntensity = sharpenIntensity;
    }

    public void setSmileIntensity(double smileIntensity) {
        this.smileIntensity = smileIntensity;
    }

    public void setToothIntensity(double toothIntensity) {
        this.toothIntensity = toothIntensity;
    }
}
