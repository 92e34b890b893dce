/*
 * Lets an anchor write a notice for a live room and publish it from a bottom dialog that fills the
 * screen below the status bar. The factory stores the room uid in the arguments, and
 * onActivityCreated reads it back, wires the views, and attaches the presenter and keyboard
 * helper. Tapping publish shows the loading dialog and passes the text to SendInformPresenter. The
 * presenter answers through showErrorMessage or hideLoading, where code 0 means success and closes
 * the dialog. onDestroy removes the keyboard listener, dismisses the loading dialog and cancels
 * the "sendInform" tag.
 */
package com.jalnorex.live.dialog

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.jalnorex.common.activity.WebViewActivity
import com.jalnorex.common.dialog.AbsDialogFragment
import com.jalnorex.common.dialog.ImmersiveDialog
import com.jalnorex.common.http.CommonHttpUtil
import com.jalnorex.common.utils.DensityUtils
import com.jalnorex.common.utils.DialogUtils
import com.jalnorex.common.utils.FormatUtil
import com.jalnorex.common.utils.ScreenMetrics
import com.jalnorex.common.utils.SoftKeyboardHelper
import com.jalnorex.common.utils.ToastUtils
import com.jalnorex.live.R
import com.jalnorex.live.activity.LiveActivity
import com.jalnorex.live.view.ErrorView
import com.jalnorex.live.presenter.SendInformPresenter
import java.text.MessageFormat

class AnchorSendInformDialogFragment : AbsDialogFragment(),
    ErrorView, View.OnClickListener,
    SoftKeyboardHelper.KeyboardListener {
    companion object {
        /**
         * Use this factory to build the dialog, because onActivityCreated calls arguments!! and
         * expects the bundle to exist. A null uid is stored as is and later becomes "0".
         */
        fun createWithUid(liveUid: String?): AnchorSendInformDialogFragment {
            val f = AnchorSendInformDialogFragment()
            val b = Bundle()
            b.putString("liveUid", liveUid)
            f.arguments = b
            return f
        }
    }

    private var liveUid: String? = null

    /**
     * The loading dialog is built on first access of loadingDialog, so mContext must be set by
     * then. Any read of the getter, including in hideLoading or onDestroy, creates it.
     */
    private val loadingDialogLazy =
        kotlin.lazy {
            // The title is the publish string followed by "...".
            DialogUtils.createLoadingDialogWithText(mContext, MessageFormat.format("{0}...", getString(R.string.publish)))
        }
    private val loadingDialog: ImmersiveDialog?
        get() = loadingDialogLazy.value

    private val presenterLazy = kotlin.lazy { SendInformPresenter() }
    private val presenter: SendInformPresenter
        get() = presenterLazy.value

    private var etContent: EditText? = null
    private var textCount: TextView? = null
    private var bottomLayout: View? = null
    private var keyboardHelper: SoftKeyboardHelper? = null
    /**
     * The help page that the question icon opens in a WebViewActivity.
     */
    private var noticeUrl: String? = "http://cdn.streamhost.example/h5/live_notice.html"

    override fun getThemeResId(): Int {
        return R.style.customDialogStyle2
    }

    override fun getLayoutResId(): Int {
        return R.layout.dialog_send_inform
    }

    override fun configureWindow(window: Window?) {
        val params = window!!.attributes
        params.width = WindowManager.LayoutParams.MATCH_PARENT
        // The window height is the screen height minus the status bar, for example 2340 - 80 =
        // 2260 px, pinned to the bottom.
        params.height = DensityUtils.getScreenHeight(mContext) - ScreenMetrics.getInstance().statusBarHeight
        params.gravity = Gravity.BOTTOM
        params.windowAnimations = R.style.bottomToTopAnim
        window.attributes = params
    }

    /**
     * Called by the keyboard helper. While the keyboard shows, the bottom bar's bottom margin is
     * set to half the screen height (1170 px on a 2340 px screen) so the bar stays above it. When
     * the keyboard hides, the margin goes back to 100 px. The cast requires the bar's parent to be
     * a RelativeLayout.
     */
    override fun onKeyboardStateChanged(show: Boolean) {
        if (bottomLayout != null) {
            val rl = bottomLayout?.layoutParams as RelativeLayout.LayoutParams
            if (show) {
                rl.bottomMargin = DensityUtils.getScreenHeight(mContext) / 2
            } else {
                rl.bottomMargin = 100
            }
            bottomLayout?.layoutParams = rl
        }
    }

    /**
     * The loading dialog is dismissed first in every branch. Code 0 shows the success toast and
     * closes the dialog. Codes 1002 to 1006 map to fixed string resources. Any other code shows
     * the server message, and shows nothing if that message is empty.
     */
    override fun showErrorMessage(code: Int, msg: String?) {
        loadingDialog?.dismiss()
        when (code) {
            0 -> {
                ToastUtils.showToast(resources.getString(R.string.video_pub_success))
                dismiss()
            }
            1002 -> {
                ToastUtils.showToast(resources.getString(R.string.parameter_error))
            }
            1003 -> {
                ToastUtils.showToast(resources.getString(R.string.contain_sensitive_words))
            }
            1004 -> {
                ToastUtils.showToast(resources.getString(R.string.post_too_frequently))
            }
            1005 -> {
                ToastUtils.showToast(resources.getString(R.string.coin_need_to_pay))
            }
            1006 -> {
                ToastUtils.showToast(resources.getString(R.string.video_pub_failed))
            }
            else -> {
                if (!TextUtils.isEmpty(msg)) {
                    ToastUtils.showToast(msg)
                }
            }
        }
    }

    override fun hideLoading() {
        loadingDialog?.dismiss()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        presenter.attachView(this)
        // A missing uid becomes "0", so liveUid is non-null from here on.
        liveUid = arguments!!.getString("liveUid") ?: "0"
        etContent = findViewById<EditText>(R.id.et_content)
        textCount = findViewById<TextView>(R.id.text_count)
        bottomLayout = findViewById<View>(R.id.rl_bottom_layout)
        findViewById<ImageView>(R.id.iv_question).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_issue).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_cancel).setOnClickListener(this)
        findViewById<View>(R.id.view).setOnClickListener(this)

        etContent!!.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {

            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // The counter shows the current length over 60, for example 12 characters gives
                // "12/60". It only displays the count and does not limit input.
                textCount!!.text = FormatUtil.concat(s.length.toString(), "/60")
            }

        })

        keyboardHelper = SoftKeyboardHelper(mContext)
        // The helper is attached only when the host is a LiveActivity, so keyboard callbacks
        // depend on that host.
        if (mContext is LiveActivity) {
            keyboardHelper!!.attach(this, mContext as LiveActivity)
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_question -> {
                WebViewActivity.startWebView(mContext, noticeUrl)
            }
            R.id.tv_issue -> {
                // Both checks must pass: the text is non-empty and not only whitespace. For
                // example, "   " falls through to the live_send_empty toast.
                if (etContent!!.text.isNotEmpty() && !TextUtils.isEmpty(etContent!!.text.trim())) {
                    if (!TextUtils.isEmpty(liveUid)) {
                        loadingDialog?.show()
                        // The uid is parsed as an Int, and the text is sent untrimmed, with any
                        // leading or trailing spaces.
                        presenter.sendInform(liveUid!!.toInt(),etContent!!.text.toString())
                    } else {
                        ToastUtils.showToast("error")
                    }
                } else {
                    ToastUtils.showToastFromRes(R.string.live_send_empty)
                }
            }
            R.id.tv_cancel -> {
                dismiss()
            }
            R.id.view -> {
                // A tap on the background view closes the dialog only when nothing is typed.
                // Otherwise it just hides the keyboard so the draft is kept.
                if (etContent!!.text.isEmpty()) {
                    dismiss()
                } else {
                    //收起键盘
                    (mContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                        .hideSoftInputFromWindow(etContent!!.windowToken, 0) //强制隐藏键盘
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (keyboardHelper != null)
            keyboardHelper!!.removeListener()
        if (loadingDialog != null)
            loadingDialog!!.dismiss()
        // Cancels work registered under the same "sendInform" tag.
        CommonHttpUtil.cancel("sendInform")
    }

    /**
     * The base class is told this dialog is not cancelable. It closes through the cancel button, a
     * background tap with empty text, or a code 0 result.
     */
    override fun isCancelableDialog() = false
}
