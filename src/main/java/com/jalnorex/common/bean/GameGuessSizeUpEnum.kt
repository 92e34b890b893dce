/*
 * Three guess-size message kinds, each paired with its func string.
 */
package com.jalnorex.common.bean

enum class GameGuessSizeUpEnum(val func: String) {
    INIT("init"),
    BETTING("betting"),
    OPEN("open")
}
