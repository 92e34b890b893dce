/*
 * Loads one page of top-gift data for a live room and shows it on a HotGiftView. fastjson parses
 * the response's first string as a JSON object. Its now_top_vj field becomes the current
 * HotGiftBean and its top_list field a list of HotGiftBean, both decoded with Gson, and the page
 * number passes through to showHotGifts unchanged.
 */
package com.jalnorex.live.presenter

import com.alibaba.fastjson.JSON
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.jalnorex.common.base.basemvp.BasePresenter
import com.jalnorex.common.base.basemvp.Presenter
import com.jalnorex.common.http.HttpCallback
import com.jalnorex.common.utils.UiUtils
import com.jalnorex.live.api2.HotGiftApi
import com.jalnorex.live.bean.HotGiftBean
import com.jalnorex.live.view.HotGiftView

class HotGiftPresenter : BasePresenter<HotGiftView>(), Presenter<HotGiftView> {

    private val model: HotGiftApi by lazy {
        HotGiftApi()
    }

    fun loadHotGift(page: Int, liveUid: String) {
        getRootView()?.hideLoading()
        model.getHotGift(page, liveUid, object : HttpCallback() {
            override fun onSuccess(code: Int, msg: String?, info: Array<String?>?) {
                getRootView()?.apply {
                    this@HotGiftPresenter.handleResultWithData(code, info, {
                        try {
                            // fastjson is used only to pull the two fields out as strings, which
                            // Gson then decodes into beans.
                            val jsonObject = JSON.parseObject(info!![0])
                            val mNowHotGift = Gson().fromJson(
                                jsonObject.getString("now_top_vj"),
                                HotGiftBean::class.java
                            )
                            // The decoded list is cast to MutableList, and any exception from
                            // parsing or the cast is caught below, leaving the view untouched.
                            val mHotGiftBeans = Gson().fromJson<List<HotGiftBean>>(
                                jsonObject.getString("top_list"),
                                object : TypeToken<List<HotGiftBean?>?>() {}.type) as MutableList<HotGiftBean>
                            // page is passed back with the data, so the view receives the same
                            // page value the request used.
                            showHotGifts(page,mNowHotGift,mHotGiftBeans)
                        } catch (e: Exception) {
                            // 数据解析失败时忽略
                        }
                    }, {
                        // A null message shows no toast.
                        msg?.let {
                            UiUtils.showToast(it)
                        }
                    })
                }
            }

            override fun onError() {
                super.onError()
                with(getRootView()) {

                }
            }
        })
    }

}
