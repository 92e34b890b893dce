/*
 * Coroutine exception handler that only logs the throwable's message.
 */
package com.jalnorex.live.game.threecards

import com.jalnorex.common.utils.DebugLog
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * Built with CoroutineExceptionHandler's key, so coroutines treat it as their exception handler.
 */
class LogExceptionHandler(key: CoroutineContext.Key<*>) : AbstractCoroutineContextElement(key),
    CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, throwable: Throwable) {
        DebugLog.logError("throwable", "throwable{${throwable.message}}")
    }
}
