/*
 * Holds body-slimming settings for one control bundle and keeps the rendering side in step with
 * them. buildParams emits every setting as a named parameter for a full load. Each setter stores
 * the new value, then pushes only that one key through the inherited updateAttribute.
 * getModelController returns the body beauty controller held by the FURenderBridge singleton. The
 * key strings in buildParams and in the setters must match exactly, because both address the same
 * parameter.
 */
package com.faceunity.core.model.bodyBeauty

import com.faceunity.core.controller.bodyBeauty.BodyBeautyController
import com.faceunity.core.model.BaseSingleModel
import com.faceunity.core.support.FURenderBridge
import sdk.core.bundle.entity.ControlBundle

class BodyBeautyModel constructor(controlBundle: ControlBundle) : BaseSingleModel(controlBundle) {
    /**
     * Private with no setter, so buildParams always sends Debug as 0.
     */
    private var debug: Boolean = false

    /**
     * 瘦身强度
     */
    private var bodySlimStrength = 0.0
    /**
     * Sent as LegSlimStrength. It is kept apart from legSlim, which goes out under its own LegSlim
     * key.
     */
    private var legSlimStrength = 0.0
    /**
     * 细腰强度
     */
    private var waistSlimStrength = 0.0
    private var hipSlimStrength = 0.0
    /**
     * 瘦肩强度
     */
    private var shoulderSlimStrength = 0.5
    /**
     * 瘦头强度
     */
    private var headSlim = 0.0
    /**
     * 瘦腿强度
     */
    private var legSlim = 0.0


    /**
     * Builds the full parameter set in a LinkedHashMap, so keys keep this insertion order:
     * clearSlim first and always 1, then Debug and the seven strengths. Shoulder starts at 0.5 and
     * the other strengths start at 0.0.
     */
    override fun buildParams(): LinkedHashMap<String, Any> {
        return linkedMapOf<String, Any>().apply {
            put("clearSlim", 1)
            put("Debug", if (debug) 1 else 0)
            put("BodySlimStrength", bodySlimStrength)
            put("LegSlimStrength", legSlimStrength)
            put("WaistSlimStrength", waistSlimStrength)
            put("ShoulderSlimStrength", shoulderSlimStrength)
            put("HipSlimStrength", hipSlimStrength)
            put("HeadSlim", headSlim)
            put("LegSlim", legSlim)
        }
    }

    fun getBodySlimStrength(): Double {
        return bodySlimStrength
    }

    fun getHeadSlim(): Double {
        return headSlim
    }

    fun getHipSlimStrength(): Double {
        return hipSlimStrength
    }

    fun getLegSlim(): Double {
        return legSlim
    }

    fun getLegSlimStrength(): Double {
        return legSlimStrength
    }

    override fun getModelController(): BodyBeautyController {
        return FURenderBridge.getInstance().getBodyBeautyController()
    }

    fun getShoulderSlimStrength(): Double {
        return shoulderSlimStrength
    }


    fun getWaistSlimStrength(): Double {
        return waistSlimStrength
    }


    /**
     * Each setter assigns the field before calling updateAttribute, so a later buildParams reports
     * the same value that was just pushed.
     */
    fun setBodySlimStrength(bodySlimStrength: Double) {
        this.bodySlimStrength = bodySlimStrength
        updateAttribute("BodySlimStrength", bodySlimStrength)
    }


    fun setHeadSlim(headSlim: Double) {
        this.headSlim = headSlim
        updateAttribute("HeadSlim", headSlim)
    }


    fun setHipSlimStrength(hipSlimStrength: Double) {
        this.hipSlimStrength = hipSlimStrength
        updateAttribute("HipSlimStrength", hipSlimStrength)
    }


    fun setLegSlim(legSlim: Double) {
        this.legSlim = legSlim
        updateAttribute("LegSlim", legSlim)
    }

    fun setLegSlimStrength(legSlimStrength: Double) {
        this.legSlimStrength = legSlimStrength
        updateAttribute("LegSlimStrength", legSlimStrength)
    }

    fun setShoulderSlimStrength(shoulderSlimStrength: Double) {
        this.shoulderSlimStrength = shoulderSlimStrength
        updateAttribute("ShoulderSlimStrength", shoulderSlimStrength)
    }


    fun setWaistSlimStrength(waistSlimStrength: Double) {
        this.waistSlimStrength = waistSlimStrength
        updateAttribute("WaistSlimStrength", waistSlimStrength)
    }


}
