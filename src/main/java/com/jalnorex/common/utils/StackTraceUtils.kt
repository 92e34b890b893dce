/*
 * Renders a throwable's full stack trace into a string through a PrintWriter.
 */
package com.jalnorex.common.utils

import java.io.PrintWriter
import java.io.StringWriter

fun getStackTraceString(t: Throwable): String? {
    val sw = StringWriter()
    return PrintWriter(sw).use { pw ->
        t.printStackTrace(pw)
        sw.toString()
    }
}
