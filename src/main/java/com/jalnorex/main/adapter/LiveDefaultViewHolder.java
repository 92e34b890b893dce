/*
 * Binds one LiveBean into a live-room card. The cover and avatar are loaded from the avatar URL
 * with width and p query parameters appended, followed by the name, title, viewer count, optional
 * identity badges, game icon and red-pack marker. The constructor fixes pixel sizes once from the
 * screen width and the mode string, and bind reuses them every time the holder is recycled. bind
 * also stores the position in the item tag for the adapter's click listener. It then caps the
 * name's layout width so the name plus a 72dp icon area and an 11dp gap fit within maxWidth.
 */
package com.jalnorex.main.adapter;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnorex.common.custom.GradeView;
import com.jalnorex.common.custom.MyRelativeLayout5;
import com.jalnorex.common.image.ImageLoader;
import com.jalnorex.common.utils.DensityUtils;
import com.jalnorex.live.bean.LiveBean;
import com.jalnorex.main.R;

public class LiveDefaultViewHolder extends RecyclerView.ViewHolder {
    Context context;
    ViewGroup playContainer;
    ImageView coverView;
    ImageView avatarView;
    TextView nameView;
    TextView titleView;
    TextView numView;
    ImageView identityView;
    ImageView gameView;
    ImageView redPackView;

    ImageView redView;
    ImageView identity1View;
    /**
     * gapWidth is the 11dp spacing that the name width cap subtracts in bind.
     */
    private int gapWidth = DensityUtils.dp2px(11);
    private int itemWidth;
    private int maxWidth;
    private String mode;

    public LiveDefaultViewHolder(@NonNull View v, Context context, View.OnClickListener clickListener, String mode) {
        super(v);
        this.context = context;
        this.mode = mode;

        MyRelativeLayout5 mr = v.findViewById(R.id.item_home_live_mr);
        playContainer = v.findViewById(R.id.play_container);
        coverView = v.findViewById(R.id.cover);
        avatarView = v.findViewById(R.id.avatar);
        nameView = v.findViewById(R.id.name);
        titleView = v.findViewById(R.id.title);
        numView = v.findViewById(R.id.num);
        GradeView typeView = v.findViewById(R.id.type);
        identityView = v.findViewById(R.id.img_identity);
        gameView = v.findViewById(R.id.game);
        redPackView = v.findViewById(R.id.red_pack);

        redView = v.findViewById(R.id.img_red);
        identity1View = v.findViewById(R.id.img_identity_1);

        // The img_red view's background must be an AnimationDrawable, or this cast throws.
        AnimationDrawable ad = (AnimationDrawable) redView.getBackground();

        // Both identity badges are capped at half the screen width minus 30dp.
        int maxSize = (DensityUtils.getScreenWidth(this.context) - DensityUtils.dp2px(30)) / 2;
        identityView.setMaxWidth(maxSize);
        identity1View.setMaxWidth(maxSize);

        if (clickListener != null) {
            v.setOnClickListener(clickListener);
        }

        // Explore mode uses three columns: on a 1080 px screen where 30dp is 90 px, this gives
        // (1080 - 90) / 3 = 330. Any other mode uses two columns: if 20dp is 60 px, (1080 - 60) /
        // 2 = 510, which the cap below reduces to 400.
        if ("liveHolderExplore".equals(mode)) {
            itemWidth = (DensityUtils.getScreenWidth(context) - DensityUtils.dp2px(30)) / 3;
        } else {
            itemWidth = (DensityUtils.getScreenWidth(context) - DensityUtils.dp2px(20)) / 2;
        }
        // itemWidth is capped at 400 px, so the width requested from the image server stays
        // bounded.
        if (itemWidth > 400) {
            itemWidth = 400;
        }
        // maxWidth is the pixel budget for the name row: half the screen width minus 15dp.
        maxWidth = (DensityUtils.getScreenWidth(this.context) - DensityUtils.dp2px(15)) / 2;
    }

    void bind(LiveBean bean, int position) {
        itemView.setTag(position);

        // The suffix is added with "?" when there is no query, after a trailing "&", and otherwise
        // with "&". For example, "a.jpg" becomes "a.jpg?w=400&p=2", and both "a.jpg?x=1" and
        // "a.jpg?x=1&" become "a.jpg?x=1&w=400&p=2". An empty or null URL is passed on unchanged.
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

        // The avatar gets the same suffix as the cover, but the load is skipped entirely when the
        // URL is empty.
        String avatarUrl = bean.getAvatar();
        if (!TextUtils.isEmpty(avatarUrl)) {
            if (avatarUrl.contains("?")) {
                if (avatarUrl.endsWith("&")) {
                    avatarUrl += ("w=" + itemWidth + "&p=2");
                } else {
                    avatarUrl += ("&w=" + itemWidth + "&p=2");
                }
            } else {
                avatarUrl += ("?w=" + itemWidth + "&p=2");
            }
            ImageLoader.loadAvatar(context, avatarUrl, avatarView);
        }

        // Explore mode always hides both badges. In other modes, each badge shows only when its
        // URL is non-empty.
        if (!"liveHolderExplore".equals(mode)) {
            if (TextUtils.isEmpty(bean.getIdentity())) {
                identityView.setVisibility(View.GONE);
            } else {
                ImageLoader.loadUrl(context, bean.getIdentity(), identityView);
                identityView.setVisibility(View.VISIBLE);
            }
            if (TextUtils.isEmpty(bean.getIdentity_1())) {
                identity1View.setVisibility(View.GONE);
            } else {
                ImageLoader.loadUrl(context, bean.getIdentity_1(), identity1View);
                identity1View.setVisibility(View.VISIBLE);
            }
        } else {
            identityView.setVisibility(View.GONE);
            identity1View.setVisibility(View.GONE);
        }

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

        // The old drawable is cleared before hiding, so a recycled card cannot keep the previous
        // game icon.
        if (TextUtils.isEmpty(bean.getGameIcon())) {
            gameView.setImageDrawable(null);
            gameView.setVisibility(View.GONE);
        } else {
            gameView.setVisibility(View.VISIBLE);
            ImageLoader.loadUrl(context, bean.getGameIcon(), gameView);
        }

        // The red-pack marker shows only when getRed() is exactly "1".
        if (!TextUtils.isEmpty(bean.getRed()) && bean.getRed().equals("1")) {
            redPackView.setVisibility(View.VISIBLE);
        } else {
            redPackView.setVisibility(View.GONE);
        }

        int iconSize = DensityUtils.dp2px(72);
        // The width is measured in pixels with the view's own paint, on the text just set above.
        int nameWidth = (int) nameView.getPaint().measureText(nameView.getText().toString());

        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) nameView.getLayoutParams();

        // Example: with maxWidth 500, iconSize 216 and gapWidth 33, a 300 px name gives 300 + 216
        // + 33 = 549 > 500, so the width becomes 500 - 33 - 216 = 251. A 200 px name gives 449,
        // which fits, so the width stays 200.
        layoutParams.width = nameWidth + iconSize + gapWidth > maxWidth ?
                maxWidth - gapWidth - iconSize : nameWidth;
    }
}
