/*
 * Backs a video picker grid in which items of type 0 open the camera and all other items are
 * videos. There is no selection state. The shared click listener looks up the bean by the position
 * kept in the view tag and passes either a camera tap or the tapped video straight to the listener
 * set through setOnVideoSelectListener. The bean type doubles as the view type and chooses between
 * the camera layout and the video layout.
 */
package com.jalnorex.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnorex.common.R;
import com.jalnorex.common.bean.ChooseVideoBean;
import com.jalnorex.common.image.ImageLoader;

import java.util.List;

/**
 * @Description:视频选择
 */
public class ChooseVideoAdapter extends RecyclerView.Adapter {

    private LayoutInflater inflater;
    private Context context;
    private List<ChooseVideoBean> videos;
    private View.OnClickListener clickListener;
    /**
     * May be null, in which case taps are ignored.
     */
    private ChooseVideoListener listener;

    public ChooseVideoAdapter(Context context, List<ChooseVideoBean> videos) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.videos = videos;
        this.clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Object tag = v.getTag();
                if (tag == null) {
                    return;
                }
                // The tag is the adapter position, set in bindData at bind time.
                int position = (int) tag;
                ChooseVideoBean bean = videos.get(position);
                int type = bean.getType();
                if (type == 0) {
                    if (listener != null) {
                        listener.onCameraClick();
                    }
                } else {
                    if (listener != null) {
                        listener.onVideoSelected(bean);
                    }
                }
            }
        };
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 selects the camera layout in onCreateViewHolder; any other value selects the
        // video layout.
        return videos.get(position).getType();
    }

    public void setOnVideoSelectListener(ChooseVideoListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // This cast holds for both view types because VideoViewHolder extends
        // VideoCameraViewHolder. The bindData override is chosen at run time.
        VideoCameraViewHolder imageViewHolder = (VideoCameraViewHolder) holder;
        imageViewHolder.bindData(videos.get(position), position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 0) {
            return new VideoCameraViewHolder(inflater.inflate(R.layout.item_choose_video_camera, parent, false));
        }
        return new VideoViewHolder(inflater.inflate(R.layout.item_choose_video_file, parent, false));
    }

    /**
     * Holder for the camera tile and base class of the video holder. It attaches the shared
     * listener and sets the position tag.
     */
    class VideoCameraViewHolder extends RecyclerView.ViewHolder {

        public VideoCameraViewHolder(@NonNull View itemView) {
            super(itemView);
            itemView.setOnClickListener(clickListener);
        }

        void bindData(ChooseVideoBean bean, int position) {
            itemView.setTag(position);
        }
    }

    class VideoViewHolder extends VideoCameraViewHolder {

        ImageView thumbView;
        TextView durationView;

        public VideoViewHolder(@NonNull View itemView) {
            super(itemView);
            thumbView = itemView.findViewById(R.id.img);
            durationView = itemView.findViewById(R.id.duration);
        }

        @Override
        void bindData(ChooseVideoBean bean, int position) {
            // The super call must run so that the video tile also gets its position tag, which the
            // click handler needs.
            super.bindData(bean, position);
            // The thumbnail is loaded from the video file on every bind, because this adapter has
            // no payload path.
            ImageLoader.loadFileUri(context, bean.getVideoFile(), thumbView);
            durationView.setText(bean.getDurationString());
        }
    }

    /**
     * Host callbacks for the two kinds of tile.
     */
    public interface ChooseVideoListener {
        void onCameraClick();

        void onVideoSelected(ChooseVideoBean bean);
    }
}
