/*
 * Declares a reshape model whose protected no-argument constructor passes null to BaseSingleModel
 * as the control bundle.
 */
package com.faceunity.core.model.reshape

import com.faceunity.core.controller.BaseSingleController
import com.faceunity.core.model.BaseSingleModel

class ReshapeModel protected constructor() : BaseSingleModel(null) {

    override fun buildParams(): LinkedHashMap<String, Any> {
        throw AbstractMethodError()
    }

    override fun getModelController(): BaseSingleController {
        throw AbstractMethodError()
    }
}
