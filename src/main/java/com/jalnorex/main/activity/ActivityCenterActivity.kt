/*
 * Lists activity-center slides. afterInit asks the presenter for data, then wires pull-to-refresh
 * and a vertical list, and the presenter answers through showSlides, which swaps the adapter's
 * data. createPresenter hands the same lazily created presenter to the base class, and onDestroy
 * cancels the pending request by tag.
 */
package com.jalnorex.main.activity

import androidx.recyclerview.widget.LinearLayoutManager
import com.jalnorex.common.activity.AbsActivityVB
import com.jalnorex.common.http.CommonHttpUtil
import com.jalnorex.main.adapter.ActivityCenterAdapter
import com.jalnorex.main.bean.ActivityCenterSlideBean
import com.jalnorex.main.contract.ActivityCenterSlideView
import com.jalnorex.main.databinding.ActivityActivityCenterBinding
import com.jalnorex.main.presenter.ActivityCenterPresenter

class ActivityCenterActivity : AbsActivityVB<ActivityActivityCenterBinding>(),
    ActivityCenterSlideView {

    private val mPresenter:ActivityCenterPresenter by lazy { ActivityCenterPresenter() }
    private val activityCenterAdapter: ActivityCenterAdapter by lazy { ActivityCenterAdapter(null) }

    private fun initView(){
        with(binding.inLayout) {
            refreshLayout.setOnRefreshListener {
                mPresenter.getActivityList()
                // The spinner stops as soon as the request is sent, not when showSlides receives
                // data.
                refreshLayout.finishRefresh()
            }
            refreshLayout.setEnableLoadMore(false)
            recyclerView.layoutManager = LinearLayoutManager(this@ActivityCenterActivity)
            recyclerView.adapter = activityCenterAdapter
        }
    }

    override fun afterInit() {
        // Requesting before initView still works because the adapter is lazy and is created when
        // showSlides first touches it.
        mPresenter.getActivityList()
        initView()
    }

    override fun createPresenter(): ActivityCenterPresenter {
        return mPresenter
    }

    override fun createBinding(): ActivityActivityCenterBinding {
        return ActivityActivityCenterBinding.inflate(layoutInflater)
    }

    override fun onDestroy() {
        super.onDestroy()
        CommonHttpUtil.cancel("getGetActivity")
    }

    override fun showSlides(listData: MutableList<ActivityCenterSlideBean>) {
        activityCenterAdapter.setNewData(listData)
    }

}
