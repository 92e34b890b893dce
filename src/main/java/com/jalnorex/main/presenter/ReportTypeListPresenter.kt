/*
 * Fetches the list of report categories through ReportApi and shows them on a LiveReportView. A
 * network error shows an empty toast. A response goes to handleResultWithData with the code, the
 * info array and a block that parses info into LiveReportBean objects.
 */
package com.jalnorex.main.presenter

import com.alibaba.fastjson.JSON
import com.jalnorex.common.base.basemvp.BasePresenter
import com.jalnorex.common.base.basemvp.Presenter
import com.jalnorex.common.bean.LiveReportBean
import com.jalnorex.common.http.HttpCallback
import com.jalnorex.common.utils.UiUtils
import com.jalnorex.main.contract.LiveReportView
import com.jalnorex.main.family.ReportApi
import java.util.Arrays

class ReportTypeListPresenter : BasePresenter<LiveReportView>() {
    private val model: ReportApi by lazy { ReportApi() }

    fun getReportClass() {
        model.getReportClass(object : HttpCallback() {
            override fun onError() {
                rootView?.showToast("")
            }

            override fun onSuccess(code: Int, msg: String?, info: Array<String>?) {
                val view: LiveReportView? = this@ReportTypeListPresenter.getRootView()
                if (view != null) {
                    try {
                        this@ReportTypeListPresenter.handleResultWithData(
                            code,
                            info,
                            {
                                // Arrays.toString wraps the entries as '[a, b]', which is a JSON
                                // array when each entry is a JSON object, e.g. {"id":1} and
                                // {"id":2} give '[{"id":1}, {"id":2}]'.
                                val liveReportBeans = JSON.parseArray(
                                    Arrays.toString(info),
                                    LiveReportBean::class.java
                                )
                                view.showLiveReports(liveReportBeans)
                            },
                            { UiUtils.showToast(msg.toString()) })
                    } catch (e: Exception) {
                        // Parse errors are caught here and their message shown as a toast on the
                        // view.
                        view.showToast(e.message.toString())
                    }
                }
            }
        })
    }


}
