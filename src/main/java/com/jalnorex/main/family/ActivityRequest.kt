/*
 * Issues the activity query as a GET that sends the current user id from CommonAppConfig and hands
 * the response to the given callback.
 */
package com.jalnorex.main.family

import com.jalnorex.common.CommonAppConfig
import com.jalnorex.common.base.ApiBase
import com.jalnorex.common.http.HttpCallback

class ActivityRequest : ApiBase() {
    fun getActivity(callback: HttpCallback) {
        http.get("Play.GetActivity", "getGetActivity")
                .params("uid", CommonAppConfig.getInstance().userId)
                .execute(callback)
    }

}
