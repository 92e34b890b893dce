/*
 * Binds a ranked guest row for radio-station or multi rooms: a framed avatar, a 1-based rank,
 * name, sex icon, level and two action icons. The room type given to the constructor picks the
 * icon sizes and images, and a null keeps RADIO_STATION. Taps on the avatar and on both icons go
 * to the adapter's child-click callback, so the host tells actions apart by view id.
 */
package com.jalnorex.live.adapter

import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jalnorex.common.custom.GradeView
import com.jalnorex.common.utils.DensityUtils
import com.jalnorex.common.utils.SexIconUtils
import com.jalnorex.common.views.FrameAvatar
import com.jalnorex.live.LiveRoomType
import com.jalnorex.live.R
import com.jalnorex.live.bean.RadioStationGuestBean

class LiveRadioStationGuestAdapter(roomType: Int?) : BaseQuickAdapter<RadioStationGuestBean, BaseViewHolder>(R.layout.item_live_radio_station_user_managment) {

    private var roomType = LiveRoomType.RADIO_STATION.value

    init {
        roomType?.let {
            this.roomType = it
        }
    }

    override fun convert(helper: BaseViewHolder, item: RadioStationGuestBean?) {
        item ?: return
        helper.getView<FrameAvatar>(R.id.item_radio_station_um_fa).setAvatarAndFrame(item.avatar, item.headerFrame?.thumb)
        // The rank comes from the holder's layout position, not from the bean, so the first row
        // shows 1.
        helper.setText(R.id.item_radio_station_um_num, (helper.layoutPosition + 1).toString())
        helper.setText(R.id.item_radio_station_um_name, item.userNicename)
        helper.setImageResource(R.id.item_radio_station_um_sex, SexIconUtils.getSexIcon(item.sex))
        val gradeView = helper.getView<GradeView>(R.id.item_radio_station_um_level)
        // When userLevel is null the GradeView is left untouched.
        item.userLevel?.let { gradeView.setUserGrade(it.toInt()) }
        helper.addOnClickListener(R.id.item_radio_station_um_fa, R.id.item_radio_station_um_right_iv, R.id.item_radio_station_um_left_iv)

        val leftIv = helper.getView<ImageView>(R.id.item_radio_station_um_left_iv)
        // The sizes below are written into the icons' existing ConstraintLayout params objects, so
        // both icons must sit in a ConstraintLayout.
        val params1: ConstraintLayout.LayoutParams = leftIv.layoutParams as ConstraintLayout.LayoutParams

        val rightIv = helper.getView<ImageView>(R.id.item_radio_station_um_right_iv)
        val params2: ConstraintLayout.LayoutParams = rightIv.layoutParams as ConstraintLayout.LayoutParams

        // Multi rooms use 60x30 dp pills with a voice toggle keyed on isVoice; every other room
        // type uses 40x40 dp squares.
        if (roomType == LiveRoomType.MULTI.value) {
            params1.width = DensityUtils.dp(60)
            params1.height = DensityUtils.dp(30)

            params2.width = DensityUtils.dp(60)
            params2.height = DensityUtils.dp(30)

            helper.setImageResource(R.id.item_radio_station_um_left_iv, if (item.isVoice) R.mipmap.icon_multi_voice_switch_on else R.mipmap.icon_multi_voice_switch_off)
            helper.setImageResource(R.id.item_radio_station_um_right_iv, R.mipmap.icon_multi_voice_hang_up)
        } else {
            params1.width = DensityUtils.dp(40)
            params1.height = DensityUtils.dp(40)

            params2.width = DensityUtils.dp(40)
            params2.height = DensityUtils.dp(40)

            // A false anchorVoice wins and shows switch_off. Otherwise a false userVoice shows the
            // audience-off icon, and only when both are true does the open icon show.
            helper.setImageResource(R.id.item_radio_station_um_left_iv, if (!item.anchorVoice) R.mipmap.icon_voice_switch_off else if (!item.userVoice) R.mipmap.icon_voice_switch_off_of_au else R.mipmap.icon_voice_switch_open)
            helper.setImageResource(R.id.item_radio_station_um_right_iv, R.mipmap.icon_voice_hang_up)
        }
        // With true, BaseViewHolder.setGone makes the left icon visible.
        helper.setGone(R.id.item_radio_station_um_left_iv, true)
    }
}
