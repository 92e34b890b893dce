package com.jalnorex.live.bean.game

/**
 * 有人下注后的bean
 */
data class GameGuessSizeBettedBean(
    val gid: String,
    val uid: Int,
    val bet: Long,//当次值
    val type: Int,
    val allBet: Long
)
