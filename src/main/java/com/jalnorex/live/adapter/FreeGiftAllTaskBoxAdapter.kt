/*
 * Shows free-gift task rows, each with a gift image, an "x" count and a timer button whose text
 * depends on a countdown or a status. Binding a row with a positive countdown starts one shared
 * Handler loop. That loop ticks once a second, writes mm:ss into the stored timer view and calls
 * the callback at zero. countdownSeconds and tvTimer are single adapter fields, so the row bound
 * most recently with a countdown drives the only running timer.
 */
package com.jalnorex.live.adapter

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Message
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jalnorex.live.R
import com.jalnorex.live.bean.AllFreeGiftsBean

class FreeGiftAllTaskBoxAdapter :
    BaseQuickAdapter<AllFreeGiftsBean.FreeGift, BaseViewHolder>(R.layout.item_task_free_gift) {

    /**
     * Receives onFinished when the countdown reaches zero; it stays null until setCallback is
     * called.
     */
    private var callback: CountdownCallback? = null
    private var countdownSeconds = 0
    /**
     * Assigned only in convert when a countdown starts; the handler reads it only after that
     * point, since ticks are scheduled right after the assignment.
     */
    private lateinit var tvTimer: TextView
    /**
     * Used as the Message.what code that marks a countdown tick, not as a delay; the delays are
     * fixed at 1000 ms.
     */
    private val countdownInterval = 300


    @SuppressLint("HandlerLeak")
    private val handler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            // Messages sent with what 0 at the end fall through this check, so the loop stops
            // after the countdown ends.
            if (msg.what == countdownInterval) {
                // 判断当前的秒数是否是大于0
                if (countdownSeconds > 0) {
                    // Example: at 2 seconds a tick lowers it to 1, shows "00:01" and schedules
                    // another tick; the next tick reaches 0, fires onFinished(1) and shows the
                    // get_gift text.
                    countdownSeconds--
                    if (countdownSeconds > 0) {
                        // 将秒数转换为分:秒
                        val formatCountdown = formatCountdown(countdownSeconds)
                        // 显示到UI上
                        tvTimer.text = formatCountdown
                        // 发送延迟一秒钟的消息
                        sendEmptyMessageDelayed(countdownInterval, 1000)
                    } else {
                        if (this@FreeGiftAllTaskBoxAdapter.getCallback() != null) {
                            this@FreeGiftAllTaskBoxAdapter.getCallback()!!.onFinished(1)
                        }
                        this.sendEmptyMessageDelayed(0, 1000)
                        tvTimer.setText(R.string.get_gift)
                    }
                } else {
                    // If the count is already 0 when a tick arrives, the button shows
                    // receive_award and no further tick is scheduled.
                    this.sendEmptyMessageDelayed(0, 1000)
                    tvTimer.setText(R.string.receive_award)
                }
            }
        }
    }


    override fun convert(helper: BaseViewHolder, item: AllFreeGiftsBean.FreeGift) {
        // Taps on the timer button go to the adapter's child-click listener, not to a listener set
        // here.
        helper.addOnClickListener(R.id.tv_timer)
        val ivGift = helper.getView<ImageView>(R.id.iv_gift)
        // The limit text is cleared and hidden in every bind, and the count is always shown as "x"
        // plus the item number.
        val tvGiftCount = helper.setText(R.id.tv_gift_limit, "").setVisible(R.id.tv_gift_limit, false);
        tvGiftCount.setText(R.id.tv_gift_count, "x" + item.number).setVisible(R.id.tv_gift_count, true);

        if (item.countdown > 0) {
            val timerView = helper.getView<View>(R.id.tv_timer)
            tvTimer = timerView as TextView
            countdownSeconds = item.countdown
            // Removing pending ticks first stops a rebind from running two tick chains at once,
            // which would make the countdown go twice as fast.
            handler.removeMessages(countdownInterval)
            handler.sendEmptyMessageDelayed(countdownInterval, 1000)
            helper.setBackgroundRes(R.id.tv_timer, R.mipmap.icon_free_gift_task_btn)
        } else {
            // Without a countdown, the status sets the button: 1 and unknown values show
            // wait_please, 2 shows get_gift, and 3 shows already_received with the "have"
            // background.
            when (item.status) {
                1 -> {
                    helper.setText(R.id.tv_timer, mContext.resources.getString(R.string.wait_please))
                        .setBackgroundRes(R.id.tv_timer, R.mipmap.icon_free_gift_task_btn)
                }

                2 -> {
                    helper.setText(R.id.tv_timer, mContext.resources.getString(R.string.get_gift))
                        .setBackgroundRes(R.id.tv_timer, R.mipmap.icon_free_gift_task_btn)
                }

                3 -> {
                    helper.setText(R.id.tv_timer, mContext.resources.getString(R.string.already_received))
                        .setBackgroundRes(R.id.tv_timer, R.mipmap.icon_free_gift_have_btn)
                }

                else -> {
                    helper.setText(R.id.tv_timer, mContext.resources.getString(R.string.wait_please))
                        .setBackgroundRes(R.id.tv_timer, R.mipmap.icon_free_gift_task_btn)
                }
            }
        }

        // If the gift icon fails to load, default_avatar is shown instead.
        Glide.with(mContext)
            .load(item.gifticon)
            .apply(RequestOptions().error(R.mipmap.default_avatar))
            .into(ivGift)
    }

    /**
     * 格式化秒数为时间
     */
    fun formatCountdown(repaySecond: Int): String? {
        // Minutes are not capped at 59: 65 gives "01:05", 605 gives "10:05" and 3600 gives
        // "60:00". The four branches cover every case, so neither part is ever left null.
        val minute = repaySecond / 60
        val second = repaySecond % 60
        var minuteStr: String? = null
        var secondStr: String? = null
        if (minute < 10 && second >= 10) {
            minuteStr = "0$minute"
            secondStr = "$second"
        }
        if (minute < 10 && second < 10) {
            minuteStr = "0$minute"
            secondStr = "0$second"
        }
        if (minute >= 10 && second >= 10) {
            minuteStr = "$minute"
            secondStr = "$second"
        }
        if (minute >= 10 && second < 10) {
            minuteStr = "$minute"
            secondStr = "0$second"
        }
        return "$minuteStr:$secondStr"
    }

    fun getCallback(): CountdownCallback? {
        return callback
    }

    fun setCallback(callbackListener: CountdownCallback) {
        callback = callbackListener
    }

    /**
     * In this adapter onFinished is only ever called with 1.
     */
    interface CountdownCallback {
        /**
         * 倒计时结束回调
         */
        fun onFinished(type: Int?)
    }
}
