/*
 * Plays one video full screen inside a dialog fragment, loops it, and lets a tap on the background
 * pause or resume it. newInstance stores a video path and an optional cover URL as arguments.
 * onActivityCreated wires the views, sets up an auto-playing TXVodPlayer and starts playback,
 * while the cover loads in the background. The cover's intrinsic size is stored in videoWidth and
 * videoHeight, and that size later resizes the video view when the player reports a resolution
 * change. isPaused records user pauses and isActivityPaused records lifecycle pauses, so the two
 * never undo each other.
 */
package com.jalnorex.main.dialog

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.media.AudioManager
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.animation.AccelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import com.tencent.rtmp.ITXLivePlayListener
import com.tencent.rtmp.TXLiveConstants
import com.tencent.rtmp.TXVodPlayConfig
import com.tencent.rtmp.TXVodPlayer
import com.tencent.rtmp.ui.TXCloudVideoView
import com.jalnorex.common.CommonAppConfig
import com.jalnorex.common.dialog.AbsDialogFragment
import com.jalnorex.common.image.ImageLoader
import com.jalnorex.live.R

@SuppressLint("ObjectAnimatorBinding")
class VideoPlayDialogFragment : AbsDialogFragment(), ITXLivePlayListener, View.OnClickListener {
    private var player: TXVodPlayer? = null
    private var animator: ObjectAnimator? = null
    private var coverImage: ImageView? = null
    private var playButton: View? = null
    private var videoView: TXCloudVideoView? = null
    /**
     * True while the user has paused with a tap. Lifecycle pauses leave it unchanged.
     */
    private var isPaused = false
    /**
     * Set only when startPlay returns 0. Until then, taps and end-of-play events do nothing.
     */
    private var isPlayerReady = false
    private var isActivityPaused = false
    /**
     * Intrinsic pixel size of the cover drawable, not of the stream. Both stay 0 until a cover
     * loads, which turns adjustVideoHeight into a no-op.
     */
    private var videoWidth = 0f
    private var videoHeight = 0f

    override fun getThemeResId(): Int = R.style.dialog

    override fun getLayoutResId(): Int = R.layout.fragment_video_play

    override fun configureWindow(window: Window?) {
        window!!.attributes = window.attributes.apply {
            width = WindowManager.LayoutParams.MATCH_PARENT
            height = WindowManager.LayoutParams.MATCH_PARENT
            gravity = Gravity.CENTER
            windowAnimations = R.style.dialogFragmentCenterAnim
        }
    }

    override fun isCancelableDialog(): Boolean = true

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        (findViewById(R.id.iv_close) as ImageView).setOnClickListener(this)
        val audioManager =
            mContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        findViewById<View>(R.id.root).setOnClickListener(this)
        coverImage = findViewById(R.id.video_cover) as ImageView
        playButton = findViewById(R.id.btn_play)
        // Pop-in effect for the play button: over 150 ms it scales from 4x down to 0.8x, settles
        // at 1x, and fades in. It starts only when the user pauses.
        animator = ObjectAnimator.ofPropertyValuesHolder(
            playButton,
            PropertyValuesHolder.ofFloat("scaleX", 4f, .8f, 1f),
            PropertyValuesHolder.ofFloat("scaleY", 4f, .8f, 1f),
            PropertyValuesHolder.ofFloat("alpha", 0f, 1f)
        ).apply {
            setDuration(150)
            interpolator = AccelerateInterpolator()
        }
        videoView = findViewById(R.id.video_view) as TXCloudVideoView
        videoView!!.setRenderMode(TXLiveConstants.RENDER_MODE_FULL_FILL_SCREEN)
        videoView!!.setRenderRotation(TXLiveConstants.RENDER_ROTATION_PORTRAIT)
        player = TXVodPlayer(mContext)
        val vodConfig = TXVodPlayConfig()
        // Keeps up to 15 cache items and reports progress every 200 ms. The app's common request
        // headers are attached to playback requests.
        vodConfig.setMaxCacheItems(15)
        vodConfig.setProgressInterval(200)
        vodConfig.setHeaders(CommonAppConfig.requestHeaders)
        player!!.setConfig(vodConfig)
        player!!.setAutoPlay(true)
        player!!.setPlayListener(this)
        player!!.setPlayerView(videoView)
        // An empty or null URL skips the cover. An empty or null path skips playback, which leaves
        // isPlayerReady false.
        var videoPath = arguments!!.getString("videoPath")
        val url = arguments!!.getString("url")
        if (!TextUtils.isEmpty(url)) {
            loadCoverImage(url)
        }
        if (!TextUtils.isEmpty(videoPath)) {
            startPlayback(videoPath)
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_close -> dismiss()
            R.id.root -> togglePlayback()
            else -> {}
        }
    }

    /**
     * Stops playback and detaches this listener so that no events reach the fragment after
     * destruction, then drops the player reference.
     */
    override fun onDestroy() {
        super.onDestroy()
        player?.apply {
            stopPlay(false)
            setPlayListener(null)
        }
        player = null
        if (getDialog() != null) {
            getDialog()!!.cancel()
        }
    }

    /**
     * Pauses the player for the lifecycle only if the user has not already paused it, and records
     * that so onResume resumes only what was paused here.
     */
    override fun onPause() {
        isActivityPaused = true
        if (!isPaused) {
            player?.pause()
        }
        super.onPause()
    }

    /**
     * The first I-frame hides the cover, which serves as a placeholder until video is drawn. The
     * end of play loops the video. A resolution change resizes the view from the stored cover
     * size.
     */
    override fun onPlayEvent(event: Int, bundle: Bundle?) {
        when (event) {
            TXLiveConstants.PLAY_EVT_RCV_FIRST_I_FRAME -> {
                coverImage?.let {
                    if (it.visibility == View.VISIBLE) {
                        it.visibility = View.INVISIBLE
                    }
                }
            }

            TXLiveConstants.PLAY_EVT_PLAY_END -> {
                restartPlayback()
            }

            TXLiveConstants.PLAY_EVT_CHANGE_RESOLUTION -> {
                adjustVideoHeight(videoWidth, videoHeight)
            }
        }
    }

    override fun onNetStatus(bundle: Bundle?) {}

    /**
     * Resumes only a player that onPause paused while the user had not. The flag is cleared in
     * either case.
     */
    override fun onResume() {
        super.onResume()
        if (isActivityPaused && !isPaused) {
            player?.resume()
        }
        isActivityPaused = false
    }

    /**
     * isPaused flips after the player call. From playing, a tap pauses the player and shows the
     * animated play button, and the next tap resumes playback and hides the button.
     */
    private fun togglePlayback() {
        if (!isPlayerReady) {
            return
        }
        player?.let {
            if (isPaused) {
                it.resume()
            } else {
                it.pause()
            }
        }
        isPaused = !isPaused
        if (isPaused) {
            showPlayButton()
            animator?.start()
        } else {
            hidePlayButton()
        }
    }

    private fun hidePlayButton() {
        playButton?.let {
            if (it.visibility == View.VISIBLE) {
                it.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * Loops the video by seeking to 0 and resuming after the end event.
     */
    private fun restartPlayback() {
        if (isPlayerReady) {
            player?.let {
                it.seek(0)
                it.resume()
            }
        }
    }

    private fun adjustVideoHeight(videoWidth: Float, videoHeight: Float) {
        videoView?.let { view ->
            if (videoWidth > 0 && videoHeight > 0) {
                val params = view.layoutParams as FrameLayout.LayoutParams
                // Example: a 1920x1080 source in a view 1080 px wide has ratio 1.78, so the height
                // becomes 1080/1920*1080 = 607 px, centred. A 1080x1920 source has ratio exactly
                // 0.5625, which is not above the limit, so the view fills its parent.
                val aspectRatio = videoWidth / videoHeight
                val newHeight = if (aspectRatio > 0.5625f) { // 宽高比大于 9:16 时按宽度计算高度
                    val viewWidth = view.width
                    (viewWidth / videoWidth * videoHeight).toInt()
                } else {
                    // 否则直接填满父布局
                    ViewGroup.LayoutParams.MATCH_PARENT
                }
                // Layout is requested only when the height actually changes.
                if (newHeight != params.height) {
                    params.height = newHeight
                    params.gravity = Gravity.CENTER
                    view.requestLayout()
                }
            }
        }
    }

    /**
     * The callback acts only while the cover is still visible, meaning the first frame has not yet
     * hidden it. It records the drawable's size for later video resizing, applies the same height
     * rule as adjustVideoHeight to the cover, and then shows the image.
     */
    private fun loadCoverImage(url: String?) {
        ImageLoader.loadBitmapCallback(mContext, url, object : ImageLoader.SimpleCallback {
            override fun onSuccess(resource: Drawable) {
                coverImage?.let {
                    if (it.visibility == View.VISIBLE) {
                        val width = resource.intrinsicWidth.toFloat()
                        val height = resource.intrinsicHeight.toFloat()
                        videoWidth = width
                        videoHeight = height
                        val params = it.layoutParams as FrameLayout.LayoutParams
                        val aspectRatio = width / height
                        val newHeight = if (aspectRatio > 0.5625f) { // 宽高比大于 9:16 时按宽度计算高度
                            val coverWidth = it.width
                            (coverWidth / width * height).toInt()
                        } else {
                            ViewGroup.LayoutParams.MATCH_PARENT
                        }
                        if (newHeight != params.height) {
                            params.height = newHeight
                            params.gravity = Gravity.CENTER
                            it.requestLayout()
                        }
                        it.setImageDrawable(resource)
                    }
                }
            }

            // On failure the cover stays blank and videoWidth and videoHeight stay 0, so
            // resolution changes leave the video view's size untouched.
            override fun onFailure() {}
        })
    }

    private fun showPlayButton() {
        playButton?.let {
            if (it.visibility != View.VISIBLE) {
                it.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Makes the cover visible first so that it hides the view until the first I-frame arrives.
     */
    private fun startPlayback(videoPath: String?) {
        coverImage?.let {
            if (it.visibility != View.VISIBLE) {
                it.visibility = View.VISIBLE
            }
        }
        // A return of 0 counts as success. Any other value leaves taps and looping disabled.
        if (player!!.startPlay(videoPath) == 0) {
            isPlayerReady = true
        }
    }

    companion object {
        /**
         * Both values are stored as fragment arguments, so they survive recreation of the
         * fragment. Either one may be null or empty.
         */
        fun newInstance(videoPath: String?, url: String?): VideoPlayDialogFragment {
            val fragment = VideoPlayDialogFragment()
            val args = Bundle().apply {
                putString("videoPath", videoPath)
                putString("url", url)
            }
            fragment.arguments = args
            return fragment
        }
    }
}
