/*
 * MVP view that receives a mutable list of lives to display.
 */
package com.jalnorex.main.contract

import com.jalnorex.common.base.basemvp.MvpView
import com.jalnorex.live.bean.LiveBean

interface LiveListView : MvpView {
    fun showLives(lives: MutableList<LiveBean>)
}
