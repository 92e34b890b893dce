/*
 * Builds and sends the hot-list GET request, handing the outcome to the caller's callback.
 */
package com.jalnorex.main.views.hotmodel

import com.jalnorex.common.CommonAppConfig
import com.jalnorex.common.base.ApiBase
import com.jalnorex.common.http.HttpCallback

class HotLiveModel : ApiBase() {


    /**
     * Page number goes out as p, and the current user id as uid.
     */
    fun requestHot(page: Int, type: Int, callback: HttpCallback?) {
        http.get("Home.GetHot", "getHot")
                .params("p", page)
                .params("uid", CommonAppConfig.getInstance().userId)
                .params("type", type)
                .execute(callback)

    }
}
