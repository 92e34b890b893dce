/*
 * Loads the noble level list and opens a noble level through a lazily created NobleApi, pushing
 * results to the attached NobleLevelView. Both success paths parse the first element of info with
 * fastjson into a JSON object and then read named fields from it. The list path takes its
 * 'LevelList' and 'commonInfo' values as text and converts them again with Gson. A failed
 * openNoble calls onNobleEmpty with the server's code, or with 0 when onError fires.
 */
package com.jalnorex.main.presenter

import com.alibaba.fastjson.JSON
import com.google.gson.Gson
import com.jalnorex.common.base.basemvp.BasePresenter
import com.jalnorex.common.base.basemvp.Presenter
import com.jalnorex.common.http.HttpCallback
import com.jalnorex.common.utils.UiUtils
import com.jalnorex.main.bean.CommonInfo
import com.jalnorex.main.bean.NobleLevelListBean
import com.jalnorex.main.contract.NobleLevelView
import com.jalnorex.main.family.NobleApi

class OpenNoblePresenter : BasePresenter<NobleLevelView>(), Presenter<NobleLevelView> {
    private val model: NobleApi by lazy { NobleApi() }

    fun loadNobleLevelList() {
        model.getNobleList(object : HttpCallback() {

            override fun onSuccess(code: Int, msg: String?, info: Array<String>?) {
                rootView?.let { view ->
                    try {
                        handleResultWithData(code, info, {
                            val jsonInfo = JSON.parseObject(info!![0])
                            // The 'LevelList' value is read back as JSON text and re-parsed by
                            // Gson. NobleLevelListTypeToken supplies the List element type that
                            // erasure would otherwise drop.
                            val listBeans: List<NobleLevelListBean> = Gson().fromJson<List<NobleLevelListBean>>(jsonInfo.getString("LevelList"),
                                NobleLevelListTypeToken().type)
                            val commonInfo: CommonInfo = Gson().fromJson(jsonInfo.getString("commonInfo"), CommonInfo::class.java)
                            view.showNobleLevels(listBeans, commonInfo)
                        }, {
                            msg?.let { UiUtils.showToast(it) }
                        })
                    } catch (e: Exception) {

                    }

                }
            }

            // Request errors are not handled here, so the view gets no call.
            override fun onError() {

            }
        })
    }

    fun openNoble(nobleLevel: String, needCoin: String, openUnit: String, jsons: String?) {
        model.openNoble(nobleLevel, needCoin, openUnit, jsons, object : HttpCallback() {
            override fun onSuccess(code: Int, msg: String?, info: Array<String>?) {
                rootView?.let { view ->
                    handleResultWithData(code, info, {
                        val jsonInfo = JSON.parseObject(info!![0])
                        // noble_level, expire_time and noble_name are snake case while freeTimes
                        // is not, and each key must match the server's JSON exactly.
                        val nobleLevelValue: Int = jsonInfo.getInteger("noble_level")
                        val expireTime: String = jsonInfo.getString("expire_time")
                        val nobleName: String = jsonInfo.getString("noble_name")
                        val freeTimes: Int = jsonInfo.getInteger("freeTimes")
                        view.showNobleDetail(nobleLevelValue, expireTime, nobleName, freeTimes)
                    }, {
                        view.onNobleEmpty(code)
                        msg?.let { UiUtils.showToast(it) }
                    })
                }
            }

            override fun onError() {
                rootView?.onNobleEmpty(0)
            }
        })
    }
}
