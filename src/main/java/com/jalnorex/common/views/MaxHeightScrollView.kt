/*
 * Caps a ScrollView's height. The cap is read from the maxHeight styleable attribute or set
 * through setMaxHeight, and onMeasure turns it into an AT_MOST height spec before ScrollView's own
 * measuring runs. A cap of zero or below leaves the parent's spec untouched, so the view then
 * measures as a plain ScrollView.
 */
package com.jalnorex.common.views

import android.content.Context
import android.util.AttributeSet
import android.widget.ScrollView

import com.jalnorex.common.R

class MaxHeightScrollView : ScrollView {
    /**
     * Cap in pixels, with 0 meaning none; it is read again on each onMeasure.
     */
    private var maxHeight = 0

    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        readAttributes(context, attrs)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        readAttributes(context, attrs)
    }

    private fun readAttributes(context: Context?, attrs: AttributeSet?) {
        val typedArray = context?.obtainStyledAttributes(attrs, R.styleable.MaxHeightScrollView)
        maxHeight = typedArray?.getLayoutDimension(
            R.styleable.MaxHeightScrollView_maxHeight,
            DEFAULT_MAX_HEIGHT
        ) ?: DEFAULT_MAX_HEIGHT
        typedArray?.recycle()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var heightMeasureSpec = heightMeasureSpec
        // The parent's spec is replaced, not narrowed: with a 600px cap, 900px of content measures
        // 600px and scrolls, while 300px of content measures 300px.
        heightMeasureSpec = if (maxHeight > 0) {
            MeasureSpec.makeMeasureSpec(
                maxHeight,
                MeasureSpec.AT_MOST
            )
        } else {
            heightMeasureSpec
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }


    fun setMaxHeight(maxHeight: Int) {
        this.maxHeight = maxHeight
    }

    companion object {
        private const val DEFAULT_MAX_HEIGHT = 0
    }
}
