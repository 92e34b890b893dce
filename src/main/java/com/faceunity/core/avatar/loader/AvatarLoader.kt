/*
 * Defines an avatar loader on top of AvatarBase, with one entry point that takes a list of control
 * bundles.
 */
package com.faceunity.core.avatar.loader

import com.faceunity.core.avatar.base.AvatarBase
import sdk.core.bundle.entity.ControlBundle

class AvatarLoader : AvatarBase() {
    fun loadBundles(bundles: ArrayList<ControlBundle>): Unit {
        throw NullPointerException()
    }
}
