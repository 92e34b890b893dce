/*
 * Presenter for a my-family view that loads one family's data and sends join requests through a
 * lazily created FamilyApi. Both callbacks return early when no view is attached, pass the
 * response code to BasePresenter helpers with a success block and a failedBlock, and show the
 * message of any thrown exception as a toast.
 */
package com.jalnorex.main.presenter

import com.google.gson.Gson
import com.jalnorex.common.base.basemvp.BasePresenter
import com.jalnorex.common.base.basemvp.Presenter
import com.jalnorex.common.http.HttpCallback
import com.jalnorex.common.utils.UiUtils
import com.jalnorex.main.bean.FamilyMyBean
import com.jalnorex.main.contract.MyFamilyView
import com.jalnorex.main.family.FamilyApi

class FamilyMyPresenter : BasePresenter<MyFamilyView>() {
    /**
     * One FamilyApi per presenter, created on the first request.
     */
    private val model by lazy { FamilyApi() }

    @JvmName("familyApi")
    private fun getModel(): FamilyApi {
        return model
    }


    fun getMyFamilyData(familyID:String) {
        //获取我的家族数据
        getModel().getMyFamily(familyID, object : HttpCallback() {
            override fun onError() {
                getRootView()?.showToast("")
            }

            override fun onSuccess(code: Int, msg: String?, info: Array<String>?) {
                val layout = getRootView() ?: return
                try {
                    // info[0] is read as one JSON object and mapped by Gson straight onto
                    // FamilyMyBean before showMyFamily is called.
                    handleResultWithData(
                        code,
                        info,
                        block = {
                            var myFamilyBean = Gson().fromJson(info!![0],FamilyMyBean::class.java)
                            layout.showMyFamily(myFamilyBean)
                        },
                        failedBlock = { msg?.let { UiUtils.showToast(it) } })
                } catch (e: Exception) {
                    layout.showToast(e.message.toString())

                }
            }
        })
    }
    /**
     * Sends a join request for familyID; on success the view's onMyFamilyEmpty is called, and
     * failures toast msg only when it is non-null.
     */
    fun applyJoinFamily(familyID:String ) {
        getModel().applyJoin(familyID, object : HttpCallback() {
            override fun onError() {
                getRootView()?.showToast("")
            }

            override fun onSuccess(code: Int, msg: String?, info: Array<String>?) {
                val layout = getRootView() ?: return
                try {
                    handleResult(code, block = {
                        layout.onMyFamilyEmpty()
                    },
                        failedBlock = { msg?.let { UiUtils.showToast(it) } })
                } catch (e: Exception) {
                    layout.showToast(e.message.toString())
                }
            }
        })

    }


}
