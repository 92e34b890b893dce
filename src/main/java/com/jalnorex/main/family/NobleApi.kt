/*
 * Loads noble level data and opens a noble level for the session user through the inherited http
 * client, with results delivered only through the callback.
 */
package com.jalnorex.main.family

import android.text.TextUtils
import com.jalnorex.common.CommonAppConfig
import com.jalnorex.common.base.ApiBase
import com.jalnorex.common.http.HttpCallback

class NobleApi : ApiBase() {


    fun getNobleList(callback: HttpCallback?) {
        http.get("Noble.NobleLevelList", "getNobleList")
            .params("uid", CommonAppConfig.getInstance().userId)
            .params("token", CommonAppConfig.getInstance().token)
            .execute(callback)
    }
    fun openNoble(nobleLevel: String,needCoin:String,openUnit:String,liveUid:String?, callback: HttpCallback?) {
        // The amounts are Strings sent unchanged; an empty or null liveUid is sent as null, so ""
        // is never passed as liveuid. The second string given to http.get repeats the one
        // getNobleList uses.
        http.get("Noble.Open", "getNobleList")
            .params("uid", CommonAppConfig.getInstance().userId)
            .params("token", CommonAppConfig.getInstance().token)
            .params("nobleLevel", nobleLevel)
            .params("needCoin", needCoin)
            .params("openUnit", openUnit)
            .params("liveuid", if (TextUtils.isEmpty(liveUid)) null else liveUid)
            .execute(callback)
    }
}
