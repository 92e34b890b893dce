/*
 * MVP view for join applications; each examine result carries the row position and its
 * ApplyExamineType outcome.
 */
package com.jalnorex.main.contract

import com.jalnorex.common.base.basemvp.MvpView
import com.jalnorex.main.bean.FamilyApplyListBean

interface FamilyApplyView : MvpView {
    fun showApplyList(applies: MutableList<FamilyApplyListBean>?)
    fun onExamineResult(position: Int, type: ApplyExamineType)
}
