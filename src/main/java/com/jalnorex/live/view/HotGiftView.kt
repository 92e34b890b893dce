/*
 * MVP view contract that receives a type code, a single bean and a list of hot gift beans.
 */
package com.jalnorex.live.view

import com.jalnorex.common.base.basemvp.MvpView
import com.jalnorex.live.bean.HotGiftBean

interface HotGiftView : MvpView {
    fun showHotGifts(type:Int,bean: HotGiftBean, data:List<HotGiftBean>)
}
