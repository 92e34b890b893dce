/*
 * Binds live rooms, one row layout per item, into a RecyclerView, filling images, name, title,
 * viewer count, anchor grade and several optional badges from each LiveBean. The holder stores its
 * position in the item view's tag so the single click listener created in the constructor can look
 * up the item and pass it to the inherited listener. After the name is set, its measured text
 * width decides the name view's width, capped when maxTextWidth is set.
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

import com.jalnorex.common.adapter.RefreshAdapter;
import com.jalnorex.common.custom.GradeView;
import com.jalnorex.common.image.ImageLoader;
import com.jalnorex.common.utils.DensityUtil;
import com.jalnorex.live.bean.LiveBean;
import com.jalnorex.main.R;

public class MainHomeNearAdapter extends RefreshAdapter<LiveBean> {

    private int reservedWidth;
    private View.OnClickListener itemClickListener;
    /**
     * Zero, its starting value, disables the name width cap in bind.
     */
    private int maxTextWidth;

    protected MainHomeNearAdapter(Context context) {
        super(context);
        // Relies on the tag set by bind; clicks that pass allowClick and have a listener receive
        // the bound item and its position.
        itemClickListener = v -> {
            if (allowClick() && listener != null) {
                int position = (int) v.getTag();
                listener.onItemClick(data.get(position), position);
            }
        };
    }

    @Override
    public int getItemCount() {
        return super.getItemCount();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder vh, int i) {
        if (vh instanceof NearViewHolder) {
            ((NearViewHolder) vh).bind(data.get(i), i);
        }
    }

    class NearViewHolder extends RecyclerView.ViewHolder {
        ImageView coverImage;
        ImageView avatarImage;
        ImageView redIcon;
        GradeView gradeView;
        ImageView identityIcon;
        ImageView identityIcon1;
        ImageView gameIcon;
        ImageView shopIcon;
        TextView numText;
        TextView nameText;
        TextView titleText;
        AnimationDrawable redAnimation;

        public NearViewHolder(View view) {
            super(view);
            coverImage = view.findViewById(R.id.cover);
            avatarImage = view.findViewById(R.id.avatar);
            nameText = view.findViewById(R.id.name);
            titleText = view.findViewById(R.id.title);
            numText = view.findViewById(R.id.num);
            gradeView = view.findViewById(R.id.type);
            shopIcon = view.findViewById(R.id.img_goods_icon);
            identityIcon = view.findViewById(R.id.img_identity);
            gameIcon = view.findViewById(R.id.game);
            redIcon = view.findViewById(R.id.img_red);
            identityIcon1 = view.findViewById(R.id.img_identity_1);
            // The red icon's background must be an AnimationDrawable, or this cast fails when the
            // holder is built.
            redAnimation = (AnimationDrawable) redIcon.getBackground();
            view.setOnClickListener(itemClickListener);
            // Each identity icon may take at most half of the screen width less 30dp; on a 1080px
            // screen where 30dp is 90px, that is 495px.
            identityIcon.setMaxWidth((DensityUtil.getScreenWidth(context) - DensityUtil.dp2px(30)) / 2);
            identityIcon1.setMaxWidth((DensityUtil.getScreenWidth(context) - DensityUtil.dp2px(30)) / 2);
        }

        void bind(LiveBean bean, int position) {
            itemView.setTag(position);
            ImageLoader.loadPlaceImage(context, bean.getAvatar(), coverImage);
            ImageLoader.loadAvatar(context, bean.getAvatar(), avatarImage);
            // An empty identity keeps its slot in layout with a transparent image, while an empty
            // second identity removes its slot with GONE.
            if (TextUtils.isEmpty(bean.getIdentity())) {
                identityIcon.setImageResource(R.drawable.trans_bg);
            } else {
                ImageLoader.loadUrl(context, bean.getIdentity(), identityIcon);
            }

            if (TextUtils.isEmpty(bean.getIdentity_1())) {
                identityIcon1.setVisibility(View.GONE);
            } else {
                ImageLoader.loadUrl(context, bean.getIdentity_1(), identityIcon1);
                identityIcon1.setVisibility(View.VISIBLE);
            }

            // Text fields are always set, even to an empty string, so a recycled holder never
            // keeps the previous item's name or title.
            if (!TextUtils.isEmpty(bean.getUserNiceName())) {
                nameText.setText(bean.getUserNiceName());
            } else {
                nameText.setText("");
            }
            if (TextUtils.isEmpty(bean.getTitle())) {
                titleText.setText("");
            } else {
                titleText.setText(bean.getTitle());
            }
            if (shopIcon != null) {
                // INVISIBLE hides the shop badge but keeps its space; visibility is touched only
                // when it actually changes.
                if (bean.getIsshop() == 1) {
                    if (shopIcon.getVisibility() != View.VISIBLE) {
                        shopIcon.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (shopIcon.getVisibility() == View.VISIBLE) {
                        shopIcon.setVisibility(View.INVISIBLE);
                    }
                }
            }
            numText.setText(bean.getNums());
            gradeView.setLiveGrade(bean.getLevelAnchor());
            // Clearing the drawable stops a recycled holder from showing the previous item's game
            // icon.
            if (TextUtils.isEmpty(bean.getGameIcon())) {
                gameIcon.setImageDrawable(null);
            } else {
                ImageLoader.loadUrl(context, bean.getGameIcon(), gameIcon);
            }
            // Only a red value of exactly "1" shows the icon and runs its animation; anything else
            // stops the animation before hiding it.
            if (!TextUtils.isEmpty(bean.getRed()) && bean.getRed().equals("1")) {
                redIcon.setVisibility(View.VISIBLE);
                redAnimation.start();
            } else {
                redAnimation.stop();
                redIcon.setVisibility(View.GONE);
            }
            // limit the name width so it leaves room for the other views in the row
            int number = DensityUtil.dp2px(72);
            // Measured after setText, so the width reflects the current item's name in the text
            // view's paint.
            float nameWidth = nameText.getPaint().measureText(nameText.getText().toString());
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) nameText.getLayoutParams();
            // The name takes its measured width unless maxTextWidth is set and width + 72dp +
            // reservedWidth exceeds it; then it gets what is left. For example, with max 500, reserved 100,
            // 72dp = 216 and text 250, the total 566 is over 500, so the width is 184.
            if (maxTextWidth > 0 && ((int) nameWidth) + number + reservedWidth > maxTextWidth) {
                layoutParams.width = maxTextWidth - reservedWidth - number;
            } else {
                layoutParams.width = (int) nameWidth;
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int t) {
        // Every row uses the same holder type and layout, so there is no view type switch.
        return new NearViewHolder(inflater.inflate(R.layout.item_main_home_live_left, viewGroup, false));
    }
}
