/*
 * Shows local videos as square grid cells that are built in code. Each cell has a thumbnail
 * filling it and the video's length in the bottom end corner. The list is handed to RefreshAdapter
 * at construction. Binding loads the thumbnail from the item's uri and sets a click handler that
 * passes the item and its position to the inherited listener. SquareLayout makes each cell as tall
 * as it is wide.
 */
package com.jalnorex.video.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnorex.common.adapter.RefreshAdapter;
import com.jalnorex.common.image.ImageLoader;
import com.jalnorex.video.bean.VideoChooseBean;

import java.util.List;

/**
 * Grid of local videos: a square thumbnail with the length in a corner. A tap hands the video
 * to the listener.
 */
public class VideoChooseAdapter extends RefreshAdapter<VideoChooseBean> {

    public VideoChooseAdapter(Context context, List<VideoChooseBean> videos) {
        super(context, videos);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each cell is created with SquareLayout, so its size follows the column width.
        return new Holder(new SquareLayout(context));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((Holder) holder).bind(data.get(position), position);
    }

    class Holder extends RecyclerView.ViewHolder {
        final ImageView cover;
        final TextView duration;

        Holder(SquareLayout itemView) {
            super(itemView);
            cover = new ImageView(context);
            cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
            itemView.addView(cover, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            duration = new TextView(context);
            duration.setTextColor(Color.WHITE);
            duration.setTextSize(12);
            // Gravity.END | Gravity.BOTTOM puts the length in the lower right in left-to-right
            // layouts and in the lower left in right-to-left ones.
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.BOTTOM);
            itemView.addView(duration, lp);
        }

        void bind(final VideoChooseBean bean, final int position) {
            ImageLoader.loadUri(context, bean.getUri(), cover);
            duration.setText(bean.getDurationString());
            // The click listener is replaced on every bind and captures that bind's bean and
            // position.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // listener is inherited from RefreshAdapter. When it is null, a tap does
                    // nothing.
                    if (listener != null) {
                        listener.onItemClick(bean, position);
                    }
                }
            });
        }
    }

    /**
     * A cell as tall as it is wide.
     */
    static class SquareLayout extends FrameLayout {
        SquareLayout(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // The width spec is passed for the height too, so the height is measured against the
            // same constraint as the width. A column exactly 360px wide gives a 360 by 360 cell.
            super.onMeasure(widthMeasureSpec, widthMeasureSpec);
        }
    }
}
