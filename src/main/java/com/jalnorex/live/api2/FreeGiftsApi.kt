/*
 * Requests the list of free gifts under Live.GetFreeGifts. It sends the user id and token read
 * from CommonAppConfig when the call is made.
 */
package com.jalnorex.live.api2

import com.jalnorex.common.CommonAppConfig
import com.jalnorex.common.base.ApiBase
import com.jalnorex.common.http.HttpCallback

/**
 * 获取所有的免费礼物
 */
class FreeGiftsApi : ApiBase() {
    //Live.GetFreeGifts
    //获取免费礼物
    fun getFreeGifts(callback: HttpCallback?) {
        // Results, errors included, reach the caller only through the given callback, which is
        // handed to execute as is.
        http.get(
            "Live.GetFreeGifts", "freeGifts"
        )
            .params("uid", CommonAppConfig.getInstance().userId)
            .params("token", CommonAppConfig.getInstance().token)
            .execute(callback)
    }
}
