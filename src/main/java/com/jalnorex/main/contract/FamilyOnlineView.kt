package com.jalnorex.main.contract

import com.jalnorex.common.base.basemvp.MvpView

/**
 * Told when a privilege setting was saved, with the index of its item.
 */
interface FamilyOnlineView : MvpView {
    fun onPrivilegeUpdated(index: Int)
}
