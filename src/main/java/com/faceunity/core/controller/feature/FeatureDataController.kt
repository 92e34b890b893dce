/*
 * Applies feature data by passing its bundle and parameters to the controller-bundle loading
 * inherited from BaseSingleController.
 */
package com.faceunity.core.controller.feature

import com.faceunity.core.controller.BaseSingleController
import sdk.core.bundle.entity.FeaturesData

class FeatureDataController : BaseSingleController() {
    override fun applyFeatures(featuresData: FeaturesData) {
        loadControllerBundle(featuresData.bundle, featuresData.param)
    }
}
