/*
 * Lists per-minute price options for a timed live session as a single-choice list. The click
 * handler clears the previously checked bean, marks the clicked one, rebinds just those two rows
 * and stores the new index in checkedPosition. getSelectedCoin reads the price through that index.
 * Each row is a bare TextView that shows the price with the app's coin name and a minute label,
 * and its text colour shows whether the bean is checked.
 */
package com.jalnorex.live.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnorex.common.CommonAppConfig;
import com.jalnorex.common.utils.FormatUtil;
import com.jalnorex.common.utils.StringResources;
import com.jalnorex.live.R;
import com.jalnorex.live.bean.LiveTimeChargeBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播-计时收费
 */
public class LiveTimeChargeAdapter extends RecyclerView.Adapter<LiveTimeChargeAdapter.TimeChargeViewHolder> {

    private LayoutInflater inflater;
    private List<LiveTimeChargeBean> items;
    /**
     * A value of -1 means nothing is selected. It must match the one bean whose checked flag is
     * true.
     */
    private int checkedPosition = -1;
    private int selectedColor;
    private int normalColor;
    private String currencySymbol;
    private String minuteLabel;
    private View.OnClickListener itemClickListener;

    public LiveTimeChargeAdapter(Context context, int num) {
        selectedColor = ContextCompat.getColor(context, R.color.global);
        normalColor = ContextCompat.getColor(context, R.color.textColor);
        minuteLabel = StringResources.getString(R.string.minute);
        items = new ArrayList<>();
        CommonAppConfig.getInstance().getConfig();
        // The coin name is read once here, so later config changes do not reach rows built by this
        // adapter.
        currencySymbol = CommonAppConfig.getInstance().getCoinName();
        inflater = LayoutInflater.from(context);
        itemClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Object o = v.getTag();
                if (o != null) {
                    int position = (int) o;
                    // Tapping the selected row again does nothing, so a choice cannot be cleared
                    // by tapping.
                    if (checkedPosition == position) {
                        return;
                    }
                    // The bounds check skips clearing a stale index, for example the initial -1 or
                    // one past a shrunk list.
                    if (checkedPosition >= 0 && checkedPosition < items.size()) {
                        items.get(checkedPosition).setChecked(false);
                        notifyItemChanged(checkedPosition);
                    }
                    items.get(position).setChecked(true);
                    // Only the old and new rows are rebound, not the whole list.
                    notifyItemChanged(position);
                    checkedPosition = position;
                }
            }
        };
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Returns the checked option's coin, or 0 when nothing is checked. For example, a checked bean
     * with coin 10 gives 10.
     */
    public int getSelectedCoin() {
        int coin;
        if (checkedPosition >= 0 && checkedPosition < items.size()) {
            coin = items.get(checkedPosition).getCoin();
        } else {
            coin = 0;
        }
        return coin;
    }

    @NonNull
    @Override
    public TimeChargeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TimeChargeViewHolder vh = new TimeChargeViewHolder(inflater.inflate(R.layout.item_live_time_charge, parent, false));
        return vh;
    }

    @Override
    public void onBindViewHolder(@NonNull TimeChargeViewHolder holder, int position) {
        holder.bind(items.get(position), position);
    }


    class TimeChargeViewHolder extends RecyclerView.ViewHolder {


        TextView priceText;

        public TimeChargeViewHolder(View itemView) {
            super(itemView);
            // The inflated root is cast directly, so the root of item_live_time_charge must be a
            // TextView.
            priceText = (TextView) itemView;
            itemView.setOnClickListener(itemClickListener);

        }

        void bind(LiveTimeChargeBean bean, int position) {
            itemView.setTag(position);
            // For coin 10 the text is "10", then the coin name, "/" and the minute string, joined
            // with nothing between them.
            priceText.setText(FormatUtil.concat(String.valueOf(bean.getCoin()), currencySymbol, "/", minuteLabel));
            // The colour follows the bean's checked flag, which the click handler keeps in step
            // with checkedPosition.
            if (bean.isChecked()) {
                priceText.setTextColor(selectedColor);
            } else {
                priceText.setTextColor(normalColor);
            }
        }
    }
}
