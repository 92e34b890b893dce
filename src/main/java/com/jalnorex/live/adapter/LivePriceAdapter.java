/*
 * Shows coin packages for purchase, highlights the row at selectedPosition and shows bonus coins
 * in one of two ways: a struck-through base amount beside the total, or a "+n" badge. The adapter
 * does not move the selection itself. Tapping an unselected row only reports the package and
 * position to the OnPriceClickListener, and the caller then selects it with setSelectedPosition,
 * which redraws every row. getSelectedItem returns the package under the current selection.
 */
package com.jalnorex.live.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnorex.common.bean.PayItemCoin;
import com.jalnorex.common.custom.DrawableTextView;
import com.jalnorex.common.utils.StringResources;
import com.jalnorex.live.R;

import java.math.BigDecimal;
import java.text.MessageFormat;
import java.util.List;

public class LivePriceAdapter extends RecyclerView.Adapter<LivePriceAdapter.PriceViewHolder> {
    private LayoutInflater inflater;
    private List<PayItemCoin> prices;
    /**
     * Defaults to 0, so the first package is highlighted before any selection is made.
     */
    private int selectedPosition;
    private OnPriceClickListener listener;

    public LivePriceAdapter(Context context, List<PayItemCoin> prices) {
        this.prices = prices;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return prices.size();
    }

    public PayItemCoin getSelectedItem() {
        // Returns null when the selection is past the end, for example when the list is empty.
        if (selectedPosition >= prices.size()) {
            return null;
        }
        return prices.get(selectedPosition);
    }

    @NonNull
    @Override
    public PriceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Turns off clipping on the RecyclerView itself so item content may draw outside its own
        // bounds.
        parent.setClipChildren(false);
        return new PriceViewHolder(inflater.inflate(R.layout.item_live_price, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull PriceViewHolder holder, int position) {
        holder.bind(prices.get(position), position);
    }

    public void setListener(OnPriceClickListener listener) {
        this.listener = listener;
    }

    /**
     * Redraws every row because both the old and the new selection change background.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    class PriceViewHolder extends RecyclerView.ViewHolder {
        DrawableTextView coinView;
        TextView moneyView;
        TextView giveView;
        ConstraintLayout root;
        TextView oldCoinView;

        public PriceViewHolder(@NonNull View itemView) {
            super(itemView);
            root = itemView.findViewById(R.id.item_live_price_root);
            coinView = itemView.findViewById(R.id.item_live_price_coin);
            moneyView = itemView.findViewById(R.id.item_live_price_money);
            giveView = itemView.findViewById(R.id.item_live_coin_give);
            oldCoinView = itemView.findViewById(R.id.item_live_price_coin_old);
        }

        void bind(final PayItemCoin price, final int position) {
            if (selectedPosition == position) {
                root.setBackgroundResource(R.drawable.bg_item_live_price_selected);
            } else {
                root.setBackgroundResource(R.drawable.bg_item_live_buy);
            }
            // An empty or non-positive user give amount falls through to the regular give branch,
            // and a non-numeric one makes parseInt throw. With coin "100" and user give "20", the
            // struck-through line shows 100 and the main line shows 120.
            if (!TextUtils.isEmpty(price.getUserGiveCoin()) && Integer.parseInt(price.getUserGiveCoin()) > 0) {
                oldCoinView.setVisibility(View.VISIBLE);
                oldCoinView.setPaintFlags(oldCoinView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                BigDecimal bigDecimal = new BigDecimal(price.getCoin());
                bigDecimal = bigDecimal.add(new BigDecimal(price.getUserGiveCoin()));
                oldCoinView.setText(price.getCoin());
                coinView.setText(bigDecimal.toString());
                giveView.setVisibility(View.VISIBLE);
                giveView.setText(StringResources.getString(R.string.new_user));
                giveView.setBackgroundResource(R.mipmap.icon_live_buy_give_new);
            } else {
                oldCoinView.setVisibility(View.GONE);
                // Give coin "10" shows a "+10" badge; an empty, zero or negative value hides the
                // badge.
                if (!TextUtils.isEmpty(price.getGiveCoin()) && Integer.parseInt(price.getGiveCoin()) > 0) {
                    giveView.setVisibility(View.VISIBLE);
                    giveView.setText("+" + price.getGiveCoin());
                    giveView.setBackgroundResource(R.mipmap.icon_live_buy_give);
                } else {
                    giveView.setVisibility(View.GONE);
                }
                coinView.setText(price.getCoin());
            }
            // Unit and amount are joined with no separator, e.g. "$" and "6" give "$6".
            moneyView.setText(MessageFormat.format("{0}{1}", price.getUnit(), price.getMoney()));
            // A new listener is created on every bind so it captures this row's price and
            // position.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the row that is already selected is ignored, so the listener hears
                    // only real changes.
                    if (selectedPosition == position)
                        return;
                    if (listener != null) {
                        listener.onPriceClick(price, position);
                    }
                }
            });
        }
    }

    public interface OnPriceClickListener {
        void onPriceClick(PayItemCoin price, int position);
    }
}
