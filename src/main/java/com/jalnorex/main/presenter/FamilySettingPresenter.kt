/*
 * Sends cancel, delete and quit requests for a family through a lazily created FamilyApi and
 * reports each outcome to the attached FamilyInviteView. Every callback looks up the view with
 * getRootView(), so nothing happens when it returns null. Each response code is handed to
 * handleResult or handleResultWithData with two lambdas: one updates the view and the other toasts
 * the server message. Any exception thrown while handling a response is caught and shown as a
 * toast.
 */
package com.jalnorex.main.presenter

import com.alibaba.fastjson.JSON
import com.jalnorex.common.base.basemvp.BasePresenter
import com.jalnorex.common.base.basemvp.Presenter
import com.jalnorex.common.http.HttpCallback
import com.jalnorex.common.utils.UiUtils
import com.jalnorex.main.contract.FamilyInviteView
import com.jalnorex.main.family.FamilyApi

class FamilySettingPresenter : BasePresenter<FamilyInviteView>() {

    /**
     * FamilyApi is built on first use and then reused for every request from this presenter.
     */
    private val modelLazy by lazy { FamilyApi() }

    private fun getModel(): FamilyApi {
        return modelLazy
    }

    /**
     * For type 1 the view gets a fixed surplus time of 0 and status 1; any other type reads both
     * from the response, so type 2 with {"surplusTime":30,"status":0} passes 30 and 0.
     */
    fun cancelOrQueryDelFamily(type: Int, familyId: String) {
        getModel().cancelDeleteFamily(type, familyId, object : HttpCallback() {
            override fun onError() {
                getRootView()?.showToast("CancelInvitation onError")
            }

            override fun onSuccess(code: Int, msg: String?, info: Array<String>?) {
                getRootView()?.run {
                    try {
                        handleResultWithData(code, info, {
                            // A null info throws here, and an empty array fails on index 0; the
                            // catch below shows either as a toast.
                            val jsonObject = JSON.parseObject(info!![0])
                            if (type == 1) {
                                this.showInviteResult(
                                    type,
                                    0,
                                    1,
                                    jsonObject.getString("h5editUrl"),
                                    jsonObject.getString("introduce")
                                )
                            } else {
                                // A missing status makes toInt() throw on the null Integer, which
                                // the catch turns into a toast.
                                this.showInviteResult(
                                    type,
                                    jsonObject.getInteger("surplusTime"),
                                    jsonObject.getInteger("status").toInt(),
                                    jsonObject.getString("h5editUrl"),
                                    jsonObject.getString("introduce")
                                )
                            }
                        }, {
                            msg?.let { UiUtils.showToast(it) }
                        })
                    } catch (e: Exception) {
                        this.showToast(e.message.toString())
                    }

                }
            }
        })
    }

    fun deleteFamily(familyId: String) {
        getModel().deleteFamily(familyId, object : HttpCallback() {
            override fun onError() {
                getRootView()?.showToast("CancelInvitation onError")
            }

            override fun onSuccess(code: Int, msg: String?, info: Array<String>?) {
                getRootView()?.run {
                    try {
                        handleResult(code, {
                            // Only the code is checked; info is never parsed before the view is
                            // told through onInviteSent.
                            onInviteSent()
                        }, {
                            msg?.let { UiUtils.showToast(it) }
                        })
                    } catch (e: Exception) {
                        this.showToast(e.message.toString())
                    }
                }
            }
        })
    }

    fun quitFamily(familyId: String) {
        getModel().quitFamily(familyId, object : HttpCallback() {
            override fun onError() {
                getRootView()?.showToast("CancelInvitation onError")
            }

            override fun onSuccess(code: Int, msg: String?, info: Array<String>?) {
                getRootView()?.run {
                    try {
                        handleResult(code, {
                            // As with deleteFamily, the body is ignored, and the view is notified
                            // through onInviteFailed.
                            onInviteFailed()
                        }, {
                            msg?.let { UiUtils.showToast(it) }
                        })
                    } catch (e: Exception) {
                        this.showToast(e.message.toString())
                    }
                }
            }
        })
    }

}
