/*
 * Lists records as an amount and a time, one RecordHolder per entry, read straight from the
 * inherited data list with no header offset.
 */
package com.jalnorex.live.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnorex.common.adapter.RefreshAdapter;
import com.jalnorex.common.utils.DateUtil;
import com.jalnorex.live.R;
import com.jalnorex.live.bean.EggRecordBean;

import java.util.List;

/**
 * 宝箱 明细
 */

public class EggRecordAdapter extends RefreshAdapter<EggRecordBean> {

    public EggRecordAdapter(Context context) {
        super(context);
    }


    /**
     * All binding happens here. Only the first payload is read, and any non-null payload leaves
     * the row unchanged.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List payloads) {
        Object partialPayload = payloads.size() > 0 ? payloads.get(0) : null;
        ((RecordHolder)holder).bind(data.get(position), position, partialPayload);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecordHolder(inflater.inflate(R.layout.item_egg_record, parent, false));
    }

    /**
     * Empty because the payload overload above does all binding.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    }

    /**
     * 宝箱 明细
     */
    class RecordHolder extends RecyclerView.ViewHolder {
        TextView  coinNumView;   //消耗数量
        TextView timeView;   //消耗时间

        /**
         * Looks up both text views once per holder, so bind only sets text.
         */
        public RecordHolder(View itemView) {
            super(itemView);
            coinNumView = itemView.findViewById(R.id.tv_coin_num);
            timeView = itemView.findViewById(R.id.tv_time);

        }

        /**
         * Fills both fields only on a full bind; addtime is formatted through
         * DateUtil.formatSecondsMinute.
         */
        void bind(EggRecordBean bean, int position, Object object) {
            if(object == null){
                coinNumView.setText(bean.getTotalcoin());
                timeView.setText(DateUtil.formatSecondsMinute(bean.getAddtime()));
            }
        }
    }
}
