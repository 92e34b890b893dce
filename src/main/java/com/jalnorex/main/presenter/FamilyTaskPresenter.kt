/*
 * Loads a family's task data and exchanges integral for coin through a lazily created FamilyApi,
 * passing the results to the attached FamilyTaskView. exchangeCoin shows a loading indicator first
 * and hides it in onFinish. When its code is handled as success, it calls getTaskData again to
 * refresh the task view and then calls onTaskEmpty. In both methods, when getRootView() returns
 * null the callback does nothing.
 */
package com.jalnorex.main.presenter

import com.alibaba.fastjson.JSON
import com.jalnorex.common.base.basemvp.BasePresenter
import com.jalnorex.common.base.basemvp.Presenter
import com.jalnorex.common.http.HttpCallback
import com.jalnorex.main.bean.FamilyTaskBean
import com.jalnorex.main.contract.FamilyTaskView
import com.jalnorex.main.family.FamilyApi

class FamilyTaskPresenter : BasePresenter<FamilyTaskView>(), Presenter<FamilyTaskView> {

    private val model: FamilyApi by lazy { FamilyApi() }

    fun getTaskData(familyId: String) {
        model.getFamilyTask(familyId, object : HttpCallback() {
            override fun onSuccess(code: Int, msg: String?, info: Array<String>?) {
                getRootView()?.apply {
                    handleResultWithData(code, info, {
                        // Only the first element of info is read, and fastjson parses its JSON
                        // text into one FamilyTaskBean.
                        val taskBean: FamilyTaskBean = JSON.parseObject(info!![0], FamilyTaskBean::class.java)
                        showTask(taskBean)
                    }, {
                        showToast(msg.toString())
                    })
                }
            }
        })
    }

    fun exchangeCoin(integral: String, familyId: String) {
        getRootView()?.showLoading()
        model.exchangeCoin(integral, familyId, object : HttpCallback() {
            override fun onSuccess(code: Int, msg: String?, info: Array<String>?) {
                getRootView()?.apply {
                    msg?.let {
                        showError(it)
                    }
                    handleResult(code, {
                        getTaskData(familyId)
                        onTaskEmpty()
                    }, {
                        showToast(msg.toString())
                    })
                }
            }

            override fun onFinish() {
                super.onFinish()
                getRootView()?.hideLoading()
            }
        })
    }
}
