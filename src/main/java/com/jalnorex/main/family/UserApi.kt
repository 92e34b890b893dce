/*
 * Groups user requests for profile, blacklist, live info and list visibility. Three of them go
 * through the inherited http client, while setListInvisible calls HttpClient.getInstance()
 * directly.
 */
package com.jalnorex.main.family

import com.jalnorex.common.CommonAppConfig
import com.jalnorex.common.base.ApiBase
import com.jalnorex.common.http.HttpCallback
import com.jalnorex.common.http.HttpClient

class UserApi : ApiBase() {

    fun getUserHome(toUid: String, callback: HttpCallback) {
        http.get("User.GetUserHomeV2", "getUserHome")
            .params("uid", CommonAppConfig.getInstance().userId)
            .params("token", CommonAppConfig.getInstance().token)
            .params("touid", toUid)
            .execute(callback)
    }

    fun setBlack(toUid: String, callback: HttpCallback) {
        http.get("User.SetBlack", "setBlack")
            .params("uid", CommonAppConfig.getInstance().userId)
            .params("token", CommonAppConfig.getInstance().token)
            .params("touid", toUid)
            .execute(callback)
    }

    /**
     * Sends only liveuid, without the session uid and token that the other methods attach.
     */
    fun getLiveInfo(liveUid: String, callback: HttpCallback) {
        http.get("Live.getLiveInfo", "getLiveInfo")
            .params("liveuid", liveUid)
            .execute(callback)
    }

    /**
     * Reads the session through getUserId() and getToken() instead of the property syntax used
     * elsewhere, which reach the same getters; the Int type and status are forwarded unchecked.
     */
    fun setListInvisible(type: Int, status: Int, callback: HttpCallback) {
        HttpClient.getInstance().post("User.SetListInvisible", "setListInvisible")
                .params("uid", CommonAppConfig.getInstance().getUserId())
                .params("token", CommonAppConfig.getInstance().getToken())
                .params("type", type)
                .params("status", status)
                .execute(callback)
    }
}
