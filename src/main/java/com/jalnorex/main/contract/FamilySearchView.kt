package com.jalnorex.main.contract

import com.jalnorex.common.base.basemvp.MvpView
import com.jalnorex.live.bean.SearchUserBean

/**
 * Search pages are reported by number on both success and failure, so the view can keep its paging
 * in step.
 */
interface FamilySearchView : MvpView {
    fun showSearchResults(users: List<SearchUserBean>?)

    fun onSearchPageLoaded(page: Int)

    fun onSearchFailed(page: Int)
}
