/*
 * Shows a seven-day sign-in grid and lets the user claim today's bonus. loadData calls
 * requestSignInfo to fetch the current streak. parseSignInfo turns the returned
 * user_bonus.bonus_day into seven day items and binds them to an adapter that is created on first
 * use, and a tap on any item calls requestSign. A successful claim marks the cached user as signed
 * in today, posts SignedInTodayEvent, runs the listener set through setOnSignListener and shows a
 * bonus dialog.
 */
package com.jalnorex.main.fragment

import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONException
import com.jalnorex.common.CommonAppConfig
import com.jalnorex.common.base.BaseFragment
import com.jalnorex.common.custom.ItemDecoration
import com.jalnorex.common.event.SignedInTodayEvent
import com.jalnorex.common.http.HttpCallback
import com.jalnorex.common.utils.DebugLog
import com.jalnorex.common.utils.JsonLogger
import com.jalnorex.common.utils.ToastUtils
import com.jalnorex.main.R
import com.jalnorex.main.adapter.SignDailyAdapter
import com.jalnorex.main.api.MainApi
import com.jalnorex.main.bean.CopDayBean
import com.jalnorex.main.dialog.DailyBonusDialogFragment
import org.greenrobot.eventbus.EventBus

/**
 * 每日签到
 */
class SignInFragment : BaseFragment() {
    private var recyclerView: RecyclerView? = null
    private var signAdapter: SignDailyAdapter? = null
    /**
     * Number of days already signed, as read from bonus_day; it stays at its previous value,
     * initially 0, if the response lacks that field.
     */
    private var signedDays = 0

    /**
     * Defaults to a no-op so requestSign can invoke it even when no listener has been set.
     */
    private var onSignListener:(() -> Unit) = {}

    override val layoutId: Int get() {
        return R.layout.fragment_sign_in
    }

    override fun initView(findViewById: View) {
        recyclerView = findViewById.findViewById(R.id.recycler_day)
        val gridLayoutManager = GridLayoutManager(context, 4)
        // 精准设置单个 item
        gridLayoutManager.spanSizeLookup=object :GridLayoutManager.SpanSizeLookup(){
            override fun getSpanSize(position: Int): Int {
                return if (position == 6) 2 else 1
            }
        }
        recyclerView?.layoutManager = gridLayoutManager
    }

    override fun loadData() {
        requestSignInfo()

    }

    fun setOnSignListener(listener:() -> Unit){
        this.onSignListener = listener
    }
    /**
     * 获取签到信息
     */
    private fun requestSignInfo(){
        DebugLog.log("daily-->任务中心-请求签到数据@@@@")
        MainApi.requestBonus(object : HttpCallback(){
            override fun onSuccess(code: Int, msg: String, info: Array<String?>) {
                // Only a zero code with a non-null first element is parsed; any other response
                // just shows the server message.
                if (code == 0 && info.isNotEmpty() && info[0]!=null){
                    parseSignInfo(true,info[0])
                }else{
                    ToastUtils.showToast(msg)
                }
            }

        })

    }

    private fun parseSignInfo(isEntity:Boolean,result:String?){
        // Returns without touching the grid when there is no payload or the fragment has no
        // context, because the adapter and decoration below need one.
        if (TextUtils.isEmpty(result) || (context == null)){
            return
        }
        try {
            val jsonObject = JSON.parseObject(result)
            if (jsonObject.containsKey("user_bonus")){
                val getBonusObj = jsonObject.getJSONObject("user_bonus")
                if (getBonusObj !=null && getBonusObj.containsKey("bonus_day")){
                    signedDays = getBonusObj.getIntValue("bonus_day")
                }
            }

            // Always builds seven items; for example bonus_day = 3 gives days "1" to "3" isHave =
            // 1 and days "4" to "7" isHave = 0, each with signDay = 3.
            val signDayList = arrayListOf<CopDayBean>()
            (0..6).forEach {
                val dayBean = CopDayBean()
                dayBean.signDay = signedDays
                dayBean.isHave = if (it < signedDays) 1 else 0
                dayBean.name = (it + 1).toString()
                signDayList.add(dayBean)
            }
            // The adapter and item decoration are created together only once, so repeated loads
            // reuse them instead of stacking extra decorations on the list.
            if (signAdapter == null ){
                signAdapter = SignDailyAdapter(context).also {
                    it.setListener { bean, position ->
                        requestSign()
                    }
                }


                recyclerView?.also {
                    it.addItemDecoration(ItemDecoration(context,0,12f,12f))
                    it.adapter = signAdapter
                }

            }
            signAdapter?.resetData(signDayList)
            signAdapter?.setSignedCount(signedDays)
        }catch (e: JSONException) {
            JsonLogger.logJsonError("MissionCenterA:", e)
        }

    }


    private fun requestSign(){
        MainApi.getBonus(object : HttpCallback(){
            override fun onSuccess(code: Int, msg: String, info: Array<String?>) {
                if (code == 0){
                    CommonAppConfig.getInstance().user?.apply {
                        todaySignTask = 1
                    }
                    EventBus.getDefault().post(SignedInTodayEvent())
                    onSignListener.apply {
                        invoke()
                    }
                    signAdapter?.let {
                        // The adapter and the dialog both get signedDays + 1 so that the day just
                        // claimed counts as signed.
                        it.setSignedCount(signedDays + 1)
                    }
                    // The dialog is shown through childFragmentManager, so it is only shown while
                    // the fragment is still added when the response arrives.
                    if (isAdded) {
                        val dailyBonusDialog = DailyBonusDialogFragment()
                        dailyBonusDialog.setDay(signedDays + 1)
                        dailyBonusDialog.show(childFragmentManager,"dailyBonusDialogFragment")
                    }
                }else{
                    ToastUtils.showToast(msg)
                }
            }

        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels pending requests under the "requestBonus" tag when the fragment is destroyed.
        MainApi.cancelRequest("requestBonus")
    }
}
