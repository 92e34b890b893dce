/*
 * Lists consume records as rows with a description, a day and a signed amount. The amount is
 * coloured and prefixed by whether the record type is 1 or not.
 */
package com.jalnorex.main.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnorex.common.adapter.RefreshAdapter;
import com.jalnorex.main.R;
import com.jalnorex.main.bean.ConsumeItem;

public class ConsumeRecordAdapter extends RefreshAdapter<ConsumeItem> {
    public ConsumeRecordAdapter(Context context) {
        super(context);
    }


    /**
     * Binding goes straight through this two-argument overload because the adapter does not
     * override the payload variant.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((RecordViewHolder) holder).bind(data.get(position), position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecordViewHolder(inflater.inflate(R.layout.item_consume_record, parent, false));
    }

    class RecordViewHolder extends RecyclerView.ViewHolder {
        private TextView titleView;
        private TextView timeView;
        private TextView moneyView;

        public RecordViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.iv_title);
            timeView = itemView.findViewById(R.id.tv_time);
            moneyView = itemView.findViewById(R.id.tv_money);
            ImageView iconView = itemView.findViewById(R.id.iv_icon);
        }

        void bind(ConsumeItem bean, int position) {
            // A null item leaves the holder's views untouched, so a recycled row would still show
            // its previous text.
            if (bean != null) {
                String title = bean.getDesc();
                // Empty or null strings are replaced with "" so that setText always gets a
                // non-null value.
                title = TextUtils.isEmpty(title) ? "" : title;
                titleView.setText(title);

                String time = bean.getDay();
                time = TextUtils.isEmpty(time) ? "" : time;
                timeView.setText(time);
                //收入和支出字体颜色
                if (bean.getType() == 1) {
                    moneyView.setTextColor(0xff05e5dc);
                } else {
                    moneyView.setTextColor(0xffaaaaaa);
                }

                String value = bean.getTotalcoin();
                value = TextUtils.isEmpty(value) ? "" : value;
                // For example, type 1 with total "50" shows "+50", type 2 with "50" shows "-50",
                // and an empty total shows only the sign.
                moneyView.setText((bean.getType() == 1 ? "+" : "-") + value);
            }
        }
    }
}
