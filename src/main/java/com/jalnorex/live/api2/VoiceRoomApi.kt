/*
 * Fetches paged member lists for voice rooms and multi-video rooms. getUserList goes through the
 * regular http.get with an HttpCallback. The other three calls go through http.voiceGet with a
 * path-style endpoint and a JavaHttpCallback, and send the same five parameters, differing only in
 * path and tag.
 */
package com.jalnorex.live.api2

import com.jalnorex.common.CommonAppConfig
import com.jalnorex.common.base.ApiBase
import com.jalnorex.common.http.HttpCallback
import com.jalnorex.common.httpjava.JavaHttpCallback

class VoiceRoomApi : ApiBase() {
    /**
     * Sends no uid or token, unlike the other calls here, and carries the room id under the key
     * goodnum.
     */
    fun getUserList(
        liveuid: String,
        roomId: String,
        page: Int,
        type: Int,
        callback: HttpCallback
    ) {
        http.get(
            "Live.getUserLists",
            "getUserList"
        )
            .params("liveuid", liveuid)
            .params("goodnum", roomId)
            .params("p", page)
            .params("type", type)
            .execute(callback)
    }

    /**
     * Fetches the radio-room wait list, paged by pageNo and pageSize, with the room number under
     * goodnum; the values are sent as given.
     */
    fun getRadioWait(
        pageNo: Int,
        pageSize: Int,
        goodNum: String,
        callback: JavaHttpCallback?
    ) {
        http.voiceGet(
            "/yayatalk/radioRoom/waitList",
            "getRadioWait"
        )
            .params("pageNo", pageNo)
            .params("pageSize", pageSize)
            .params("goodnum", goodNum)
            .params("token", CommonAppConfig.getInstance().token)
            .params("uid", CommonAppConfig.getInstance().userId)
            .execute(callback)
    }

    /**
     * Same request shape as getRadioWait, aimed at the guest-list path.
     */
    fun getRadioGuest(
        pageNo: Int,
        pageSize: Int,
        goodNum: String,
        callback: JavaHttpCallback?
    ) {
        http.voiceGet(
            "/yayatalk/radioRoom/guestList",
            "getRadioGuest"
        )
            .params("pageNo", pageNo)
            .params("pageSize", pageSize)
            .params("goodnum", goodNum)
            .params("token", CommonAppConfig.getInstance().token)
            .params("uid", CommonAppConfig.getInstance().userId)
            .execute(callback)
    }

    /**
     * Same parameters again, aimed at the multi-video wait-list path.
     */
    fun getMultiWait(
        pageNo: Int,
        pageSize: Int,
        goodNum: String,
        callback: JavaHttpCallback?
    ) {
        http.voiceGet(
            "/yayatalk/multiVideo/waitList",
            "getMultiWait"
        )
            .params("pageNo", pageNo)
            .params("pageSize", pageSize)
            .params("goodnum", goodNum)
            .params("token", CommonAppConfig.getInstance().token)
            .params("uid", CommonAppConfig.getInstance().userId)
            .execute(callback)
    }
}
