package com.jalnorex.live.bean.game

/**
 * 水果拉霸信息
 */
data class GameJackpotInfo(
        val finalPrizeStatisticZong : Long = 0, //总中奖数
        val freeBet : Int = 0, //下注价格
        val freeCount : Int = 0, //一定时间内可玩次数
        val jackPotVO : JackPotVOBean ?= null, //奖池信息
        val jackPotVOS : List<JackPotVOBean> ?= null, //奖池信息
        val ruby : Long = 0, //用户账户余额
        val surplusCount : Int = 0, //剩余可玩次数
        val dayWinRuby : Long = 0, //当前用户中奖受益
        val agreementUrl : String = ""  //文档路径

)
