/*
 * Shows a single-choice grid of coin packages. Each row shows the coin amount, the same amount
 * with a trailing zero and the price. Selection lives both in each PayItemCoin's checked flag and
 * in selectedPosition. A tap clears the old item's flag, sets the new one and sends partial
 * refreshes with a payload, so only the colours and background are redrawn. setItems replaces the
 * list and rebuilds selectedPosition from the incoming flags.
 */
package com.jalnorex.main.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnorex.common.bean.PayItemCoin;
import com.jalnorex.common.callback2.ItemClickListener;
import com.jalnorex.main.R;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

public class CreditTypeAdapter extends RecyclerView.Adapter<CreditTypeAdapter.CoinViewHolder> {

    private final LayoutInflater inflater;
    private final View.OnClickListener itemClickListener;
    private final List<PayItemCoin> coinList = new ArrayList<>();
    /**
     * Drawables and colours are resolved once in the constructor and shared by every row.
     */
    private final Drawable checkedBackground;
    private final Drawable uncheckedBackground;
    private final int checkedTextColor;
    private final int normalTextColor;
    private final int grayTextColor;
    private ItemClickListener<PayItemCoin> selectListener;
    /**
     * -1 means nothing is selected. Otherwise it is the index whose checked flag was last set.
     */
    private int selectedPosition = -1;

    public CreditTypeAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        itemClickListener = this::onItemClick;
        checkedBackground = ContextCompat.getDrawable(context, com.jalnorex.common.R.drawable.bg_coin_item_1);
        uncheckedBackground = ContextCompat.getDrawable(context, com.jalnorex.common.R.drawable.bg_coin_item_0);
        checkedTextColor = ContextCompat.getColor(context, com.jalnorex.common.R.color.text_color_1cc);
        normalTextColor = ContextCompat.getColor(context, com.jalnorex.common.R.color.text_black_333);
        grayTextColor = ContextCompat.getColor(context, com.jalnorex.common.R.color.text_gray_999);
    }

    private void onItemClick(View v) {
        Object tag = v.getTag();
        if (tag == null) return;
        // The tag is the adapter position stored by the last full bind.
        int position = (int) tag;
        PayItemCoin coin = coinList.get(position);
        // Tapping the item that is already selected changes nothing visually, but the select
        // listener is still called below.
        if (selectedPosition != position) {
            // The bounds check guards against a selectedPosition outside the current list.
            if (selectedPosition >= 0 && selectedPosition < coinList.size()) {
                PayItemCoin c = coinList.get(selectedPosition);
                c.setChecked(false);
                // With selected 2 and a tap on 4, item 2 is unchecked and redrawn, then item 4 is
                // checked and redrawn. Both use the payload, so their text is left alone.
                notifyItemChanged(selectedPosition, "payload");
            }
            // 更新当前的
            coin.setChecked(true);
            notifyItemChanged(position, "payload");
            // 变更索引
            selectedPosition = position;
        }
        if (selectListener != null) {
            selectListener.onItemClick(coin, position);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull CoinViewHolder holder, int position, @NonNull List<Object> payloads) {
        // A non-null payload, as sent from onItemClick, makes bind skip the text and tag and only
        // recolour the row.
        Object payload = payloads.size() > 0 ? payloads.get(0) : null;
        holder.bind(coinList.get(position), position, payload);
    }

    @Override
    public void onBindViewHolder(@NonNull CoinViewHolder holder, int position) {

    }

    @NonNull
    @Override
    public CoinViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CoinViewHolder(inflater.inflate(R.layout.item_coin_gold, parent, false));
    }

    public void setItems(List<PayItemCoin> list) {
        // A null or empty list is ignored and the current items are kept.
        if (list != null && list.size() > 0) {
            coinList.clear();
            coinList.addAll(list);
            selectedPosition = -1;
            // If several incoming items are checked, the last one wins selectedPosition, but their
            // flags are left as they are.
            for (int i = 0; i < coinList.size(); i++) {
                if (coinList.get(i).isChecked()) {
                    selectedPosition = i;
                }
            }
            notifyDataSetChanged();
        }
    }

    public void setOnSelectListener(ItemClickListener<PayItemCoin> listener) {
        this.selectListener = listener;
    }

    @Override
    public int getItemCount() {
        return coinList.size();
    }

    class CoinViewHolder extends RecyclerView.ViewHolder {
        TextView goldView;
        TextView silverView;
        TextView moneyView;
        View backgroundView;

        public CoinViewHolder(@NonNull View itemView) {
            super(itemView);
            goldView = itemView.findViewById(R.id.gold);
            silverView = itemView.findViewById(R.id.silver);
            moneyView = itemView.findViewById(R.id.money);
            backgroundView = itemView.findViewById(R.id.bg);
            itemView.setOnClickListener(itemClickListener);
        }

        @SuppressLint("SetTextI18n")
        void bind(PayItemCoin bean, int position, Object payload) {
            if (payload == null) {
                // The position tag is written only on full binds. Payload binds reuse the tag from
                // the last full bind of the same position.
                itemView.setTag(position);
                goldView.setText(bean.getCoin());
                // The second amount is the coin text with "0" appended, so "6" shows as "60".
                silverView.setText(bean.getCoin() + "0");
                moneyView.setText(MessageFormat.format("{0}{1}", bean.getUnit(), bean.getMoney()));
            }

            // The styling runs on every bind, full or payload, so it always follows the bean's
            // current checked flag.
            backgroundView.setBackground(bean.isChecked() ? checkedBackground : uncheckedBackground);
            goldView.setTextColor(bean.isChecked() ? checkedTextColor : normalTextColor);
            silverView.setTextColor(bean.isChecked() ? checkedTextColor : normalTextColor);
            moneyView.setTextColor(bean.isChecked() ? checkedTextColor : grayTextColor);
        }
    }
}
