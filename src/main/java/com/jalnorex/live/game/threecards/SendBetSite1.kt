/*
 * Sends one bet of hodle's minChip on site 1 of the current game, as a teenPatti message carrying
 * the BETTING function code.
 */
package com.jalnorex.live.game.threecards

import com.alibaba.fastjson.JSONObject
import com.jalnorex.common.bean.GameGuessSizeUpEnum
import com.jalnorex.common.utils.GameUtils

internal class SendBetSite1(private val hodle: GameThreeCardsBaseViewHodle) : Function0<Unit> {
    override fun invoke() {
        val func = GameGuessSizeUpEnum.BETTING.func
        val json = JSONObject()
        json["gid"] = hodle.gameId
        json["bet"] = hodle.minChip
        json["site"] = 1
        GameUtils.sendGameMessage("teenPatti", func, json)
    }
}
