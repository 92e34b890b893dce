/*
 * Maps each fruit-game message kind to its func string.
 */
package com.jalnorex.common.bean

enum class GameFruitDownEnum(val func: String) {
    INIT("init"),
    STOPSERVICE("stopService"),
    BETTINGFAIL("bettingFail"),
    SUCCESS("success"),

}
