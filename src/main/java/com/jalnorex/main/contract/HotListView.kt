/*
 * Presenter contract for ECHomeView that fetches the hot list; type defaults to 1.
 */
package com.jalnorex.main.contract

import com.jalnorex.common.base.basemvp.Presenter

interface HotListView : Presenter<ECHomeView> {
    fun getHotList(type: Int? = 1)
}
