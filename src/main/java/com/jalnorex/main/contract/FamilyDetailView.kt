/*
 * MVP view for a paged member list grouped as owner, admins and members, with empty, loading and
 * page-loaded signals.
 */
package com.jalnorex.main.contract

import com.jalnorex.common.base.basemvp.MvpView
import com.jalnorex.main.bean.FamilyMemberBean

interface FamilyDetailView : MvpView {
    fun showDetailMembers(owner: FamilyMemberBean?, admins: List<FamilyMemberBean>?, members: List<FamilyMemberBean>?)
    fun onDetailEmpty()
    fun onDetailLoading()

    fun onDetailPageLoaded(page: Int)
}
