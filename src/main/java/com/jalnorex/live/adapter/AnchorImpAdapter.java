/*
 * Binds anchor label beans to pill-shaped tag views in a RecyclerView, and sizes each item's
 * container itself. Each bind chooses a left padding from the position, parses the label's three
 * optional color strings, marks the tag checked unless its flag is "0", and computes the container
 * width from the padding, a fixed 60dp allowance and the measured text width. Positions of checked
 * labels are collected in checkedPositions as they are bound.
 */
package com.jalnorex.live.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Layout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnorex.common.bean.AnchorLabelBean;
import com.jalnorex.common.utils.DensityUtils;
import com.jalnorex.live.R;
import com.jalnorex.live.views.BgTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 主播标签
 */

public class AnchorImpAdapter extends RecyclerView.Adapter<AnchorImpAdapter.AnchorImpViewHolder> {
    
    private LayoutInflater inflater;
    private List<AnchorLabelBean> labels;
    private View.OnClickListener itemClickListener;
    /**
     * Grows as bound items are found checked; contains() keeps each position to one entry, and
     * nothing in this adapter removes an entry.
     */
    private List<Integer> checkedPositions;// 选中

    public AnchorImpAdapter(Context context, List<AnchorLabelBean> labels, View.OnClickListener itemClickListener) {
        inflater = LayoutInflater.from(context);
        this.labels = labels;
        this.itemClickListener = itemClickListener;
        checkedPositions = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return labels.size();
    }

    @Override
    public void onBindViewHolder(@NonNull AnchorImpViewHolder holder, int position) {
        holder.bind(labels.get(position), position);
    }

    @NonNull
    @Override
    public AnchorImpViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AnchorImpViewHolder(inflater.inflate(R.layout.item_anchor_imp, parent, false));
    }

    class AnchorImpViewHolder extends RecyclerView.ViewHolder {

        BgTextView tagView;
        RelativeLayout container;

        public AnchorImpViewHolder(@NonNull View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.item_anchor_rl);
            tagView = itemView.findViewById(R.id.item_anchor_tv);
            // Attached once per holder; bind stores the current position in the tag so the shared
            // listener can tell rows apart.
            tagView.setOnClickListener(itemClickListener);
        }

        void bind(AnchorLabelBean label, int position) {
            tagView.setTag(position);
            int width = 0;
            // Positions 1 and 3 get 70dp of left padding, 0 and 2 get 17dp, and all others get
            // 7dp; the right padding is always 7dp. For example, position 1 starts the width at
            // 77dp.
            if (position == 1 || position == 3) {
                container.setPadding(DensityUtils.dp(70), 0, DensityUtils.dp(7), 0);
                width += DensityUtils.dp(70) + DensityUtils.dp(7);
            } else if (position == 0 || position == 2) {
                container.setPadding(DensityUtils.dp(17), 0, DensityUtils.dp(7), 0);
                width += DensityUtils.dp(17) + DensityUtils.dp(7);
            } else {
                container.setPadding(DensityUtils.dp(7), 0, DensityUtils.dp(7), 0);
                width += DensityUtils.dp(7) * 2;
            }
            tagView.setRadius(DensityUtils.dp(20));
            tagView.setText(label.getName());
            int strokeColor = 0;
            int bgColor = 0;
            int textColor = 0;
            // Each color is parsed only when it is non-blank after trimming; a blank one stays 0,
            // which is fully transparent. Color.parseColor throws IllegalArgumentException for a
            // string it cannot parse.
            if (!TextUtils.isEmpty(label.getColour2().trim())) {
                strokeColor = Color.parseColor(label.getColour2().trim());
            }
            if (!TextUtils.isEmpty(label.getColour().trim())) {
                bgColor = Color.parseColor(label.getColour().trim());
            }
            if (!TextUtils.isEmpty(label.getTetx_colour().trim())) {
                textColor = Color.parseColor(label.getTetx_colour().trim());
            }
            tagView.setColors(strokeColor, bgColor, textColor);
            tagView.setPadding(DensityUtils.dp(24), DensityUtils.dp(10), DensityUtils.dp(24), DensityUtils.dp(10));
            // Any flag other than "0", including null, counts as checked.
            if ("0".equals(label.getIfcheck())) {
                tagView.setChecked(false);
            } else {
                tagView.setChecked(true);
                if (!checkedPositions.contains(position)) {
                    checkedPositions.add(position);
                }
            }
            // The 60dp allowance covers the tag's 24dp side padding with room to spare. As a
            // worked example in dp terms, position 0 with text measuring 50dp gives 17 + 7 + 60 +
            // 50 = 134dp. The compound += truncates the float text width to an int.
            width += DensityUtils.dp(30) * 2;
            TextPaint textPaint = tagView.getPaint();
            width += Layout.getDesiredWidth(tagView.getText().toString(), 0, tagView.getText().length(), textPaint);
            // A new LayoutParams is set on every bind, with the height fixed at 40dp.
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(width, DensityUtils.dp(40));
            container.setLayoutParams(layoutParams);
        }
    }
}
