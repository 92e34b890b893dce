/*
 * Immutable record whose fields all have defaults, so any may be omitted.
 */
package com.jalnorex.live.bean.game

data class FruitLaBaBetResultsBean(
    val index: Int = 0,
    val name: String = "",
    val indexList: MutableList<Int>? = null,
    val type: Int = 0
)
