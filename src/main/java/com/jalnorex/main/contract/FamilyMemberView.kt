/*
 * MVP view that gets members split into owner, admins and the rest, or an empty signal.
 */
package com.jalnorex.main.contract

import com.jalnorex.common.base.basemvp.MvpView
import com.jalnorex.main.bean.FamilyMemberBean

interface FamilyMemberView : MvpView {
    fun showMembers(owner: FamilyMemberBean?, admins: List<FamilyMemberBean>?, members: List<FamilyMemberBean>?)
    fun showEmpty()
}
