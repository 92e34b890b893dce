/*
 * Holds a gift icon string, an integer price and two ratio strings.
 */
package com.jalnorex.live.bean

data class CompletedItem(
    var gifticon: String,
    var price: Int,
    var ratioUp: String,
    var ratioDown: String
)
