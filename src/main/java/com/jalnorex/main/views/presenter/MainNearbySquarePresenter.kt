/*
 * Holds the playback state that a scrolling list of videos shares with a single player, and pauses
 * or resumes that player on request. The scroll listener creates the player and fills in these
 * fields. togglePlayback acts only once videoReady is true. It then flips paused, and while paused
 * it shows the given button and starts coverAnimator.
 */
package com.jalnorex.main.views.presenter

import android.animation.ObjectAnimator
import android.content.Context
import android.view.View
import android.widget.ImageView
import com.tencent.rtmp.TXVodPlayConfig
import com.tencent.rtmp.TXVodPlayer
import com.jalnorex.common.base.basemvp.BasePresenter
import com.jalnorex.common.base.basemvp.Presenter
import com.jalnorex.main.views.hot.VodPlayerView

class MainNearbySquarePresenter(val context: Context) : BasePresenter<VodPlayerView>() {
    var videoReady : Boolean = false  //视频是否已成功开始播放
     var player : TXVodPlayer?=null//声明一个点播的对象
    var playConfig: TXVodPlayConfig ?=null
    var coverAnimator: ObjectAnimator? = null
    var unmuted: Boolean = false   //是否取消静音
    var paused: Boolean = false  //暂停。。。
    var voiceView: ImageView? = null
      fun togglePlayback( btnPlay: ImageView?) {
        updatePlayback(btnPlay)
    }

    /**
     * The player call uses the old value of paused, and the flag flips afterwards. For example,
     * paused=false calls pause(), then sets paused=true, shows the button and plays the animator.
     */
    private fun updatePlayback( btnPlay: ImageView?) {
        // Taps are ignored until startPlay has returned 0 for the current player.
        if (!videoReady) {
            return
        }

        if (player != null) {
            if (paused) {
                player!!.resume()
            } else {
                player!!.pause()
            }
        }
        paused = !paused
        if (paused) {
            showVoiceView(btnPlay)
            coverAnimator?.start()
        } else {
            hideVoiceView(btnPlay)
        }
    }
    /**
     * Checking visibility first leaves a view alone if it is already in the wanted state;
     * INVISIBLE keeps the button's layout space.
     */
    private fun hideVoiceView(voiceView: ImageView?) {
        if (voiceView != null && voiceView!!.visibility == View.VISIBLE) {
            voiceView!!.visibility = View.INVISIBLE
        }
    }

    private fun showVoiceView(voiceView: ImageView?) {
        if (voiceView != null && voiceView!!.visibility != View.VISIBLE) {
            voiceView!!.visibility = View.VISIBLE
        }
    }

}
