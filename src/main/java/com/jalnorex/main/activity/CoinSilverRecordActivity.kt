/*
 * Shows a paged record list whose title and request type come from the silver_record_type extra.
 * JavaCommonRefreshView drives loading through the DataHelper: loadData asks AppApi for a page,
 * processData turns the response into CoinSilverRecord items, and getAdapter supplies one shared
 * adapter. refresh starts the first load, and onDestroy cancels requests under the
 * getSilverGiveRecord tag.
 */
package com.jalnorex.main.activity

import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.fastjson.JSON
import com.jalnorex.common.activity.AbsActivity
import com.jalnorex.common.adapter.RefreshAdapter
import com.jalnorex.common.custom.JavaCommonRefreshView
import com.jalnorex.common.httpjava.JavaHttpCallback
import com.jalnorex.common.utils.DebugLog
import com.jalnorex.main.R
import com.jalnorex.main.adapter.CoinSilverRecordAdapter
import com.jalnorex.main.api.AppApi
import com.jalnorex.main.bean.CoinSilverRecord
import android.os.Bundle

class CoinSilverRecordActivity : AbsActivity() {

    private lateinit var rvRecord: JavaCommonRefreshView
    private var adapter: CoinSilverRecordAdapter? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_coin_silver_give_record
    }

    override fun initData2(savedInstanceState: Bundle?) {
        super.initData2(savedInstanceState)
        val recordType = intent.getStringExtra("silver_record_type")
        // A missing extra gives the consume-record title, and null is then passed as the type to
        // the API.
        if (recordType == null) { //不传值默认为消费记录
            super.setTitle(resources.getString(R.string.consume_record))
        } else {
            when (recordType) {
                "EXCHANGE" -> {
                    super.setTitle(resources.getString(R.string.coin_exchange_record)) //金币兑换的收益记录
                }
                "FRIEND_GIFT" -> {
                    super.setTitle(resources.getString(R.string.coin_silver_record)) //金币赠送的好友收益记录
                }
                "GAME_REWORD" -> {
                    super.setTitle(resources.getString(R.string.coin_game_reword))   //金币游戏的奖励记录
                }
                "SYSTEM_GIFT" -> {
                    super.setTitle(resources.getString(R.string.coin_system_give)) //金币赠送系统的收益记录
                }
                "GAME_CONSUME" -> {
                    super.setTitle(resources.getString(R.string.coin_game_consume))
                }
                else -> {
                    super.setTitle(resources.getString(R.string.balance_record)) //余额全部的收益记录
                }
            }
        }
        rvRecord = findViewById(R.id.rv_silver_record)
        rvRecord.setEmptyLayoutId(R.layout.layout_no_data_default)
        rvRecord.setLayoutManager(LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false))
        rvRecord.setDataHelper(object : JavaCommonRefreshView.DataHelper<CoinSilverRecord?> {
            override fun onRefreshSuccess(list: List<CoinSilverRecord?>?, itemCount: Int) {}
            // For example, {"result":[{...},{...}]} yields two records. A null body, a body
            // without result, or unparsable JSON each yield an empty list, and the parse failure
            // is also logged.
            override fun processData(s: String?): List<CoinSilverRecord?> {
                if (s == null) {
                    return ArrayList<CoinSilverRecord>()
                }
                try {
                    val jsonObject = JSON.parseObject(s)
                    val resultString = jsonObject.getString("result")
                    if (resultString != null) {
                        return JSON.parseArray(resultString, CoinSilverRecord::class.java)
                    }
                } catch (e: Exception) {
                    DebugLog.log("银币记录类型转换失败:" + e.message)
                }
                return ArrayList<CoinSilverRecord>()
            }

            override fun loadData(p: Int, callback: JavaHttpCallback?) {
                // Pages are fixed at 20 items. p comes from the refresh view, and recordType is
                // the extra captured above.
                AppApi.getSilverGiveRecord(p, 20, recordType, callback)
            }

            override fun onRefreshFailure() {}
            override fun getAdapter(): RefreshAdapter<CoinSilverRecord?> {
                // The adapter is created once and reused, so every refresh and load-more works on
                // the same adapter.
                if (this@CoinSilverRecordActivity.adapter == null) {
                    this@CoinSilverRecordActivity.adapter = CoinSilverRecordAdapter(this@CoinSilverRecordActivity)
                }
                return this@CoinSilverRecordActivity.adapter!! as RefreshAdapter<CoinSilverRecord?>
            }

            override fun onLoadMoreSuccess(list: List<CoinSilverRecord?>?, listCount: Int) {}
            override fun onLoadMoreFailure() {}
        })
        // Called only after setDataHelper, since the helper supplies both the adapter and the
        // loader for the first page.
        rvRecord.refresh()
    }

    override fun onDestroy() {
        super.onDestroy()
        AppApi.cancelRequest("getSilverGiveRecord")
    }
}
