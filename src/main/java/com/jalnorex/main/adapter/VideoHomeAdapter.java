/*
 * Shows video thumbnails with a view count and reports a tapped video and its position to the
 * inherited listener. Each bind tags the item view with its position, and one shared click
 * listener reads that tag to look the bean up in data.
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
import com.jalnorex.common.image.ImageLoader;
import com.jalnorex.main.R;
import com.jalnorex.video.bean.VideoBean;

public class VideoHomeAdapter extends RefreshAdapter<VideoBean> {

    public VideoHomeAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        VideoViewHolder vh = (VideoViewHolder) holder;
        vh.bind(data.get(position), position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new VideoViewHolder(inflater.inflate(R.layout.item_video_home, parent, false));
    }

    /**
     * Views with no tag yet are ignored, and a null bean at the tagged position is not reported.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Object obj = v.getTag();
            if (obj == null) {
                return;
            }
            int position = (int) obj;
            VideoBean bean = data.get(position);
            if (null != bean && listener != null) {
                listener.onItemClick(bean, position);
            }
        }
    };

    class VideoViewHolder extends RecyclerView.ViewHolder {

        ImageView thumbView;
        TextView numView;

        public VideoViewHolder(View itemView) {
            super(itemView);

            thumbView = itemView.findViewById(R.id.img);
            numView = itemView.findViewById(R.id.num);
            itemView.setOnClickListener(clickListener);
        }

        void bind(VideoBean bean, int position) {
            // Read back by clickListener to find which bean was tapped.
            itemView.setTag(position);
            ImageLoader.loadUrl(context, bean.getThumb(), thumbView);
            numView.setText(bean.getViewNum());
        }
    }
}
