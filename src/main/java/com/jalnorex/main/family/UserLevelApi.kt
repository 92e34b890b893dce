/*
 * Fetches the session user's level and privilege data, each with one GET on the inherited http
 * client.
 */
package com.jalnorex.main.family

import com.jalnorex.common.CommonAppConfig
import com.jalnorex.common.base.ApiBase
import com.jalnorex.common.http.HttpCallback

class UserLevelApi : ApiBase() {
    fun getLevel(callback: HttpCallback?) {
        http.get("User.GetLevel", "getLevel")
                .params("uid", CommonAppConfig.getInstance().userId)
                .params("token", CommonAppConfig.getInstance().token)
                .execute(callback)
    }
    /**
     * Sends uid but no token, unlike getLevel.
     */
    fun getPrivilege(callback: HttpCallback?) {
        http.get("User.GetPrivilege", "GetPrivilege")
            .params("uid", CommonAppConfig.getInstance().userId)
            .execute(callback)
    }
}
