/*
 * Builds a betting message with type 0, hodle's gid and minBet, and sends it under the "dice" name
 * through GameUtils.sendGameMessage on each invocation.
 */
package com.jalnorex.live.game.guesssize

import com.alibaba.fastjson.JSONObject
import com.jalnorex.common.bean.GameGuessSizeUpEnum
import com.jalnorex.common.utils.GameUtils

class BetType0Send(private val hodle: GameGuessSizeBaseViewHodle) : () -> Unit {
    override fun invoke() {
        val func = GameGuessSizeUpEnum.BETTING.func
        val params = JSONObject().apply {
            put("gid", hodle.gid)
            put("bet", hodle.minBet)
            put("type", 0)
        }
        GameUtils.sendGameMessage("dice", func, params)
    }
}
