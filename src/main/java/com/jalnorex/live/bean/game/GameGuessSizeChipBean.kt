/*
 * Mutable chip option; isGray, declared in the body, is left out of equals and copy.
 */
package com.jalnorex.live.bean.game

/**
 * 筹码选择层数据bean
 */
data class GameGuessSizeChipBean(
    var select:Boolean,
    var unSelectIcon:Int,
    var selectIcon:Int,
    var value:Long
){
    var isGray = false
}
