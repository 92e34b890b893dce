/*
 * Mutable pair of a game id and a top list.
 */
package com.jalnorex.live.bean.game

data class GameThreeCardsCountDownTimeBean(
    var gid: String,
    var top: List<GameGuessSizeTop>
)
