package com.jalnorex.live.bean.game

/**
 * 猜大小对应选项的总投号
 */
data class GameGuessSizeAllBean(
    val small: Long,
    val big: Long,
    val triple: Long
)
