/*
 * Fetches the recommend list with a GET that sends only the current user id, passing the response
 * to the given callback.
 */
package com.jalnorex.main.family

import com.jalnorex.common.CommonAppConfig
import com.jalnorex.common.base.ApiBase
import com.jalnorex.common.http.HttpCallback

class RecommendListRequest : ApiBase() {
    fun getRecommendList(callback: HttpCallback) {
        http.get("Play.GetRecommendList", "getRecommendList")
                .params("uid", CommonAppConfig.getInstance().userId)
                .execute(callback)
    }

}
