/*
 * Single Int site; GameThreeCardsInitBean holds a list of these as record.
 */
package com.jalnorex.live.bean.game

data class GameThreeCardsRecordBean(
    val site: Int
)
