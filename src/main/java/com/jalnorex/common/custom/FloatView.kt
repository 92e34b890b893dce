/*
 * Draggable overlay container added directly to a WindowManager. Touch moves go through moveBy,
 * which clamps posX and posY to the screen, and applyLayoutParams pushes them into the shared
 * layoutParams; show() and flings start the OverScroller, whose ScrollRunnable updates the window
 * each animation frame. setAdapter supplies the content, and show must run first for position
 * updates to reach the window.
 */
package com.jalnorex.common.custom

import android.content.Context
import android.graphics.PixelFormat
import android.view.GestureDetector
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.OverScroller
import androidx.core.view.GestureDetectorCompat

/**
 * 可拖动动画试图容器
 * 1. 拖动事件
 * 2. 点击事件
 * 3. 拖动松开后自动贴边
 */
class FloatView(context: Context) : FrameLayout(context) {
    private var lastTouchX = 0f
    private var lastTouchY = 0f
    /**
     * Lower fling bounds; with gravity BOTTOM|END, x and y count from the right and bottom edges.
     */
    private val initialX = 0
    private val initialY = 0
    /**
     * Set from screen size minus view size on first move or fling; 0 means not yet computed.
     */
    private var maxX = 0
    private var maxY = 0
    private var posX = initialX
    private var posY = initialY
    private var windowManager : WindowManager? = null
    private var adapter : FloatAdapter? = null

    private val layoutParams = WindowManager.LayoutParams()
    private val displayMetrics = context.resources.displayMetrics
    private val gestureListener = GestureListener()
    private val gestureDetector = GestureDetectorCompat(context, gestureListener)
    private val scroller = OverScroller(context)
    private val scrollRunnable = ScrollRunnable()

    init {
        // TYPE_APPLICATION_OVERLAY is required from Android O; older releases use
        // TYPE_SYSTEM_ALERT.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
        } else {
            layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT
        }
        layoutParams.format = PixelFormat.TRANSPARENT
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
        layoutParams.gravity = Gravity.BOTTOM or Gravity.END
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
    }

    private fun moveBy(dx: Int, dy: Int) {
        // Example: with maxX 800, posX 790 and dx 20, newX 810 is clamped to 800; negative results
        // clamp to 0.
        val newX = Math.max(posX + dx, 0)
        val newY = Math.max(posY + dy, 0)
        if (maxX <= 0) {
            // 设置移动范围的最右边
            maxX = displayMetrics.widthPixels - width
        }
        if (maxY <= 0) {
            // 设置移动范围的最底部
            maxY = displayMetrics.heightPixels - height
        }

        posX = Math.min(newX, maxX)
        posY = Math.min(newY, maxY)

    }

    private fun applyLayoutParams() {
        layoutParams.x = posX
        layoutParams.y = posY
        windowManager?.updateViewLayout(this, layoutParams)
    }

    /**
     * 显示控件
     */
    fun show(windowManager: WindowManager) {
        this.windowManager = windowManager
        windowManager.addView(this, layoutParams)
        //初始停靠在屏幕一侧、半高处
        scroller.startScroll(displayMetrics.widthPixels, displayMetrics.heightPixels / 2, 0, 0)
        postOnAnimation(scrollRunnable)
    }

    inner class ScrollRunnable : Runnable {
        override fun run() {
            if (scroller.computeScrollOffset()) {
                val currX = scroller.currX
                // Only currY follows the scroller; x snaps to 0 when past mid-screen, otherwise to
                // the full screen width.
                posX = if (currX > displayMetrics.widthPixels / 2) 0 else displayMetrics.widthPixels
                posY = scroller.currY
                applyLayoutParams()
                postOnAnimation(this)
            }
        }
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        val screenWidth = displayMetrics.widthPixels
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                lastTouchX = ev.rawX
                lastTouchY = ev.rawY
            }
            MotionEvent.ACTION_MOVE -> {
                val tempX = ev.rawX
                var tempY = ev.rawY
                // Deltas are last minus current because x and y grow toward the left and top under
                // BOTTOM|END gravity; dragging right 30 px gives dx -30.
                val dx = lastTouchX - tempX
                var dy = lastTouchY - tempY

                moveBy(dx.toInt(), dy.toInt())
                applyLayoutParams()

                lastTouchX = tempX
                lastTouchY = tempY
            }
            MotionEvent.ACTION_UP -> {
                val x = ev.rawX
                // On release x snaps by lastTouchX, the last move point: right of mid-screen gives
                // 0, else the screen width; y is kept.
                posX = if (lastTouchX > screenWidth / 2) 0 else screenWidth
                applyLayoutParams()
            }

        }
        // Every event also goes to the detector; its onDown returns true, so this view keeps
        // receiving the rest of the gesture.
        return gestureDetector.onTouchEvent(ev)

    }

    inner class GestureListener : GestureDetector.SimpleOnGestureListener() {

        override fun onDown(e: MotionEvent): Boolean {
            return true
        }

        override fun onFling(
            e1: MotionEvent?,
            e2: MotionEvent,
            velocityX: Float,
            velocityY: Float
        ): Boolean {
            // Fling bounds are 0..maxX and 0..maxY, with vertical velocity negated because y grows
            // upward under BOTTOM gravity.
            maxX = if (maxX > 0) maxX else displayMetrics.widthPixels - width
            maxY = if (maxY > 0) maxY else displayMetrics.heightPixels - height
            scroller.fling(
                posX,
                posY,
                velocityX.toInt(),
                -velocityY.toInt(),
                initialX,
                maxX,
                initialY,
                maxY
            )

            postOnAnimation(scrollRunnable)
            return true
        }

        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            performClick()
            return true
        }
    }


    /**
     * 停止FloatView并且删除
     */
    fun dismiss(){
        if(isAttachedToWindow){
            adapter?.onDismiss()
            windowManager?.removeView(this@FloatView)
            windowManager = null
        }
    }

    /**
     * 设置适配器
     */
    fun setAdapter(adapter : FloatAdapter){
        removeAllViews()
        this.adapter = adapter
        val layoutInflater = LayoutInflater.from(context)
        // createView gets this container as parent and bindView receives the container itself; the
        // view createView returns is not used here.
        adapter.createView(layoutInflater, this)
        adapter.bindView(this)

    }

    /**
     * adapter接口
     * 1. 创建控件
     * 2. 绑定数据
     * 3. 停止控件
     */
    interface FloatAdapter{
        fun createView(inflater: LayoutInflater, parent: ViewGroup): View
        fun bindView(view: View)
        fun onDismiss()
    }
}
