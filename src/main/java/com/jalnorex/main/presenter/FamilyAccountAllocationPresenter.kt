/*
 * Sends family point-distribution and member-list requests through a lazily built FamilyApi and
 * reports the outcome to the attached FamilyMemberView. Each request uses an anonymous
 * HttpCallback. Its onSuccess fetches the view once and drops the result when no view is attached.
 * Otherwise it hands the response code to the base presenter's handleResult or
 * handleResultWithData, with one lambda for success and one for failure. The member request
 * unpacks one JSON object into leaders, admins and ordinary members, and Gson parses each list
 * through its own TypeToken subclass.
 */
package com.jalnorex.main.presenter

import com.alibaba.fastjson.JSON
import com.google.gson.Gson
import com.jalnorex.common.base.basemvp.BasePresenter
import com.jalnorex.common.base.basemvp.Presenter
import com.jalnorex.common.http.HttpCallback
import com.jalnorex.common.utils.UiUtils
import com.jalnorex.main.bean.FamilyMemberBean
import com.jalnorex.main.contract.FamilyMemberView
import com.jalnorex.main.family.FamilyApi

class FamilyAccountAllocationPresenter : BasePresenter<FamilyMemberView>() {
    /**
     * Built on the first request, then reused by every later call from this presenter.
     */
    private val model: FamilyApi by lazy { FamilyApi() }

    /**
     * 积分分配
     */
    fun getDistributionIntegral(user_rate: String, familyId: String) {
        model.distributeIntegral(user_rate, familyId, object : HttpCallback() {
            override fun onError() {
                getRootView()?.showToast("")
            }

            override fun onSuccess(code: Int, msg: String?, info: Array<String>?) {
                // Read once so both branches use the same view; with no attached view the response
                // is ignored.
                val view = getRootView()
                if (view != null) {
                    try {
                        handleResult(code, { view.showEmpty() }, { UiUtils.showToast(msg.toString()) })
                    } catch (e: Exception) {
                        view.showToast(e.message.toString())
                    }
                }
            }
        })
    }

    fun getMemberData(user_type: Int, familyId: String) {
        model.getMembers(user_type, familyId, object : HttpCallback() {
            override fun onError() {
                getRootView()?.showToast("")
            }

            override fun onSuccess(code: Int, msg: String?, info: Array<String>?) {
                val view = getRootView()
                if (view != null) {
                    try {
                        handleResultWithData(code, info,
                                {
                                    // Only the first info element is read; it must be a JSON
                                    // object whose leaders, admins and list keys hold JSON array
                                    // text.
                                    val objData = JSON.parseObject(info!![0])
                                    val leaderStr = objData.getString("leaders") //团长
                                    val adminStr = objData.getString("admins") //管理者
                                    val memberStr = objData.getString("list") //家族成员
                                    // A missing leaders key makes getString return null, Gson then
                                    // returns null, and this cast to a non-null MutableList
                                    // throws.
                                    val leadeList =
                                            Gson().fromJson<Any>(leaderStr, LeaderListToken().type) as MutableList<FamilyMemberBean>
                                    val adminiList: List<FamilyMemberBean> =
                                            Gson().fromJson(adminStr, AdminListToken().type)
                                    val memberList: List<FamilyMemberBean> =
                                            Gson().fromJson(memberStr, MemberListToken().type)
                                    // Only the first leader is passed on, so an empty leaders
                                    // array makes this index throw.
                                    view.showMembers(leadeList[0], adminiList, memberList)
                                },
                                { view.showToast(msg.toString()) })
                    } catch (e: Exception) {
                        view.showToast(e.message.toString())
                    }
                }
            }
        })
    }
}
