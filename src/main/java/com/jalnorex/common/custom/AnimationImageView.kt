/*
 * Plays a frame-by-frame animation from an array resource by swapping the view's background on a
 * delayed post. loadIconArray reads the frame ids and shows frame 0; start posts FrameRunnable,
 * which draws the current frame, fires AnimationListener callbacks and reposts itself through
 * scheduleNextFrame until mOneshot loops finish. stop, reset and release cancel the pending post
 * and share the stopped and running flags with the runnable.
 */
package com.jalnorex.common.custom

import android.content.Context
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.jalnorex.common.R
import com.jalnorex.common.utils.BitmapLRU

class AnimationImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {
    /**
     * Frame drawable ids in play order; null until an array is loaded and again after release.
     */
    private var resourceIds: IntArray? = null
    private var frameIndex: Int = 0 //定位当前所在帧数
    private var lastFrameIndex: Int = 0    //定位最后一帧索引
    private var stopped: Boolean = false    //是否丹播播放结束状态
    private var running: Boolean = false    //是否正在播放
    private var loopCount: Int = 0  //第几次循环
    var animationListener: AnimationListener? = null
    private val logTag = "AnimationIV"
    /**
     * Delay in milliseconds between frames, passed to postDelayed; 66 ms gives about 15 frames per
     * second.
     */
    var mDuration = 66L //每一帧的时长

    fun setMDuration(duration: Int) {
        mDuration = duration.toLong()
    }
    /**
     * The setter gets another JVM name so it does not clash with setMOneshot(Int).
     */
    @set:JvmName("setMOneshotValue")
    var mOneshot = 1 //循环次数

    fun setMOneshot(oneshot: Int) {
        mOneshot = oneshot
    }

    //监听单个动画的timer
    private val animationRunnable: FrameRunnable by lazy { FrameRunnable() }

    //缓存的图片阈值
    private val minCacheWidth = 300
    private val minCacheHeight = 400

    /**
     * Reads the optional icon_array_id attribute; without it no frames load until loadIconArray or
     * setImageArray is called.
     */
    init {
        val ta = context.obtainStyledAttributes(attrs, R.styleable.AnimationImageView)
        loadIconArray(ta.getResourceId(R.styleable.AnimationImageView_icon_array_id, 0))
        ta.recycle()
    }

    /**
     * 获得资源图片
     */
    private fun loadFrameDrawable(): Drawable? {
        var drawable: Drawable? = null
        val ids = resourceIds
        if (ids != null && ids.isNotEmpty()) {
            val currentResourceId =
                if (frameIndex >= ids.size) ids[ids.size - 1] else ids[frameIndex]
            // Cache keys join logTag and the resource id, so release can remove the same keys.
            drawable = BitmapLRU.getInstance().get(logTag + currentResourceId)
            if (drawable == null) {
                drawable = resources.getDrawable(currentResourceId, null)
                // Frames are cached only when the animation is not a single play, and then only if
                // wider than 300 or taller than 400 px, e.g. a 320x200 frame qualifies by width.
                if (mOneshot != 1) {
                    if (drawable.intrinsicWidth > minCacheWidth || drawable.intrinsicHeight > minCacheHeight) {
                        BitmapLRU.getInstance().put(logTag + currentResourceId, drawable)
                    }
                }
            }
        }
        return drawable
    }

    /**
     * 载入第一帧图片
     */
    private fun showFirstFrame() {
        frameIndex = 0
        val drawable = loadFrameDrawable()
        if (drawable != null) background = drawable
    }

    /**
     * 复位动画
     */
    fun reset() {
        // Cancels the pending frame first so the runnable cannot overwrite the frame-0 background
        // set below.
        stop()
        loopCount = 0
        frameIndex = 0
        val drawable = loadFrameDrawable()
        if (drawable != null) background = drawable
        animationListener?.onAnimationCancel()
    }

    /**
     * 加载动画资源
     *
     * @param resourceId 动画资源数组id
     */
    fun loadIconArray(resourceId: Int) {
        // An id of 0, as from a missing attribute in init, leaves the current frames in place.
        if (resourceId == 0) return
        lastFrameIndex = 0
        loopCount = 0
        val typedArray: TypedArray = context.resources.obtainTypedArray(resourceId)
        val ids = IntArray(typedArray.length())
        this.resourceIds = ids
        if (ids.isNotEmpty()) {
            for (index in ids.indices) {
                ids[index] = typedArray.getResourceId(index, 0)
            }
            // For 5 ids lastFrameIndex becomes 4; an empty array keeps 0.
            lastFrameIndex = ids.size - 1
        }
        removeCallbacks(animationRunnable)
        // The chain is gone, so a later start() must post a new one.
        running = false
        typedArray.recycle()
        showFirstFrame()
    }

    fun start() {
        // Returns early while running so a playing animation is not restarted; start resumes from
        // the current frameIndex, not from frame 0.
        if (running) return
        val ids = resourceIds
        if (ids != null && ids.isNotEmpty()) {
            running = true
            stopped = false
            scheduleNextFrame()
        }
    }

    fun displayFirstFrame() {
        showFirstFrame()
    }

    fun scheduleNextFrame() {
        // Removing first keeps at most one pending FrameRunnable on this view's queue.
        removeCallbacks(animationRunnable)
        postDelayed(animationRunnable, mDuration)
    }

    fun release() {
        loopCount = 0
        val ids = resourceIds
        if (ids != null) {
            for (id in ids) {
                BitmapLRU.getInstance().remove(logTag + id)
            }
        }
        stop()
        background = null
        resourceIds = null
        clearAnimation()
        animationListener = null
    }

    fun stop() {
        // stopped makes a run that was already dequeued return at once; clearing running lets
        // start() post again.
        stopped = true
        running = false
        removeCallbacks(animationRunnable)
    }

    /**
     * 动画播放时，首先更新循环次数，然后获取帧图片；最后一帧时若未达到循环次数，帧索引归零，延迟设置下一帧，形成循环
     * animationListener 监听动画的各种状态，如开始，结束，重复，取消等。
     */
    inner class FrameRunnable() : Runnable {

        override fun run() {
            if (stopped) return
            // Each pass through frame 0 counts one loop, so loopCount is 1 during the first loop.
            if (frameIndex == 0)
                loopCount++
            val drawable = loadFrameDrawable()
            if (drawable != null)
                background = drawable
            running = true
            //回调动画开始
            if (frameIndex == 0 && loopCount == 1) {
                animationListener?.onAnimationStart()
            }
            //回调动画重复
            if (frameIndex == 0 && loopCount > 1) {
                animationListener?.onAnimationRepeat()
            }
            //回调动画结束
            if (frameIndex == lastFrameIndex && loopCount == mOneshot) {
                animationListener?.onAnimationEnd()
            }
            // Example with 3 frames and mOneshot 2: frames run 0,1,2,0,1,2; onAnimationEnd fires
            // on the second 2 and the view keeps that frame.
            if (frameIndex == lastFrameIndex) {
                //mOneshot不为-1时动画会在达到循环次数后停留在最后一帧
                if (mOneshot != -1 && mOneshot <= loopCount) {
                    stopped = true
                    running = false
                    return
                } else {
                    frameIndex = 0
                }
            } else {
                frameIndex++
            }
            scheduleNextFrame()
        }
    }

    interface AnimationListener {
        fun onAnimationStart()
        fun onAnimationRepeat()
        fun onAnimationCancel()
        fun onAnimationEnd()
    }

    var automaticStop: Boolean = true

    fun setImageArray(resourceId: Int) {
        loadIconArray(resourceId)
    }

    fun setLogTag(logTag : String){

    }
}
