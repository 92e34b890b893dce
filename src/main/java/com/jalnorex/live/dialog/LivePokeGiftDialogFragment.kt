/*
 * Shows a centred dialog for answering a poke with a gift, and on confirm hands the chosen gift to
 * the host LiveActivity. The PokeInfo can arrive before or after the views exist:
 * updateConfirmButton stores it and relabels the button only once the button is bound, and
 * onActivityCreated applies the same label rule when it binds the views. onActivityCreated then
 * sizes the holder, sets up the list and requests the gift list. The response builds a new
 * PokeGiftAdapter, which the confirm click later reads for the selected gift.
 */
package com.jalnorex.live.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.fastjson.JSON
import com.jalnorex.common.bean.LiveGiftBean
import com.jalnorex.common.dialog.AbsDialogFragment
import com.jalnorex.common.http.HttpCallback
import com.jalnorex.common.utils.DebugLog
import com.jalnorex.common.utils.DensityUtils
import com.jalnorex.common.utils.ToastUtils
import com.jalnorex.live.R
import com.jalnorex.live.activity.LiveActivity
import com.jalnorex.live.adapter.PokeGiftAdapter
import com.jalnorex.live.api.LiveHttpApi
import com.jalnorex.live.bean.PokeInfo

/*Poke Dialog*/
class LivePokeGiftDialogFragment : AbsDialogFragment(),View.OnClickListener {
    /**
     * Assigned in onActivityCreated before loadPokeGifts runs, so the response callback can reach
     * it.
     */
    private lateinit var recyclerView: RecyclerView
    /**
     * Stays null until a gift list response arrives; the confirm click checks this before asking
     * for a selection.
     */
    private  var adapter: PokeGiftAdapter? = null
    private  var confirmButton: TextView? = null
    private  var pokeInfo: PokeInfo?=null

    override fun getThemeResId(): Int {
        return R.style.dialog2
    }

    override fun getLayoutResId(): Int {
        return R.layout.dialog_live_poke_gift
    }

    override fun configureWindow(window: Window?) {
        val params = window?.attributes
        params?.width = ViewGroup.LayoutParams.WRAP_CONTENT
        params?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        params?.gravity = Gravity.CENTER
        params?.windowAnimations = R.style.dialogCenterAnim
        window?.attributes = params
    }

    fun updateConfirmButton(pokeInfo: PokeInfo?) {
        this.pokeInfo=pokeInfo
        if(confirmButton!=null){
            // The nullable equals returns false for a null follow, so a missing value gets the
            // follow label; only "1" gets the poke-back label.
            if( pokeInfo!=null &&  pokeInfo?.follow.equals("1")){
                confirmButton?.setText(R.string.live_user_poke_back)
            }else{
                confirmButton?.setText(R.string.live_user_poke_follow)
            }
        }
    }
    override fun isCancelableDialog(): Boolean {
        return true
    }
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val llHolder = findViewById(R.id.ll_holder) as LinearLayout
        var width=DensityUtils.getScreenWidth(mContext)
        var calWidth=(width*0.72).toInt()
        var minWidth=DensityUtils.dp2px(270)
        // Uses 72% of the screen if that is more than 270dp, otherwise 270dp if the screen is at
        // least that wide, otherwise the full screen width. For example, a 1080 px screen at
        // density 3 gives 777 against 810, so 810 is used; a 1440 px screen at density 3.5 gives
        // 1036 against 945, so 1036 is used.
        if( calWidth > minWidth){
            width=calWidth
        }else if( width >= minWidth){
            width=minWidth
        }
        // This is only a minimum, so content wider than this value can still widen the holder.
        llHolder.minimumWidth=width
        recyclerView = findViewById(R.id.poke_recycler) as RecyclerView
        recyclerView.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)

        confirmButton=findViewById(R.id.tv_gift_confirm) as TextView
        confirmButton?.setOnClickListener(this)
         if( pokeInfo !=null && pokeInfo?.follow.equals("1")){
            confirmButton?.setText(R.string.live_user_poke_back)
        }else{
            confirmButton?.setText(R.string.live_user_poke_follow)
        }
        if(pokeInfo!=null){
            DebugLog.log("poke :follow ="+ pokeInfo!!.follow)
        }
        loadPokeGifts()
    }


    private  fun loadPokeGifts(){
        // No request is made unless the poke carries a vjInfo with an id; the list then stays
        // empty and confirm only closes the dialog.
        if( pokeInfo !=null && pokeInfo!!.vjInfo != null && pokeInfo!!.vjInfo!!.id != null){
            LiveHttpApi.getPokeGifts(pokeInfo!!.vjInfo!!.id, object : HttpCallback(){
                override fun onSuccess(code: Int, msg: String?, info: Array<out String>?) {
                    // Only code 0 with a non-empty first info string is parsed; any other response
                    // shows the server message, if there is one.
                    if(code == 0 && info!=null && info.isNotEmpty() && info!![0].length>0) {
                     try {
                         val infoJson = JSON.parseObject(info!![0])
                         var simple=false
                         if(infoJson !=null && infoJson.containsKey("simple") ){
                             // simple is true only when the field reads exactly "1"; if the field
                             // is absent it stays false, and the flag is handed to the adapter.
                             simple = infoJson.getString("simple").equals("1")
                         }
                         if (infoJson!=null && infoJson.containsKey("gift_list")) {
                             // A null parse result becomes an empty list, so the adapter always
                             // receives a non-null list.
                             val gifts =JSON.parseArray(infoJson.getString("gift_list"), LiveGiftBean::class.java) ?: mutableListOf()
                             // Each successful response builds a fresh adapter instead of updating
                             // the old one.
                             adapter= PokeGiftAdapter(mContext, gifts, simple)
                             recyclerView.adapter=adapter
                         }
                     }catch (e: Exception){
                         // Parse failures are only logged, and the list keeps whatever it showed
                         // before.
                         DebugLog.log("回戳请求异常:"+e.message)
                     }
                    }else{
                        if (msg != null && msg.length>0) {
                            ToastUtils.showToast(msg)
                        }
                    }
                }
            })
        }
    }

    override fun onClick(v: View?) {
        when(v?.id) {
            R.id.tv_gift_confirm->{
                // The dialog closes first; the poke and the selected gift are then passed on only
                // if a gift list has loaded and the host is a LiveActivity.
                dismiss()
                if(adapter != null && mContext is LiveActivity) {
                    (mContext as LiveActivity).handlePokeGift(this.pokeInfo, adapter!!.getSelectedGift())
                }
            }
            else->{
                //ignore other  click
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels pending LiveHttpApi requests registered under the "backStamp" tag when the
        // dialog is destroyed.
        LiveHttpApi.cancel("backStamp")
    }
}
