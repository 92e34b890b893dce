/*
 * Shows each setting as its name followed by a greyed title, plus a checkbox whose state comes
 * only from bean.isCheck. Taps on the box are swallowed and passed to the listener set through
 * setOnCheckListener. That listener has to update the bean and rebind the row before the box
 * changes.
 */
package com.jalnorex.main.adapter

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.MotionEvent
import android.widget.CheckBox
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jalnorex.main.R
import com.jalnorex.main.bean.NoblePrivilegeSettingBean

class NoblePrivilegeSettingAdapter : BaseQuickAdapter<NoblePrivilegeSettingBean, BaseViewHolder>(R.layout.item_noble_privilege_setting) {

    /**
     * Starts as a no-op, so taps made before setOnCheckListener is called do nothing.
     */
    private var onCheckListener: (Int, NoblePrivilegeSettingBean) -> Unit = { _, _ -> }

    override fun convert(holder: BaseViewHolder, bean: NoblePrivilegeSettingBean?) {
        bean?.let {
            val nameText = bean.name
            val titleText = bean.title
            val builder = SpannableStringBuilder()
            builder.append(nameText)
            builder.append(titleText)
            // The grey span starts after the name and runs to the end. For example, name "Ab" plus
            // title "Cd" greys indices 2 to 4.
            builder.setSpan(ForegroundColorSpan(Color.parseColor("#AAAAAA")), nameText.length, builder.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            (holder.getView<TextView>(R.id.item_noble_privilege_setting_name)).text = builder

            (holder.getView<CheckBox>(R.id.item_noble_privilege_setting_check) as CheckBox).apply {
                bean.isCheck.let { check ->
                    isChecked = check
                }
                // Returning true consumes every touch, so the CheckBox never toggles itself. The
                // listener fires on each ACTION_UP with the row's layoutPosition.
                setOnTouchListener { _, event ->
                    if (event != null && event.action == MotionEvent.ACTION_UP) {
                        onCheckListener.invoke(holder.layoutPosition, bean)
                    }
                    true
                }
            }
        }

    }

    fun setOnCheckListener(listener: (Int, NoblePrivilegeSettingBean) -> Unit) {
        onCheckListener = listener
    }
}
