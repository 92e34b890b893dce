/*
 * RecyclerView whose height can be capped by the maxHeight styleable attribute. The attribute
 * constructors read the cap in pixels, and onMeasure turns any positive cap into an AT_MOST height
 * spec.
 */
package com.jalnorex.live.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.jalnorex.live.R

class MaxHeightRecyclerView : RecyclerView {
    private var maxHeight = 0

    constructor(context: Context?) : super(context!!)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initAttrs(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initAttrs(context, attrs)
    }

    private fun initAttrs(context: Context, attributeSet: AttributeSet?) {
        val typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.maxHeightRecyclerView)
        // Falls back to the current value, 0, when the attribute is absent, which leaves measuring
        // unchanged.
        maxHeight = typedArray.getDimensionPixelOffset(R.styleable.maxHeightRecyclerView_maxHeight,maxHeight)
        typedArray.recycle()
    }

    override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        var cappedHeightSpec = heightSpec
        // With maxHeight at 300 px, a 500 px tall list measures at 300 and scrolls. The parent's
        // own height spec is replaced here, not combined with the cap.
        if(maxHeight > 0) cappedHeightSpec = View.MeasureSpec.makeMeasureSpec(maxHeight, View.MeasureSpec.AT_MOST)
        super.onMeasure(widthSpec, cappedHeightSpec)
    }
}
