/*
 * Immutable result that pairs one GameRouletteRecord, a Long win and GameRouletteTop entries.
 */
package com.jalnorex.live.bean.game

data class GameRouletteResultBean(
    val result: GameRouletteRecord,
    val win: Long,
    val top: List<GameRouletteTop>
)
