/*
 * Loads report categories and submits a report; getReportClass sends no session parameters, while
 * setReport posts uid and token with the report.
 */
package com.jalnorex.main.family

import com.jalnorex.common.CommonAppConfig
import com.jalnorex.common.base.ApiBase
import com.jalnorex.common.http.HttpCallback

class ReportApi : ApiBase() {

    fun getReportClass(callback: HttpCallback) {
        http.get("Report.getReportClass", "getUserHome")
            .execute(callback)
    }

    fun setReport(touid: String?, content: String?,type:String,rid:String,images:String, callback: HttpCallback?){
        // Sent as POST; images travels under the key imgs, and the nullable touid and content are
        // passed through as given.
        http.post("Report.SetReport", "setReport")
            .params("uid", CommonAppConfig.getInstance().userId)
            .params("token", CommonAppConfig.getInstance().token)
            .params("touid", touid)
            .params("content", content)
            .params("imgs",images)
            .params("type", type)
            .params("rid",rid)
            .execute(callback)
    }
}
