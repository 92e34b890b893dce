/*
 * Lists LiveDailyItem records as rows showing start time, end time, duration in minutes and
 * income, with the divider under the last row hidden. The adapter keeps the list reference it was
 * given and reads it directly for the count and for binding. Changes to that list therefore appear
 * only after the caller notifies the adapter.
 */
package com.jalnorex.main.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnorex.main.R;
import com.jalnorex.main.bean.LiveDailyItem;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class LiveDailyAdapter extends RecyclerView.Adapter<LiveDailyAdapter.DailyViewHolder> {

    private final List<LiveDailyItem> items;
    private final LayoutInflater inflater;

    public LiveDailyAdapter(Context context, List<LiveDailyItem> items) {
        this.items = items;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public void onBindViewHolder(@NonNull DailyViewHolder holder, int position) {
        // lastPos is true only for the final index; with 5 items, that is index 4.
        holder.bind(items.get(position), position == items.size() - 1);
    }

    @NonNull
    @Override
    public DailyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new DailyViewHolder(inflater.inflate(R.layout.item_live_daily,parent,false));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    static class DailyViewHolder extends RecyclerView.ViewHolder {


        private TextView startView;
        private TextView endView;
        private TextView timeView;
        private TextView incomeView;
        private View separatorView;

        public DailyViewHolder(View view) {
            super(view);
            startView = view.findViewById(R.id.tv_start);
            endView = view.findViewById(R.id.tv_end);
            timeView = view.findViewById(R.id.tv_time);
            incomeView = view.findViewById(R.id.tv_income);
            separatorView = view.findViewById(R.id.v_separator);
        }

        @SuppressLint({"SimpleDateFormat", "SetTextI18n"})
        void bind(LiveDailyItem item, boolean lastPos) {

            // All four texts are cleared first, so a recycled row never shows the previous item's
            // values when a field is missing or the item is null.
            startView.setText("");
            endView.setText("");
            timeView.setText("");
            incomeView.setText("");

            // A null item leaves the row blank but keeps whatever separator visibility the holder
            // had before.
            if (item == null) return;
            // Times are seconds since the epoch, multiplied by 1000L to get milliseconds, and
            // formatted as HH:mm:ss in the device's default time zone. For example, 3600 becomes
            // 3,600,000 ms, which is 01:00:00 in UTC. Zero or negative values leave the field
            // blank.
            if (item.getStartTime() > 0) {
                startView.setText(new SimpleDateFormat("HH:mm:ss").format(new Date(item.getStartTime() * 1000L)));
            }

            if (item.getEndTime() > 0) {
                endView.setText(new SimpleDateFormat("HH:mm:ss").format(new Date(item.getEndTime() * 1000L)));
            }

            // The duration string gets a "min" suffix, so "45" shows as "45min".
            if (!TextUtils.isEmpty(item.getTimes())) {
                timeView.setText(item.getTimes() + "min");
            }

            // Income is cast to int, so any fractional part is dropped; zero or negative votes
            // show "0".
            if (item.getVotes() > 0) {
                incomeView.setText(String.valueOf((int) item.getVotes()));
            } else {
                incomeView.setText("0");
            }

            // Hiding the separator on the last row and showing it otherwise must both be set,
            // because holders are recycled.
            if (lastPos) {
                separatorView.setVisibility(View.GONE);
            } else {
                separatorView.setVisibility(View.VISIBLE);
            }
        }
    }
}
