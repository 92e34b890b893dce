/*
 * View contract for receiving a list of DynamicListAdapterEntity items to display.
 */
package com.jalnorex.main.views.hot

import com.jalnorex.common.base.basemvp.MvpView
import com.jalnorex.main.bean.DynamicListAdapterEntity

interface DynamicListView :MvpView{
    fun showDynamicList(list:List<DynamicListAdapterEntity>)
}
