/*
 * Mutable roulette record data class whose seven fields have no defaults.
 */
package com.jalnorex.live.bean.game

data class GameRouletteRecord(
    var color : String,
    var ds : String,
    var type : String,
    var num : Int,
    var types : List<String>,
    var allBet : Int,
    var win : Int
)
