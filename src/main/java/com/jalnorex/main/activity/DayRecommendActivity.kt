/*
 * Lists the daily recommended live rooms. afterInit requests them from the presenter before wiring
 * pull-to-refresh and a vertical list, and the presenter delivers results through showLives, which
 * replaces the adapter's data. createPresenter returns the same lazy presenter the screen calls,
 * and onDestroy cancels requests tagged getRecommendList.
 */
package com.jalnorex.main.activity

import androidx.recyclerview.widget.LinearLayoutManager
import com.jalnorex.common.activity.AbsActivityVB
import com.jalnorex.common.http.CommonHttpUtil
import com.jalnorex.live.bean.LiveBean
import com.jalnorex.main.adapter.DayRecommendAdapter
import com.jalnorex.main.contract.LiveListView
import com.jalnorex.main.databinding.ActivityDayRecommendBinding
import com.jalnorex.main.presenter.DayRecommendPresenter

class DayRecommendActivity : AbsActivityVB<ActivityDayRecommendBinding>(), LiveListView {
    private val mPresenter:DayRecommendPresenter by lazy { DayRecommendPresenter() }
    private val dayRecommendAdapter: DayRecommendAdapter by lazy { DayRecommendAdapter(null) }

    private fun initView(){
        with(binding.inLayout) {
            refreshLayout.setOnRefreshListener {
                mPresenter.getRecommendList()
                // Ends the refresh animation immediately; the list updates later, when showLives
                // is called.
                refreshLayout.finishRefresh()
            }
            // Load-more is off, so each refresh reloads the whole list.
            refreshLayout.setEnableLoadMore(false)
            recyclerView.layoutManager = LinearLayoutManager(this@DayRecommendActivity)
            recyclerView.adapter = dayRecommendAdapter
        }
    }

    override fun afterInit() {
        mPresenter.getRecommendList()
        initView()
    }

    override fun showLives(listData: MutableList<LiveBean>) {
        dayRecommendAdapter.setNewData(listData)
    }

    override fun createPresenter(): DayRecommendPresenter {
        return mPresenter
    }

    override fun createBinding(): ActivityDayRecommendBinding {
        return ActivityDayRecommendBinding.inflate(layoutInflater)
    }

    override fun onDestroy() {
        super.onDestroy()
        CommonHttpUtil.cancel("getRecommendList")
    }
}
