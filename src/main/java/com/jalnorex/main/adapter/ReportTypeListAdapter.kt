/*
 * Binds each LiveReportBean's getName() into the row's title. A null item leaves the recycled row
 * unchanged.
 */
package com.jalnorex.main.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jalnorex.common.bean.LiveReportBean
import com.jalnorex.main.R

class ReportTypeListAdapter(data: MutableList<LiveReportBean>?) : BaseQuickAdapter<LiveReportBean, BaseViewHolder>(R.layout.item_report_typelist_rv_item, data) {

    override fun convert(helper: BaseViewHolder, item: LiveReportBean?) {
        item?.let {
            helper.setText(R.id.tv_title, item.getName())
        }
    }
}
