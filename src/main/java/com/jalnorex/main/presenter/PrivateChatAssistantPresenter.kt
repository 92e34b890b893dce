/*
 * Loads and saves a user's private chat assistant profile, which holds a sign text, a list of
 * pictures and three flags. Loading fetches JSON through ChatAssistantRequest and hands the parsed
 * ChatAssistantBean to the attached view. Saving checks the text with SensitiveWordFilter, uploads
 * any local picture files through an uploader it creates on first need, and swaps their local
 * paths for remote names in a comma-joined list. It then sends everything with
 * submitAssistantInfo. Calls to the view go through rootView and are skipped when no view is
 * attached.
 */
package com.jalnorex.main.presenter

import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.jalnorex.common.base.basemvp.BasePresenter
import com.jalnorex.common.base.basemvp.Presenter
import com.jalnorex.common.httpjava.JavaHttpCallback
import com.jalnorex.common.upload.UploadBean
import com.jalnorex.common.upload.Uploader
import com.jalnorex.common.upload.WangSuUploader
import com.jalnorex.common.utils.DebugLog
import com.jalnorex.common.utils.SensitiveWordFilter
import com.jalnorex.common.utils.StackTraceUtils
import com.jalnorex.common.utils.StringResources
import com.jalnorex.live.bean.ChatAssistantBean
import com.jalnorex.main.R
import com.jalnorex.main.contract.ChatAssistantView
import com.jalnorex.main.family.ChatAssistantRequest
import java.io.File
import java.util.ArrayList

class PrivateChatAssistantPresenter : BasePresenter<ChatAssistantView>() {
    /**
     * Created on first use and shared by the load and save requests.
     */
    val model: ChatAssistantRequest by lazy { ChatAssistantRequest() }
    /**
     * Built on the first save that has local files and reused by later uploads.
     */
    private var uploader: Uploader? = null

    /**
     * A null or empty uid does nothing; otherwise the view is updated only when data is non-empty
     * and parses.
     */
    fun getAssistantInfo(uid: String?) {
        if (TextUtils.isEmpty(uid)) {
            return
        }
        model.getChatAssistantInfo(uid, object : JavaHttpCallback() {
            override fun onSuccess(msg: String?, data: String?) {

                try {
                    if (data == null || data.isEmpty()) {
                        return
                    }
                    val assistBean: ChatAssistantBean =
                        JSON.parseObject<ChatAssistantBean>(data, ChatAssistantBean::class.java)
                    val view: ChatAssistantView? = this@PrivateChatAssistantPresenter.getRootView()
                    if (view != null) {
                        view.showAssistantInfo(assistBean)
                    }
                } catch (e: Exception) {
                    // Parse failures are only logged, so the view gets no update.
                    DebugLog.logError("getAssistantInfo", e.toString())
                }
            }
        })

    }

    fun saveAssistantInfo(
        sign: String?,
        pics: List<String>?,
        voice: Boolean,
        pink: Boolean,
        video: Boolean
    ) {
        // A null, empty or whitespace-only sign ends the save with no message to the view.
        if (sign == null || sign.isEmpty()) {
            return
        }
        if (sign.trim().isEmpty()) {
            return
        }
        // The save is refused only when filtering changed the text and the result holds a '*'; a
        // text the filter leaves unchanged passes even if it contains '*'.
        val filter = SensitiveWordFilter.getInstance().filter(sign)
        if (sign != filter) {
            if (filter.contains("*")) {
                rootView?.showError(StringResources.getString(R.string.private_chat_assistant_filter))
                return
            }
        }
        val imgs = StringBuilder()
        val uploadDataList: MutableList<UploadBean> = ArrayList()
        if (pics != null && pics.isNotEmpty()) {
            try {
                for (item in pics) {
                    imgs.append(item).append(",")
                    // Entries already on http or https stay in imgs as they are and are not
                    // uploaded.
                    if (item.startsWith("http://") || item.startsWith("https://")) {
                        continue
                    }
                    val file = File(item)
                    // File.length() is 0 for an empty or missing file, and such an entry ends the
                    // whole save silently.
                    if (file.length() == 0L) {
                        return
                    }
                    val bean = UploadBean(file, 0)
                    // The suffix is compared in upper case, so 'b.gif' and 'B.GIF' both get type
                    // 4.
                    val uppercase = file.path.uppercase()
                    if (uppercase.endsWith("GIF")) {
                        // upload type for GIF images
                        bean.type = 4
                    }
                    // tag keeps the exact local string so the upload callback can find and replace
                    // it in imgs.
                    bean.tag = item
                    uploadDataList.add(bean)
                }
                if (uploadDataList.isNotEmpty()) {
                    // Without a context no uploader can be built, so the save stops here.
                    if (rootView?.context == null) {
                        return
                    }
                    rootView?.hideLoading()
                    if (uploader == null) {
                        uploader = WangSuUploader(rootView?.context)
                    }
                    uploader?.upload(uploadDataList, true) { list, success ->
                        if (success) {
                            var splitTxt = imgs.toString()
                            // 替换后的地址逗号拼接
                            if (list != null) {
                                for (uploaded in list) {
                                    val localUrl = uploaded.tag as String
                                    val remoteUrl = uploaded.remoteFileName
                                    splitTxt = splitTxt.replace(localUrl, remoteUrl)
                                }
                            }
                            if (splitTxt.isNotEmpty() && splitTxt.endsWith(",")) {
                                splitTxt = splitTxt.substring(0, splitTxt.length - 1)
                            }
                            submitAssistantInfo(sign, splitTxt, voice, pink, video)
                        }
                    }
                    // Returning here keeps the direct submit below from also running while the
                    // upload is pending.
                    return
                }
            } catch (e: Exception) {
                // After an exception during preparation, execution falls through to the direct
                // submit below with whatever imgs held at that point.
                DebugLog.logError("saveAssistantInfo", e.toString())
                DebugLog.logError("saveAssistantInfo", StackTraceUtils.getStackTraceString(e))
            }
        }
        // Reached when there are no pictures or all are remote; the trailing comma is dropped, so
        // an empty list sends an empty string.
        var splitTxt = imgs.toString()
        if (splitTxt.isNotEmpty() && splitTxt.endsWith(",")) {
            splitTxt = splitTxt.substring(0, splitTxt.length - 1)
        }
        this.submitAssistantInfo(sign, splitTxt, voice, pink, video)

    }

    /**
     * Sends the final values; loading is hidden in onFinish and again on success, where the view
     * is told of the save and shown the audit notice through showError.
     */
    private fun submitAssistantInfo(
        sign: String?,
        imgs: String?,
        voice: Boolean,
        pink: Boolean,
        video: Boolean
    ) {
        model.saveChatAssistantInfo(
            sign,
            imgs,
            voice,
            pink,
            video,
            object : JavaHttpCallback() {
                override fun onFinish() {
                    super.onFinish()
                    this@PrivateChatAssistantPresenter.rootView?.hideLoading()
                }

                override fun onSuccess(msg: String?, data: String?) {
                    val view: ChatAssistantView? = this@PrivateChatAssistantPresenter.getRootView()
                    if (view != null) {
                        view.hideLoading()
                        view.onSaveSuccess()
                        val error: String =
                            StringResources.getString(R.string.private_chat_assistant_audit)
                        view.showError(error)
                    }
                }
            })
    }
}
