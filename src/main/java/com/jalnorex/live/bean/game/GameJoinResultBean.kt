/*
 * Immutable join outcome pairing an Int result with a String mg, with no defaults.
 */
package com.jalnorex.live.bean.game

data class GameJoinResultBean(
    val result: Int,
    val mg: String)
