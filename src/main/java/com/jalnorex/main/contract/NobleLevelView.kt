/*
 * MVP view for noble levels: gets the level list with shared common info, the details of one
 * level, or an empty result with its code.
 */
package com.jalnorex.main.contract

import com.jalnorex.common.base.basemvp.MvpView
import com.jalnorex.main.bean.CommonInfo
import com.jalnorex.main.bean.NobleLevelListBean

interface NobleLevelView : MvpView {
    fun showNobleLevels(levels: List<NobleLevelListBean>, common: CommonInfo)
    fun showNobleDetail(level: Int, levelName: String, levelIcon: String, price: Int)
    fun onNobleEmpty(code: Int)
}
