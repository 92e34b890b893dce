package com.jalnorex.live.bean.game

//赢了多少钱
data class GameGuessSizeWinningResultBean(
    var top1: GameGuessSizeTopUser, // 本局赢最多的人
    var record: GameGuessSizeRecord, //游戏记录
    var top: List<GameGuessSizeTop>,  //排行榜
    var win: Long  //赢了多少钱
)
