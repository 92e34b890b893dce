package com.jalnorex.live.bean.game

/**
 * 水果拉霸返回参数
 */
data class GameJackpotBean(
        val allBet: Long = 0, // 下注金额
        val bet: Long = 0, // 下注金额
        val free: Boolean? = null, // 是否有免费次数
        val isBigPrize: Boolean? = null, // 是否是大奖
        val isFreePrize: Boolean? = null, // 是否中的免费次数
        val fruitLaBaBetResults: List<FruitLaBaBetResultsBean>? = null, //中奖列表
        val fruitLaBaFreeInfo: GameJackpotInfo ?= null, //信息
        val reBet9: Long = 0,
        val results: List<Int>? = null, //老虎机随机出的结果
        val ruby: Long = 0, // 下注后的红宝石
        val win: Long = 0 //赢得的金币
)
