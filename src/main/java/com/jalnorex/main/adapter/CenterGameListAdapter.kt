/*
 * Lists games with name, heat value and a plain and a blurred copy of the same cover, and opens
 * the game on row click. Type 1 games go by their url. http links open in a plain web view, the
 * egg link first requests game data and then opens the full-screen egg screen, and other urls do
 * nothing. Every other type builds a signed start URL from the game id, language, user id, token
 * and a timestamp, and opens it in the game web view.
 */
package com.jalnorex.main.adapter

import android.app.Dialog
import androidx.constraintlayout.widget.ConstraintLayout
import com.alibaba.fastjson.JSON
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jalnorex.common.CommonAppConfig
import com.jalnorex.common.activity.WebViewActivity
import com.jalnorex.common.http.HttpCallback
import com.jalnorex.common.http.HttpClient
import com.jalnorex.common.image.ImageLoader
import com.jalnorex.common.utils.DebugLog
import com.jalnorex.common.utils.DialogUtils
import com.jalnorex.common.utils.Md5Util
import com.jalnorex.common.utils.RsaUtil
import com.jalnorex.common.utils.ToastUtils
import com.jalnorex.live.api.LiveHttpApi
import com.jalnorex.main.R
import com.jalnorex.main.activity.PlayEggGameFullActivity
import com.jalnorex.main.bean.ECGameBean
import java.net.URLEncoder
import java.util.TreeMap
import jp.wasabeef.glide.transformations.BlurTransformation

class CenterGameListAdapter(data: List<ECGameBean>?) : BaseQuickAdapter<ECGameBean, BaseViewHolder>(
    R.layout.item_center_game_item,
    data
){

    override fun convert(helper: BaseViewHolder, item: ECGameBean) {
        helper.setText(R.id.tv_name, item.gameName)

        ImageLoader.loadUrl(mContext, item.gameImage, helper.getView(R.id.iv_image_center))

        // The same image is loaded twice: as it is into the centre view, and transformed with
        // BlurTransformation(80) into the back view.
        ImageLoader.loadUrlTransformed(mContext, item.gameImage, helper.getView(R.id.iv_image), BlurTransformation(80) )

        // hot_value is shown through toString, so a value like 1200 appears as "1200" with no
        // grouping.
        helper.setText(R.id.tv_number, item.hot_value.toString())

        helper.getView<ConstraintLayout>(R.id.cl_all).setOnClickListener{
            openGame(item)
        }
    }

    private fun openGame(bean: ECGameBean?) {
        if(bean != null){
            // A null bean skips everything. Type 1 never falls through to the signed URL below,
            // because every path inside it returns.
            if(bean.type == 1) {
                if (bean.url != null) {
                    // Only the prefix "http" is checked, so both http and https links take this
                    // branch.
                    if (bean.url!!.startsWith("http")) {
                        WebViewActivity.startWebView(mContext, bean.url)
                        return
                    }
                    if ("yaya://egg" == bean.url) {
                        LiveHttpApi.requestEggGame(object : HttpCallback() {

                            override fun onSuccess(code: Int, msg: String, info: Array<out String>) {
                                // Success needs code 0 and a first info entry.
                                // PlayEggGameFullActivity receives the raw string, not the parsed
                                // object, and a string that parses to null ends silently with no
                                // toast.
                                if (code == 0 && info.isNotEmpty() && info[0] != null) {
                                    val `object` = JSON.parseObject(info[0])
                                    if (`object` == null) {
                                        return
                                    }
                                    PlayEggGameFullActivity.start(mContext, info[0])
                                    return
                                }
                                // A non-zero code or empty info shows the message returned with
                                // the response.
                                ToastUtils.showToast(msg)
                            }

                            override fun onError() {
                                super.onError()
                                ToastUtils.showToastFromRes(R.string.network_error)
                            }

                            // Returning true and supplying createLoadingDialog hand the callback
                            // its loading dialog for this request.
                            override fun showLoadingDialog(): Boolean {
                                return true
                            }

                            override fun createLoadingDialog(): Dialog {
                                return DialogUtils.createLoadingDialog(mContext, null, false)
                            }

                        })

                        return
                    }
                }
                return
            }
            // Any exception while building or opening the URL is logged and reported to the user
            // with a toast.
            try{
                val gameUrl = HttpClient.getInstance().gameUrl
                var url = "$gameUrl/jalnorex/api/gameApp/start"
                // A TreeMap keeps keys sorted, so buildSign sees gameId, lang, uid in that order
                // whatever order they are inserted.
                val param = TreeMap<String, String>()
                val gId = bean.id.toString()
                val lang = HttpClient.getInstance().language
                val uid = CommonAppConfig.getInstance().getUserId()
                param["gameId"] = gId
                param["lang"] = lang
                param["uid"] = uid
                // The same timestamp text feeds both buildSign and the encrypted triple, so the
                // two values agree.
                val timestamp = CommonAppConfig.getSystemTimeOffsetText()
                val sign = Md5Util.buildSign(param, timestamp)

                val token = CommonAppConfig.getInstance().getToken()

                // The sign parameter is "token|timestamp|sign" encrypted with the RSA public key
                val tokenSign =
                    RsaUtil.encryptWithPublicKey(
                        "$token|$timestamp|$sign",
                        CommonAppConfig.getPublicKey()
                    )
                // The encrypted value is URL-encoded so characters reserved in a query string
                // survive. The other parameters are appended as they are.
                val urlEncodeSign = URLEncoder.encode(tokenSign, "utf-8")
                DebugLog.log("game sign = $tokenSign")
                url = "$url?gameId=$gId&lang=$lang&token=$token&uid=$uid&sign=$urlEncodeSign"
                WebViewActivity.startGameWebView(mContext, url, bean.id!!)
            } catch ( e: Exception) {
                DebugLog.log("银币游戏跳转异常:" + e.message)
                ToastUtils.showToastFromRes(R.string.network_error)
            }
        }
    }
}
