/*
 * Draws a horizontal sign-in strip in a RecyclerView, one row per CopDayBean day, each row a stamp
 * icon between a left and a right connector. onCreateViewHolder inflates a row, and the holder
 * sizes both connector blocks from a width computed once in the constructor. onBindViewHolder
 * passes the day and its index to bind. A row's look depends on its own have flag, the next day's
 * flag in the shared data list and its place in the list, so changing one day also changes how the
 * previous row looks. Every row shares one rotating animation.
 */
package com.jalnorex.main.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnorex.common.adapter.RefreshAdapter;
import com.jalnorex.common.utils.DensityUtil;
import com.jalnorex.main.R;
import com.jalnorex.main.bean.CopDayBean;

public class MissionSignAdapter extends RefreshAdapter<CopDayBean> {

    private final int itemWidth;
    private Animation rotateAnimation;

    public MissionSignAdapter(Context context) {
        super(context);
        // Width of each connector block is the screen width minus dp2px(380), split into 12 parts
        // with integer division. For example, 1080 px minus 760 px gives 320 / 12 = 26 px, and the
        // remainder is dropped.
        itemWidth = (DensityUtil.getScreenWidth(context) - DensityUtil.dp2px(380)) / 12;
        // Loaded once and reused by every holder; the linear interpolator keeps the spin at a
        // constant rate.
        rotateAnimation = AnimationUtils.loadAnimation(context, R.anim.mission_rotate_anim);
        rotateAnimation.setInterpolator(new LinearInterpolator());
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((SignDayViewHolder) holder).bind(data.get(position), position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SignDayViewHolder(inflater.inflate(R.layout.item_mission_sign, parent, false));
    }

    class SignDayViewHolder extends RecyclerView.ViewHolder {
        LinearLayout leftLayout;
        LinearLayout rightLayout;
        ImageView todayImage;
        ImageView signImage;
        View leftView;
        View leftLeftView;
        View rightView;
        View rightRightView;
        TextView dayText;

        public SignDayViewHolder(View itemView) {
            super(itemView);
            leftLayout = itemView.findViewById(R.id.ll_left);
            rightLayout = itemView.findViewById(R.id.ll_right);
            leftLeftView = itemView.findViewById(R.id.v_left_left);
            rightRightView = itemView.findViewById(R.id.v_right_right);
            signImage = itemView.findViewById(R.id.iv_sign);
            todayImage = itemView.findViewById(R.id.iv_today);
            leftView = itemView.findViewById(R.id.v_left);
            rightView = itemView.findViewById(R.id.v_right);
            dayText = itemView.findViewById(R.id.tv_day);

            // These casts need ll_left and ll_right to sit directly in a LinearLayout in
            // item_mission_sign, or a ClassCastException is thrown. Widths are set once per holder
            // because itemWidth never changes.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) leftLayout.getLayoutParams();
            layoutParams.width = itemWidth;
            leftLayout.setLayoutParams(layoutParams);
            LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) rightLayout.getLayoutParams();
            layoutParams1.width = itemWidth;
            rightLayout.setLayoutParams(layoutParams1);
        }

        void bind(CopDayBean copDayBean, int position) {
            // Keeps the bean on the row view so code holding only the view can read the day back.
            itemView.setTag(copDayBean);

            // 当天是否已签到
            if (copDayBean.getHave() == 1) {
                leftView.setBackgroundColor(ContextCompat.getColor(context, R.color.mission_sign));
                // Only rows with a following day colour their right connectors from that day's
                // flag. On the last row, e.g. index 6 of 7, this stops get(position + 1) from
                // running past the end, and those connectors are hidden below anyway.
                if (position < data.size() - 1) {
                    // 后一天已签到
                    if (data.get(position + 1).getHave() == 1) {
                        rightView.setBackgroundColor(ContextCompat.getColor(context, R.color.mission_sign));
                        rightRightView.setBackgroundColor(ContextCompat.getColor(context, R.color.mission_sign));
                    } else {
                        rightView.setBackgroundColor(ContextCompat.getColor(context, R.color.mission_unsign));
                        rightRightView.setBackgroundColor(ContextCompat.getColor(context, R.color.mission_unsign));
                    }
                }

                signImage.setImageResource(R.mipmap.mission_center_signed);

                // signDay counts from 1 while position counts from 0, so signDay 3 marks index 2
                // as today and starts the shared spin on its badge.
                if (copDayBean.getSignDay() == position + 1) {
                    // 当天签到动画
                    todayImage.setVisibility(View.VISIBLE);
                    todayImage.startAnimation(rotateAnimation);
                } else {
                    // A recycled holder may once have been today's row, so the badge is hidden and
                    // its animation stopped.
                    todayImage.setVisibility(View.GONE);
                    todayImage.clearAnimation();
                }
            } else {
                // 当天未签到
                todayImage.setVisibility(View.GONE);
                // An unsigned day never shows the badge, whatever signDay holds.
                todayImage.clearAnimation();

                leftLeftView.setBackgroundColor(ContextCompat.getColor(context, R.color.mission_unsign));
                leftView.setBackgroundColor(ContextCompat.getColor(context, R.color.mission_unsign));
                rightRightView.setBackgroundColor(ContextCompat.getColor(context, R.color.mission_unsign));
                rightView.setBackgroundColor(ContextCompat.getColor(context, R.color.mission_unsign));

                signImage.setImageResource(R.mipmap.mission_center_unsign);
            }

            // Hides the outer half of the end rows so the line starts at the first day and stops
            // at the last. A one-item list takes the first branch and keeps its right half.
            if (position == 0) {
                // 第一个
                leftView.setVisibility(View.GONE);
                leftLayout.setVisibility(View.GONE);
                rightView.setVisibility(View.VISIBLE);
                rightLayout.setVisibility(View.VISIBLE);
            } else if (position == data.size() - 1) {
                // 最后一个
                leftView.setVisibility(View.VISIBLE);
                leftLayout.setVisibility(View.VISIBLE);
                rightView.setVisibility(View.GONE);
                rightLayout.setVisibility(View.GONE);
            } else {
                // 中间
                leftView.setVisibility(View.VISIBLE);
                leftLayout.setVisibility(View.VISIBLE);
                rightView.setVisibility(View.VISIBLE);
                rightLayout.setVisibility(View.VISIBLE);
            }

            dayText.setText(copDayBean.getName());
        }
    }
}
