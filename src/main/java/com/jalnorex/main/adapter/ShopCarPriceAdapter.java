/*
 * Shows a list of price options as selectable cards and keeps one selected index, which a tap
 * updates and getSelectedPrice reads back. The option at position 0 is the baseline. Binding it
 * stores its coin and duration in adapter fields, and each later row's "Save N%" label is computed
 * against them. If a later row binds before row 0 has ever been bound, baseCoin is still null and
 * that row's label stays hidden. A tap stores the card's position from its view tag and rebinds
 * every row, so only one card keeps the selected background.
 */
package com.jalnorex.main.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnorex.main.R;
import com.jalnorex.main.bean.PriceBean;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

public class ShopCarPriceAdapter extends RecyclerView.Adapter<ShopCarPriceAdapter.PriceViewHolder> {
    private LayoutInflater inflater;
    private View.OnClickListener itemClickListener;
    private List<PriceBean> priceList;
    /**
     * Starts at 0, so the first option counts as selected until the user taps another card.
     */
    private int selectedPosition = 0;
    /**
     * Baseline duration and coin, copied from the option at position 0 each time that row binds.
     * baseDuration starts at 1 and keeps that value if row 0's duration is empty.
     */
    private int baseDuration = 1;
    private String baseCoin;

    public ShopCarPriceAdapter(Context context) {
        priceList = new ArrayList<>();
        inflater = LayoutInflater.from(context);
        itemClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag is the adapter position set in bind, so a view that has never been bound
                // has no tag and the tap is ignored.
                Object obj = v.getTag();
                if (obj == null) {
                    return;
                }
                if (null != itemClickListener) {
                    selectedPosition = (int) obj;
                    // A full refresh is needed because both the old and the new selected card must
                    // change background.
                    notifyDataSetChanged();
                }
            }
        };
    }

    @Override
    public int getItemCount() {
        return priceList.size();
    }

    /**
     * Returns the option at the selected index. If the index is past the end, for example after
     * setPriceList supplies a shorter list, it falls back to the first option; an empty list gives
     * null.
     */
    public PriceBean getSelectedPrice() {
        if (priceList == null || priceList.size() == 0) return null;
        if (selectedPosition < priceList.size()) return priceList.get(selectedPosition);
        return priceList.get(0);
    }

    @Override
    public void onBindViewHolder(@NonNull PriceViewHolder holder, int position) {
        holder.bind(priceList.get(position), position);
    }

    @NonNull
    @Override
    public PriceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PriceViewHolder(inflater.inflate(R.layout.item_car_price, parent, false));
    }

    /**
     * selectedPosition is not reset here, so a stale index is handled by the fallback in
     * getSelectedPrice.
     */
    public void setPriceList(List<PriceBean> priceList) {
        this.priceList = priceList;
        notifyDataSetChanged();
    }

    class PriceViewHolder extends RecyclerView.ViewHolder {
        TextView tvPrice;
        TextView tvDuration;
        TextView tvSave;
        RelativeLayout rlBg;

        public PriceViewHolder(View itemView) {
            super(itemView);
            tvPrice = (TextView) itemView.findViewById(R.id.tv_price);
            tvDuration = (TextView) itemView.findViewById(R.id.tv_duration);
            tvSave = (TextView) itemView.findViewById(R.id.tv_save);
            rlBg = (RelativeLayout) itemView.findViewById(R.id.rl_bg);
            itemView.setOnClickListener(itemClickListener);
        }

        void bind(PriceBean priceBean, int position) {
            itemView.setTag(position);
            tvPrice.setText(String.valueOf(priceBean.getCoin()));
            tvDuration.setText(MessageFormat.format("{0} Day", priceBean.getDuration()));
            // Row 0 never shows a saving, because it is the reference that the other rows compare
            // against.
            if (position == 0) {
                tvSave.setVisibility(View.GONE);
                baseCoin = priceBean.getCoin();
                if (!TextUtils.isEmpty(priceBean.getDuration())) {
                    baseDuration = Integer.parseInt(priceBean.getDuration());
                }
            } else {
                String coin = priceBean.getCoin();
                String duration = priceBean.getDuration();
                if (!TextUtils.isEmpty(coin) && !TextUtils.isEmpty(baseCoin) && !TextUtils.isEmpty(duration)) {
                    tvSave.setVisibility(View.VISIBLE);
                    int current = Integer.parseInt(coin);
                    int baseCoins = Integer.parseInt(baseCoin);
                    // This is the cost of buying the row's duration at the baseline rate, using
                    // integer division. For example, with a baseline of 100 coins for 7 days, a
                    // 30-day row at 380 coins gives 30/7 = 4, then 4*100 = 400, and
                    // (400-380)/400*100 = 5.0, shown as "Save 5%".
                    int currentCoins = (Integer.parseInt(duration) / baseDuration * baseCoins);
                    float percent = (float) (currentCoins - current) / currentCoins * 100.0f;
                    // The cast truncates, so 5.9 would show as 5.
                    tvSave.setText(MessageFormat.format("Save {0}%", (int) percent));
                } else {
                    tvSave.setVisibility(View.GONE);
                }
            }
            if (position == selectedPosition) {
                rlBg.setBackgroundResource(R.drawable.bg_car_price_select);
            } else {
                rlBg.setBackgroundResource(R.drawable.bg_car_price);
            }
        }
    }
}
