package com.jalnorex.video.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnorex.common.adapter.RefreshAdapter;
import com.jalnorex.common.bean.VideoClassBean;

/**
 * The video classes to choose from (VideoChooseClassActivity), written from its caller: one row per
 * class with its name, the class with the given id shown selected; a tap reports the class.
 */
public class VideoChooseClassAdapter extends RefreshAdapter<VideoClassBean> {

    private final int checkedId;

    public VideoChooseClassAdapter(Context context, int checkedId) {
        super(context);
        this.checkedId = checkedId;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(new TextView(context)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        VideoClassBean bean = data.get(position);
        TextView row = (TextView) holder.itemView;
        row.setText(bean.getName());
        row.setSelected(bean.getId() == checkedId);
        row.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(bean, position);
            }
        });
    }
}
