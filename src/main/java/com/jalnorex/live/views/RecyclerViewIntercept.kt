/*
 * RecyclerView that keeps touch gestures for itself. Before each touch callback runs its normal
 * handling, it asks the parent to stop intercepting, so an enclosing scrolling container does not
 * take over the drag.
 */
package com.jalnorex.live.views

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

class RecyclerViewIntercept : RecyclerView {
    constructor(context: Context?) : super(context!!)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    // 请求父级不要拦截触摸事件
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // A parent ViewGroup clears this request on each new ACTION_DOWN, so it is set again on
        // every event rather than once.
        parent.requestDisallowInterceptTouchEvent(true)
        return super.dispatchTouchEvent(ev)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        parent.requestDisallowInterceptTouchEvent(true)
        return super.onInterceptTouchEvent(ev)
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        parent.requestDisallowInterceptTouchEvent(true)
        return super.onTouchEvent(ev)
    }

}
