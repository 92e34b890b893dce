/*
 * MVP view for live reports; both the list and each item may be null.
 */
package com.jalnorex.main.contract

import com.jalnorex.common.base.basemvp.MvpView
import com.jalnorex.common.bean.LiveReportBean

interface LiveReportView : MvpView {
    fun showLiveReports(reports: List<LiveReportBean?>?)
}
