/*
 * Draws a day-by-day sign-in strip as a RecyclerView adapter over CopDayBean items, using static
 * images and no animation. onCreateViewHolder inflates item_my_mission from the parent's context,
 * and each holder sizes its two connector blocks. onBindViewHolder passes the day and its index to
 * bind. bind colours the connectors from the day's have flag and from the next day's flag, swaps
 * the stamp icon, and hides the outer connector half on the first and last rows. Because a row
 * reads its neighbour in data, changing one day's flag also alters the row before it.
 */
package com.jalnorex.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public class MyMissionItemAdapter extends RefreshAdapter<CopDayBean> {

    private int itemWidth;

    /**
     * Protected, so only this package or subclasses can create it. The width is computed once here
     * and shared by every holder.
     */
    protected MyMissionItemAdapter(Context context) {
        super(context);
        // The sign-in strip's width: the screen width minus 380dp, in 12 equal parts.
        itemWidth = (DensityUtil.getScreenWidth(context) - DensityUtil.dp2px(380)) / 12;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((MissionItemViewHolder) holder).bind(data.get(position), position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MissionItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_mission, parent, false));
    }

    class MissionItemViewHolder extends RecyclerView.ViewHolder {
        LinearLayout leftLayout;
        LinearLayout rightLayout;
        ImageView todayImage;
        ImageView signImage;
        View leftView;
        View leftLeftView;
        View rightView;
        View rightRightView;
        TextView dayText;

        public MissionItemViewHolder(@NonNull View itemView) {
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

            // Casting to LinearLayout.LayoutParams requires ll_left and ll_right to be direct
            // children of a LinearLayout, or a ClassCastException is thrown.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) leftLayout.getLayoutParams();
            layoutParams.width = itemWidth;
            leftLayout.setLayoutParams(layoutParams);
            LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) rightLayout.getLayoutParams();
            layoutParams1.width = itemWidth;
            rightLayout.setLayoutParams(layoutParams1);
        }

        public void bind(CopDayBean copDayBean, int position) {
            itemView.setTag(copDayBean);
            // Colours are resolved through the row's own context, not through an adapter field.
            Context context = itemView.getContext();

            // 当天是否已签到
            if (copDayBean.getHave() == 1) {
                leftView.setBackgroundColor(ContextCompat.getColor(context, R.color.line_color_ffe));

                // Guards the lookahead. On the last row, e.g. index 6 of 7, get(position + 1)
                // would run out of range, and its right connectors are hidden below anyway.
                if (position < data.size() - 1) {
                    // 后一天已签到
                    if (data.get(position + 1).getHave() == 1) {
                        rightView.setBackgroundColor(ContextCompat.getColor(context, R.color.line_color_ffe));
                        rightRightView.setBackgroundColor(ContextCompat.getColor(context, R.color.line_color_ffe));
                    } else {
                        rightView.setBackgroundColor(ContextCompat.getColor(context, R.color.line_color_e5e));
                        rightRightView.setBackgroundColor(ContextCompat.getColor(context, R.color.line_color_e5e));
                    }

                }

                signImage.setImageResource(R.mipmap.icon_grade_cop);

                // signDay counts from 1, so signDay 1 shows the today badge on index 0. Other
                // signed days hide it, because a recycled row may have shown it before.
                if (copDayBean.getSignDay() == position + 1) {
                    todayImage.setVisibility(View.VISIBLE);
                } else {
                    todayImage.setVisibility(View.GONE);
                }
            } else {
                // 当天未签到
                todayImage.setVisibility(View.GONE);

                // An unsigned day greys all four connectors, so a recycled row loses any colour
                // from a signed day bound earlier.
                leftLeftView.setBackgroundColor(ContextCompat.getColor(context, R.color.line_color_e5e));
                leftView.setBackgroundColor(ContextCompat.getColor(context, R.color.line_color_e5e));
                rightRightView.setBackgroundColor(ContextCompat.getColor(context, R.color.line_color_e5e));
                rightView.setBackgroundColor(ContextCompat.getColor(context, R.color.line_color_e5e));

                signImage.setImageResource(R.mipmap.icon_grade_cop_press);
            }

            // The first row drops its left half and the last row drops its right half, so the
            // strip's line ends at the outer days. A single item keeps its right half.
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
