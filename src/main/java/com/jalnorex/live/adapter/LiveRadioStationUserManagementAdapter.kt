/*
 * Binds rows of a radio-station or multi-room user list in a waiting or an add state, using the
 * same item layout as the guest list. Two constructor values steer binding: type picks the row
 * state (0 waiting, 1 add) and liveRoomType picks sizes and drawables, with nulls keeping 0 and
 * RADIO_STATION. Only the right icon is drawn here, and for both known types the left icon is
 * hidden. Taps on the avatar and the icons go to the child-click callback.
 */
package com.jalnorex.live.adapter

import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jalnorex.common.custom.GradeView
import com.jalnorex.common.utils.DensityUtils
import com.jalnorex.common.utils.SexIconUtils
import com.jalnorex.common.views.FrameAvatar
import com.jalnorex.live.LiveRoomType
import com.jalnorex.live.R
import com.jalnorex.live.bean.RadioStationUMBean

class LiveRadioStationUserManagementAdapter(type: Int?, liveRoomType: Int?) : BaseQuickAdapter<RadioStationUMBean, BaseViewHolder>(R.layout.item_live_radio_station_user_managment) {

    private var liveRoomType = LiveRoomType.RADIO_STATION.value
    /**
     * A type other than 0 or 1 matches no when branch, so the right icon image and the left icon
     * visibility stay as they were.
     */
    private var type = 0

    init {
        type?.let { this.type = it }
        liveRoomType?.let { this.liveRoomType = it }
    }

    override fun convert(helper: BaseViewHolder, item: RadioStationUMBean?) {
        item ?: return
        helper.getView<FrameAvatar>(R.id.item_radio_station_um_fa).setAvatarAndFrame(item.avatar, item.headerFrame?.thumb)
        helper.setText(R.id.item_radio_station_um_num, (helper.layoutPosition + 1).toString())
        helper.setText(R.id.item_radio_station_um_name, item.userNicename)
        helper.setImageResource(R.id.item_radio_station_um_sex, SexIconUtils.getSexIcon(item.sex))
        val gradeView = helper.getView<GradeView>(R.id.item_radio_station_um_level)
        item.userLevel?.let { gradeView.setUserGrade(it.toInt()) }
        helper.addOnClickListener(R.id.item_radio_station_um_fa, R.id.item_radio_station_um_right_iv, R.id.item_radio_station_um_left_iv)

        val ivRight = helper.getView<ImageView>(R.id.item_radio_station_um_right_iv)
        val params: ConstraintLayout.LayoutParams = ivRight.layoutParams as ConstraintLayout.LayoutParams
        // Each branch sets padding and background explicitly, so a reused view does not keep the
        // add-state values from an earlier row.
        if (liveRoomType == LiveRoomType.MULTI.value) {
            params.width = DensityUtils.dp(60)
            params.height = DensityUtils.dp(30)
            // In multi rooms the add state gets 6 dp vertical padding inside the 60x30 dp icon
            // plus the bg_multi_um_add background. The waiting state gets neither.
            if (type == 1) {
                ivRight.setPadding(0, DensityUtils.dp(6), 0, DensityUtils.dp(6))
                ivRight.background = ContextCompat.getDrawable(mContext, R.drawable.bg_multi_um_add)
            } else {
                ivRight.setPadding(0, 0, 0, 0)
                ivRight.background = null
            }
        } else {
            ivRight.setPadding(0, 0, 0, 0)
            ivRight.background = null
            params.width = DensityUtils.dp(40)
            params.height = DensityUtils.dp(40)
        }

        when (type) {
            0 -> {
                //等待状态
                if (liveRoomType == LiveRoomType.MULTI.value) {
                    ivRight.setImageDrawable(ContextCompat.getDrawable(mContext, R.mipmap.icon_live_multi_wait))
                } else {
                    ivRight.setImageDrawable(ContextCompat.getDrawable(mContext, R.mipmap.icon_radio_station_wait))
                }
                // With false, setGone sets the left icon to GONE.
                helper.setGone(R.id.item_radio_station_um_left_iv, false)
            }
            1 -> {
                //添加状态
                if (liveRoomType == LiveRoomType.MULTI.value) {
                    ivRight.setImageDrawable(ContextCompat.getDrawable(mContext, R.mipmap.icon_live_multi_add))
                } else {
                    ivRight.setImageDrawable(ContextCompat.getDrawable(mContext, R.mipmap.icon_radio_station_add))
                }
                helper.setGone(R.id.item_radio_station_um_left_iv, false)
            }
        }
    }
}
