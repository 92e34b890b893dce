/*
 * MVP view contract that receives all-free-gifts data, which may be null.
 */
package com.jalnorex.live.view

import com.jalnorex.common.base.basemvp.MvpView
import com.jalnorex.live.bean.AllFreeGiftsBean

interface AllFreeGiftsView : MvpView {
    fun showAllFreeGifts(bean: AllFreeGiftsBean?)
}
