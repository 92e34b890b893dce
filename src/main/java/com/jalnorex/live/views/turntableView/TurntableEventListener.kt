/*
 * Turntable callbacks: both pass a width, plus either the angle and speed or the final amount.
 */
package com.jalnorex.live.views.turntableView

interface TurntableEventListener {
    /**
     * @desc 转盘转动时的角度和速度
     */
    fun onRotateProgress(width:Int, degree: Float, speed: Float)
    /**
     * @desc 转盘转动结束
     */
    fun onResult(width:Int,amount:String)
}
