package com.jalnorex.main.presenter

import com.jalnorex.common.base.basemvp.BasePresenter
import com.jalnorex.common.base.basemvp.Presenter
import com.jalnorex.common.http.HttpCallback
import com.jalnorex.main.contract.FamilyOnlineView
import com.jalnorex.main.family.UserApi

class NoblePrivilegeSettingPresenter : BasePresenter<FamilyOnlineView>(), Presenter<FamilyOnlineView> {
    private val model = UserApi()

    /**
     * index is never sent to the server. It reaches onPrivilegeUpdated only when the server returns
     * code 0. A non-zero code with a null msg leaves the view unchanged.
     */
    fun updatePrivilege(type: Int, value: Int, index: Int) {
        rootView?.showLoading()
        model.setListInvisible(type, value, object : HttpCallback() {
            override fun onSuccess(code: Int, msg: String?, info: Array<String>?) {
                rootView?.let { view ->
                    if (code == 0) {
                        view.onPrivilegeUpdated(index)
                    } else if (msg != null) {
                        view.showError(msg)
                    }
                }
            }

            override fun onFinish() {
                super.onFinish()
                rootView?.hideLoading()
            }
        })
    }
}
