/*
 * Recursive entry: each GameRouletteTop holds a list of nested GameRouletteTop children.
 */
package com.jalnorex.live.bean.game

data class GameRouletteTop(
    val uid: Int,
    val name: String,
    val pic: String,
    val children: List<GameRouletteTop>,
    val win: Long
)
