/*
 * Loads family ranking pages and sends join requests through a lazily created FamilyApi, pushing
 * results to the attached FamilyRankingView. The ranking response is parsed in two stages:
 * fastjson splits the first info string into fields, then Gson turns the nested myFamily and list
 * strings into typed beans. Every callback drops its result when getRootView() returns null.
 * Exceptions thrown while handling a response are caught and shown as a toast.
 */
package com.jalnorex.main.presenter

import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.jalnorex.common.base.basemvp.BasePresenter
import com.jalnorex.common.base.basemvp.Presenter
import com.jalnorex.common.http.HttpCallback
import com.jalnorex.common.utils.UiUtils
import com.jalnorex.main.bean.FamilySquareRankingBean
import com.jalnorex.main.bean.MyFamily
import com.jalnorex.main.contract.FamilyRankingView
import com.jalnorex.main.family.FamilyApi

class FamilySquarePresenter : BasePresenter<FamilyRankingView>() {

    private val modelLazy by lazy { FamilyApi() }

    private fun getModel(): FamilyApi {
        return modelLazy
    }

    fun getFamilySquareData(type: Int, page: Int) {
        // The page number is sent as a string, so page 3 goes out as "3".
        getModel().getRankingList(type, page.toString(), object : HttpCallback() {
            override fun onError() {
                getRootView()?.showToast("")
            }

            override fun onSuccess(code: Int, msg: String?, info: Array<String>?) {
                getRootView()?.run {
                    try {
                        handleResultWithData(code, info, {
                            val jobj = JSON.parseObject(info!![0])
                            // myFamily stays null when the field is absent or empty, and
                            // showRanking then receives null for it.
                            var myFamily: MyFamily? = null
                            val jsonMyFamily = jobj.getString("myFamily")
                            if (!TextUtils.isEmpty(jsonMyFamily)) {
                                val gson = Gson()
                                myFamily = gson.fromJson(jsonMyFamily, MyFamily::class.java)
                            }
                            val gson = Gson()
                            // The anonymous TypeToken keeps the element type
                            // List<FamilySquareRankingBean> at runtime, so Gson builds beans
                            // instead of generic maps.
                            val rankDataList = gson.fromJson<List<FamilySquareRankingBean>>(
                                jobj.getString("list"),
                                object : TypeToken<List<FamilySquareRankingBean>>() {
                                }.type
                            )
                            // fastjson getString returns null for absent keys, so either h5 URL
                            // can reach the view as null.
                            this.showRanking(
                                rankDataList,
                                myFamily,
                                jobj.getString("h5createUrl"),
                                jobj.getString("h5IntroduceUrl")
                            )
                        }, {
                            this.showToast(msg.toString())
                        })
                    } catch (e: Exception) {
                        this.showToast(e.message.toString())
                    }
                }
            }
        })
    }

    fun applyJoinFamily(familyID: String) {
        getModel().applyJoin(familyID, object : HttpCallback() {
            override fun onError() {
                getRootView()?.showToast("")
            }

            override fun onSuccess(code: Int, msg: String?, info: Array<String>?) {
                getRootView()?.run {
                    try {
                        handleResult(code, {
                            // The requested familyID is handed back to the view through
                            // showRankingError, and the response body is not read.
                            showRankingError(familyID)
                        }, {
                            // On failure UiUtils shows the message only when msg is non-null,
                            // while the view's showToast receives msg.toString() in every case.
                            msg?.let { UiUtils.showToast(it) }
                            this.showToast(msg.toString())
                        })
                    } catch (e: Exception) {
                        this.showToast(e.message.toString())
                    }
                }
            }
        })
    }

}
