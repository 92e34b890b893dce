package com.jalnorex.live.bean.game

/**
 * API 用户猜大小页面的 bean
 */
data class GameGuessSizeCountDownTimeBean(
    var gid: String,
    var top: MutableList<GameGuessSizeTop>
)
