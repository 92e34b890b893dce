/*
 * Sends the requests for the official fan-giving feature: one buys a given type, number and mode
 * of it, and one fetches its current info. Both read the user id and token from the
 * CommonAppConfig singleton at the moment of the call and report only through the caller's
 * HttpCallback.
 */
package com.jalnorex.live.api2

import com.jalnorex.common.CommonAppConfig
import com.jalnorex.common.base.ApiBase
import com.jalnorex.common.http.HttpCallback

//官方送粉
class ChatUpApi : ApiBase() {
    //Chatup.BuyChatUp
    //购买粉丝
    fun buyChatUp(type: Int, num: Int, mode: Int, callback: HttpCallback?) {
        // The purchase goes out as a GET, with type, num and mode sent as given and no range
        // checks here.
        http.get(
            "Chatup.BuyChatUp", "BuyChatUp"
        )
            .params("uid", CommonAppConfig.getInstance().userId)
            .params("token", CommonAppConfig.getInstance().token)
            .params("type", type)
            .params("num", num)
            .params("mode", mode)
            .execute(callback)
    }

    //Chatup.PinkInfo
    //获取官方送粉信息
    fun getPinkRecord(callback: HttpCallback?) {
        // This read is sent as a POST and carries only the session fields.
        http.post(
            "Chatup.PinkInfo", "getPinkRecord"
        )
            .params("uid", CommonAppConfig.getInstance().userId)
            .params("token", CommonAppConfig.getInstance().token)
            .execute(callback)
    }

}
