/*
 * Converts dp to px with the system display metrics and debounces clicks and taps. Both throttles
 * use last-call timestamps stored in this object and shared by every caller.
 */
package com.jalnorex.common.utils

import android.content.res.Resources
import android.util.TypedValue

object UiUtils {

private var lastClickTime: Long = 0
private val CLICK_INTERVAL = 500

private var lastTapTime: Long = 0
private val TAP_INTERVAL = 300

fun dpToPx(value: Int): Float {
    return dpFloatToPx(value.toFloat())
}

fun dpFloatToPx(value: Float): Float {
    return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, Resources.getSystem().displayMetrics)
}

fun throttleClick(block: () -> Unit): Boolean {
    val currentTime = System.currentTimeMillis()
    // The timestamp is updated even when a call is suppressed. Calls at 0, 400 and 800 ms fire
    // only the first, so a quiet gap of 500 ms is needed before the next one fires.
    val shouldTrigger = currentTime - lastClickTime >= CLICK_INTERVAL
    lastClickTime = currentTime

    if (shouldTrigger) {
        block()
    }
    return shouldTrigger
}

fun throttleTap(block: () -> Unit): Boolean{
    val currentTime = System.currentTimeMillis()
    val shouldTrigger = currentTime - lastTapTime >= TAP_INTERVAL
    lastTapTime = currentTime

    if (shouldTrigger) {
        block()
    }
    return shouldTrigger
}

fun showToast(msg: String?) {
    ToastUtils.showToast(msg)
}
}

fun Any.showToast(){
    ToastUtils.showToast(this.toString())
}
