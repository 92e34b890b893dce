/*
 * Immutable data class holding eight Long values, roulette0 through roulette7.
 */
package com.jalnorex.live.bean.game

data class GameRouletteBetOtherBean(
    val roulette0: Long,
    val roulette1: Long,
    val roulette2: Long,
    val roulette3: Long,
    val roulette4: Long,
    val roulette5: Long,
    val roulette6: Long,
    val roulette7: Long
)
