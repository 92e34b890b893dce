/*
 * Holds one game's starting state as a read-only value: big, small and triple totals, the user's
 * matching amounts, top and record lists, and a winning result.
 */
package com.jalnorex.live.bean.game

data class GameGuessSizeInitBean(
    val big: Long,
    val gid: String,
    val ruby: Long,
    val small: Long,
    val func: String,
    val time: Int,
    val top: List<GameGuessSizeTop>,
    val record: List<GameGuessSizeRecord>,
    val triple: Long,
    val userSmall: Long,
    val userBig: Long,
    val userTriple: Long,
    val winningResult: GameGuessSizeWinningResultBean
)
