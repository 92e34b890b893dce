/*
 * Pairs a completedNum count with a mutable list of CompletedItem entries.
 */
package com.jalnorex.live.bean

data class Completed(
    var completedNum: Int,
    var list: MutableList<CompletedItem>
)
