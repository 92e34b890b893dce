/*
 * Holds face-beautification settings for one control bundle: filter, skin smoothing, color and
 * clean-up levels, and face-shape intensities. buildParams assembles every setting into an ordered
 * map for a full load. Each setter updates its field and then sends only its own key through the
 * inherited updateAttribute, so the stored state matches what was last pushed. Getters read the
 * stored values back without side effects. getModelController returns the face beauty controller
 * held by the FURenderBridge singleton.
 */
package com.faceunity.core.model.facebeauty

import com.faceunity.core.controller.facebeauty.FaceBeautyController
import com.faceunity.core.model.BaseSingleModel
import com.faceunity.core.support.FURenderBridge
import sdk.core.bundle.entity.ControlBundle

class FaceBeautyModel constructor(controlBundle: ControlBundle) : BaseSingleModel(controlBundle) {

    /**
     * 美白
     */
    private var colorLevel = 0.0

    /**
     * 红润
     */
    private var redLevel = 0.0

    /**
     * 磨皮
     */
    private var blurLevel = 0.0

    /**
     * 锐化
     */
    private var sharpen = 0.0

    /**
     * 亮眼
     */
    private var eyeBright = 0.0

    /**
     * 美牙
     */
    private var toothWhiten = 0.0

    /**
     * 去除黑眼圈强度
     */
    private var pouchRemove = 0.0

    /**
     * 去除法令纹
     */
    private var nasolabialRemove = 0.0

    /**
     * Face-shape adjustments, sent under cheek_ keys or with an intensity_ prefix, as buildParams
     * and the setters show. All start at 0.0 except chin, forehead, mouth, eye space, eye rotate,
     * long nose and philtrum, which start at 0.5.
     */
    private var cheekThinning = 0.0
    private var cheekV = 0.0
    private var cheekNarrow = 0.0
    private var cheekSmall = 0.0
    private var cheekbonesIntensity = 0.0
    private var lowerJawIntensity = 0.0
    private var eyeEnlarging = 0.0
    private var chinIntensity = 0.5
    private var foreheadIntensity = 0.5
    private var noseIntensity = 0.0
    private var mouthIntensity = 0.5
    private var canthusIntensity = 0.0
    private var eyeSpaceIntensity = 0.5
    private var eyeRotateIntensity = 0.5
    private var longNoseIntensity = 0.5
    private var philtrumIntensity = 0.5
    private var smileIntensity = 0.0
    private var eyeCircleIntensity = 0.0

    /**
     * Sent as filter_name. It starts as the string origin and is replaced only through
     * setFilterName.
     */
    private var filterName = "origin"
    /**
     * Sent as filter_level, both from its own setter and again whenever the filter name changes.
     */
    private var filterLevel = 0.0

    /**
     * These three flags are private with no setters here. buildParams therefore always sends
     * heavy_blur, skin_detect and blur_use_mask as 0.0, and isHeavyBlur and isSkinDetect report
     * false.
     */
    private var heavyBlur = false
    private var skinDetect = false
    private var nonskinBlurScale = 0.0
    private var blurUseMask = false

    /**
     * An integer mode rather than a level. It starts at 2, is sent as an Int, and is changed
     * through setBlurType.
     */
    private var blurType = 2

    /**
     * 人脸形状
     */
    private var faceShape = 4

    /**
     * 程度
     */
    private var faceShapeLevel = 1.0

    /**
     * Returns a fresh map on each call, so a caller can change it without touching the model.
     * LinkedHashMap keeps insertion order: filter settings first, then blur, color and clean-up
     * levels, then face shape and the shape intensities. Values mix types: filter_name is a
     * String, blur_type and face_shape are Int, and all others are Double.
     */
    override fun buildParams(): LinkedHashMap<String, Any> {
        return LinkedHashMap<String, Any>().apply {
            put("filter_name", filterName)
            put("filter_level", filterLevel)
            put("blur_level", blurLevel)
            // Booleans are encoded as Double 1.0 or 0.0, not as Boolean. For example, heavyBlur
            // false gives heavy_blur 0.0.
            put("heavy_blur", if (heavyBlur) 1.0 else 0.0)
            put("skin_detect", if (skinDetect) 1.0 else 0.0)
            put("nonskin_blur_scale", nonskinBlurScale)
            put("blur_type", blurType)
            put("blur_use_mask", if (blurUseMask) 1.0 else 0.0)
            put("color_level", colorLevel)
            put("red_level", redLevel)
            put("sharpen", sharpen)
            put("eye_bright", eyeBright)
            put("tooth_whiten", toothWhiten)
            // Field names differ from keys here. pouchRemove goes out as remove_pouch_strength and
            // nasolabialRemove as remove_nasolabial_folds_strength, the same keys their setters
            // use.
            put("remove_pouch_strength", pouchRemove)
            put("remove_nasolabial_folds_strength", nasolabialRemove)

            // faceShape has no setter, so face_shape is always sent as 4. Only face_shape_level
            // can be changed, through setFaceShapeLevel.
            put("face_shape", faceShape)
            put("face_shape_level", faceShapeLevel)
            put("cheek_thinning", cheekThinning)
            put("cheek_v", cheekV)
            put("cheek_narrow", cheekNarrow)
            put("cheek_small", cheekSmall)
            // cheekbonesIntensity and lowerJawIntensity carry the intensity_ prefix even though
            // they sit among the cheek keys.
            put("intensity_cheekbones", cheekbonesIntensity)
            put("intensity_lower_jaw", lowerJawIntensity)
            put("eye_enlarging", eyeEnlarging)

            put("intensity_chin", chinIntensity)
            put("intensity_forehead", foreheadIntensity)
            put("intensity_nose", noseIntensity)
            put("intensity_mouth", mouthIntensity)
            put("intensity_canthus", canthusIntensity)
            put("intensity_eye_space", eyeSpaceIntensity)
            put("intensity_eye_rotate", eyeRotateIntensity)
            put("intensity_long_nose", longNoseIntensity)
            put("intensity_philtrum", philtrumIntensity)
            put("intensity_smile", smileIntensity)
            put("intensity_eye_circle", eyeCircleIntensity)
        }
    }

    /**
     * Getters only return the stored field and send nothing to the controller.
     */
    fun getBlurLevel(): Double {
        return blurLevel
    }

    fun getCanthusIntensity(): Double {
        return canthusIntensity
    }

    fun getCheekbonesIntensity(): Double {
        return cheekbonesIntensity
    }

    fun getCheekNarrow(): Double {
        return cheekNarrow
    }

    fun getCheekSmall(): Double {
        return cheekSmall
    }

    fun getCheekThinning(): Double {
        return cheekThinning
    }

    fun getCheekV(): Double {
        return cheekV
    }

    fun getChinIntensity(): Double {
        return chinIntensity
    }

    fun getColorLevel(): Double {
        return colorLevel
    }

    fun getEyeBright(): Double {
        return eyeBright
    }

    fun getEyeCircleIntensity(): Double {
        return eyeCircleIntensity
    }

    fun getEyeEnlarging(): Double {
        return eyeEnlarging
    }

    fun getEyeRotateIntensity(): Double {
        return eyeRotateIntensity
    }

    fun getEyeSpaceIntensity(): Double {
        return eyeSpaceIntensity
    }

    fun getFaceShapeLevel(): Double {
        return faceShapeLevel
    }

    fun getFilterLevel(): Double {
        return filterLevel
    }

    fun getFilterName(): String {
        return filterName
    }

    fun getForeheadIntensity(): Double {
        return foreheadIntensity
    }

    fun getLongNoseIntensity(): Double {
        return longNoseIntensity
    }

    fun getLowerJawIntensity(): Double {
        return lowerJawIntensity
    }

    /**
     * Fetches the controller from the FURenderBridge singleton on every call instead of keeping it
     * in a field.
     */
    override fun getModelController(): FaceBeautyController {
        return FURenderBridge.getInstance().getFaceBeautyController()
    }

    fun getMouthIntensity(): Double {
        return mouthIntensity
    }

    fun getNonskinBlurScale(): Double {
        return nonskinBlurScale
    }

    fun getNoseIntensity(): Double {
        return noseIntensity
    }

    fun getPhiltrumIntensity(): Double {
        return philtrumIntensity
    }

    fun getRedLevel(): Double {
        return redLevel
    }

    fun getNasolabialRemove(): Double {
        return nasolabialRemove
    }

    fun getPouchRemove(): Double {
        return pouchRemove
    }

    fun getSharpen(): Double {
        return sharpen
    }

    fun getSmileIntensity(): Double {
        return smileIntensity
    }

    fun getToothWhiten(): Double {
        return toothWhiten
    }

    /**
     * Only these two flag getters exist; blurUseMask has no getter in this class.
     */
    fun isHeavyBlur(): Boolean {
        return heavyBlur
    }

    fun isSkinDetect(): Boolean {
        return skinDetect
    }

    /**
     * Setters store first, then push one key. No clamping or range check is applied, so any
     * Double, including a negative one, is forwarded as given.
     */
    fun setBlurLevel(blurLevel: Double) {
        this.blurLevel = blurLevel
        updateAttribute("blur_level", blurLevel)
    }

    /**
     * Sends an Int under blur_type, matching the type buildParams uses for that key.
     */
    fun setBlurType(blurType: Int) {
        this.blurType = blurType
        updateAttribute("blur_type", blurType)
    }

    fun setCanthusIntensity(canthusIntensity: Double) {
        this.canthusIntensity = canthusIntensity
        updateAttribute("intensity_canthus", canthusIntensity)
    }

    fun setCheekbonesIntensity(cheekbonesIntensity: Double) {
        this.cheekbonesIntensity = cheekbonesIntensity
        updateAttribute("intensity_cheekbones", cheekbonesIntensity)
    }

    fun setCheekNarrow(cheekNarrow: Double) {
        this.cheekNarrow = cheekNarrow
        updateAttribute("cheek_narrow", cheekNarrow)
    }

    fun setCheekSmall(cheekSmall: Double) {
        this.cheekSmall = cheekSmall
        updateAttribute("cheek_small", cheekSmall)
    }

    fun setCheekThinning(cheekThinning: Double) {
        this.cheekThinning = cheekThinning
        updateAttribute("cheek_thinning", cheekThinning)
    }

    fun setCheekV(cheekV: Double) {
        this.cheekV = cheekV
        updateAttribute("cheek_v", cheekV)
    }

    fun setChinIntensity(chinIntensity: Double) {
        this.chinIntensity = chinIntensity
        updateAttribute("intensity_chin", chinIntensity)
    }

    fun setColorLevel(colorLevel: Double) {
        this.colorLevel = colorLevel
        updateAttribute("color_level", colorLevel)
    }

    fun setEyeBright(eyeBright: Double) {
        this.eyeBright = eyeBright
        updateAttribute("eye_bright", eyeBright)
    }

    fun setEyeCircleIntensity(eyeCircleIntensity: Double) {
        this.eyeCircleIntensity = eyeCircleIntensity
        updateAttribute("intensity_eye_circle", eyeCircleIntensity)
    }

    /**
     * eye_enlarging and the cheek keys have no intensity_ prefix, unlike most of the shape setters
     * below.
     */
    fun setEyeEnlarging(eyeEnlarging: Double) {
        this.eyeEnlarging = eyeEnlarging
        updateAttribute("eye_enlarging", eyeEnlarging)
    }

    fun setEyeRotateIntensity(eyeRotateIntensity: Double) {
        this.eyeRotateIntensity = eyeRotateIntensity
        updateAttribute("intensity_eye_rotate", eyeRotateIntensity)
    }

    fun setEyeSpaceIntensity(eyeSpaceIntensity: Double) {
        this.eyeSpaceIntensity = eyeSpaceIntensity
        updateAttribute("intensity_eye_space", eyeSpaceIntensity)
    }

    /**
     * Updates face_shape_level, the only face-shape setting with a setter in this class.
     */
    fun setFaceShapeLevel(faceShapeLevel: Double) {
        this.faceShapeLevel = faceShapeLevel
        updateAttribute("face_shape_level", faceShapeLevel)

    }

    fun setFilterLevel(filterLevel: Double) {
        this.filterLevel = filterLevel
        updateAttribute("filter_level", filterLevel)
    }

    /**
     * Sends two updates in order: the new name, then the current filterLevel unchanged, so the
     * level already set goes along with the new filter. For example, with filterLevel 0.7,
     * switching the name sends filter_name and then filter_level 0.7.
     */
    fun setFilterName(filterName: String) {
        this.filterName = filterName
        updateAttribute("filter_name", filterName)
        updateAttribute("filter_level", filterLevel)
    }

    fun setForeheadIntensity(foreheadIntensity: Double) {
        this.foreheadIntensity = foreheadIntensity
        updateAttribute("intensity_forehead", foreheadIntensity)
    }

    fun setLongNoseIntensity(longNoseIntensity: Double) {
        this.longNoseIntensity = longNoseIntensity
        updateAttribute("intensity_long_nose", longNoseIntensity)
    }

    fun setLowerJawIntensity(lowerJawIntensity: Double) {
        this.lowerJawIntensity = lowerJawIntensity
        updateAttribute("intensity_lower_jaw", lowerJawIntensity)
    }

    fun setMouthIntensity(mouthIntensity: Double) {
        this.mouthIntensity = mouthIntensity
        updateAttribute("intensity_mouth", mouthIntensity)
    }

    fun setNonskinBlurScale(nonskinBlurScale: Double) {
        this.nonskinBlurScale = nonskinBlurScale
        updateAttribute("nonskin_blur_scale", nonskinBlurScale)
    }

    fun setNoseIntensity(noseIntensity: Double) {
        this.noseIntensity = noseIntensity
        updateAttribute("intensity_nose", noseIntensity)
    }

    fun setPhiltrumIntensity(philtrumIntensity: Double) {
        this.philtrumIntensity = philtrumIntensity
        updateAttribute("intensity_philtrum", philtrumIntensity)
    }

    fun setRedLevel(redLevel: Double) {
        this.redLevel = redLevel
        updateAttribute("red_level", redLevel)
    }

    fun setNasolabialRemove(nasolabialRemove: Double) {
        this.nasolabialRemove = nasolabialRemove
        updateAttribute("remove_nasolabial_folds_strength", nasolabialRemove)
    }

    fun setPouchRemove(pouchRemove: Double) {
        this.pouchRemove = pouchRemove
        updateAttribute("remove_pouch_strength", pouchRemove)
    }

    fun setSharpen(sharpen: Double) {
        this.sharpen = sharpen
        updateAttribute("sharpen", sharpen)
    }

    fun setSmileIntensity(smileIntensity: Double) {
        this.smileIntensity = smileIntensity
        updateAttribute("intensity_smile", smileIntensity)
    }

    fun setToothWhiten(toothWhiten: Double) {
        this.toothWhiten = toothWhiten
        updateAttribute("tooth_whiten", toothWhiten)
    }
}
