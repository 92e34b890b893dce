/*
 * Immutable message with a gid, ruby, func, time, top and record lists, the big/small/triple
 * totals, two sets of eight roulette Longs, and a guess-size winning result.
 */
package com.jalnorex.live.bean.game

/**
 * None of the parameters has a default or is nullable, so whatever builds this object must supply
 * every field.
 */
data class GameRouletteMsgBean(
    val gid: String,
    val ruby: Long,
    val func: String,
    val time: Int,
    val top: List<GameRouletteTop>,
    val record: List<GameRouletteRecord>,
    val big: Long,
    val small: Long,
    val triple: Long,
    val roulette0: Long,
    val roulette1: Long,
    val roulette2: Long,
    val roulette3: Long,
    val roulette4: Long,
    val roulette5: Long,
    val roulette6: Long,
    val roulette7: Long,
    val userRoulette0: Long,//用户下注
    val userRoulette1: Long,//用户下注
    val userRoulette2: Long,//用户下注
    val userRoulette3: Long,//用户下注
    val userRoulette4: Long,//用户下注
    val userRoulette5: Long,//用户下注
    val userRoulette6: Long,//用户下注
    val userRoulette7: Long,//用户下注

    //大小猜结果
    val winningResult:GameGuessSizeWinningResultBean
)
