/*
 * Binds a list of video categories, each shown as a name with a thumbnail, and colours the name by
 * whether the category is checked.
 */
package com.jalnorex.main.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnorex.common.adapter.RefreshAdapter;
import com.jalnorex.common.bean.VideoClassBean;
import com.jalnorex.common.image.ImageLoader;
import com.jalnorex.main.R;

public class MainHomeVideoClassAdapter extends RefreshAdapter<VideoClassBean> {

    private View.OnClickListener itemClickListener;
    private int textColorChecked;
    private int textColorUnchecked;

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((ClassViewHolder) holder).bind(data.get(position), position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ClassViewHolder(
                inflater.inflate(R.layout.item_main_home_video_class, parent, false)
        );
    }

    class ClassViewHolder extends RecyclerView.ViewHolder {

        TextView nameView;
        ImageView thumbView;

        public ClassViewHolder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_content);
            thumbView = itemView.findViewById(R.id.img);
            // Only the name text, not the whole row, takes clicks, using whatever
            // itemClickListener holds when the holder is created.
            nameView.setOnClickListener(itemClickListener);
        }

        void bind(VideoClassBean bean, int position) {
            // The position is stored as the name view's tag so a click handler can tell which
            // category was tapped.
            nameView.setTag(position);
            nameView.setText(bean.getName());
            // The colour is reset on every bind, so a recycled view never keeps another row's
            // checked colour.
            nameView.setTextColor(bean.isChecked() ? textColorChecked : textColorUnchecked);
            ImageLoader.loadUrl(context, bean.getUrl(), thumbView);
        }
    }

    protected MainHomeVideoClassAdapter() {
        super(null);
    }
}
