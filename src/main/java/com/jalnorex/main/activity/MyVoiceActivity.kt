/*
 * Offers a back button and two voice actions. Re-record opens UserInfoEditorVoiceActivity and
 * closes this screen, and delete first asks for confirmation. After confirmation it sends the
 * field update {"is_voice":"1"} through MainApi.updateFields. When the result is code 0 with at
 * least one info entry, it shows the message parsed from info[0], stores the dialog's string in
 * three places and finishes with RESULT_OK.
 */
package com.jalnorex.main.activity

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONException
import com.jalnorex.common.CommonAppConfig
import com.jalnorex.common.activity.AbsActivity
import com.jalnorex.common.http.HttpCallback
import com.jalnorex.common.utils.DialogUtils
import com.jalnorex.common.utils.JsonLogger
import com.jalnorex.common.utils.PreferenceUtils
import com.jalnorex.common.utils.ToastUtils
import com.jalnorex.main.R
import com.jalnorex.main.api.MainApi

class MyVoiceActivity : AbsActivity(),
    View.OnClickListener {

    override fun getLayoutId(): Int = R.layout.activity_my_vocie

    override fun afterInit() {
        findViewById<ImageView>(R.id.simple_left_img).visibility = View.VISIBLE
        findViewById<TextView>(R.id.simple_title).text = resources.getString(R.string.my_voice)
        findViewById<ImageView>(R.id.simple_left_img).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_reset_voice).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_delete_voice).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.simple_left_img -> {
                finish()
            }
            R.id.ll_reset_voice -> {
                UserInfoEditorVoiceActivity.launch(mContext)
                finish()
            }
            R.id.ll_delete_voice -> {
                showDeleteDialog()
            }
        }
    }

    /**
     * s is the string that the confirm dialog passes to its callback, and it is used as the stored
     * value after a successful update.
     */
    private fun showDeleteDialog() {
        DialogUtils.showConfirmDialog(
            mContext, mContext.getString(R.string.confirm_delete_voice_sign)
        ) { dialog, s ->
            MainApi.updateFields("{\"is_voice\":\"1\"}", object : HttpCallback() {
                override fun onSuccess(code: Int, msg: String, info: Array<out String>) {
                    // A nonzero code shows the server's msg and the screen stays open. Code 0 with
                    // an empty info array does nothing.
                    if (code == 0) {
                        if (info.isNotEmpty()) {
                            try {
                                // If info[0] fails to parse as JSON, the catch below logs it and
                                // skips every later step, so no result is set and the activity
                                // stays open.
                                ToastUtils.showToast(JSON.parseObject(info[0]).getString("msg"))
                                val bean = CommonAppConfig.getInstance().user
                                if (bean != null) {
                                    // The in-memory user is updated only when CommonAppConfig
                                    // holds one.
                                    bean.signature = s
                                }
                                // This reuses the intent that started the activity as the result
                                // data and adds the "sign" extra to it.
                                val intent = intent
                                intent.putExtra("sign", s)
                                // putStringCommit writes the string under the "INSTAGRAM" key.
                                PreferenceUtils.getInstance().putStringCommit("INSTAGRAM", s)
                                setResult(RESULT_OK, intent)
                                finish()
                            } catch (e: JSONException) {
                                JsonLogger.logJsonError("AddInstagramA:", e)
                            }
                        }
                    } else {
                        ToastUtils.showToast(msg)
                    }
                }
            })
        }
    }
}
