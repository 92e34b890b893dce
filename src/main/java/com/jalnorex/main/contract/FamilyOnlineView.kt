package com.jalnorex.main.contract

import com.jalnorex.common.base.basemvp.MvpView

/**
 * Reports only a total online count, with no per-item data.
 */
interface FamilyOnlineView : MvpView {
    fun onOnlineCount(total: Int)
}
