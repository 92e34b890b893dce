/*
 * Claims one free gift, named by pid, for the current user, using the id and token from
 * CommonAppConfig; GetFreeGiftPresenter makes this call.
 */
package com.jalnorex.live.api2

import com.jalnorex.common.CommonAppConfig
import com.jalnorex.common.base.ApiBase
import com.jalnorex.common.http.HttpCallback

class UserFreeGiftApi : ApiBase() {

    //Live.UserGetFreeGift
    //用户领取免费礼物
    fun receiveFreeGift(pid: String, callback: HttpCallback?) {
        // pid is forwarded unchanged, and the outcome arrives only through the callback.
        http.get(
            "Live.UserGetFreeGift", "getFreeGift"
        )
            .params("uid", CommonAppConfig.getInstance().userId)
            .params("token", CommonAppConfig.getInstance().token)
            .params("pid", pid)
            .execute(callback)
    }

}
