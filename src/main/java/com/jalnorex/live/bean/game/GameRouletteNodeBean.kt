/*
 * Mutable roulette node state; every field has a default, allowing no-argument construction.
 */
package com.jalnorex.live.bean.game

data class GameRouletteNodeBean(
    var meBet: Long = 0L,
    var allBet: Long = 0L,
    var name: String = "0",
    var time: Int = 36,
    var index: Int = 0,
    var state: Int = 0
)
