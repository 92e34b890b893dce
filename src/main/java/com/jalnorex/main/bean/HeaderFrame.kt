/*
 * Holds an id and thumb string pair, both mutable.
 */
package com.jalnorex.main.bean

data class HeaderFrame(
        var id: String,
        var thumb: String
)
