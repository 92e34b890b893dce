/*
 * Loads a user's gift wall through GiftWallApi and shows it on a GiftWallView. On success,
 * handleResultWithData from BasePresenter receives two lambdas and decides from code and info
 * which one runs. The first parses info[0] into a GiftWallBean, and the second shows the server
 * message as a toast.
 */
package com.jalnorex.live.presenter

import com.google.gson.Gson
import com.jalnorex.common.base.basemvp.BasePresenter
import com.jalnorex.common.base.basemvp.Presenter
import com.jalnorex.common.http.HttpCallback
import com.jalnorex.common.utils.UiUtils
import com.jalnorex.live.api2.GiftWallApi
import com.jalnorex.live.bean.GiftWallBean
import com.jalnorex.live.view.GiftWallView

class GiftWallPresenter : BasePresenter<GiftWallView>(), Presenter<GiftWallView> {

    private val model: GiftWallApi by lazy {
        GiftWallApi()
    }

    fun loadGiftWall(toUid: String) {
        getRootView()?.hideLoading()
        model.getGiftWall(toUid, object : HttpCallback() {
            override fun onSuccess(code: Int, msg: String?, info: Array<String?>?) {
                // apply makes the view the receiver, so showGiftWall below resolves against the
                // view, while the qualified this reaches the presenter's method.
                getRootView()?.apply {
                    this@GiftWallPresenter.handleResultWithData(code, info, {
                        val jsonObject = info!![0]
                        val giftWallBean = Gson().fromJson(
                            jsonObject,
                            GiftWallBean::class.java
                        )
                        showGiftWall(giftWallBean)
                    }, {
                        // A null message shows no toast.
                        msg?.let {
                            UiUtils.showToast(it)
                        }
                    })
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
