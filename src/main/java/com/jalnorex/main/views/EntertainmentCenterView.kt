/*
 * Shows the entertainment-center home tab as one RecyclerView of sections fed by
 * EntertainmentCenterPresenter. init attaches the presenter and builds the adapter. A
 * pull-to-refresh clears the adapter and fires two requests, whose results come back through
 * showHome and showLiveList in either order. showHome puts the banner, function, game and
 * game-live sections at the front, and showLiveList appends the hot section, so the final order is
 * the same whichever reply lands first. Errors and the loading callbacks are ignored, and
 * onDestroy cancels the two tagged HTTP requests.
 */
package com.jalnorex.main.views

import android.content.Context
import android.content.Intent
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.jalnorex.common.CommonAppContext
import com.jalnorex.common.http.CommonHttpUtil
import com.jalnorex.common.utils.RouteNavigator
import com.jalnorex.live.bean.LiveBean
import com.jalnorex.live.utils.LiveListCache
import com.jalnorex.main.R
import com.jalnorex.main.activity.GlobalHotOrGameListActivity
import com.jalnorex.main.adapter.EntertainmentCenterAdapter
import com.jalnorex.main.bean.ECBannerBean
import com.jalnorex.main.bean.ECGameBean
import com.jalnorex.main.bean.ECTabBean
import com.jalnorex.main.bean.EnterainmentCenterAdapterEntity
import com.jalnorex.main.contract.ECHomeView
import com.jalnorex.main.presenter.EntertainmentCenterPresenter

/**
 * Description:娱乐中心
 */
class EntertainmentCenterView(context: Context?, parentView: ViewGroup?) : MainHomeBaseView(context, parentView), ECHomeView {

    override fun getLayoutId(): Int {
        return R.layout.view_main_entertainment_center_layout
    }

    private var presenter: EntertainmentCenterPresenter? = null
    private var recyclerView: RecyclerView? = null

    override fun init() {
        presenter = EntertainmentCenterPresenter()
        presenter?.attachView(this)

        // Both views are looked up before setupAdapter, which wires the adapter and the refresh
        // listener onto them.
        recyclerView = findViewById(R.id.recyclerView)
        refreshLayout = findViewById(R.id.refreshLayout)
        setupAdapter()

    }


    private var adapter: EntertainmentCenterAdapter? = null
    private var refreshLayout: SmartRefreshLayout? = null

    private fun setupAdapter() {
        // Starts with no data; sections arrive only through showHome and showLiveList.
        adapter = EntertainmentCenterAdapter(null)
        adapter?.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.tv_hot_more -> { //热门全部
                    CommonAppContext.instance?.let {
                        val intent = Intent(it, GlobalHotOrGameListActivity::class.java)
                        intent.putExtra("isGame", false)
                        // Starting an activity from the application context instead of an activity
                        // needs FLAG_ACTIVITY_NEW_TASK; inside let, it is that same instance, so
                        // the flag is set.
                        if (it == CommonAppContext.instance) {
                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        }
                        it.startActivity(intent)
                    }
                }
                R.id.tv_game_more -> { //游戏中心全部
                    RouteNavigator.openRoute("/main/GameCenterActivity")
                }
                R.id.tv_game_live_more -> { //游戏直播全部
                    CommonAppContext.instance?.let {
                        val intent = Intent(it, GlobalHotOrGameListActivity::class.java)
                        // The same list screen opens here with isGame true, where the hot button
                        // passes false.
                        intent.putExtra("isGame", true)
                        if (it == CommonAppContext.instance) {
                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        }
                        it.startActivity(intent)
                    }
                }
            }
        }

        recyclerView?.layoutManager = LinearLayoutManager(mContext)
        recyclerView?.adapter = adapter
        // 下拉刷新
        refreshLayout?.autoRefresh()
        refreshLayout?.setEnableLoadMore(false)
        refreshLayout?.setOnRefreshListener {
            // Clearing first keeps old sections from stacking up, because both replies add to the
            // adapter instead of replacing its data.
            adapter?.setNewData(ArrayList())
            presenter!!.getEntertainmentCenter()
            presenter!!.getHotList()
        }

    }

    override fun showLiveList(hotlist: List<LiveBean>) {
        refreshLayout?.finishRefresh()
        // The list is cached under this key even when it is empty.
        LiveListCache.getInstance().putLiveList("liveMainPlayCenter", hotlist)
        if (!hotlist.isNullOrEmpty()) {
            // Appended at the end so it sits after the home sections; with no hot lives, no hot
            // section is shown.
            adapter?.addData(EnterainmentCenterAdapterEntity().apply {
                setItemType(EnterainmentCenterAdapterEntity.HOT)
                hot = hotlist
            })
        }

    }

    override fun showHome(banners: List<ECBannerBean>?, tabs: List<ECTabBean>?, games: List<ECGameBean>?, gameLives: List<LiveBean>?) {
        refreshLayout?.finishRefresh()
        // The function and game sections are always added, even when tabs or games is null.
        val newData = arrayListOf<EnterainmentCenterAdapterEntity>(
                EnterainmentCenterAdapterEntity().apply {
                    setItemType(EnterainmentCenterAdapterEntity.FUNCTION)
                    tab = tabs
                },
                EnterainmentCenterAdapterEntity().apply {
                    setItemType(EnterainmentCenterAdapterEntity.GAME)
                    game = games
                }
        )

        if (!gameLives.isNullOrEmpty()) {
            newData.add(EnterainmentCenterAdapterEntity().apply {
                setItemType(EnterainmentCenterAdapterEntity.GAME_LIVE)
                gamelive = gameLives
            })
        }

        if (!banners.isNullOrEmpty()) {
            // The banner goes to index 0, ahead of the function section.
            newData.add(0, EnterainmentCenterAdapterEntity().apply {
                setItemType(EnterainmentCenterAdapterEntity.BANNER)
                banner = banners
            })
        }
        LiveListCache.getInstance().putLiveList("liveMainPlayCenterGame",gameLives)
        // If the hot reply came first, data is [HOT] and the home sections are inserted before it,
        // giving [BANNER, FUNCTION, GAME, GAME_LIVE, HOT]; if this reply came first, the list is
        // set and HOT is appended later.
        if (adapter?.data.isNullOrEmpty()) {
            adapter?.setNewData(newData)
        } else {
            adapter?.addData(0, newData)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels in-flight requests by their tags when the view is torn down.
        CommonHttpUtil.cancel("getPlayCenter")
        CommonHttpUtil.cancel("getCountryLive")
    }

    override fun showToast(errorMsg: String) {

    }

    override fun showLoading() {}

    override fun hideLoading() {}

    override fun showError(message: String) {}

}
