/*
 * Shows a two-column grid of live rooms: game lives when the "isGame" intent extra is true, hot
 * lives otherwise, and that flag also picks the title. Pull-to-refresh resets page to 1 and
 * load-more advances it, and then each one asks EntertainmentCenterPresenter for that page.
 * showLiveList gets the list and reads the shared page field to decide whether to replace the rows
 * or append to them. After each update that changes the rows, the adapter's whole data set is
 * stored in LiveListCache. showHome does nothing here, and onDestroy cancels two HTTP request
 * tags.
 */
package com.jalnorex.main.activity

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.jalnorex.common.activity.AbsActivityVB
import com.jalnorex.common.custom.ItemDecoration
import com.jalnorex.common.http.CommonHttpUtil
import com.jalnorex.common.utils.StringResources
import com.jalnorex.live.bean.LiveBean
import com.jalnorex.live.utils.LiveListCache
import com.jalnorex.main.R
import com.jalnorex.main.adapter.GlobalHotAndGameLiveListAdapter
import com.jalnorex.main.bean.ECBannerBean
import com.jalnorex.main.bean.ECGameBean
import com.jalnorex.main.bean.ECTabBean
import com.jalnorex.main.contract.ECHomeView
import com.jalnorex.main.databinding.ActivityGlobalHotListBinding
import com.jalnorex.main.presenter.EntertainmentCenterPresenter

class GlobalHotOrGameListActivity : AbsActivityVB<ActivityGlobalHotListBinding>(), ECHomeView {

    /**
     * The same instance is returned from createPresenter, so the base class and this screen work
     * with one presenter.
     */
    private val presenter: EntertainmentCenterPresenter by lazy { EntertainmentCenterPresenter() }
    /**
     * The adapter is lazy so that it reads isGame only after the intent is available; the data
     * starts as null and is filled by setNewData.
     */
    private val adapter: GlobalHotAndGameLiveListAdapter by lazy {
        GlobalHotAndGameLiveListAdapter(null, isGame)
    }
    /**
     * The page number starts at 1. Both refresh listeners and showLiveList share it, and it is
     * changed before each request, so a response is read against the current value.
     */
    var page = 1
    /**
     * A missing extra defaults to false, which selects the hot list.
     */
    private val isGame: Boolean by lazy {
        intent.getBooleanExtra("isGame", false)
    }

    override fun afterInit() {
        binding.titleView.text =
            if (isGame) {
                StringResources.getString(R.string.game_live)
            } else {
                StringResources.getString(R.string.play_center_hot)
            }
        setupViews()
    }

    private fun setupViews() {
        binding.inLayout.apply {
            refreshLayout.setOnRefreshListener {
                page = 1

                if (isGame) {
                    presenter.getGameLiveList(page)
                } else {
                    presenter.getHotList(page)
                }
            }
            // Load-more moves page to the next number first, so the request asks for that page,
            // for example 1 → 2.
            refreshLayout.setOnLoadMoreListener {
                page++

                if (isGame) {
                    presenter.getGameLiveList(page)
                } else {
                    presenter.getHotList(page)
                }
            }

            recyclerView.apply {
                layoutManager = GridLayoutManager(this@GlobalHotOrGameListActivity, 2)
                adapter = this@GlobalHotOrGameListActivity.adapter
                val decoration = ItemDecoration(this@GlobalHotOrGameListActivity.mContext, 0, 5f, 0f)
                decoration.setIncludeEdge(true)
                addItemDecoration(decoration)
            }
            // autoRefresh starts the first load through the refresh listener above; afterInit
            // makes no other initial request.
            refreshLayout.autoRefresh()
        }
    }

    override fun createPresenter(): EntertainmentCenterPresenter = presenter

    override fun createBinding() = ActivityGlobalHotListBinding.inflate(layoutInflater)

    override fun showHome(
        banners: List<ECBannerBean>?,
        tabs: List<ECTabBean>?,
        games: List<ECGameBean>?,
        lives: List<LiveBean>?
    ) = Unit

    /**
     * Both finish calls are made whichever gesture started the request, so neither indicator stays
     * stuck.
     */
    override fun showLiveList(hotlist: List<LiveBean>) {
        binding.inLayout.apply {
            refreshLayout.finishRefresh()
            refreshLayout.finishLoadMore()

            // A response for page 1 replaces all rows; a later page is appended.
            if (page == 1) {
                // less than a full first page: nothing more to load
                if (hotlist.size < 20) {
                    refreshLayout.finishLoadMoreWithNoMoreData()
                    refreshLayout.setEnableLoadMore(true)
                }
                // setNewData is still called on an empty result so that old rows are cleared
                // before the empty-state view is shown.
                if (hotlist.isEmpty()) {
                    adapter.setNewData(hotlist)
                    recyclerView.visibility = View.GONE
                    noData.root.visibility = View.VISIBLE
                } else {
                    recyclerView.visibility = View.VISIBLE
                    noData.root.visibility = View.GONE
                    adapter.setNewData(hotlist)
                }
            } else {
                // An empty later page ends paging and returns early, so the cache write below is
                // skipped and the cached list stays as it was.
                if (hotlist.isEmpty()) {
                    refreshLayout.finishLoadMoreWithNoMoreData()
                    refreshLayout.setEnableLoadMore(true)
                    return
                }
                adapter.addData(hotlist)
            }

            // adapter.data holds every loaded page, so after pages of 20 and 7 items the cache
            // holds 27 entries under one fixed key for both modes.
            LiveListCache.getInstance().putLiveList("liveMainPlayCenterGame", adapter.data)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        CommonHttpUtil.cancel("getCountryLive")
        CommonHttpUtil.cancel("getGameLive")
    }
}
