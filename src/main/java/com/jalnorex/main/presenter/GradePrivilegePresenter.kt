/*
 * Fetches the user's privilege data and grade level through a lazily created UserLevelApi and
 * hands the Gson-parsed results to the attached PrivilegeView. In each success callback the first
 * element of info holds the JSON. loadPrivilege parses it through PrivilegeDataTypeToken, while
 * loadGradeUserLevel parses it straight into GradeUserLevelInfoBean. Only loadPrivilege drives the
 * loading indicator, and it hides it in onSuccess or onError rather than in onFinish.
 */
package com.jalnorex.main.presenter

import com.google.gson.Gson
import com.jalnorex.common.base.basemvp.BasePresenter
import com.jalnorex.common.base.basemvp.Presenter
import com.jalnorex.common.http.HttpCallback
import com.jalnorex.main.bean.GradeUserLevelInfoBean
import com.jalnorex.main.bean.PrivilegeBean
import com.jalnorex.main.bean.PrivilegeDataInfoBean
import com.jalnorex.main.contract.PrivilegeView
import com.jalnorex.main.family.UserLevelApi

class GradePrivilegePresenter : BasePresenter<PrivilegeView>(), Presenter<PrivilegeView> {
    private val myPrivilegeList = ArrayList<PrivilegeBean?>()
    private val model: UserLevelApi by lazy { UserLevelApi() }

    fun loadPrivilege() {
        rootView!!.showLoading()
        model.getPrivilege(object : HttpCallback() {
            override fun onSuccess(code: Int, msg: String?, info: Array<String>?) {
                rootView?.let { view ->
                    view.hideLoading()
                    val gson = Gson()
                    // Gson takes the target type from the PrivilegeDataTypeToken subclass rather
                    // than from a class literal.
                    val data: PrivilegeDataInfoBean = gson.fromJson<PrivilegeDataInfoBean>(info!![0], PrivilegeDataTypeToken().type)
                    view.showPrivilege(data)
                }
            }

            override fun onError() {
                super.onError()
                rootView?.hideLoading()
            }
        })
    }

    fun loadGradeUserLevel() {
        model.getLevel(object : HttpCallback() {
            override fun onSuccess(code: Int, msg: String?, info: Array<String>?) {
                rootView?.let {
                    val gson = Gson()
                    val bean = gson.fromJson(info!![0], GradeUserLevelInfoBean::class.java)
                    it.showGradeLevel(bean)
                }
            }

            // onError only defers to the superclass, so the view gets no call when this request
            // fails.
            override fun onError() {
                super.onError()
            }
        })
    }
}
