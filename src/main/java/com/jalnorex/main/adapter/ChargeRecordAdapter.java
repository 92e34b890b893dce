/*
 * Lists charge records (ChargeRecodeBean) and draws a group header above a row whenever its
 * dot-formatted date differs from the previous row's in either of its first two parts. Each bind
 * compares the record's date with data.get(position - 1), so the headers depend on the data's
 * order. Every row shows the slash-formatted date, money followed by its unit, and the coin amount
 * with a coin icon. Payloads are read but not used by bind.
 */
package com.jalnorex.main.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnorex.common.adapter.RefreshAdapter;
import com.jalnorex.common.custom.DrawableTextView;
import com.jalnorex.common.utils.DateUtil;
import com.jalnorex.main.R;
import com.jalnorex.main.bean.ChargeRecodeBean;

import java.text.MessageFormat;
import java.util.List;

/**
 * 充值记录adapter
 *
 */
public class ChargeRecordAdapter extends RefreshAdapter<ChargeRecodeBean> {
    /**
     * Loaded once and shared as the left icon of every row's coin text.
     */
    private Drawable coinIcon;
    public ChargeRecordAdapter(Context context) {
        super(context);
        coinIcon = ContextCompat.getDrawable(context, R.mipmap.icon_balance_coin);
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List payloads) {
        // The first payload is passed through, but bind() draws every field regardless of it.
        Object pl = payloads.size() > 0 ? payloads.get(0) : null;
        ((ChargeRecordViewHolder) holder).bind(data.get(position), position, pl);
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ChargeRecordViewHolder(inflater.inflate(R.layout.item_charge_record, parent, false));
    }

    /**
     * Left empty because RecyclerView calls the payload overload above for every bind.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    }

    class ChargeRecordViewHolder extends RecyclerView.ViewHolder {
        TextView timeView;
        TextView dateView;
        TextView countView;
        DrawableTextView coinView;
        public ChargeRecordViewHolder(View itemView) {
            super(itemView);
            timeView = itemView.findViewById(R.id.tv_time);
            dateView = itemView.findViewById(R.id.tv_date);
            countView = itemView.findViewById(R.id.tv_count);
            coinView = itemView.findViewById(R.id.tv_coin);
        }

        void bind(ChargeRecodeBean bean, int position, Object payload) {
            // The same timestamp drives both the group header and the per-row date.
            long time = bean.getAddtime();
            String str = DateUtil.formatSecondsDot(time);
            // The dotted date is split into parts, and the header prints them as strs[1] then
            // strs[0], the reverse of their order in the formatted string.
            String[] strs = str.split("\\.");
            // The first row always shows a header because there is no previous row to compare
            // with.
            if (position == 0) {
                timeView.setVisibility(View.VISIBLE);
                timeView.setText(MessageFormat.format("{0}.{1}", strs[1], strs[0]));
            } else {
                ChargeRecodeBean before = data.get(position - 1);
                String beforeStr = DateUtil.formatSecondsDot(before.getAddtime());
                String[] strs1 = beforeStr.split("\\.");
                // With two or fewer parts the header is hidden, and no comparison is made.
                if (strs.length <= 2 || strs1.length <= 0) {
                    timeView.setVisibility(View.GONE);
                } else if (!strs[0].equals(strs1[0]) || !strs[1].equals(strs1[1])) {
                    timeView.setText(MessageFormat.format("{0}.{1}", strs[1], strs[0]));
                    timeView.setVisibility(View.VISIBLE);
                } else {
                    timeView.setVisibility(View.GONE);
                }
            }
            dateView.setText(DateUtil.formatSecondsSlash(time));
            // Money and unit are joined with nothing between them, for example 10 and "CNY" give
            // "10CNY".
            countView.setText(MessageFormat.format("{0}{1}", bean.getMoney(), bean.getUnit()));
            coinView.setText(bean.getCoin());
            coinView.setLeftDrawable(coinIcon);
        }
    }
}
