/*
 * Binds one hot-gift row, with a two-part caption, the anchor's avatar and name, and a
 * minute-second duration, and routes taps on the avatar. convert fills the views for each item and
 * attaches a click listener that captures that item, so onAvatarClick always acts on the bean the
 * row was last bound to. That bean becomes either a GlobalRoomInfo handed to the hosting
 * LiveAudienceActivity or a user-home navigation for the anchor.
 */
package com.jalnorex.live.adapter

import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jalnorex.common.utils.RouteNavigator
import com.jalnorex.common.utils.StringResources
import com.jalnorex.common.utils.TimeUtils
import com.jalnorex.common.views.FrameAvatar
import com.jalnorex.live.R
import com.jalnorex.live.activity.LiveAudienceActivity
import com.jalnorex.live.bean.GlobalRoomInfo
import com.jalnorex.live.bean.HotGiftBean

class LiveHotGiftAdapter(data: MutableList<HotGiftBean>?) : BaseQuickAdapter<HotGiftBean, BaseViewHolder>(R.layout.rv_item_hot_gift_item, data) {

    override fun convert(helper: BaseViewHolder, item: HotGiftBean?) {
        if (item == null) return
        val string = StringResources.getString(R.string.assist_users)
        // The caption is the assist_users text followed directly by the sender nickname. Only the
        // prefix gets the white span, so a 10-character prefix colors indices 0 to 9 and the
        // nickname keeps the view's own text color.
        val sb = SpannableString(string + item.user_nickname)
        val foreground = ForegroundColorSpan(Color.parseColor("#ffffff"))
        sb.setSpan(foreground, 0, string.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

        val ivLink = helper.getView<FrameAvatar>(R.id.iv_bottom_head)

        ivLink.setAvatar(item.vj_avatar)
        helper.setText(R.id.tv_content, sb)
        helper.setText(R.id.tv_title, item.vj_nickname)
        helper.setText(R.id.tv_time, TimeUtils.formatMinuteSecond(item.second.toLong()))
        ivLink.setOnClickListener { v -> onAvatarClick(item, v) }
    }

    /**
     * A live room opens only inside LiveAudienceActivity and when islive is 1. Otherwise the user
     * home for vj_uid opens.
     */
    private fun onAvatarClick(item: HotGiftBean, v: View?) {
        if (mContext is LiveAudienceActivity && item.islive == 1) {
            // room_id fills both stream and roomId of the room info passed to confirmJumpToRoom.
            val obj = GlobalRoomInfo()
            obj.stream = item.room_id
            obj.avatar = item.vj_avatar
            obj.roomId = item.room_id
            obj.uid = item.vj_uid
            obj.userNiceName = item.vj_nickname
            (mContext as LiveAudienceActivity).confirmJumpToRoom(obj)
        } else {
            RouteNavigator.openUserHome(mContext, item.vj_uid)
        }
    }
}
