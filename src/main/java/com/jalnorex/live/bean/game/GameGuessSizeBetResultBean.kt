package com.jalnorex.live.bean.game

/**
 * 投号返回结果的bean
 */
data class GameGuessSizeBetResultBean(
    val result: Int,
    val ruby: Long,
    val type: Int,
    val bet: Long,
    val betAll: Long,
    val betType: Int
)
