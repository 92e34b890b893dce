/*
 * Shows the home page's live rooms in a RecyclerView, with one fixed header row in front of the
 * inherited data list. Position 0 is the header. The header view is inflated once in the
 * constructor and wrapped in a new holder on each create. Every later position p shows data item
 * p-1 in a left or right card layout chosen by parity. Each card stores its data index as its view
 * tag, and the shared click listener reads that tag back to pass the item and index to the
 * inherited listener.
 */
package com.jalnorex.main.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnorex.common.adapter.RefreshAdapter;
import com.jalnorex.common.custom.GradeView;
import com.jalnorex.common.image.ImageLoader;
import com.jalnorex.common.utils.DensityUtils;
import com.jalnorex.live.bean.LiveBean;
import com.jalnorex.main.R;

/**
 * 主页面直播间列表适配器
 */

public class MainHomeLiveAdapter extends RefreshAdapter<LiveBean> {
    /**
     * Single header instance, handed to every header holder this adapter creates and also returned
     * by getHeadView.
     */
    private View headView;
    private View.OnClickListener itemClickListener;

    public MainHomeLiveAdapter(Context context) {
        super(context);

        // Inflated without a parent, so its layout params are set explicitly to full width and
        // wrap-content height.
        headView = inflater.inflate(R.layout.item_main_home_live_head, null, false);
        headView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        itemClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks are ignored whenever the inherited allowClick() returns false. Otherwise
                // the tag set in bind, which is the data index rather than the adapter position,
                // selects the item.
                if (!allowClick()) {
                    return;
                }
                Object tag = v.getTag();
                if (tag != null) {
                    int position = (int) tag;
                    if (listener != null) {
                        listener.onItemClick(data.get(position), position);
                    }
                }
            }
        };
    }

    @Override
    public int getItemCount() {
        // One extra row for the header, so an empty data list still gives a count of 1 and the
        // header is always shown.
        int count = super.getItemCount();
        return count + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return 0;
        }
        // Parity picks the card side. Adapter position 1 (data index 0) is odd and gets type 1,
        // the left layout. Position 2 (data index 1) gets type 2, the right layout.
        return position % 2 == 0 ? 2 : 1;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder vh, int i) {
        // The header holder needs no binding. Live cards subtract one from the adapter position to
        // skip the header row, so position 3 binds data index 2.
        if (vh instanceof LiveViewHolder) {
            LiveViewHolder h = (LiveViewHolder) vh;
            h.bind(data.get(i - 1), i - 1);
        }
    }

    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 0) {
            // 头部视图只有一个，复用前先从原父布局中移除
            ViewParent headParent = headView.getParent();
            if (headParent != null) {
                ((ViewGroup) headParent).removeView(headView);
            }
            RecyclerView.ViewHolder vh = new HeadViewHolder(headView);
            // Marked not recyclable so the single header view is not put in the recycled pool and
            // handed to another position.
            vh.setIsRecyclable(false);
            return vh;
        }
        if (viewType == 1) {
            return new LiveViewHolder(inflater.inflate(R.layout.item_main_home_live_left, parent, false));
        } else {
            return new LiveViewHolder(inflater.inflate(R.layout.item_main_home_live_right, parent, false));
        }
    }

    public View getHeadView() {
        return headView;
    }

    class LiveViewHolder extends RecyclerView.ViewHolder {

        ImageView coverImage;
        ImageView avatarImage;
        TextView nameText;
        TextView titleText;
        TextView numText;
        GradeView gradeView;
        ImageView identityImage;
        ImageView identityImage1;
        ImageView goodsIconImage;

        public LiveViewHolder(View itemView) {
            super(itemView);
            coverImage = itemView.findViewById(R.id.cover);
            avatarImage = itemView.findViewById(R.id.avatar);
            nameText = itemView.findViewById(R.id.name);
            titleText = itemView.findViewById(R.id.title);
            numText = itemView.findViewById(R.id.num);
            gradeView = itemView.findViewById(R.id.type);
            identityImage = itemView.findViewById(R.id.img_identity);
            identityImage1 = itemView.findViewById(R.id.img_identity_1);
            goodsIconImage = itemView.findViewById(R.id.img_goods_icon);
            itemView.setOnClickListener(itemClickListener);

            // Each identity badge may use at most half of the screen width minus 30dp. On a 1080px
            // screen at density 3 that is (1080 - 90) / 2 = 495px.
            identityImage.setMaxWidth((DensityUtils.getScreenWidth(context) - DensityUtils.dp2px(30)) / 2);
            identityImage1.setMaxWidth((DensityUtils.getScreenWidth(context) - DensityUtils.dp2px(30)) / 2);

        }

        void bind(LiveBean bean, int position) {
            // The tag is the data index, which the click listener reads back.
            itemView.setTag(position);
            ImageLoader.loadPlaceImage(context, bean.getAvatar(), coverImage);
            ImageLoader.loadAvatar(context, bean.getAvatar(), avatarImage);
            // A missing first badge is replaced by a transparent drawable so the view keeps its
            // space. A missing second badge is removed from the layout with GONE.
            if (TextUtils.isEmpty(bean.getIdentity())) {
                identityImage.setImageResource(R.drawable.trans_bg);
            } else {
                ImageLoader.loadUrl(context, bean.getIdentity(), identityImage);
            }
            if (TextUtils.isEmpty(bean.getIdentity_1())) {
                identityImage1.setVisibility(View.GONE);
            } else {
                ImageLoader.loadUrl(context, bean.getIdentity_1(), identityImage1);
                identityImage1.setVisibility(View.VISIBLE);
            }
            nameText.setText(bean.getUserNiceName());
            if (TextUtils.isEmpty(bean.getTitle())) {
                // Visibility is only changed when it differs, so rebinding a recycled card in the
                // same state leaves the view untouched.
                if (titleText.getVisibility() == View.VISIBLE) {
                    titleText.setVisibility(View.GONE);
                }
            } else {
                if (titleText.getVisibility() != View.VISIBLE) {
                    titleText.setVisibility(View.VISIBLE);
                }
                titleText.setText(bean.getTitle());
            }

            // The null check lets this holder work with a card layout that has no goods icon. A
            // shop flag of 1 shows the icon; any other value hides it with INVISIBLE, which keeps
            // its space.
            if (goodsIconImage != null) {
                if (bean.getIsshop() == 1) {
                    if (goodsIconImage.getVisibility() != View.VISIBLE) {
                        goodsIconImage.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (goodsIconImage.getVisibility() == View.VISIBLE) {
                        goodsIconImage.setVisibility(View.INVISIBLE);
                    }
                }
            }

            numText.setText(bean.getNums());

            gradeView.setLiveGrade(bean.getLevelAnchor());
        }
    }

    class HeadViewHolder extends RecyclerView.ViewHolder {

        public HeadViewHolder(View itemView) {
            super(itemView);
        }
    }
}
