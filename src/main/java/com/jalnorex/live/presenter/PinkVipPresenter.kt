/*
 * Buys a pink VIP purchase through ChatUpApi and loads the member's VIP record into a
 * PinkRechargeView. After a successful purchase, buyPinkVip calls getPinkVipInfo to refresh the
 * record, sets the app's currentMode to 1 and shows a toast. On failure it shows the server
 * message and picks a view call by error code. getPinkVipInfo reads an end timestamp and two lists
 * and hands them to showPinkRecharge, falling back to hideEmpty otherwise.
 */
package com.jalnorex.live.presenter

import com.alibaba.fastjson.JSON
import com.jalnorex.common.CommonAppConfig
import com.jalnorex.common.base.basemvp.BasePresenter
import com.jalnorex.common.base.basemvp.Presenter
import com.jalnorex.common.http.HttpCallback
import com.jalnorex.common.utils.ToastUtils
import com.jalnorex.live.R
import com.jalnorex.live.api2.ChatUpApi
import com.jalnorex.live.bean.PinkRechargeBean
import com.jalnorex.live.view.PinkRechargeView

class PinkVipPresenter : BasePresenter<PinkRechargeView>(), Presenter<PinkRechargeView> {
    val model : ChatUpApi by lazy { ChatUpApi() }

    fun buyPinkVip(userId: Int, count: Int) {
        model.buyChatUp(userId,count, 2, object : HttpCallback() {
            // showEmpty runs whenever this callback's onFinish fires, apart from whatever
            // onSuccess does.
            override fun onFinish() {
                super.onFinish()
                rootView?.showEmpty()
            }

            override fun onSuccess(code: Int, msg: String?, info: Array<String>?) {
                if (code == 0) {
                    getPinkVipInfo()
                    CommonAppConfig.getInstance().currentMode = 1
                    ToastUtils.showToastFromRes(R.string.buy_success)
                    rootView?.showError()
                } else {
                    msg?.let {
                        ToastUtils.showToast(msg)
                    }
                    // Code 1001 leads to hideLoading2; every other nonzero code leads to
                    // showLoading2.
                    if (code == 1001) {
                        rootView?.hideLoading2()
                    } else {
                        rootView?.showLoading2()
                    }
                }
            }
        })
    }

    fun getPinkVipInfo() {
        model.getPinkRecord(object : HttpCallback() {
            override fun onSuccess(code: Int, msg: String?, info: Array<String>?) {
                handleResultWithData(code, info, {
                    try {
                        val jo = JSON.parseObject(info!![0])
                        // Stays 0 when the reply has no pink_time key.
                        var endTime = 0L
                        var listBuy = ArrayList<PinkRechargeBean>()
                        var listInfo = ArrayList<PinkRechargeBean>()
                        //会员结束时间【时间戳】
                        jo.apply {
                            if (containsKey("pink_time")) {
                                endTime = getLong("pink_time")
                            }
                        }

                        // Entries under pink_coin fill listBuy, and entries under pink_interest
                        // below fill listInfo.
                        JSON.parseArray(jo.getString("pink_coin"), PinkRechargeBean::class.java).apply {
                            listBuy.addAll(this)
                        }

                        JSON.parseArray(jo.getString("pink_interest"), PinkRechargeBean::class.java).apply {
                            listInfo.addAll(this)
                        }

                        rootView?.showPinkRecharge(endTime, listBuy, listInfo)
                    } catch (e : Exception) {
                        // Any exception while parsing calls hideEmpty instead, so no partial lists
                        // reach showPinkRecharge.
                        rootView?.hideEmpty()
                    }
                }, {
                    rootView?.hideEmpty()
                })
            }
        })
    }

}
