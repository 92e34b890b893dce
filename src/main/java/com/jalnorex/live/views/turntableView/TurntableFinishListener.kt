/*
 * One no-argument callback signalling that a turntable has finished.
 */
package com.jalnorex.live.views.turntableView

/**
 * @desc 事件监听
 */
interface TurntableFinishListener {
    fun onFinish()
}
