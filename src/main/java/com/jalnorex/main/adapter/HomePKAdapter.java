/*
 * Shows PK matches, one card per PKBean, pairing a left user (getPk_user_1) with a right user
 * (getPk_user_2). bind fills each side's avatar, number, name and gift total, or blanks the side
 * when its user is null. It then sets the progress bar from the left side's share of the two gift
 * totals. Each avatar tap passes through allowClick() and a bounds check to the adapter's own
 * OnPkClickListener, with a flag saying which side was tapped.
 */
package com.jalnorex.main.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.jalnorex.common.adapter.RefreshAdapter;
import com.jalnorex.common.custom.DrawableTextView;
import com.jalnorex.common.image.ImageLoader;
import com.jalnorex.common.utils.DensityUtils;
import com.jalnorex.main.R;
import com.jalnorex.main.bean.PKBean;
import com.jalnorex.main.bean.PKChildBean;

public class HomePKAdapter extends RefreshAdapter<PKBean> {
    /**
     * Screen width minus 12 dp, in pixels.
     */
    private final int itemWidth;
    /**
     * This field hides the listener inherited from RefreshAdapter, so taps here reach only the
     * OnPkClickListener given to setListener.
     */
    private OnPkClickListener listener;

    public HomePKAdapter(Context context) {
        super(context);
        itemWidth = DensityUtils.screenWidth(context) - DensityUtils.dp(12);
        final int progressWidth = (itemWidth - DensityUtils.dp(30)) / 2;
        DensityUtils.dp(23);
        DensityUtils.dp(39);
        DensityUtils.dp(36);
        DensityUtils.dp(46);
        DensityUtils.dp(43);
        DensityUtils.dp(15);
        DensityUtils.dp(30);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof PkViewHolder) {
            ((PkViewHolder) holder).bind(data.get(position), position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PkViewHolder(inflater.inflate(R.layout.item_home_pk, parent, false));
    }

    public void setListener(OnPkClickListener listener) {
        this.listener = listener;
    }


    class PkViewHolder extends RecyclerView.ViewHolder {

        private RoundedImageView leftCover;
        private RoundedImageView rightCover;
        private DrawableTextView leftNum;
        private DrawableTextView rightNum;
        private TextView leftTv;
        private TextView rightTv;
        private TextView leftName;
        private TextView rightName;
        private ProgressBar progressBar;

        public PkViewHolder(@NonNull View itemView) {
            super(itemView);
            leftCover = itemView.findViewById(R.id.item_pk_left_cover);
            rightCover = itemView.findViewById(R.id.item_pk_right_cover);
            leftNum = itemView.findViewById(R.id.item_pk_left_num);
            rightNum = itemView.findViewById(R.id.item_pk_right_num);
            leftTv = itemView.findViewById(R.id.item_pk_left_tv);
            rightTv = itemView.findViewById(R.id.item_pk_right_tv);
            leftName = itemView.findViewById(R.id.item_pk_left_name);
            rightName = itemView.findViewById(R.id.item_pk_right_name);
            progressBar = itemView.findViewById(R.id.progressBar);
        }

        /**
         * position is captured when the row binds, so the check against data.size() drops a tap
         * whose index lies past the end of a list that has shrunk since. bean is null when the
         * left side had no user, and it is passed on as is.
         */
        private void onLeftClick(int position, PKChildBean bean, View v) {
            if (!allowClick()) {
                return;
            }
            if (listener != null) {
                if (position >= data.size()) {
                    return;
                }
                listener.onItemClick(bean, position, false);
            }
        }

        private void onRightClick(int position, PKChildBean bean, View v) {
            if (!allowClick()) {
                return;
            }
            if (listener != null) {
                if (position >= data.size()) {
                    return;
                }
                listener.onItemClick(bean, position, true);
            }
        }

        void bind(PKBean bean, int position) {

            PKChildBean leftUser = bean.getPk_user_1();
            PKChildBean rightUser = bean.getPk_user_2();
            // Each sum stays 0 when its user is missing or the gift total is empty; a non-empty
            // total must be a decimal integer string, since Integer.parseInt throws otherwise.
            int leftSum = 0;
            int rightSum = 0;
            if (leftUser != null) {
                //头像
                ImageLoader.loadPlaceImage(context, leftUser.getAvatar(), leftCover);
                leftNum.setText(leftUser.getUser_num());
                leftName.setText(leftUser.getNickname());
                leftTv.setText(leftUser.getPk_gift_total());
                if (!TextUtils.isEmpty(leftUser.getPk_gift_total())) {
                    leftSum = Integer.parseInt(leftUser.getPk_gift_total());
                }
            } else {
                // Blanking matters because holders are reused; without it a recycled card would
                // still show the previous match's left user.
                leftCover.setImageDrawable(null);
                leftNum.setText("");
                leftName.setText("");
                leftTv.setText("");
            }
            if (rightUser != null) {
                //头像
                ImageLoader.loadPlaceImage(context, rightUser.getAvatar(), rightCover);
                rightNum.setText(rightUser.getUser_num());
                rightName.setText(rightUser.getNickname());
                rightTv.setText(rightUser.getPk_gift_total());
                if (!TextUtils.isEmpty(rightUser.getPk_gift_total())) {
                    rightSum = Integer.parseInt(rightUser.getPk_gift_total());
                }
            } else {
                rightCover.setImageDrawable(null);
                rightNum.setText("");
                rightName.setText("");
                rightTv.setText("");
            }
            // Both totals 0 gives 50; only left 0 gives 1 and only right 0 gives 99, so neither
            // extreme reaches 0 or 100. Otherwise the value is left * 100 / (left + right),
            // computed in long so the product and sum cannot overflow int, then truncated.
            // Example: left 300, right 100 gives 30000 / 400 = 75.
            int progressWeigh = 0;
            if (leftSum == rightSum && leftSum == 0) {
                progressWeigh = 50;
            } else if (leftSum == 0) {
                progressWeigh = 1;
            } else if (rightSum == 0) {
                progressWeigh = 99;
            } else {
                progressWeigh = (int) ((long) leftSum * 100 / ((long) leftSum + rightSum));
            }
            progressBar.setProgress(progressWeigh);
            //左边头像点击
            leftCover.setOnClickListener(v -> onLeftClick(position, leftUser, v));
            //右边头像点击
            rightCover.setOnClickListener(v -> onRightClick(position, rightUser, v));
        }
    }


    public interface OnPkClickListener {

        /**
         * isRightSide is false for the left avatar and true for the right one.
         */
        void onItemClick(PKChildBean bean, int position, boolean isRightSide);
    }
}
