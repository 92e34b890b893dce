/*
 * Immutable bundle of game id, counters, top list, record history and a nested winning result.
 */
package com.jalnorex.live.bean.game

data class GameThreeCardsInitBean(
    val gid: String,
    val ruby: Long,
    val func: String,
    val time: Int,
    val top: List<GameGuessSizeTop>,
    val record: List<GameThreeCardsRecordBean>,
    val site0: Long,
    val site1: Long,
    val site2: Long,
    val user0: Long,
    val user1: Long,
    val user2: Long,
    val winningResult: GameThreeCardsShowLotteryBean
)
