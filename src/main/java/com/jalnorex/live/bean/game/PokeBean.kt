/*
 * Immutable card value with two Int and two String fields, none nullable.
 */
package com.jalnorex.live.bean.game

data class PokeBean(
    val num: Int,
    val suitNum: Int,
    val shape: String,
    val valStr: String
)
