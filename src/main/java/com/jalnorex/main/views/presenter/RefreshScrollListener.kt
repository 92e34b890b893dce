/*
 * Keeps one video playing in a vertical list, always on the row that was last fully visible when
 * scrolling stopped. On idle it stops the previous player and builds a new muted one in the
 * presenter's fields. It starts that player, or waits for a play tap when auto-play is off, and
 * binds the row's voice, play and frame clicks. During a drag or fling, once the first visible row
 * passes the playing row, the player is muted and stopped. currentPosition is then reset to -1 so
 * the next idle state sets up again. presenter and beans must be assigned before the first scroll
 * event.
 */
package com.jalnorex.main.views.presenter

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tencent.rtmp.ITXLivePlayListener
import com.tencent.rtmp.TXLiveConstants
import com.tencent.rtmp.TXVodPlayConfig
import com.tencent.rtmp.TXVodPlayer
import com.tencent.rtmp.ui.TXCloudVideoView
import com.jalnorex.common.CommonAppConfig
import com.jalnorex.common.activity.AbsActivity
import com.jalnorex.common.bean.ActiveBean
import com.jalnorex.common.module.debug.DebugConfig
import com.jalnorex.main.R
import com.jalnorex.main.dialog.VideoPlayDialogFragment
import com.jalnorex.main.views.hot.VodPlayerView
import com.youth.banner.util.LogUtils

class RefreshScrollListener : RecyclerView.OnScrollListener(){
    /**
     * Index of the target row among the children the layout manager currently holds, not an
     * adapter position.
     */
    private var videoIndex: Int=0
    /**
     * Adapter position of the row last set up; -1 means no row is set up and forces the next idle
     * state to rebuild.
     */
    private var currentPosition: Int=0
    private var firstVisiblePosition: Int=0
    /**
     * Adapter position whose row received the current player; drag and fling compare against it.
     */
    private var playingPosition: Int=0
    lateinit var presenter :MainNearbySquarePresenter
    lateinit var beans :List<ActiveBean>
      override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        when (newState) {
            // 停止滑动
            RecyclerView.SCROLL_STATE_IDLE -> {
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager?
                if (layoutManager != null) {
                    /** 获取最后一个完全显示的itemPosition**/
                    firstVisiblePosition = layoutManager.findFirstVisibleItemPosition()
                    layoutManager.findLastVisibleItemPosition()
                    val lastCompletelyVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition()
                    // 最后一个完全显示的位置没有变化时不处理
                    if (lastCompletelyVisibleItemPosition == currentPosition) {
                        return

                    }
                    currentPosition = lastCompletelyVisibleItemPosition
                    // getChildAt counts from the first visible child. For example, first visible 4
                    // and last fully visible 6 give child 2.
                    videoIndex = currentPosition - firstVisiblePosition
                    LogUtils.d("滑动position:thisPosition==" + currentPosition + "   thisVideoView==" + videoIndex)
                    if (layoutManager.getChildAt(videoIndex) != null) {
                       val rowView:View?= layoutManager.getChildAt(videoIndex)
                        val mVideoView = rowView!!.findViewById<TXCloudVideoView>(R.id.video_view)
                        val cover = rowView!!.findViewById<ImageView>(R.id.video_cover)
                        val mBtnVoice = rowView!!.findViewById<ImageView>(R.id.iv_voice)
                        // voiceView is set before the null check below, so it always names the
                        // newest row's button.
                        presenter.voiceView = mBtnVoice
                        val mPlayBtn = rowView!!.findViewById<ImageView>(R.id.btn_play)
                        val frameLayout = rowView!!.findViewById<FrameLayout>( R.id.frameLayout_video)
                        // Returning here happens before the old player is stopped, so the previous
                        // video carries on as it was.
                        if(mBtnVoice==null) return
                        mBtnVoice!!.setBackgroundResource(R.mipmap.icon_mute)
                        presenter.unmuted = false
                        playingPosition = lastCompletelyVisibleItemPosition
                        mVideoView!!.setRenderMode(TXLiveConstants.RENDER_MODE_FULL_FILL_SCREEN)
                        mVideoView!!.setRenderRotation(TXLiveConstants.RENDER_ROTATION_PORTRAIT)
                        // beans is indexed by adapter position, so it must list items in the
                        // adapter's order.
                        val bean = beans!![currentPosition]
                        // The play button shrinks from 4x to 0.8x, settles at 1.0x and fades in
                        // over 150 ms. The presenter starts this animator only when playback is
                        // paused.
                        presenter.coverAnimator = ObjectAnimator.ofPropertyValuesHolder(mPlayBtn,
                                PropertyValuesHolder.ofFloat("scaleX", 4f, 0.8f, 1.0f),
                                PropertyValuesHolder.ofFloat("scaleY", 4f, 0.8f, 1.0f),
                                PropertyValuesHolder.ofFloat("alpha", 0f, 1f))

                        presenter.coverAnimator!!.duration=150
                        presenter.coverAnimator!!.interpolator = AccelerateInterpolator()
                        // Every new row gets a fresh player; the old one is stopped with its last
                        // frame cleared.
                        presenter.player?.stopPlay(true)
                        presenter.player = TXVodPlayer(presenter.context)
                        presenter.playConfig =TXVodPlayConfig()
                        // The player caches up to 15 items, reports progress every 200 ms, and
                        // sends the app's request headers with video requests.
                        presenter.playConfig!!.setMaxCacheItems(15)
                        presenter.playConfig!!.setProgressInterval(200)
                        presenter.playConfig!!.setHeaders(CommonAppConfig.requestHeaders)
                        presenter.player!!.setConfig(presenter.playConfig)
                        presenter.player!!.setAutoPlay(true)
                        val vodPlayerView = presenter.rootView!! as VodPlayerView
                        vodPlayerView.showPlayer(presenter.player,presenter.voiceView)
                        // Starting muted matches the icon_mute background and unmuted=false set
                        // above.
                        presenter.player!!.setMute(true)
                        // The listener restarts the video from the start whenever it ends.
                        presenter.player!!.setPlayListener(PlayerListener(presenter))
                        presenter.player!!.setPlayerView(mVideoView)
                        // The new player has neither started nor been paused yet.
                        presenter.videoReady = false
                        presenter.paused = false
                        // With auto-play off, the player is prepared but not started, and
                        // videoReady stays false until a play-button tap starts it.
                        if (DebugConfig.isAutoPlayEnabled(presenter.context)) {
                            // With an empty URL the method returns here. The cover stays, and this
                            // row gets no new click listeners.
                            if (TextUtils.isEmpty(bean.videoUrl)) {
                                return
                            }
                            // startPlay returns 0 on success; only then can the play button pause
                            // or resume.
                            if (presenter.player!!.startPlay(bean.videoUrl) == 0) {
                                presenter.videoReady = true
                            }
                        } else {
                            mPlayBtn.setVisibility(View.VISIBLE)
                        }
                        // The cover is hidden even when startPlay failed.
                        cover?.setVisibility(View.GONE)
                        mBtnVoice!!.setOnClickListener({ v ->
                             onVoiceClick(presenter, v)

                        })
                        mPlayBtn.setOnClickListener {
                             // Without auto-play nothing has started yet, so the first tap starts
                             // the video.
                             if (!presenter.videoReady && !TextUtils.isEmpty(bean.videoUrl)) {
                                 // A successful start hides the play button. A failure leaves
                                 // videoReady false, so the next tap tries again.
                                 presenter.videoReady = presenter.player!!.startPlay(bean.videoUrl) == 0
                                 if (presenter.videoReady) mPlayBtn.visibility = View.INVISIBLE
                                 return@setOnClickListener
                             }
                             // Once the video has started, each tap toggles between pause and
                             // resume.
                             onPlayClick(presenter, mPlayBtn,it)
                        }

                        // Tapping the video frame opens it in a dialog, using the bean captured
                        // when this row was set up.
                        frameLayout.setOnClickListener {
                            onCoverClick(presenter, bean, it)
                        }
                    }
                }
            }
            // 开始滚动
            RecyclerView.SCROLL_STATE_DRAGGING -> {

                val layoutManager = recyclerView.layoutManager as LinearLayoutManager?
                if (layoutManager != null) {
                    /** 获取第一个可见的itemPosition**/
                    firstVisiblePosition = layoutManager.findFirstVisibleItemPosition()
                    // A first visible row beyond playingPosition means the playing row has
                    // scrolled off the top. For example, playing row 3 and first visible 4 stop
                    // the player; scrolling back up never does.
                    if (firstVisiblePosition > playingPosition) {
                        if (presenter.player != null) {
                            // The reset makes the next idle state rebuild even if the same row
                            // ends up last fully visible.
                            currentPosition = -1
                            presenter.player!!.setMute(true)
                            presenter.player!!.stopPlay(true); // true 代表清除最后一帧画面
                        }
                    }
                }
            }
            RecyclerView.SCROLL_STATE_SETTLING -> {

                val layoutManager = recyclerView.layoutManager as LinearLayoutManager?
                if (layoutManager != null) {
                    /** 获取第一个可见的itemPosition**/
                    firstVisiblePosition = layoutManager.findFirstVisibleItemPosition()
                    // Same check as for a drag, so a fling that carries the playing row away also
                    // stops it.
                    if (firstVisiblePosition > playingPosition) {
                        if (presenter.player != null) {
                            presenter.player!!.setMute(true)
                            presenter.player!!.stopPlay(true); // true 代表清除最后一帧画面
                            currentPosition = -1
                        }                    }

                }
            }
        }
    }
    /**
     * Loops playback for the presenter's current player.
     */
    internal class PlayerListener(private val presenter: MainNearbySquarePresenter) : ITXLivePlayListener {
        override fun onPlayEvent(event: Int, bundle: Bundle) {
            // 播放结束后从头循环播放
            if (event == TXLiveConstants.PLAY_EVT_PLAY_END) {
                // A player that was never started successfully is not looped.
                if (presenter.videoReady && presenter.player != null) {
                    presenter.player!!.seek(0)
                    presenter.player!!.resume()

                }
            }

        }

        /**
         * Network status is not used.
         */
        override fun onNetStatus(bundle: Bundle) {

        }
    }
    /**
     * Flips sound on the current player and swaps the icon to match; it uses presenter.voiceView,
     * which is the newest row's button rather than the tapped view.
     */
    private  fun  onVoiceClick(presenter: MainNearbySquarePresenter,  view: View) {
        if (presenter.voiceView == null) {
            return
        }
        presenter.unmuted = !presenter.unmuted
        if (presenter.unmuted) {
            presenter.voiceView!!.setBackgroundResource(R.mipmap.icon_voice)
            presenter.player!!.setMute(false)
        } else {
            presenter.voiceView!!.setBackgroundResource(R.mipmap.icon_mute)
            presenter.player!!.setMute(true)
        }

    }
    private  fun  onPlayClick(presenter: MainNearbySquarePresenter, mPlayBtn :ImageView,view: View ) {
        presenter.togglePlayback(mPlayBtn)
    }
    /**
     * The list video is muted and unmuted is reset so its icon and state agree, and the list does
     * not play sound under the dialog.
     */
    private  fun  onCoverClick(presenter: MainNearbySquarePresenter,bean:ActiveBean, view: View ) {
        if (presenter.voiceView == null) {
            return
        }
        presenter.voiceView!!.setBackgroundResource(R.mipmap.icon_mute)
        presenter.player!!.setMute(true)
        presenter.unmuted = false
        // The dialog gets the row's video URL and image and is shown on the hosting activity's
        // fragment manager, which requires context to be an AbsActivity.
        val videoPlayDialogFragment: VideoPlayDialogFragment = VideoPlayDialogFragment.newInstance(bean.videoUrl,bean.videoImage)
        videoPlayDialogFragment.show(
                (presenter.context as AbsActivity).supportFragmentManager,
                "MainNearBySquareViewHolder"
        )
    }



}
