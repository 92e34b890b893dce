/*
 * Three-cards message kinds with their func strings; BETTINGOTHER is the one whose name differs
 * from its string, allBet.
 */
package com.jalnorex.common.bean

enum class GameThreeCardsDownEnum(val func: String) {
    INIT("init"),
    COUNTDOWNTIME("countDownTime"),
    PULLPOKERS("pullPokers"),
    BETTING("betting"),
    USERRUBY("userRuby"),
    SHOWLOTTERY("showLottery"),
    BETTED("betted"),
    BETRESULT("betResult"),
    STOPSERVICE("stopService"),
    BETTINGOTHER("allBet"),
}
