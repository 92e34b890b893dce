/*
 * Mutable bet option; fields declared in the body stay out of equals and copy.
 */
package com.jalnorex.live.bean.game

data class GameFruitBetBean(
    var type: Int,
    var selectIcon: Int,
    var value: Long
) {
    //临时数据  置灰
    var isGray = false
    //显示动画
    var showAnima = false
    //下注用户统计
    var userValue: Long = 0
}
