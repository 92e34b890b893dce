/*
 * MVP view contract that receives user free-gift data, which may be null.
 */
package com.jalnorex.live.view

import com.jalnorex.common.base.basemvp.MvpView
import com.jalnorex.live.bean.GetUserFreeGiftBean

interface UserFreeGiftView : MvpView {
    fun showUserFreeGift(bean: GetUserFreeGiftBean?)
}
