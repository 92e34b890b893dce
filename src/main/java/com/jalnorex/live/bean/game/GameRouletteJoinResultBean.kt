package com.jalnorex.live.bean.game

/**
 * type picks the chosen option; bet and allBet are the amounts beside it.
 */
data class GameRouletteJoinResultBean(
    val gid: String,
    val uid: Int,
    val bet: Long,//用户 下注余额
    val type: Int,//用户选择了哪个
    val allBet: Long//全部用户 下注余额
)
