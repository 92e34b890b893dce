/*
 * Shows a daily-bonus dialog for one day of a seven-day cycle: the caller sets the day with
 * setDay, and when the activity is created the fragment finds its views, fills in the day title
 * and picks a reward icon for that day. The views are only filled in onActivityCreated, so setDay
 * has to be called before the dialog is shown, and later calls do not refresh them.
 */
package com.jalnorex.main.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.jalnorex.common.dialog.AbsDialogFragment
import com.jalnorex.common.utils.StringResources
import com.jalnorex.main.R

class DailyBonusDialogFragment : AbsDialogFragment() {

    private var dayTitle: TextView? = null
    private var bonusIcon: ImageView? = null
    private var getButton: ImageView? = null
    /**
     * Day number set by setDay; it stays 0 if never set, which gives a title built from "0" and no
     * icon.
     */
    private var day = 0

    override fun getThemeResId() = R.style.dialog

    override fun getLayoutResId() = R.layout.dialog_daily_bonus

    override fun isCancelableDialog() = true

    /**
     * Makes the window as wide as the screen, with its height following the content, and centers
     * it.
     */
    override fun configureWindow(window: Window?) {
        window?.setWindowAnimations(R.style.dialogCenterAnim)
        val lp = window?.attributes
        lp?.width = WindowManager.LayoutParams.MATCH_PARENT
        lp?.height = WindowManager.LayoutParams.WRAP_CONTENT
        lp?.gravity = Gravity.CENTER
        window?.attributes = lp
    }

    fun setDay(day: Int) {
        this.day = day
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        dayTitle = findViewById(R.id.dialog_daily_tv)
        bonusIcon = findViewById(R.id.dialog_daily_bonus_iv)
        getButton = findViewById(R.id.dialog_daily_bonus_get)

        dayTitle?.text = StringResources.getFormattedString(R.string.daily_day_title, day.toString())
        // The drawable is only resolved when the icon view exists
        bonusIcon?.setImageDrawable(
            when (day) {
                // Days 1 to 7 map to fixed icons; any other value, including the default 0, falls
                // to null and leaves the image empty.
                1 -> ContextCompat.getDrawable(mContext, R.mipmap.icon_lollipop)
                2 -> ContextCompat.getDrawable(mContext, R.mipmap.icon_exp_50)
                3 -> ContextCompat.getDrawable(mContext, R.mipmap.icon_exp_100)
                4 -> ContextCompat.getDrawable(mContext, R.mipmap.icon_coin_1)
                5 -> ContextCompat.getDrawable(mContext, R.mipmap.icon_lollipop_exp)
                6 -> ContextCompat.getDrawable(mContext, R.mipmap.icon_exp_100)
                7 -> ContextCompat.getDrawable(mContext, R.mipmap.icon_coin_2)
                else -> null
            }
        )
        // The get button only dismisses the dialog.
        getButton?.setOnClickListener { dismiss() }
    }
}
