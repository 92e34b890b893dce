/*
 * Binds one LiveBean into a voice-room follow card: a cover from the avatar URL with width and p
 * query parameters, the anchor's level in a GradeView, title, name and viewer count. The
 * constructor computes the pixel sizes once from the screen width and the mode string, as
 * LiveDefaultViewHolder does. bind sets the position tag used by the click listener and caps the
 * name's layout width each time.
 */
package com.jalnorex.main.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnorex.common.custom.GradeView;
import com.jalnorex.common.image.ImageLoader;
import com.jalnorex.common.utils.DensityUtils;
import com.jalnorex.common.views.FrameAvatar;
import com.jalnorex.live.bean.LiveBean;
import com.jalnorex.main.R;

public class LiveDefaultVoiceFollowViewHolder extends RecyclerView.ViewHolder {
    Context context;
    private ImageView coverView;
    private TextView titleView;
    private TextView nameView;
    private TextView numView;

    private GradeView levelView;
    private int gapWidth = DensityUtils.dp2px(11);
    private int itemWidth;
    private int maxWidth;

    public LiveDefaultVoiceFollowViewHolder(@NonNull View v, Context context, View.OnClickListener clickListener, String mode) {
        super(v);
        this.context = context;

        FrameAvatar avatarView3 = v.findViewById(R.id.avatar_3);
        FrameAvatar avatarView2 = v.findViewById(R.id.avatar_2);
        FrameAvatar avatarView1 = v.findViewById(R.id.avatar_1);

        coverView = v.findViewById(R.id.cover);
        nameView = v.findViewById(R.id.name);
        titleView = v.findViewById(R.id.title);
        numView = v.findViewById(R.id.num);
        levelView = v.findViewById(R.id.type);

        if (clickListener != null) {
            v.setOnClickListener(clickListener);
        }

        // "liveHolderExplore" divides the width into three columns, and any other mode into two.
        // The result is then capped at 400 px.
        if ("liveHolderExplore".equals(mode)) {
            itemWidth = (DensityUtils.getScreenWidth(context) - DensityUtils.dp2px(30)) / 3;
        } else {
            itemWidth = (DensityUtils.getScreenWidth(context) - DensityUtils.dp2px(20)) / 2;
        }
        if (itemWidth > 400) {
            itemWidth = 400;
        }
        // maxWidth is half the screen width minus 15dp; bind uses it as the budget for the name,
        // the icon area and the gap.
        maxWidth = (DensityUtils.getScreenWidth(this.context) - DensityUtils.dp2px(15)) / 2;
    }

    void bind(LiveBean bean, int position) {
        itemView.setTag(position);

        // A URL without "?" gets "?w=...&p=2", so "b.png" with itemWidth 300 becomes
        // "b.png?w=300&p=2". A query ending in "&" gets "w=...", and any other query gets
        // "&w=...".
        String url = bean.getAvatar();
        if (!TextUtils.isEmpty(url)) {
            if (url.contains("?")) {
                if (url.endsWith("&")) {
                    url += ("w=" + itemWidth + "&p=2");
                } else {
                    url += ("&w=" + itemWidth + "&p=2");
                }
            } else {
                url += ("?w=" + itemWidth + "&p=2");
            }
        }
        ImageLoader.loadPlaceImage(context, url, coverView);

        // The level is set on every bind, so a recycled card always shows the current bean's
        // anchor level.
        levelView.setLiveGrade(bean.getLevelAnchor());

        // Empty titles and names are set to "" rather than skipped, which overwrites text left by
        // a previous bind.
        if (TextUtils.isEmpty(bean.getTitle())) {
            titleView.setText("");
        } else {
            titleView.setText(bean.getTitle());
        }
        if (!TextUtils.isEmpty(bean.getUserNiceName())) {
            nameView.setText(bean.getUserNiceName());
        } else {
            nameView.setText("");
        }
        numView.setText(bean.getNums());

        int iconSize = DensityUtils.dp2px(72);
        // The measurement uses the name text just set, in pixels.
        int nameWidth = (int) nameView.getPaint().measureText(nameView.getText().toString());

        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) nameView.getLayoutParams();

        // Names wider than the budget are shrunk to maxWidth - gapWidth - iconSize. Narrower names
        // keep their measured width: with maxWidth 500, a 200 px name plus 216 and 33 gives 449,
        // so the width stays 200.
        layoutParams.width = nameWidth + iconSize + gapWidth > maxWidth ?
                maxWidth - gapWidth - iconSize : nameWidth;
    }
}
