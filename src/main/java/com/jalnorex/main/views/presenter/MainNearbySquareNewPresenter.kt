/*
 * Runs autoplay for one video at a time in a scrolling feed, and loads feed pages. When scrolling
 * stops, the scroll listener picks the first on-screen row whose video card is shown from its top
 * edge. It binds a new TXVodPlayer to that row's video view and starts it muted on Wi-Fi, or shows
 * a play button otherwise. Scrolling down past that row stops the player and shows the cover
 * again. The player, the ready, paused and muted flags, the animator and the voice button are
 * shared by the listener, the button handlers, releasePlayer and mutePlayer, and each newly chosen
 * row replaces them. initRefreshView must run before any playback, while getDynamicList only
 * fetches pages and passes parsed entities to the view.
 */
package com.jalnorex.main.views.presenter

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.widget.ImageView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.tencent.rtmp.ITXVodPlayListener
import com.tencent.rtmp.TXLiveConstants
import com.tencent.rtmp.TXVodPlayConfig
import com.tencent.rtmp.TXVodPlayer
import com.tencent.rtmp.ui.TXCloudVideoView
import com.jalnorex.common.CommonAppConfig
import com.jalnorex.common.activity.AbsActivity
import com.jalnorex.common.base.basemvp.BasePresenter
import com.jalnorex.common.base.basemvp.Presenter
import com.jalnorex.common.http.HttpCallback
import com.jalnorex.common.module.debug.DebugConfig
import com.jalnorex.common.utils.DebugLog
import com.jalnorex.main.R
import com.jalnorex.main.api.MainApi
import com.jalnorex.main.bean.DynamicListAdapterEntity
import com.jalnorex.main.dialog.VideoPlayDialogFragment
import com.jalnorex.main.views.hot.DynamicListView

class MainNearbySquareNewPresenter(mContext: Context) :BasePresenter<DynamicListView>(){

    /**
     * Kept for creating players, for the Wi-Fi check and for the cast to AbsActivity when the
     * full-screen dialog opens.
     */
    val context = mContext
    /**
     * The single current player: replaced for each newly chosen row, and stopped and cleared by
     * releasePlayer.
     */
    private var player: TXVodPlayer? = null
    /**
     * True only after startPlay returned 0 for the current player; it gates the loop restart and
     * onPlayButtonClick.
     */
    private var ready = false
    /**
     * The play button's pop animation for the current row, started on pause and cancelled by
     * releasePlayer.
     */
    private var animator: ObjectAnimator? = null
    private var recyclerView:RecyclerView? = null
    /**
     * The current row's voice icon, which mutePlayer and the card tap reset to the mute image.
     */
    private var voiceButton:ImageView? = null
    /**
     * Toggled by onPlayButtonClick and reset to false for each new player.
     */
    private var paused = false
    //true时为有声状态
    private var muted = false
    /**
     * Positions from the layout manager index straight into mList, so it must be the same list the
     * adapter shows.
     */
    fun initRefreshView(recyclerView: RecyclerView, mList: MutableList<DynamicListAdapterEntity>){
        this.recyclerView = recyclerView
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener(){
            // Position of the row now playing, or -1 for none, so settling again on the same row
            // does not rebuild its player.
            private var lastVisiblePosition = -1
            private var coverView:ImageView? = null
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                when(newState){
                    RecyclerView.SCROLL_STATE_IDLE->{
                            // A null layout manager skips the work; a non-null one that is not a
                            // LinearLayoutManager makes this cast throw.
                            val layoutManager = recyclerView.layoutManager as LinearLayoutManager?
                            if (layoutManager != null) {
                                val firstVisibleItem = layoutManager.findFirstVisibleItemPosition()
                                val lastVisibleItem = layoutManager.findLastVisibleItemPosition()
                                //视频数据是否完整展示
                                val index = findFullyVisiblePosition(firstVisibleItem, lastVisibleItem,mList)
                                // Example: rows 3 to 6 are on screen and row 4 is the first full
                                // video, so index is 4; if row 4 already plays, nothing changes.
                                if (index != -1 && index != lastVisiblePosition) {

                                    val bean = mList.getOrNull(index)
                                    if (bean != null) {
                                        // The holder is looked up through the field set by
                                        // initRefreshView, which is the same RecyclerView as the
                                        // parameter.
                                        val holder = this@MainNearbySquareNewPresenter.recyclerView?.findViewHolderForLayoutPosition(index)
                                        val view:View? = holder?.itemView
                                        if (view != null) {
                                            val videoView:View? = view?.findViewById<View?>(R.id.video_view)
                                            coverView = view?.findViewById<ImageView>(R.id.video_cover)
                                            voiceButton = view?.findViewById(R.id.iv_voice)
                                            val mPlayButton: View? =view?.findViewById<View>(R.id.btn_play)
                                            val frameLayout = view?.findViewById<CardView>(R.id.frameLayout_video)
                                            // Each new row starts with the mute icon and muted set
                                            // to false, matching setMute(true) on the new player
                                            // below.
                                            voiceButton?.setBackgroundResource(R.mipmap.icon_mute)
                                            // One tap flips muted; true turns sound on with the
                                            // voice icon, false mutes again.
                                            voiceButton?.setOnClickListener {
                                                muted = !muted
                                                if (muted){
                                                    voiceButton?.setBackgroundResource(R.mipmap.icon_voice)
                                                    player?.setMute(false)
                                                }else{
                                                    voiceButton?.setBackgroundResource(R.mipmap.icon_mute)
                                                    player?.setMute(true)
                                                }
                                            }
                                            muted = false
                                            lastVisiblePosition = index
                                            // The button grows in from four times its size, dips
                                            // to 0.8 and settles at 1 while fading in, over 150 ms
                                            // with acceleration.
                                            val holderTime1 =
                                                PropertyValuesHolder.ofFloat("scaleX", 4.0f, 0.8f,1.0f)
                                            val holderTime2 =
                                                PropertyValuesHolder.ofFloat("scaleY", 4.0f, 0.8f,1.0f)
                                            val holderTimeAlpha =
                                                PropertyValuesHolder.ofFloat("alpha", 0.0f,1.0f)

                                            val animator1 = ObjectAnimator.ofPropertyValuesHolder(
                                                mPlayButton,
                                                holderTime1,
                                                holderTime2,
                                                holderTimeAlpha
                                            )
                                            animator1.duration = 150
                                            animator1.interpolator = AccelerateInterpolator()
                                            // Stored so onPlayButtonClick can start it on pause
                                            // and releasePlayer can cancel it.
                                            this@MainNearbySquareNewPresenter.animator = animator1
                                            //处理视频播放
                                            this@MainNearbySquareNewPresenter.player?.stopPlay(true)
                                            // A new player is built for each chosen row instead of
                                            // reusing the old one, which was stopped just above.
                                            val mTXPlayer = TXVodPlayer(this@MainNearbySquareNewPresenter.context)
                                            val mConfig = TXVodPlayConfig()
                                            //cache数据缓存配置
                                            mConfig.setMaxCacheItems(15)
                                            //精确查询和回调间隔(ms)
                                            mConfig.setProgressInterval(200)
                                            mConfig.setHeaders(CommonAppConfig.requestHeaders)
                                            mTXPlayer.setConfig(mConfig)
                                            // Autoplay starts the video as soon as it loads, muted
                                            // until the voice button is tapped.
                                            mTXPlayer.setAutoPlay(true)
                                            mTXPlayer.setMute(true)
                                            mTXPlayer.setVodListener(object : ITXVodPlayListener{
                                                override fun onPlayEvent(
                                                    vodPlayer: TXVodPlayer?,
                                                    event: Int,
                                                    bundle: Bundle?
                                                ) {
                                                    when(event){
                                                        TXLiveConstants.PLAY_EVT_PLAY_BEGIN ->{
                                                            // The cover stays visible until frames start, then
                                                            // hides.
                                                            coverView?.visibility = View.GONE
                                                        }
                                                        TXLiveConstants.PLAY_EVT_PLAY_END->{
                                                            //循环播放
                                                            if (ready && player != null ){
                                                                player!!.seek(0)
                                                                player!!.resume()
                                                            }
                                                        }
                                                    }

                                                }
                                                override fun onNetStatus(vodPlayer: TXVodPlayer?, status: Bundle?) {
                                                }
                                            })

                                            //设置视频铺满并竖屏显示
                                            val txCloudVideoView =
                                                videoView as TXCloudVideoView?
                                            //铺满屏幕
                                            txCloudVideoView?.setRenderMode(TXLiveConstants.RENDER_MODE_FULL_FILL_SCREEN)
                                            //竖屏
                                            txCloudVideoView?.setRenderRotation(TXLiveConstants.RENDER_ROTATION_PORTRAIT)
                                            // Binds the player's output to this row's video view,
                                            // after the view's render mode and rotation are set.
                                            mTXPlayer.setPlayerView(videoView)

                                            this@MainNearbySquareNewPresenter.player = mTXPlayer
                                            // Flags are reset here because they belong to the
                                            // player just replaced.
                                            ready = false
                                            paused = false
                                            val playButton: ImageView? = mPlayButton as ImageView?
                                            if (DebugConfig.isWifiConnected(context)){
                                                if (TextUtils.isEmpty(bean.href)){
                                                    // An empty href ends the whole scroll callback here,
                                                    // so this row gets no play-button or card listener,
                                                    // while lastVisiblePosition already points at it.
                                                    return
                                                }
                                                val result = player!!.startPlay(bean.href)
                                                // ready turns true only when startPlay returns 0.
                                                // Until then, a tap on the play button starts the
                                                // video and the loop restart on 2006 is skipped.
                                                if (result == 0) ready = true
                                            }else{
                                                //非wifi状态默认显示播放按钮
                                                playButton?.visibility = View.VISIBLE
                                            }
                                            // The listener captures this row's bean, so taps
                                            // always use this row's href.
                                            playButton?.setOnClickListener(object : View.OnClickListener{
                                                override fun onClick(v: View?) {
                                                    // Without Wi-Fi nothing has started yet, so the
                                                    // first tap starts the video.
                                                    if (!ready && !TextUtils.isEmpty(bean.href)) {
                                                        ready = player?.startPlay(bean.href) == 0
                                                        if (ready) playButton?.visibility = View.INVISIBLE
                                                        return
                                                    }
                                                    // Once ready, taps toggle between pause and resume.
                                                    onPlayButtonClick(playButton)
                                                }
                                            })
                                            // A card tap mutes the inline player and opens the
                                            // full-screen dialog with this row's href and
                                            // thumbnail; context must be an AbsActivity or the
                                            // cast throws.
                                            frameLayout?.setOnClickListener(object : View.OnClickListener{
                                                override fun onClick(v: View?) {
                                                    voiceButton?.setBackgroundResource(R.mipmap.icon_mute)
                                                    player?.setMute(true)
                                                    muted = false
                                                    val dialogFragment =
                                                        VideoPlayDialogFragment.newInstance(bean.href, bean.video_thumb)
                                                    dialogFragment.show((context as AbsActivity).supportFragmentManager, "MainNearBySquareViewHolder")
                                                }
                                            })
                                        }


                                    }
                                }
                            }
                        }
                    // Both dragging and settling check whether the playing row has scrolled off
                    // the top.
                    RecyclerView.SCROLL_STATE_DRAGGING,RecyclerView.SCROLL_STATE_SETTLING ->{
                        val layoutManager = recyclerView.layoutManager as LinearLayoutManager?
                        if (layoutManager != null) {
                            val firstVisibleItem = layoutManager.findFirstVisibleItemPosition()
                            // Example: row 4 plays and the first visible row becomes 5, so
                            // playback stops; with lastVisiblePosition -1 any row passes, but
                            // player is then usually already stopped.
                            if (firstVisibleItem > lastVisiblePosition){
                                player?.let {
                                    it.setMute(true)
                                    it.stopPlay(true)
                                    coverView?.visibility = View.VISIBLE
                                    // Clearing the position lets the same row autoplay again if
                                    // scrolling comes back to it.
                                    lastVisiblePosition = -1
                                }
                            }

                        }
                    }

                }
            }
        })
    }
    /**
     * Scans the visible range in order and returns the first row whose video card is unclipped at
     * the top and whose entity has a fixVideoHeight, or -1. On an empty list the range is -1..-1,
     * no holder is found and -1 comes back.
     */
    private fun findFullyVisiblePosition(
        firstVisibleItem: Int,
        lastVisibleItem: Int,
        mList: MutableList<DynamicListAdapterEntity>
    ): Int {
        for (i in firstVisibleItem..lastVisibleItem) {

            val holder = this.recyclerView?.findViewHolderForLayoutPosition(i)
            if (holder != null) {
                val view:View? = holder.itemView
                val frameLayoutVideos = view?.findViewById<View>(R.id.frameLayout_video)
                if (frameLayoutVideos != null) {
                    val re = Rect()
                    // The local visible rect has top 0 only when the card's top edge is on screen;
                    // a card clipped 40 px at the top gives top 40 and is skipped. The bottom edge
                    // is not checked.
                    frameLayoutVideos.getLocalVisibleRect(re)

                    // Guards against positions that the layout manager reports but mList does not
                    // hold.
                    if ((i >= 0 && i < mList.size)) {
                        val entity = mList[i]
                        // Only entities with a fixVideoHeight count as video rows.
                        if (entity.fixVideoHeight != null){

                            if (re.top == 0) {
                                DebugLog.log("frameLayoutVideos 完全展示:" + re.bottom)
                                return i
                            }
                        }
                    }
                }
            }

        }
        return -1
    }
    /**
     * Stops and drops the player and cancels the animation; ready, paused and the listener's
     * lastVisiblePosition are left as they are, so the same row is not chosen again until
     * scrolling moves off it.
     */
    fun releasePlayer(){
        player?.stopPlay(true)
        player = null
        animator?.cancel()
        animator = null
    }
    /**
     * Mutes sound and resets the icon but leaves the muted flag unchanged.
     */
    fun mutePlayer(){
        player?.setMute(true)
        voiceButton?.setBackgroundResource(R.mipmap.icon_mute)
    }
    /**
     * Pauses or resumes the player, then flips paused and shows or hides the given play button to
     * match.
     */
    private fun onPlayButtonClick(view:ImageView?) {
        // Taps before a successful startPlay do nothing here; the play button's listener starts
        // the video for them, as without Wi-Fi the scroll handler does not.
        if (!ready){
            return
        }
        if (player != null) {
            if (this.paused) {
                player?.resume()
            } else {
                player?.pause()
            }
        }
        paused = !paused
        // Pausing shows the button and runs the pop animation; resuming hides the button again.
        if (paused) {
            if (view != null && view.getVisibility() != View.VISIBLE) {
                view.setVisibility(View.VISIBLE)
            }
            animator?.start()
        } else {
            if (view != null && view.getVisibility() == View.VISIBLE) {
                view.setVisibility(View.INVISIBLE)
            }
        }
    }
    //动态展示瀑布流列表
    fun getDynamicList(page: Int, type: String?) {
        // With no attached view nothing is requested.
        val dynamicListView = rootView
        if (dynamicListView != null){
            // One callback serves both endpoints below.
            var mhttpCallback = object : HttpCallback() {
                override fun onError() {
                    dynamicListView.showToast("")
                }

                override fun onSuccess(code: Int, msg: String?, info: Array<String>?) {
                    DebugLog.log("info"+info)
                    try {
                        handleResultWithData(code, info,
                            {
                                val list = ArrayList<DynamicListAdapterEntity>()
                                // Arrays.toString joins the strings as "[a, b]", so each element
                                // must be one JSON object's text for the array to parse; a null
                                // info becomes "null".
                                val parsed = JSON.parseArray(
                                    java.util.Arrays.toString(info),
                                    DynamicListAdapterEntity::class.java
                                )
                                list.addAll(parsed)
                                dynamicListView.showDynamicList(list)
                            }, {
                                // A null info shows the message; otherwise page 1 shows the
                                // message and later pages get an empty list.
                                if (info == null) {
                                    dynamicListView.showToast(msg.toString())
                                } else {
                                    if (page == 1) {
                                        dynamicListView.showToast(msg.toString())
                                    } else {
                                        dynamicListView.showDynamicList(ArrayList<DynamicListAdapterEntity>())
                                    }
                                }
                            })
                    } catch (e: Exception) {
                        // Parse or view errors inside the handling show their message as a toast
                        // instead of escaping the callback.
                        dynamicListView.showToast(e.message.toString())
                    }

                }

            }
            // A non-empty type selects the home-active endpoint with that type; null or empty uses
            // the recommend endpoint.
            if (!type.isNullOrEmpty()) {
                MainApi.getHomeActive(type, page, mhttpCallback)
            } else {
                MainApi.getActiveRecommend(page, mhttpCallback)
            }
        }


    }

}
