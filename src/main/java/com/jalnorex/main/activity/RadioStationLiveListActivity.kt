/*
 * Hosts a MainAttentionLiveView in the container view and drives its lifecycle from the activity.
 * afterInit creates it, subscribes it, adds it to its parent and loads the first page; a back
 * press and onDestroy both cancel its requests, and onDestroy also releases it before the base
 * teardown runs.
 */
package com.jalnorex.main.activity

import com.jalnorex.common.activity.AbsActivityVB
import com.jalnorex.main.R
import com.jalnorex.main.databinding.ActivityRadioStationListBinding
import com.jalnorex.main.views.MainAttentionLiveView

class RadioStationLiveListActivity : AbsActivityVB<ActivityRadioStationListBinding>() {
    private var stationPresenter: MainAttentionLiveView? = null

    override fun createBinding(): ActivityRadioStationListBinding {
        return ActivityRadioStationListBinding.inflate(layoutInflater)
    }

    /**
     * No presenter is used; loading goes through MainAttentionLiveView.refreshPage.
     */
    override fun createPresenter(): Void? {
        return null
    }

    override fun afterInit() {
        stationPresenter = MainAttentionLiveView(activityContext, findViewById(R.id.container), false)
        stationPresenter!!.subscribeLifecycle()
        stationPresenter!!.addToParent()
        stationPresenter!!.refreshPage()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        stationPresenter?.cancelRequests()
    }

    override fun onDestroy() {
        stationPresenter!!.cancelRequests()
        stationPresenter!!.release()
        super.onDestroy()
    }
}
