package com.jalnorex.live.custom;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.jalnorex.common.utils.DensityUtils;
import com.jalnorex.common.views.FrameAvatar;
import com.jalnorex.live.bean.LiveUserGiftBean;

/**
 * One seat of the party room: empty it shows its seat number, taken it shows the user's avatar
 * (with frame) and name. The room sets the seat's tag to the user id.
 */
public class SeatView extends LinearLayout {

    private final FrameAvatar avatar;
    private final TextView nameText;
    private int index = -1;

    public SeatView(Context context) {
        this(context, null);
    }

    public SeatView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        avatar = new FrameAvatar(context);
        addView(avatar, new LayoutParams(DensityUtils.dp2px(50), DensityUtils.dp2px(50)));
        nameText = new TextView(context);
        nameText.setSingleLine();
        nameText.setEllipsize(TextUtils.TruncateAt.END);
        nameText.setGravity(Gravity.CENTER);
        addView(nameText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /** Avatar width and height, in dp. */
    public void setAvatarSize(int dp) {
        LayoutParams params = (LayoutParams) avatar.getLayoutParams();
        params.width = DensityUtils.dp2px(dp);
        params.height = params.width;
        avatar.setLayoutParams(params);
    }

    /** The seat's position (0-based), whose number the empty seat shows. */
    public void setIndex(int index) {
        this.index = index;
    }

    /** Makes the seat empty. */
    public void reset() {
        avatar.clear();
        nameText.setText(index >= 0 ? String.valueOf(index + 1) : "");
    }

    /** Seats the user at position index (0-based). */
    public void bind(LiveUserGiftBean bean, int index) {
        this.index = index;
        avatar.setAvatarAndFrame(bean.getAvatar(), bean.getHeader_frame() != null ? bean.getHeader_frame().getThumb() : "");
        nameText.setText(bean.getUserNiceName());
    }
}
