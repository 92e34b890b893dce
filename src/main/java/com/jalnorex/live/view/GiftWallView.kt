/*
 * MVP view contract that receives a non-null gift wall bean to display.
 */
package com.jalnorex.live.view

import com.jalnorex.common.base.basemvp.MvpView
import com.jalnorex.live.bean.GiftWallBean

interface GiftWallView : MvpView {
    fun showGiftWall(bean: GiftWallBean)
}
