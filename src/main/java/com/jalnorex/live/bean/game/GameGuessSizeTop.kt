package com.jalnorex.live.bean.game

//排行榜上的人
data class GameGuessSizeTop(
    val uid: Int,
    val name: String,
    val pic: String,
    val win: Long
)
