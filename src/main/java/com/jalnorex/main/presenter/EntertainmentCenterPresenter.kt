/*
 * Loads the entertainment center screen and its live lists through one LiveRequest and pushes the
 * results to an ECHomeView. Each of the three requests parses the JSON object in the first info
 * entry and strips live rooms whose uid CommonAppConfig reports as blocked. It then calls
 * showLiveList or showHome, while errors and exceptions become toasts. The home request also
 * decodes banner, tab and game arrays with Gson and the token classes beside this one, so their
 * element types are kept. The presenter also implements HotListView, so it can stand in where that
 * interface is expected.
 */
package com.jalnorex.main.presenter

import com.alibaba.fastjson.JSON
import com.google.gson.Gson
import com.jalnorex.common.CommonAppConfig
import com.jalnorex.common.base.basemvp.BasePresenter
import com.jalnorex.common.http.HttpCallback
import com.jalnorex.live.bean.LiveBean
import com.jalnorex.main.contract.ECHomeView
import com.jalnorex.main.contract.HotListView
import com.jalnorex.main.family.LiveRequest

class EntertainmentCenterPresenter : BasePresenter<ECHomeView>(), HotListView {

    private val model by lazy {
        LiveRequest()
    }

    /***********热门**********/
    override fun getHotList(operationParams: Int?) {
        // operationParams!! throws before any request is sent when the caller passes null, so
        // callers must supply a value.
        model.getCountryLive(operationParams!!, object : HttpCallback() {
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

                            // Removal goes through the iterator so entries can be dropped while
                            // walking the list; for uids 5, 7, 9 with 7 blocked, the view receives
                            // 5 and 9. A missing or empty list skips the loop and is passed on
                            // unchanged.
                            if (liveBeanList != null && liveBeanList.isNotEmpty()) {
                                var removed:Boolean
                                val iterator = liveBeanList.iterator()
                                while (iterator.hasNext()) {
                                    removed = CommonAppConfig.getInstance().isBlockedId(iterator.next().uid)
                                    if (removed)
                                        iterator.remove()
                                }
                            }

                            it.showLiveList(liveBeanList)

                        }, {
                            it.showToast(msg.toString())
                        })
                    } catch (e: Exception) {
                         it.showToast(e.message.toString())
                    }
                }
            }
        })
    }


    /**
     * Unlike the list requests, this result fills the whole home screen in one showHome call.
     */
    fun getEntertainmentCenter() {
        model.getPlayCenter(object : HttpCallback() {
            override fun onError() {
                rootView?.showToast("")
            }

            override fun onSuccess(code: Int, msg: String?, info: Array<String>?) {
                rootView?.let {
                    try {
                        handleResultWithData(code, info, {
                            // Parsed once so the four fields below are all read from the same
                            // object.
                            val obj = JSON.parseObject(info!![0])
                            val liveBeanList = JSON.parseArray(obj.getString("gameLive"), LiveBean::class.java)

                            if (liveBeanList != null && liveBeanList.isNotEmpty()) {
                                var removed:Boolean
                                val iterator = liveBeanList.iterator()
                                while (iterator.hasNext()) {
                                    removed = CommonAppConfig.getInstance().isBlockedId(iterator.next().uid)
                                    if (removed)
                                        iterator.remove()
                                }
                            }

                            // Each Gson call uses a TypeToken subclass so the result is a typed
                            // List of banner, tab or game beans rather than raw maps.
                            it.showHome(Gson().fromJson(obj.getString("banner"), BannerTypeToken().type),
                                Gson().fromJson(obj.getString("tab"), TabTypeToken().type),
                                Gson().fromJson(obj.getString("game"), GameTypeToken().type),
                                liveBeanList)

                        }, {
                            it.showToast(msg.toString())
                        })
                    } catch (e: Exception) {
                         it.showToast(e.message.toString())
                    }
                }
            }
        })
    }


    fun getGameLiveList(game_id:Int?) {
        // game_id!! requires a non-null id; null throws before the request is made.
        model.getGameLive(game_id!!,object : HttpCallback() {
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

                            // Same blocked-uid filter as in getHotList, applied before the list is
                            // shown.
                            if (liveBeanList != null && liveBeanList.isNotEmpty()) {
                                var removed:Boolean
                                val iterator = liveBeanList.iterator()
                                while (iterator.hasNext()) {
                                    removed = CommonAppConfig.getInstance().isBlockedId(iterator.next().uid)
                                    if (removed)
                                        iterator.remove()
                                }
                            }

                            it.showLiveList(liveBeanList)

                        }, {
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
