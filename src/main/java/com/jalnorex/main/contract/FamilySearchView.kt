package com.jalnorex.main.contract

import com.jalnorex.common.base.basemvp.MvpView
import com.jalnorex.live.bean.SearchUserBean

/**
 * Search results, and the row position of a cancelled or sent invitation.
 */
interface FamilySearchView : MvpView {
    fun showSearchResults(users: List<SearchUserBean>?)

    fun onInvitationCancelled(position: Int)

    fun onInvited(position: Int)
}
