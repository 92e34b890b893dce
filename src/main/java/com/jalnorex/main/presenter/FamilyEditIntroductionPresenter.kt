/*
 * Sends an edited family introduction through a lazily built FamilyApi and reports to the attached
 * FamilyLoadView. On success the code goes to handleResult, whose first lambda calls onLoadFailed
 * and whose second toasts the server message only when it is non-null. With no view attached the
 * response is ignored, and network errors show a fixed toast.
 */
package com.jalnorex.main.presenter

import com.jalnorex.common.base.basemvp.BasePresenter
import com.jalnorex.common.base.basemvp.Presenter
import com.jalnorex.common.http.HttpCallback
import com.jalnorex.common.utils.UiUtils
import com.jalnorex.main.contract.FamilyLoadView
import com.jalnorex.main.family.FamilyApi

class FamilyEditIntroductionPresenter : BasePresenter<FamilyLoadView>() {
    private val model: FamilyApi by lazy { FamilyApi() }


    fun editIntroduction(introduction: String, familyId: String) {
        model.editIntroduce(introduction, familyId,
                object : HttpCallback() {
                    override fun onError() {
                        getRootView()?.showToast("editFamilyIntroduce onError")
                    }

                    override fun onSuccess(code: Int, msg: String?, info: Array<String>?) {
                        val view = getRootView()
                        if (view != null) {
                            try {
                                handleResult(code, { view.onLoadFailed() },
                                        { msg?.let { UiUtils.showToast(it) } })
                            } catch (e: Exception) {
                                view.showToast(e.message.toString())
                            }
                        }
                    }
                })
    }

}
