/*
 * MVP view for a ranking list, getting the rows, the user's own family entry, and the type and
 * period they belong to, or an error message.
 */
package com.jalnorex.main.contract

import com.jalnorex.common.base.basemvp.MvpView
import com.jalnorex.main.bean.FamilySquareRankingBean
import com.jalnorex.main.bean.MyFamily

interface FamilyRankingView : MvpView {
    fun showRanking(rankings: List<FamilySquareRankingBean>?, myFamily: MyFamily?, type: String, period: String)
    fun showRankingError(message: String)
}
