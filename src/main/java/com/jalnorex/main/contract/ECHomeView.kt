/*
 * MVP view for a home screen that gets banners, tabs, games and hot lives in one call, and live
 * lists separately.
 */
package com.jalnorex.main.contract

import com.jalnorex.common.base.basemvp.MvpView
import com.jalnorex.live.bean.LiveBean
import com.jalnorex.main.bean.ECBannerBean
import com.jalnorex.main.bean.ECGameBean
import com.jalnorex.main.bean.ECTabBean

interface ECHomeView : MvpView {
    /**
     * Every section is nullable, so the view must cope with any part missing.
     */
    fun showHome(banners: List<ECBannerBean>?, tabs: List<ECTabBean>?, games: List<ECGameBean>?, hotLives: List<LiveBean>?)
    fun showLiveList(lives: List<LiveBean>)
}
