/*
 * Sends a notice text for the given id through LiveNoticeApi. It passes the server's response code
 * and message to an ErrorView through showErrorMessage, and a request error calls hideLoading.
 */
package com.jalnorex.live.presenter

import com.jalnorex.common.base.basemvp.BasePresenter
import com.jalnorex.common.base.basemvp.Presenter
import com.jalnorex.common.http.HttpCallback
import com.jalnorex.live.api2.LiveNoticeApi
import com.jalnorex.live.view.ErrorView

class SendInformPresenter : BasePresenter<ErrorView>(), Presenter<ErrorView> {
    /**
     * Created lazily on the first sendInform call.
     */
    private val model: LiveNoticeApi by lazy {
        LiveNoticeApi()
    }
    fun sendInform(id: Int, content: String) {
        model.sendLiveNotice(id, content, object : HttpCallback() {
            // Request errors call the view's hideLoading.
            override fun onError() {
                super.onError()
                rootView?.hideLoading()
            }

            override fun onSuccess(code: Int, msg: String?, info: Array<String>?) {
                rootView?.apply {
                    try {
                        // The code and message go to the view as received, whatever the code is,
                        // and nothing happens when rootView is null.
                        showErrorMessage(code,msg)
                    } catch (e : Exception) {
                        throw e
                    }

                }
            }
        })
    }
}
