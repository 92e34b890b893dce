/*
 * Searches users, sends invitations and cancels them through a lazily built FamilyApi, then
 * reports to the attached FamilySearchView. Every callback re-reads the view on success and
 * ignores the response if none is attached. It passes the code to the base presenter's
 * handleResult or handleResultWithData and, on failure, toasts the server message only when there
 * is one. The invite and cancel calls carry a list position that is handed back unchanged, so the
 * view can update the matching row.
 */
package com.jalnorex.main.presenter

import com.alibaba.fastjson.JSON
import com.jalnorex.common.base.basemvp.BasePresenter
import com.jalnorex.common.base.basemvp.Presenter
import com.jalnorex.common.http.HttpCallback
import com.jalnorex.common.utils.UiUtils
import com.jalnorex.live.bean.SearchUserBean
import com.jalnorex.main.contract.FamilySearchView
import com.jalnorex.main.family.FamilyApi
import java.util.Arrays

class FamilyAdminInvitationPresenter : BasePresenter<FamilySearchView>() {
    private val model: FamilyApi by lazy { FamilyApi() }

    fun adminCancelInvitation(id: String, touid: String, familyID: String, position: Int) {
        model.verifyCancelRefuse(1, id, touid, familyID, object : HttpCallback() {
            override fun onError() {
                getRootView()?.showToast("adminCancelInvitation onError")
            }

            override fun onSuccess(code: Int, msg: String?, info: Array<String>?) {
                val view = getRootView()
                if (view != null) {
                    try {
                        // On failure a null msg shows nothing, whereas the catch below toasts
                        // e.message.toString(), which reads null when the exception has no
                        // message.
                        handleResult(code, { view.onInvitationCancelled(position) },
                                { msg?.let { UiUtils.showToast(it) } })
                    } catch (e: Exception) {
                        view.showToast(e.message.toString())
                    }
                }
            }
        })
    }

    /**
     * 邀请管理者
     */
    fun adminInvitation(touid: String, familyID: String, position: Int) {
        model.inviteJoin(touid, familyID,
                object : HttpCallback() {
                    override fun onError() {
                        getRootView()?.showToast("adminInvitation onError")
                    }

                    override fun onSuccess(code: Int, msg: String?, info: Array<String>?) {
                        val view = getRootView()
                        if (view != null) {
                            try {
                                handleResult(code, { view.onInvited(position) },
                                        { msg?.let { UiUtils.showToast(it) } })
                            } catch (e: Exception) {
                                view.showToast(e.message.toString())
                            }
                        }
                    }
                })
    }

    /**
     * 搜索结果
     */
    fun getSearchUserData(content: String) {
        model.searchFamily(content, "1",
                object : HttpCallback() {
                    override fun onError() {
                        getRootView()?.showToast("getSearchUserData onError")
                    }

                    override fun onSuccess(code: Int, msg: String?, info: Array<String>?) {
                        val view = getRootView()
                        if (view != null) {
                            try {
                                handleResultWithData(code, info, {
                                    // Arrays.toString joins the elements as [a, b], so two JSON
                                    // object strings {..} and {..} become one array text [{..},
                                    // {..}] for parseArray; an element that is not a JSON object
                                    // breaks the parse.
                                    val users = JSON.parseArray(Arrays.toString(info), SearchUserBean::class.java)
                                    view.showSearchResults(users)
                                }, { msg?.let { UiUtils.showToast(it) } })
                            } catch (e: Exception) {
                                view.showToast(e.message.toString())
                            }
                        }

                    }
                })
    }
}
