/*
 * Loads a page of family applications or invitations for a FamilyApplyView and runs the accept,
 * cancel and refuse actions on single rows, all through one lazily created FamilyApi. A response
 * reaches the view only if a view is still attached when it arrives. The list callback turns every
 * failure into showApplyList(null). The row actions share one callback builder that carries the
 * row position and action type back to the view.
 */
package com.jalnorex.main.presenter

import com.alibaba.fastjson.JSON
import com.jalnorex.common.base.basemvp.BasePresenter
import com.jalnorex.common.base.basemvp.Presenter
import com.jalnorex.common.http.HttpCallback
import com.jalnorex.common.utils.UiUtils
import com.jalnorex.main.bean.FamilyApplyListBean
import com.jalnorex.main.contract.ApplyExamineType
import com.jalnorex.main.contract.FamilyApplyView
import com.jalnorex.main.family.FamilyApi
import java.util.Arrays

/**
 * Family applications and invitations: the user's own list (type 1) or the admin review list
 * (type 2), and the actions on one row. Cancel requests send type 1, refusals type 2. Each
 * finished action reports the row position back with its ApplyExamineType.
 */
class FamilyApplyInvitationPresenter : BasePresenter<FamilyApplyView>(), Presenter<FamilyApplyView> {
    /**
     * Created on the first request and reused by every later one.
     */
    private val model: FamilyApi by lazy { FamilyApi() }

    fun getApplyExamineData(page: Int, type: Int) {
        val callback = object : HttpCallback() {
            override fun onError() {
                // A network error looks the same to the view as an empty page.
                rootView?.showApplyList(null)
            }

            override fun onSuccess(code: Int, msg: String?, info: Array<String>?) {
                // A view detached while the request was in flight gets nothing.
                val view = rootView ?: return
                if (code == 0 && info != null && info.isNotEmpty()) {
                    try {
                        // Arrays.toString joins the elements as "[a, b]", which forms one JSON
                        // array when each element is a JSON object string; that array is parsed
                        // into the bean list. Text that does not parse also ends in null.
                        view.showApplyList(JSON.parseArray(Arrays.toString(info), FamilyApplyListBean::class.java))
                    } catch (e: Exception) {
                        view.showApplyList(null)
                    }
                } else {
                    // Code 0 with no rows shows no toast; only a non-zero code shows the server
                    // message.
                    if (code != 0) msg?.let { UiUtils.showToast(it) }
                    view.showApplyList(null)
                }
            }
        }
        // Any type other than 2 loads the user's own list.
        if (type == 2) model.getVerifyList(page, callback) else model.getApplyList(page, callback)
    }

    fun acceptInvitation(id: String, familyId: String, position: Int) {
        model.acceptInvite(id, familyId, resultCallback(position, ApplyExamineType.ACCEPTINVITATION))
    }

    fun cancelApply(id: String, familyId: String, position: Int) {
        model.cancelJoin(id, 1, familyId, resultCallback(position, ApplyExamineType.CANCELAPPLY))
    }

    fun refuseJoinFamily(id: String, familyId: String, position: Int) {
        model.cancelJoin(id, 2, familyId, resultCallback(position, ApplyExamineType.REFUSEJOIN))
    }

    fun adminAcceptApply(id: String, touid: String, familyId: String, position: Int) {
        model.verifyAccept(id, touid, familyId, resultCallback(position, ApplyExamineType.ADMINACCEPTAPPLY))
    }

    fun adminCancelInvitation(id: String, touid: String, familyId: String, position: Int) {
        // verifyCancelRefuse takes the 1/2 flag first, whereas cancelJoin takes it after the id.
        model.verifyCancelRefuse(1, id, touid, familyId, resultCallback(position, ApplyExamineType.ADMINCANCELINVITATION))
    }

    fun adminRefuseApply(id: String, touid: String, familyId: String, position: Int) {
        model.verifyCancelRefuse(2, id, touid, familyId, resultCallback(position, ApplyExamineType.ADMINREFUSEAPPLY))
    }

    /**
     * Code 0 reports the row back; any other code shows the server's message.
     */
    private fun resultCallback(position: Int, type: ApplyExamineType): HttpCallback {
        // Only onSuccess is overridden here. The view is read when the response arrives, while
        // position is the value passed when the request was sent.
        return object : HttpCallback() {
            override fun onSuccess(code: Int, msg: String?, info: Array<String>?) {
                val view = rootView ?: return
                handleResult(code, { view.onExamineResult(position, type) }, { msg?.let { UiUtils.showToast(it) } })
            }
        }
    }
}
