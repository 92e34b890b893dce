/*
 * Lists past live records, inflating item_live_record for every row and filling in the title, the
 * end time and a count passed through FormatUtil.formatKilo. bind tags each row with its
 * LiveRecordBean, and the shared click listener hands that bean to listener.onItemClick when
 * allowClick() permits.
 */
package com.jalnorex.live.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnorex.common.adapter.RefreshAdapter;
import com.jalnorex.common.utils.FormatUtil;
import com.jalnorex.live.R;
import com.jalnorex.live.bean.LiveRecordBean;

public class LiveRecordAdapter extends RefreshAdapter<LiveRecordBean> {
    private View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (!allowClick()) return;
            Object tag = v.getTag();
            if (tag != null) {
                LiveRecordBean bean = (LiveRecordBean) tag;
                if (listener != null) {
                    // The position argument is always 0; receivers must use the bean, not the
                    // index.
                    listener.onItemClick(bean, 0);
                }
            }
        }
    };

    public LiveRecordAdapter(Context context) {
        super(context);
    }

    /**
     * The unchecked cast holds because onCreateViewHolder only creates RecordHolder.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((RecordHolder) holder).bind(data.get(position));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecordHolder(inflater.inflate(R.layout.item_live_record, parent, false));
    }

    class RecordHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        TextView timeView;
        TextView numView;

        public RecordHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.title);
            timeView = itemView.findViewById(R.id.time);
            numView = itemView.findViewById(R.id.num);

            itemView.setOnClickListener(itemClickListener);
        }

        void bind(LiveRecordBean bean) {
            // Tagging with the bean itself, not the position, means a tap returns the bean this
            // row was last bound with.
            itemView.setTag(bean);
            titleView.setText(bean.getTitle());
            timeView.setText(bean.getDateEndTime());
            // Only the count goes through FormatUtil.formatKilo; the title and end time are shown
            // as returned.
            numView.setText(FormatUtil.formatKilo(bean.getNums()));
        }
    }
}
