/*
 * Shows one row per function tab with its name and thumbnail, and on click picks a destination by
 * the tab's id string. Ids "1", "4" and "5" start an activity from the application instance, "2"
 * opens the contribution screen for the current user, and "3" opens the tab's href in a web view.
 * Any other id does nothing on click.
 */
package com.jalnorex.main.adapter

import android.content.Intent
import android.widget.LinearLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jalnorex.common.CommonAppConfig
import com.jalnorex.common.CommonAppContext
import com.jalnorex.common.activity.WebViewActivity
import com.jalnorex.common.image.ImageLoader
import com.jalnorex.live.activity.LiveContributeActivity
import com.jalnorex.main.R
import com.jalnorex.main.activity.ActivityCenterActivity
import com.jalnorex.main.activity.DayRecommendActivity
import com.jalnorex.main.activity.RadioStationLiveListActivity
import com.jalnorex.main.bean.ECTabBean

class CenterFunctionListAdapter(data: List<ECTabBean>?) : BaseQuickAdapter<ECTabBean, BaseViewHolder>(
    R.layout.item_center_function_item,
    data
){

    override fun convert(helper: BaseViewHolder, item: ECTabBean) {
        helper.setText(R.id.tv_name, item.name)

        ImageLoader.loadUrl(mContext, item.thumb, helper.getView(R.id.iv_image))

        helper.getView<LinearLayout>(R.id.ll_all).setOnClickListener {
            // The id is compared as a string, so a value such as "01" matches no branch and the
            // click is ignored.
            when (item.id) {
                "1" -> {
                    // If the application instance is null, the let block is skipped and the click
                    // does nothing.
                    CommonAppContext.sInstance?.let {
                        val intent = Intent(it, DayRecommendActivity::class.java)
                        // Starting from the application context needs a new task
                        if (it == CommonAppContext.sInstance) {
                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        }
                        it.startActivity(intent)
                    }
                }
                "2" -> LiveContributeActivity.start(mContext, CommonAppConfig.getInstance().getUserId(), "", "contributeAnchor", "contributeFromUserCenter")

                "3" -> WebViewActivity.startWebViewWithUser(mContext, item.href, false)
                "4" -> {
                    // This follows the same pattern as the "1" branch: the application instance is
                    // the context, and the new-task flag is set before starting.
                    CommonAppContext.sInstance?.let {
                        val intent = Intent(it, ActivityCenterActivity::class.java)
                        if (it == CommonAppContext.sInstance) {
                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        }
                        it.startActivity(intent)
                    }
                }
                "5" -> {
                    CommonAppContext.sInstance?.let {
                        val intent = Intent(it, RadioStationLiveListActivity::class.java)
                        if (it == CommonAppContext.sInstance) {
                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        }
                        it.startActivity(intent)
                    }
                }
            }
        }
    }
}
