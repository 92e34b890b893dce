/*
 * Immutable data class holding a String gid, an Int uid, site and two Long amounts.
 */
package com.jalnorex.live.bean.game

data class GameThreeCardsBettedBean(
    val gid : String,
    val uid : Int,
    val bet : Long,
    val site : Int,
    val allBet : Long
)
