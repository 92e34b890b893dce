/*
 * Shows a video feed grid and reports how far it has been scrolled. Once the adapter is attached,
 * a scroll listener adds up every vertical delta and passes the negated total to scrollListener
 * whenever it changes. The first two positions use a different item layout from the rest, though
 * both share one holder class. Binding runs only through the payload overload of onBindViewHolder.
 * Taps go through a click listener, built in the constructor, that reads the row position back
 * from the view tag.
 */
package com.jalnorex.main.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnorex.common.adapter.RefreshAdapter;
import com.jalnorex.common.bean.UserBean;
import com.jalnorex.common.image.ImageLoader;
import com.jalnorex.main.R;
import com.jalnorex.video.bean.VideoBean;

import java.util.List;

public class MainHomeVideoAdapter extends RefreshAdapter<VideoBean> {

    /**
     * Receives the negated running total; while it is null the total is still summed but never
     * reported.
     */
    public ScrollOffsetListener scrollListener;
    private View.OnClickListener itemClickListener;
    private int scrollOffset;
    private int lastReportedOffset;

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {

            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // dy is positive when scrolling toward the end, so scrolling 30 then 20 pixels
                // gives a total of 50 and the listener is told -50.
                scrollOffset += dy;
                // A call with dy of 0 leaves the total unchanged and is not reported.
                if (lastReportedOffset != scrollOffset && scrollListener != null) {
                    lastReportedOffset = scrollOffset;
                    scrollListener.onOffsetChanged(-lastReportedOffset);
                }
            }
        });
    }

    /**
     * 滚动偏移值变化监听
     */
    public interface ScrollOffsetListener {
        /**
         * @param verticalOffset 累计垂直滚动距离的相反数
         */
        void onOffsetChanged(int verticalOffset);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List payloads) {
        Object payload = null;
        if (payloads.size() > 0) {
            payload = payloads.get(0);
        }
        ((VideoViewHolder) holder).bind(data.get(position), position, payload);
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Type -1 is returned for positions 0 and 1 only, so those two get the alternate layout.
        if (viewType == -1) {
            return new VideoViewHolder(
                    inflater.inflate(R.layout.item_main_home_video_2, parent, false)
            );
        } else {
            return new VideoViewHolder(
                    inflater.inflate(R.layout.item_main_home_video, parent, false)
            );
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0 || position == 1) {
            return -1;
        } else {
            return 0;
        }
    }

    /**
     * Left empty because RecyclerView calls the payload overload above, which does the binding.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

    }

    class VideoViewHolder extends RecyclerView.ViewHolder {

        ImageView avatar;
        ImageView cover;
        TextView name;
        TextView title;
        TextView num;

        public VideoViewHolder(View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.cover);
            avatar = itemView.findViewById(R.id.avatar);
            name = itemView.findViewById(R.id.name);
            title = itemView.findViewById(R.id.title);
            num = itemView.findViewById(R.id.num);
            // itemClickListener is read here, so it must be set before any holder exists; the
            // constructor assigns it before one can be created.
            itemView.setOnClickListener(itemClickListener);
        }

        void bind(VideoBean bean, int position, Object payload) {
            // The click listener casts this tag back to int to find the bean in data.
            itemView.setTag(position);
            ImageLoader.loadUrl(context, bean.getThumb(), cover);
            title.setText(bean.getTitle());
            num.setText(bean.getViewNum());
            UserBean u = bean.getUserBean();
            if (u != null) {
                ImageLoader.loadAvatar(context, u.getAvatar(), avatar);
                name.setText(u.getUserNiceName());
            } else {
                avatar.setImageDrawable(null);
                name.setText("");
            }
        }
    }

    protected MainHomeVideoAdapter(Context context) {
        super(context);
        // Clicks are ignored unless allowClick() agrees and an item listener has been registered.
        itemClickListener = v -> {
            if (allowClick() && listener != null) {
                int position = (int) v.getTag();
                listener.onItemClick(data.get(position), position);
            }
        };
    }
}
