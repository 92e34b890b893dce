/*
 * Carries four mutable string fields: name, img, fit_out and fame.
 */
package com.jalnorex.main.bean

data class MedalWearBean(
        var name:String,
        var img:String,
        var fit_out:String,
        var fame: String
)
