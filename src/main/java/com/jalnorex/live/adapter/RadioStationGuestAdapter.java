/*
 * Binds guest seats in a radio station room through BaseQuickAdapter. Each row shows an avatar
 * with its guard level and frame, plus either a seat number or a voice-state icon. The icon is
 * chosen by checking the anchor's mute first, then the user's own mute, then the current volume
 * level.
 */
package com.jalnorex.live.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalnorex.common.views.FrameAvatar;
import com.jalnorex.live.R;
import com.jalnorex.live.bean.RadioStationGuestBean;

import java.util.List;

public class RadioStationGuestAdapter extends BaseQuickAdapter<RadioStationGuestBean, BaseViewHolder> {
    public RadioStationGuestAdapter(@Nullable List<RadioStationGuestBean> data) {
        super(R.layout.item_radio_station_guest, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, RadioStationGuestBean item) {
        FrameAvatar medalAvatar = helper.getView(R.id.item_radio_station_guest_fa);
        ImageView iv_Voice = helper.getView(R.id.item_radio_station_guest_volume);
        TextView tv_Num = helper.getView(R.id.item_radio_station_guest_num);

        medalAvatar.setGuardLevel(item.getGuardLevel());
        medalAvatar.setAvatarAndFrame(item.getAvatar(), item.getHeaderFrame() == null ? "" : item.getHeaderFrame().getThumb());
        // The seat number is the layout position plus one, so the first row shows "1".
        tv_Num.setText(String.valueOf(helper.getLayoutPosition() + 1));
        // Order matters: an anchor mute wins over a user mute, and either one wins over the volume
        // display.
        if (!item.getAnchorVoice()) {
            //主播屏蔽
            iv_Voice.setVisibility(View.VISIBLE);
            tv_Num.setVisibility(View.GONE);
            iv_Voice.setImageDrawable(ContextCompat.getDrawable(mContext, R.mipmap.icon_voice_ban));
        } else if (!item.getUserVoice()) {
            //用户手动关闭
            iv_Voice.setVisibility(View.VISIBLE);
            tv_Num.setVisibility(View.GONE);
            iv_Voice.setImageDrawable(ContextCompat.getDrawable(mContext, R.mipmap.icon_voice_off));
        } else {
            if (item.getVolumeLevel() > 0) {
                //回显语音等级
                iv_Voice.setVisibility(View.VISIBLE);
                tv_Num.setVisibility(View.GONE);
                // Levels above 5 are capped. Level 3 picks icon_voice_volume_3, and level 8 picks
                // icon_voice_volume_5.
                String vRes = item.getVolumeLevel() > 5
                    ? "icon_voice_volume_5" : "icon_voice_volume_" + item.getVolumeLevel();
                // Looks up the mipmap by name at run time. getIdentifier returns 0 when no
                // resource has that name.
                int resId = mContext.getResources().getIdentifier(vRes, "mipmap", mContext.getPackageName());
                iv_Voice.setImageDrawable(ContextCompat.getDrawable(mContext, resId));
            } else {
                // A volume of zero or below hides the icon and shows the seat number instead.
                iv_Voice.setVisibility(View.GONE);
                tv_Num.setVisibility(View.VISIBLE);
            }
        }
        // Avatar taps go to the child click listener the caller sets on this adapter.
        helper.addOnClickListener(R.id.item_radio_station_guest_fa);
    }
}
