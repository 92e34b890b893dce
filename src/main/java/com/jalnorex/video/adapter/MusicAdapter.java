package com.jalnorex.video.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnorex.common.adapter.RefreshAdapter;
import com.jalnorex.common.utils.FormatUtil;
import com.jalnorex.video.bean.MusicBean;
import com.jalnorex.video.callback.MusicListener;

import java.util.List;

/**
 * A music list: each row shows the track with a play mark and a collect star. Tapping the row
 * chooses the track, the play mark plays it, the star asks for it to be collected or uncollected.
 * Several lists can show the same track; {@link #onItemChanged} keeps them in step.
 */
public class MusicAdapter extends RefreshAdapter<MusicBean> {
    /**
     * Action passed to {@link MusicListener#onMusicAction}: collect or uncollect the track.
     */
    public static final int ACTION_COLLECT = 1;
    /**
     * Payload of a row whose collect state changed.
     */
    public static final int PAYLOAD_COLLECT = 1;
    private MusicListener musicListener;

    public MusicAdapter(Context context) {
        super(context);
    }

    public void setMusicListener(MusicListener listener) {
        this.musicListener = listener;
    }

    public void setActionListener(MusicListener listener) {
        setMusicListener(listener);
    }

    /**
     * A row of {@code adapter} changed. When it is this list, the row is redrawn; when it is another
     * list, the same track here (matched by id) takes its collect state and is redrawn.
     */
    public void onItemChanged(MusicAdapter adapter, int position, int payloadType) {
        if (adapter == this) {
            notifyItemChanged(position, payloadType);
            return;
        }
        if (adapter == null || position < 0 || position >= adapter.getData().size()) {
            return;
        }
        MusicBean changed = adapter.getData().get(position);
        for (int i = 0; i < data.size(); i++) {
            MusicBean bean = data.get(i);
            if (bean != changed && !TextUtils.isEmpty(bean.getId()) && bean.getId().equals(changed.getId())) {
                bean.setCollect(changed.getCollect());
                notifyItemChanged(i, payloadType);
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(new LinearLayout(context));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((Holder) holder).bind(data.get(position));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List payloads) {
        ((Holder) holder).bind(data.get(position));
    }

    class Holder extends RecyclerView.ViewHolder {
        final TextView play;
        final TextView text;
        final TextView collect;

        Holder(LinearLayout row) {
            super(row);
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(30, 20, 30, 20);
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            play = new TextView(context);
            play.setText("\u25B6");
            play.setPadding(0, 0, 30, 0);
            text = new TextView(context);
            collect = new TextView(context);
            collect.setTextSize(20);
            row.addView(play);
            row.addView(text, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            row.addView(collect);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int p = getAdapterPosition();
                    if (musicListener != null && p != RecyclerView.NO_POSITION) {
                        musicListener.onMusicItemClick(MusicAdapter.this, data.get(p), p);
                    }
                }
            });
            play.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int p = getAdapterPosition();
                    if (musicListener != null && p != RecyclerView.NO_POSITION) {
                        musicListener.onMusicPlay(data.get(p));
                    }
                }
            });
            collect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int p = getAdapterPosition();
                    if (musicListener != null && p != RecyclerView.NO_POSITION) {
                        musicListener.onMusicAction(MusicAdapter.this, ACTION_COLLECT, p);
                    }
                }
            });
        }

        void bind(MusicBean bean) {
            text.setText(FormatUtil.concat(bean.getTitle(), "\n", bean.getAuthor(), "  ", FormatUtil.formatDuration(bean.getDuration())));
            collect.setText(bean.getCollect() == 1 ? "\u2605" : "\u2606");
            collect.setTextColor(bean.getCollect() == 1 ? Color.rgb(255, 180, 0) : Color.GRAY);
        }
    }
}
