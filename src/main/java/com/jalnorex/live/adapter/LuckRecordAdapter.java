/*
 * Lists luck records, each row showing a time, a coin amount, a gift count and a gift icon loaded
 * by URL. Rows come from RefreshAdapter's data list and are filled by LuckRecordHolder.bind.
 */
package com.jalnorex.live.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnorex.common.adapter.RefreshAdapter;
import com.jalnorex.common.image.ImageLoader;
import com.jalnorex.live.R;
import com.jalnorex.live.bean.LuckRecordBean;

public class LuckRecordAdapter extends RefreshAdapter<LuckRecordBean> {

    /**
     * Kept so the holder can give a Context to ImageLoader when it loads each gift icon.
     */
    private Context context2;

    public LuckRecordAdapter(Context context) {
        super(context);
        this.context2 = context;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((LuckRecordHolder) holder).bind(data.get(position), position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new LuckRecordHolder(inflater.inflate(R.layout.item_luck_record, parent, false));
    }

    class LuckRecordHolder extends RecyclerView.ViewHolder {

        TextView timeView;
        TextView receiverNumView;
        TextView sendNumView;
        ImageView giftIcon;

        public LuckRecordHolder(@NonNull View itemView) {
            super(itemView);

            timeView = itemView.findViewById(R.id.tv_time);
            receiverNumView = itemView.findViewById(R.id.tv_receiver_num);
            sendNumView = itemView.findViewById(R.id.tv_send_num);
            giftIcon = itemView.findViewById(R.id.iv_send);
        }

        void bind(LuckRecordBean bean, int position) {

            timeView.setText(bean.getTime());
            // The coin is turned into text with String.valueOf, so a coin of 50 shows "50".
            receiverNumView.setText(String.valueOf(bean.getCoin()));
            // Prefixes the count, so a gift count of 3 shows "X 3".
            sendNumView.setText("X " + bean.getGiftCount());

            ImageLoader.loadUrl(context2, bean.getGifticon(), giftIcon);


        }
    }
}
