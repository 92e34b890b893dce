/*
 * Builds GET requests for game lives, country lives and the play center. Each sends the current
 * user id read from CommonAppConfig at call time. The two list calls also send the token, a page
 * number and a fixed code of "0".
 */
package com.jalnorex.main.family

import com.jalnorex.common.CommonAppConfig
import com.jalnorex.common.base.ApiBase
import com.jalnorex.common.http.HttpCallback

class LiveRequest : ApiBase() {

    /**
     * pn goes out as the p parameter, so each call returns one page of the game live list.
     */
    fun getGameLive(pn: Int, callback: HttpCallback) {
        http.get("Home.getGameLiveList", "getGameLive")
                .params("uid", CommonAppConfig.getInstance().userId)
                .params("token", CommonAppConfig.getInstance().token)
                .params("p", pn)
                .params("code","0")
                .execute(callback)
    }

    fun getCountryLive(pn: Int, callback: HttpCallback) {
        http.get("Home.GetCountryLive", "getCountryLive")
                .params("uid", CommonAppConfig.getInstance().userId)
                .params("token", CommonAppConfig.getInstance().token)
                .params("p", pn)
                .params("code","0")
                .execute(callback)
    }

    /**
     * Unlike the list calls, sends only uid, with no token, page or code.
     */
    fun getPlayCenter(callback: HttpCallback) {
        http.get("Play.GetCenter", "getPlayCenter")
                .params("uid", CommonAppConfig.getInstance().userId)
                .execute(callback)
    }
}
