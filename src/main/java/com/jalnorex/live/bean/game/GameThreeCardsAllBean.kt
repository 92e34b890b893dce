/*
 * Immutable holder of three Long values, site0 through site2, without defaults.
 */
package com.jalnorex.live.bean.game

data class GameThreeCardsAllBean(
    val site0: Long,
    val site1: Long,
    val site2: Long
)
