/*
 * Requests the daily recommended live rooms through RecommendListRequest and shows them on a
 * LiveListView. The JSON object in the first info entry supplies a "list" array parsed into
 * LiveBean items, and the second block given to handleResultWithData and the catch both report by
 * toast.
 */
package com.jalnorex.main.presenter

import com.alibaba.fastjson.JSON
import com.jalnorex.common.base.basemvp.BasePresenter
import com.jalnorex.common.base.basemvp.Presenter
import com.jalnorex.common.http.HttpCallback
import com.jalnorex.live.bean.LiveBean
import com.jalnorex.main.contract.LiveListView
import com.jalnorex.main.family.RecommendListRequest

class DayRecommendPresenter : BasePresenter<LiveListView>() {

    /**
     * Built lazily on first use and shared by every later getRecommendList call.
     */
    private val model by lazy {
        RecommendListRequest()
    }

    fun getRecommendList() {
        model.getRecommendList(object : HttpCallback() {

            override fun onError() {
                rootView?.showToast("")
            }

            override fun onSuccess(code: Int, msg: String?, info: Array<String>?) {
                rootView?.let {
                    try {
                        handleResultWithData(code, info, {
                            val liveBeanList = JSON.parseArray(
                                JSON.parseObject(
                                    info!![0]
                                ).getString("list"), LiveBean::class.java)

                            it.showLives(liveBeanList)

                        }, {
                            // msg.toString() turns a null server message into the text "null".
                            it.showToast(msg.toString())
                        })
                    } catch (e: Exception) {
                         it.showToast(e.message.toString())
                    }
                }
            }
        })

    }
}
