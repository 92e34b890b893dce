/*
 * Mutable pair of a gid string and a GameRouletteTop list.
 */
package com.jalnorex.live.bean.game

data class GameRouletteCountDownTimeBean (
    var gid: String,
    var top:List<GameRouletteTop>
)
