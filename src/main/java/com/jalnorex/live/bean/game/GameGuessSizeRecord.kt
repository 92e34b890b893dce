package com.jalnorex.live.bean.game

//游戏记录
data class GameGuessSizeRecord(
    var result: String,
    var type: Int
)
