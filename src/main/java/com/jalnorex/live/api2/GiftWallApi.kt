/*
 * Fetches the gift wall of the user named by touid, sending the current user's id and token from
 * CommonAppConfig with it.
 */
package com.jalnorex.live.api2

import com.jalnorex.common.CommonAppConfig
import com.jalnorex.common.base.ApiBase
import com.jalnorex.common.http.HttpCallback

class GiftWallApi : ApiBase() {
    //Live.GetGiftWall
    //获取礼物墙
    fun getGiftWall(touid: String, callback: HttpCallback?) {
        // touid is sent exactly as given, so an empty string reaches the server unchanged.
        http.get(
            "Live.GetGiftWall", "getFreeGift"
        )
            .params("uid", CommonAppConfig.getInstance().userId)
            .params("token", CommonAppConfig.getInstance().token)
            .params("touid", touid)
            .execute(callback)
    }
}
