/*
 * Submits a report about another user through ReportApi and shows the outcome on a NoticeView. A
 * network error shows an empty toast. A response goes to handleResult with the code and two
 * blocks, one showing the server's notice and one toasting msg.
 */
package com.jalnorex.main.presenter

import com.alibaba.fastjson.JSON
import com.jalnorex.common.base.basemvp.BasePresenter
import com.jalnorex.common.base.basemvp.Presenter
import com.jalnorex.common.http.HttpCallback
import com.jalnorex.common.utils.UiUtils
import com.jalnorex.main.contract.NoticeView
import com.jalnorex.main.family.ReportApi

class ReportSubmitPresenter : BasePresenter<NoticeView>() {
    private val model by lazy {
        ReportApi()
    }

    fun submitReport(toUid: String, content: String, type: String, rid: String, images: String){
        model.setReport(toUid,content,type,rid,images,object : HttpCallback(){
            override fun onError() {
                rootView?.showToast("")
            }
            override fun onSuccess(code: Int, msg: String?, info: Array<String>?) {
                val view = rootView
                if (view != null) {
                    try {
                        this@ReportSubmitPresenter.handleResult(code,
                            {
                                // Reads the first info entry as a JSON object and shows its "msg"
                                // field; a null or empty info throws, and the catch below toasts
                                // the exception message.
                                val jsonObject = JSON.parseObject(info!![0])
                                view.showNotice(jsonObject.getString("msg"))
                            }, {
                                UiUtils.showToast(msg.toString())
                                view.showToast(msg.toString())
                            })
                    }catch (e:Exception){
                        view.showToast(e.message.toString())
                    }
                }
            }
        })
    }


}
