/*
 * Immutable bundle of three Int and three Long values; data-class equality compares all six.
 */
package com.jalnorex.live.bean.game

data class GameThreeCardsBetResultBean(
    val result: Int,
    val ruby: Long,
    val site: Int,
    val bet: Long,
    val betAll: Long,
    val betType: Int
)
