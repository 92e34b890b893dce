/*
 * Loads one page of RadioStationUMBean entries into a RadioStationView, choosing the backend call
 * from a numeric type. Type 0 asks for a wait list, using the multi or radio variant depending on
 * mode. Type 1 asks for a user list with a user id and signature, and type 2 asks for a guest
 * list. Each callback parses the JSON reply and passes the list and total to showRadioStations.
 * Empty replies and parse errors go to hideRadioStations, except in type 2. Results reach the view
 * only while rootView is non-null.
 */
package com.jalnorex.live.presenter

import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.jalnorex.common.base.basemvp.BasePresenter
import com.jalnorex.common.base.basemvp.Presenter
import com.jalnorex.common.http.HttpCallback
import com.jalnorex.common.httpjava.JavaHttpCallback
import com.jalnorex.live.LiveRoomType
import com.jalnorex.live.api2.VoiceRoomApi
import com.jalnorex.live.bean.RadioStationUMBean
import com.jalnorex.live.view.RadioStationView

class LiveRadioStationUMPresenter : BasePresenter<RadioStationView>(), Presenter<RadioStationView> {

    /**
     * Created on the first getList call and reused by every later request from this presenter.
     */
    val model: VoiceRoomApi by lazy {
        VoiceRoomApi()
    }
    /**
     * Sent as the page size with the type 0 and type 2 requests; the type 1 request does not use
     * it.
     */
    private val pageSize: Int = 50


    /**
     * page is passed through unchanged. id is required for types 0 and 2, and userId with userSig
     * for type 1. mode is read only for type 0. Any other type value, or a missing required
     * argument, sends no request and leaves the view as it was.
     */
    fun getList(page: Int, id: String?, userId: String?, userSig: String?, type: Int?, mode: Int?) {
        if (type == null) return
        when (type) {
            0 -> {
                id?.let {
                    when (mode) {
                        // Only a mode equal to LiveRoomType.MULTI.value uses getMultiWait; any
                        // other mode, including null, falls to getRadioWait below.
                        LiveRoomType.MULTI.value -> {
                            model.getMultiWait(
                                page,
                                pageSize,
                                id,
                                object : JavaHttpCallback() {
                                    override fun onSuccess(msg: String?, info: String?) {
                                        rootView?.apply {
                                            // A null or empty info is handled like a parse
                                            // failure, by calling hideRadioStations.
                                            if (!TextUtils.isEmpty(info)) {
                                                try {
                                                    val jo = JSON.parseObject(info)
                                                    // The total stays a string, so a reply like
                                                    // {"totalCount":12,"result":[...]} gives total "12",
                                                    // and the list is parsed from "result".
                                                    val total = jo.getString("totalCount")
                                                    val list =
                                                        JSON.parseArray(jo.getString("result"), RadioStationUMBean::class.java)
                                                    showRadioStations(list, total)
                                                } catch (e: Exception) {
                                                    hideRadioStations()
                                                }
                                            } else {
                                                hideRadioStations()
                                            }
                                        }
                                    }
                                })
                        }
                        else -> {
                            // Parses exactly as the multi branch does, with the same totalCount
                            // and result keys.
                            model.getRadioWait(page, pageSize, id, object : JavaHttpCallback() {
                                override fun onSuccess(msg: String?, info: String?) {
                                    rootView?.apply {
                                        if (!TextUtils.isEmpty(info)) {
                                            try {
                                                val jo = JSON.parseObject(info)
                                                val total = jo.getString("totalCount")
                                                val list = JSON.parseArray(
                                                    jo.getString("result"),
                                                    RadioStationUMBean::class.java
                                                )
                                                showRadioStations(list, total)
                                            } catch (e: Exception) {
                                                hideRadioStations()
                                            }
                                        } else {
                                            hideRadioStations()
                                        }
                                    }
                                }
                            })
                        }
                    }
                }
            }
            1 -> {
                // Both checks must pass before the !! assertions below can hold; otherwise no
                // request is made.
                if (!TextUtils.isEmpty(userId) && !TextUtils.isEmpty(userSig)) {
                    model.getUserList(userId!!, userSig!!, page, 1, object : HttpCallback() {
                        override fun onSuccess(code: Int, msg: String?, info: Array<String>?) {
                            handleResultWithData(code, info, {
                                rootView?.apply {
                                    try {
                                        // Only the first element of info is parsed, and the users
                                        // are read from its "userlist" key.
                                        val jo = JSON.parseObject(info!![0])
                                        val list = JSON.parseArray(
                                            jo.getString("userlist"),
                                            RadioStationUMBean::class.java
                                        )
                                        // An empty string is passed as the total because this
                                        // reply is never read for a count.
                                        showRadioStations(list, "")
                                    } catch (e: Exception) {
                                        hideRadioStations()
                                    }
                                }
                            }, {
                                // The server message is shown through showError only when it is
                                // non-null.
                                msg?.let {
                                    rootView?.showError(msg)
                                }
                            })
                        }
                    })
                }
            }
            2 -> {
                id?.let {
                    model.getRadioGuest(page, pageSize, id, object : JavaHttpCallback() {
                        override fun onSuccess(msg: String?, info: String?) {
                            rootView?.apply {
                                if (!TextUtils.isEmpty(info)) {
                                    try {
                                        val jo = JSON.parseObject(info)
                                        // The guest reply uses the keys "total" and "list" rather
                                        // than totalCount and result.
                                        val total = jo.getString("total")
                                        val list = JSON.parseArray(jo.getString("list"), RadioStationUMBean::class.java)
                                        showRadioStations(list, total)
                                    } catch (e: Exception) {
                                    }
                                }
                            }
                        }
                    })
                }
            }
        }
    }
}
