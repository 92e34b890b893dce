/*
 * Pairs a list of CompletedItem entries with an uncompletedNum count.
 */
package com.jalnorex.live.bean

data class Uncompleted(
    var list: MutableList<CompletedItem>,
    var uncompletedNum: Int
)
