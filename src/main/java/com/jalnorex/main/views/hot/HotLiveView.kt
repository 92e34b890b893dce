/*
 * Callbacks for the hot list: error, raw string data, recycler setup.
 */
package com.jalnorex.main.views.hot

import com.jalnorex.common.base.basemvp.MvpView

interface HotLiveView: MvpView {


    fun showError()

    fun showHotList(info:Array<String>?)

    fun showRecyclerConfig()

}
