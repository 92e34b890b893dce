/*
 * Requests one page of top-gift info for a live room, sending the room owner as liveuid and the
 * page number as p, along with the session fields.
 */
package com.jalnorex.live.api2

import com.jalnorex.common.CommonAppConfig
import com.jalnorex.common.base.ApiBase
import com.jalnorex.common.http.HttpCallback

//头条礼物
class HotGiftApi : ApiBase() {
    //live.topgiftinfo
    //获取头条礼物
    fun getHotGift(page: Int, liveUid: String, callback: HttpCallback?) {
        // The page is not validated here, and HotGiftPresenter hands the same value on to the view
        // with the parsed result.
        http.get(
            "live.topgiftinfo", "hotGift"
        )
            .params("uid", CommonAppConfig.getInstance().userId)
            .params("liveuid", liveUid)
            .params("p", page)
            .params("token", CommonAppConfig.getInstance().token)
            .execute(callback)
    }
}
