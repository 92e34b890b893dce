/*
 * Sends notice text into a live room, with the room id as liveuid and the text alongside the user
 * id and token from CommonAppConfig.
 */
package com.jalnorex.live.api2

import com.jalnorex.common.CommonAppConfig
import com.jalnorex.common.base.ApiBase
import com.jalnorex.common.http.HttpCallback

//直播间平台通知
class LiveNoticeApi : ApiBase() {

    //Live.PushLiveNotice
    //主播发送平台通知
    fun sendLiveNotice(liveUid: Int, content: String, callback: HttpCallback?) {
        // The text goes out under the key title, and liveUid is an Int here where HotGiftApi takes
        // it as a String.
        http.get(
            "Live.PushLiveNotice", "sendInform"
        )
            .params("uid", CommonAppConfig.getInstance().userId)
            .params("token", CommonAppConfig.getInstance().token)
            .params("liveuid", liveUid)
            .params("title", content)
            .execute(callback)
    }
}
