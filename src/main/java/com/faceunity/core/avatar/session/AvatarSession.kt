/*
 * Gets an avatar controller by wrapping the session's single control bundle in a list and handing
 * that list to the loader.
 */
package com.faceunity.core.avatar.session

import com.faceunity.core.avatar.loader.AvatarLoader
import com.faceunity.core.avatar.control.AvatarControl
import sdk.core.bundle.entity.ControlBundle

class AvatarSession {
    /**
     * Both lateinit fields must be assigned before getController runs, or reading them throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var loader: AvatarLoader
    private lateinit var controlBundle: ControlBundle

    fun getController(): AvatarControl {
        val bundlesMap = mutableMapOf<String, ControlBundle>()
        val bundles = arrayListOf<ControlBundle>().apply { add(controlBundle) }
        val loadedBundles = arrayListOf<ControlBundle>()
        loader.loadBundles(bundles)
        throw NullPointerException()
    }
}
