/*
 * Pairs an integer icon value with a name string, both mutable.
 */
package com.jalnorex.main.bean

data class FamilyMyFunctionBean (
    var icon:Int,
    var name:String
)
