/*
 * Roulette message kinds and their func strings; the two roulette start steps get separate values.
 */
package com.jalnorex.common.bean

enum class GameRouletteDownEnum(val func: String) {
    STOPSERVICE("stopService"),
    COUNTDOWNTIME("countDownTime"),
    BETTING("betting"),
    BETTED("betted"),
    START_ROULETTE_1("startRoulette1"),
    START_ROULETTE_2("startRoulette2"),
}
