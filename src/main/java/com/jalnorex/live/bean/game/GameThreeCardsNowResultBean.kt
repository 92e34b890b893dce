/*
 * Immutable trio of PokeBean values plus a String type.
 */
package com.jalnorex.live.bean.game

data class GameThreeCardsNowResultBean(
    val poke0: PokeBean,
    val poke1: PokeBean,
    val poke2: PokeBean,
    val type: String
)
