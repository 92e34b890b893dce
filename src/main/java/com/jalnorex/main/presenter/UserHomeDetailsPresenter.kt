/*
 * Presenter that issues user-home network requests for a UserDetailView and hands parsed results
 * back to it. Each request goes through a lazily created UserApi or CommonHttpUtil, and the
 * callback acts only while getRootView() returns a view. getLiveInfo, getUserInfo and setBlack
 * parse the first element of the response array as JSON and let handleResultWithData choose
 * between a success block and an error block that shows the server message. Parse or view
 * exceptions are caught and logged under one tag, so a bad response never reaches the caller.
 */
package com.jalnorex.main.presenter

import com.alibaba.fastjson.JSON
import com.jalnorex.common.CommonAppConfig
import com.jalnorex.common.base.basemvp.BasePresenter
import com.jalnorex.common.base.basemvp.Presenter
import com.jalnorex.common.bean.UserDetailsBean
import com.jalnorex.common.callback2.ResultCallback2
import com.jalnorex.common.http.CommonHttpUtil
import com.jalnorex.common.http.HttpCallback
import com.jalnorex.common.utils.DebugLog
import com.jalnorex.live.bean.LiveBean
import com.jalnorex.main.contract.UserDetailView
import com.jalnorex.main.family.UserApi

class UserHomeDetailsPresenter : BasePresenter<UserDetailView>() {

    /**
     * Log tag shared by every catch block in this presenter.
     */
    private val tag = "UserHomeDetailsPresenter"

    /**
     * Created on first request, so a presenter that never loads anything never builds a UserApi.
     */
    val model by lazy { UserApi() }

    fun getLiveInfo(liveUid: String) {
        model.getLiveInfo(liveUid, object : HttpCallback() {
            override fun onSuccess(code: Int, msg: String?, info: Array<String>?) {
                // If the view has detached before the response arrives, the whole result is
                // dropped.
                getRootView()?.run {
                    try {
                        handleResultWithData(code, info, {
                            // Only info[0] is read; a null parsed bean is skipped silently, not
                            // reported as an error.
                            val liveBean = JSON.parseObject(info!![0], LiveBean::class.java)
                            if (liveBean != null) {
                                showLiveDetail(liveBean)
                            }
                        }, {
                            // A null server message shows nothing on the error path.
                            msg?.let {
                                showError(it)
                            }
                        })
                    } catch (e: Exception) {
                        DebugLog.logError(tag, e.toString())
                    }
                }
            }
        })
    }

    fun getUserInfo(toUid: String) {
        model.getUserHome(toUid, object : HttpCallback() {
            override fun onSuccess(code: Int, msg: String?, info: Array<String>?) {
                getRootView()?.run {
                    try {
                        handleResultWithData(code, info, {
                            // Same parse-and-show pattern as getLiveInfo, but the payload is
                            // mapped to UserDetailsBean.
                            val userDetailsBean = JSON.parseObject(info!![0], UserDetailsBean::class.java)
                            if (userDetailsBean != null) {
                                showUserDetails(userDetailsBean)
                            }
                        }, {
                            msg?.let {
                                showError(it)
                            }
                        })
                    } catch (e: Exception) {
                        DebugLog.logError(tag, e.toString())
                    }
                }
            }
        })
    }

    fun setAttention(toUid: String) {
        // The Int produced by the shared attention call is passed to the view unchanged.
        CommonHttpUtil.setAttention(toUid, object : ResultCallback2<Int> {
            override fun callback(isAttention: Int) {
                getRootView()?.onUserDetailError(isAttention)
            }
        })
    }

    fun setBlack(toUid: String) {
        model.setBlack(toUid, object : HttpCallback() {
            override fun onSuccess(code: Int, msg: String?, info: Array<String>?) {
                getRootView()?.run {
                    try {
                        handleResultWithData(code, info, {
                            // The response object carries the updated block list and the new block
                            // state together.
                            val obj = JSON.parseObject(info!![0])
                            val blockedIds = obj.getString("blacklist")
                            // Stores the returned list in the app-wide config, so other screens
                            // see the change without a new request.
                            CommonAppConfig.getInstance().setBlockedIds(blockedIds)
                            val isblack = obj.getIntValue("isblack")
                            // Only the value 1 counts as blocked; 0 or a missing key (getIntValue
                            // yields 0) both give false.
                            onFollowChanged(isblack == 1)
                        }, {
                            msg?.let {
                                showError(it)
                            }
                        })
                    } catch (e: Exception) {
                        DebugLog.logError(tag, e.toString())
                    }
                }
            }
        })
    }
}
