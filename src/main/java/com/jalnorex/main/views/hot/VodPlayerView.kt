/*
 * View contract that receives a possibly null TXVodPlayer and cover ImageView to present.
 */
package com.jalnorex.main.views.hot

import android.widget.ImageView
import com.tencent.rtmp.TXVodPlayer
import com.jalnorex.common.base.basemvp.MvpView

interface VodPlayerView :MvpView{
    fun showPlayer(mVodPlayer:TXVodPlayer?,mCover:ImageView?)

}
