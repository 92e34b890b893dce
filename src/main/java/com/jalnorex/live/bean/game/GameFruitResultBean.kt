package com.jalnorex.live.bean.game

/**
 * 投递结果
 */
data class GameFruitResultBean(
    val type: Int,
    val ruby: Long,
    val win: Long,
    val bet: Long,
    val allBet: Long,
    val name: String
)
