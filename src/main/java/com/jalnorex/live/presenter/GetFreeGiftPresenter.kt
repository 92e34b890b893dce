/*
 * Claims a free gift by pid through UserFreeGiftApi and shows the parsed GetUserFreeGiftBean on
 * the attached UserFreeGiftView. The view is looked up again when the response arrives, so the
 * result is dropped if no view is attached.
 */
package com.jalnorex.live.presenter

import com.google.gson.Gson
import com.jalnorex.common.base.basemvp.BasePresenter
import com.jalnorex.common.base.basemvp.Presenter
import com.jalnorex.common.http.HttpCallback
import com.jalnorex.live.api2.UserFreeGiftApi
import com.jalnorex.live.bean.GetUserFreeGiftBean
import com.jalnorex.live.view.UserFreeGiftView

class GetFreeGiftPresenter : BasePresenter<UserFreeGiftView>(), Presenter<UserFreeGiftView> {

    private val model: UserFreeGiftApi by lazy {
        UserFreeGiftApi()
    }

    fun receiveFreeGift(pid: String) {
        // hideLoading runs before the request is sent, not after it returns.
        getRootView()?.hideLoading()
        model.receiveFreeGift(pid, object : HttpCallback() {
            override fun onSuccess(code: Int, msg: String?, info: Array<String?>?) {
                with(getRootView()) {
                    // The response code is not checked here: any non-empty info is parsed from its
                    // first element.
                    if (info != null && info.isNotEmpty())
                        this?.showUserFreeGift(
                            Gson().fromJson(
                                info[0],
                                GetUserFreeGiftBean::class.java
                            )
                        )
                }
            }

            override fun onError() {
                super.onError()
                with(getRootView()) {

                }
            }
        })
    }
}
