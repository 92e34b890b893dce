/*
 * Shows each number of a lucky-gift result in an animated TickerView, one per row. A full bind
 * goes through convert, which can shrink the view for the small style. A partial update goes
 * through convertPayloads, which takes its text from the first payload. Rows at or after
 * highlightStart get one colour, and earlier rows get another.
 */
package com.jalnorex.live.adapter

import android.graphics.Color
import android.graphics.Typeface
import android.widget.RelativeLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.robinhood.ticker.TickerView
import com.jalnorex.common.CommonAppContext
import com.jalnorex.common.utils.DensityUtils
import com.jalnorex.live.R

class LiveGiftLuckNumberAdapter(data: List<Long>?, private val smallStyle:Boolean? = false) :
    BaseQuickAdapter<Long, BaseViewHolder>(R.layout.lucky_gift_number_roll_view, data) {

    /**
     * This is the position from which rows use the first colour, so 0 colours every row that way.
     * For example, with a start of 2 and four rows, positions 0 and 1 get the second colour and
     * positions 2 and 3 the first.
     */
    private var highlightStart = 0

    override fun convert(helper: BaseViewHolder, item: Long?) {
        val tickerView = helper.getView<TickerView>(R.id.tv_number)
        // Small-style sizing runs before the null check, so even rows with a null item are resized
        // to 21 by 25 dp.
        if (smallStyle!!){
            val layoutParams = tickerView.layoutParams as RelativeLayout.LayoutParams
            layoutParams.width = DensityUtils.dpToPx(21)
            layoutParams.height = DensityUtils.dpToPx(25)
            layoutParams.leftMargin = DensityUtils.dpToPx(2)
            tickerView.layoutParams = layoutParams
            tickerView.textSize = DensityUtils.fToPx(13.32f)
        }
        item?:return
        tickerView.typeface = Typeface.createFromAsset(CommonAppContext.sInstance.assets,"luck_number.ttf")
        // Passing true asks TickerView to animate from its current text to the new one.
        tickerView.setText(item.toString(), true)
        if (helper.bindingAdapterPosition >= highlightStart) {
            tickerView.setTextColor(Color.parseColor("#FFDE45"))
        } else {
            tickerView.setTextColor(Color.parseColor("#BB3395"))
        }
    }

    override fun convertPayloads(holder: BaseViewHolder, item: Long?, payloads: MutableList<Any>) {
        val tickerView = holder.getView<TickerView>(R.id.tv_number)
        if (payloads.isNotEmpty()){
            item?:return
            tickerView.typeface = Typeface.createFromAsset(CommonAppContext.sInstance.assets,"luck_number.ttf")
            // The first payload must be a String. Its text is shown instead of the item's value,
            // and any further payloads are ignored.
            tickerView.setText((payloads[0] as String).toString(), true)
            if (holder.bindingAdapterPosition >= highlightStart) {
                tickerView.setTextColor(Color.parseColor("#FFDE45"))
            } else {
                tickerView.setTextColor(Color.parseColor("#BB3395"))
            }
        }
    }

    /**
     * This only stores the value, without notifying the adapter. Rows pick it up the next time
     * they are bound.
     */
    fun setHighlightStart(start: Int) {
        highlightStart = start
    }
}
