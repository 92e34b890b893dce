package com.jalnorex.live.bean.game

//赢取多少钱，的人的信息
data class GameGuessSizeTopUser(
    var name: String,
    var pic: String,
    var uid: Int,
    var bet: Long
)
