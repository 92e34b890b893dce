/*
 * Loads all free gifts and pushes them to an AllFreeGiftsView. fetchAllFreeGifts calls
 * FreeGiftsApi, decodes the first string of the response into an AllFreeGiftsBean with Gson, and
 * hands it to the attached view if there is one.
 */
package com.jalnorex.live.presenter

import com.google.gson.Gson
import com.jalnorex.common.base.basemvp.BasePresenter
import com.jalnorex.common.base.basemvp.Presenter
import com.jalnorex.common.http.HttpCallback
import com.jalnorex.live.api2.FreeGiftsApi
import com.jalnorex.live.bean.AllFreeGiftsBean
import com.jalnorex.live.view.AllFreeGiftsView

class FreeGiftAllTaskPresenter : BasePresenter<AllFreeGiftsView>(), Presenter<AllFreeGiftsView> {

    /**
     * Created on first use, so building the presenter does not create an API object.
     */
    private val model: FreeGiftsApi by lazy {
        FreeGiftsApi()
    }

    fun fetchAllFreeGifts() {
        model.getFreeGifts(object : HttpCallback() {
            override fun onSuccess(code: Int, msg: String?, info: Array<String?>?) {
                // A nonzero code, or a null or empty info array, ends the callback silently with
                // nothing shown.
                if (code != 0 || info.isNullOrEmpty()) return
                with(getRootView()) {
                    val gson = Gson()
                    // Only info[0] is read, and if no view is attached the safe call skips both
                    // the parsing and the display.
                    this?.showAllFreeGifts(
                        gson.fromJson(
                            info!![0], AllFreeGiftsBean::class.java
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
