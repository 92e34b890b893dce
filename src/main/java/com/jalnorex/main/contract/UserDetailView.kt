/*
 * MVP view for a user profile: gets the details and a live, follow-state changes, and error codes.
 */
package com.jalnorex.main.contract

import com.jalnorex.common.base.basemvp.MvpView
import com.jalnorex.common.bean.UserDetailsBean
import com.jalnorex.live.bean.LiveBean

interface UserDetailView : MvpView {
    fun showUserDetails(bean: UserDetailsBean)
    fun showLiveDetail(liveBean: LiveBean)
    fun onFollowChanged(isAttention: Boolean)
    fun onUserDetailError(code: Int)
}
