/*
 * Maps each guess-size game message kind to its func string; init, betting and stopService also
 * appear in the other game enums.
 */
package com.jalnorex.common.bean

enum class GameGuessSizeDownEnum(val func: String) {
    INIT("init"),
    COUNTDOWNTIME("countDownTime"),
    BETTING("betting"),
    SHAKESIEVE("shakeSieve"),
    WINNINGRESULT("winningResult"),
    USERRUBY("userRuby"),
    SHOWLOTTERY("showLottery"),
    BETTED("betted"),
    BETRESULT("betResult"),
    STOPSERVICE("stopService"),
}
