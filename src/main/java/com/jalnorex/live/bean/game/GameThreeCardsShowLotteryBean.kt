/*
 * Mutable result with win, site, records and top; GameThreeCardsInitBean embeds one.
 */
package com.jalnorex.live.bean.game

data class GameThreeCardsShowLotteryBean(
    var win: Long,
    var site: Int,
    var record: List<GameThreeCardsNowResultBean>,
    var top: List<GameGuessSizeTop>
)
