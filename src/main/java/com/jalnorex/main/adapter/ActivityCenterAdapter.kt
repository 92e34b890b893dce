/*
 * Binds each activity-center slide to a list row. The row shows the slide picture and a name line
 * carrying the formatted end time, and a click opens the slide URL in a web view with user
 * details.
 */
package com.jalnorex.main.adapter

import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jalnorex.common.activity.WebViewActivity
import com.jalnorex.common.image.ImageLoader
import com.jalnorex.common.utils.DateUtil
import com.jalnorex.common.utils.StringResources
import com.jalnorex.main.R
import com.jalnorex.main.bean.ActivityCenterSlideBean

class ActivityCenterAdapter(data: List<ActivityCenterSlideBean>?) : BaseQuickAdapter<ActivityCenterSlideBean, BaseViewHolder>(
    R.layout.item_activity_center_item,
    data
){

    override fun convert(helper: BaseViewHolder, item: ActivityCenterSlideBean) {
        ImageLoader.loadUrl(mContext, item.slide_pic, helper.getView(R.id.iv_image))

        helper.getView<ConstraintLayout>(R.id.cl_all).setOnClickListener {
            WebViewActivity.startWebViewWithUser(mContext, item.slide_url, false)
        }

        // A null end_time skips formatting, so null reaches the format string. Otherwise the value
        // is converted to a Long and formatted by DateUtil.formatSecondsDot.
        helper.setText(R.id.tv_name, StringResources.getFormattedString(R.string.activity_end_time, item.end_time?.let { DateUtil.formatSecondsDot(it.toLong()) }))
    }
}
