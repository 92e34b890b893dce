/*
 * MVP view told the result of an invite lookup, and whether sending an invitation succeeded or
 * failed.
 */
package com.jalnorex.main.contract

import com.jalnorex.common.base.basemvp.MvpView

interface FamilyInviteView : MvpView {
    fun showInviteResult(code: Int, uid: Int?, role: Int, alias: String, message: String)
    fun onInviteSent()
    fun onInviteFailed()
}
