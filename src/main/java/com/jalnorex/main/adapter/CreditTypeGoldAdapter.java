/*
 * Shows a single-choice list of gold coin packages, each with a price, an optional bonus badge
 * and, for new-user bonuses, the struck-through base amount. Selection is kept in each
 * PayItemCoin's checked flag and in selectedPosition. Taps move it with payload refreshes that
 * only restyle rows, while setSelectedIndex rewrites every flag and redraws everything. setItems
 * swaps the list without touching selectedPosition, so callers that need a preset choice call
 * setSelectedIndex afterwards.
 */
package com.jalnorex.main.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnorex.common.bean.PayItemCoin;
import com.jalnorex.common.callback2.ItemClickListener;
import com.jalnorex.common.utils.StringResources;
import com.jalnorex.main.R;

import java.math.BigDecimal;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

public class CreditTypeGoldAdapter extends RecyclerView.Adapter<CreditTypeGoldAdapter.GoldViewHolder> {

    private final LayoutInflater inflater;
    private final View.OnClickListener itemClickListener;
    private final List<PayItemCoin> coinList = new ArrayList<>();
    private final Drawable checkedBackground;
    private final Drawable uncheckedBackground;

    private final int checkedTextColor;
    private final int normalTextColor;
    private final int grayTextColor;
    private ItemClickListener<PayItemCoin> selectListener;
    /**
     * -1 means no selection. setItems does not reset it, so after a list swap it can point at an
     * index that no longer holds the checked item.
     */
    private int selectedPosition = -1;

    public CreditTypeGoldAdapter(Context context) {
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
        // The tag is the position stored during the last full bind of this row.
        int position = (int) tag;
        PayItemCoin coin = coinList.get(position);
        if (selectedPosition != position) {
            // The bounds check keeps a stale selectedPosition, for example one left over from a
            // longer list, from reading past the end.
            if (selectedPosition >= 0 && selectedPosition < coinList.size()) {
                PayItemCoin c = coinList.get(selectedPosition);
                c.setChecked(false);
                notifyItemChanged(selectedPosition, "payload");
            }
            // 更新当前的
            coin.setChecked(true);
            notifyItemChanged(position, "payload");
            // 变更索引
            selectedPosition = position;
        }
        if (selectListener != null) {
            // Called on every tap, including taps on the item that is already selected.
            selectListener.onItemClick(coin, position);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull GoldViewHolder holder, int position, @NonNull List<Object> payloads) {
        // The first payload decides between a full bind and a restyle-only bind.
        Object payload = payloads.size() > 0 ? payloads.get(0) : null;
        holder.bind(coinList.get(position), position, payload);
    }

    @Override
    public void onBindViewHolder(@NonNull GoldViewHolder holder, int position) {

    }

    @NonNull
    @Override
    public GoldViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Runs each time a holder is created. It lets row content, such as the bonus badge, draw
        // outside the row's bounds.
        parent.setClipChildren(false);
        return new GoldViewHolder(inflater.inflate(R.layout.item_coin_gold_simple, parent, false));
    }

    public void setItems(List<PayItemCoin> list) {
        // A null or empty list is ignored and the existing items stay.
        if (list != null && list.size() > 0) {
            coinList.clear();
            coinList.addAll(list);
            notifyDataSetChanged();
        }
    }

    public void setOnSelectListener(ItemClickListener<PayItemCoin> listener) {
        this.selectListener = listener;
    }

    /**
     * Leaves exactly the item at index checked and all others unchecked. An index outside the list
     * unchecks every item while still storing that index.
     */
    public void setSelectedIndex(int index) {
        this.selectedPosition = index;
        if (coinList == null || coinList.isEmpty()) {
            notifyDataSetChanged();
            return;
        }
        for (int i = 0; i < coinList.size(); i++) {
            coinList.get(i).setChecked(i == index);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return coinList.size();
    }

    class GoldViewHolder extends RecyclerView.ViewHolder {
        TextView goldView;
        TextView moneyView;
        View backgroundView;
        TextView giveView;
        TextView oldCoinView;

        public GoldViewHolder(@NonNull View itemView) {
            super(itemView);
            goldView = itemView.findViewById(R.id.gold);
            moneyView = itemView.findViewById(R.id.money);
            backgroundView = itemView.findViewById(R.id.bg);
            giveView = itemView.findViewById(R.id.coin_give);
            oldCoinView = itemView.findViewById(R.id.old_coin);
            itemView.setOnClickListener(itemClickListener);
        }

        @SuppressLint("SetTextI18n")
        void bind(PayItemCoin bean, int position, Object payload) {
            if (payload == null) {
                // The tag and texts are written only on full binds. Payload binds from taps only
                // restyle the row.
                itemView.setTag(position);
                goldView.setText(bean.getCoin());
                moneyView.setText(MessageFormat.format("{0}{1}", bean.getUnit(), bean.getMoney()));

                // The bonus strings must be integer text, because Integer.parseInt throws on
                // anything else. A positive new-user bonus takes priority over the normal give
                // bonus.
                if (!TextUtils.isEmpty(bean.getUserGiveCoin()) && Integer.parseInt(bean.getUserGiveCoin()) > 0) {
                    oldCoinView.setVisibility(View.VISIBLE);
                    oldCoinView.setPaintFlags(oldCoinView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    BigDecimal bigDecimalCoin = new BigDecimal(bean.getCoin());
                    BigDecimal bigDecimalUserGiveCoin = new BigDecimal(bean.getUserGiveCoin());
                    BigDecimal addUserCoin = bigDecimalCoin.add(bigDecimalUserGiveCoin);
                    oldCoinView.setText(bean.getCoin());
                    // With coin "100" and new-user bonus "20", the old amount "100" is shown
                    // struck through and the main amount shows "120". BigDecimal keeps the sum
                    // exact.
                    goldView.setText(addUserCoin.toString());
                    giveView.setVisibility(View.VISIBLE);
                    giveView.setText(StringResources.getString(com.jalnorex.live.R.string.new_user));
                    giveView.setBackgroundResource(com.jalnorex.live.R.mipmap.icon_live_buy_give_new);

                } else {
                    oldCoinView.setVisibility(View.GONE);
                    // Without a new-user bonus, a positive give amount shows as a "+N" badge, for
                    // example "+10". Otherwise the badge is hidden so a recycled row does not keep
                    // it.
                    if (!TextUtils.isEmpty(bean.getGiveCoin()) && Integer.parseInt(bean.getGiveCoin()) > 0) {
                        giveView.setVisibility(View.VISIBLE);
                        giveView.setText(("+" + bean.getGiveCoin()));
                        giveView.setBackgroundResource(com.jalnorex.live.R.mipmap.icon_live_buy_give);
                    } else {
                        giveView.setVisibility(View.GONE);
                    }
                    goldView.setText(bean.getCoin());
                }
            }
            // The restyling runs on both full and payload binds, so the colours always follow the
            // current checked flag.
            backgroundView.setBackground(bean.isChecked() ? checkedBackground : uncheckedBackground);
            goldView.setTextColor(bean.isChecked() ? checkedTextColor : normalTextColor);
            moneyView.setTextColor(bean.isChecked() ? checkedTextColor : grayTextColor);
        }
    }
}
