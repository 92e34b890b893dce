/*
 * Shows coin recharge packages in a RecyclerView with a header at adapter position 0, so the coin
 * at list index i sits at adapter position i + 1. The selection is held twice: as checkedPosition
 * (a list index) and as the checked flag on each PayItemCoin. A click moves both and sends
 * "payload" notifications that only recolor the two affected rows. A scroll listener moves a
 * separately supplied headerView up with the list, limited to 220 dp. setSilverMode only changes
 * how coins are drawn at the next full bind.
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
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnorex.common.bean.PayItemCoin;
import com.jalnorex.common.callback2.ItemClickListener;
import com.jalnorex.common.utils.DensityUtils;
import com.jalnorex.common.utils.StringResources;
import com.jalnorex.main.R;

import java.math.BigDecimal;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 支付充值列表中，选择金额的Adapter
 */

public class CoinAdapter extends RecyclerView.Adapter {

    private final LayoutInflater inflater;
    private final List<PayItemCoin> coins;
    /**
     * List index of the checked coin, or -1 when none is checked. setCheckedPosition writes it
     * without changing any coin's checked flag and without notifying.
     */
    private int checkedPosition;
    /**
     * The single header view, created once and reused every time a header holder is made.
     */
    private final View headView;
    private final View.OnClickListener itemClickListener;
    private ItemClickListener<PayItemCoin> listener;
    private final Drawable checkedBackground;
    private final Drawable uncheckedBackground;
    private final int checkedColor;
    private final int coinTextColor;
    private final int grayTextColor;
    private boolean silverMode;
    /**
     * The furthest headerView can move up, in pixels, converted from 220 dp once at construction.
     */
    private final int maxHeaderOffset;
    /**
     * Running total of vertical scroll deltas since the adapter was attached, so positive values
     * mean the list has scrolled down.
     */
    private int scrollOffset;
    /**
     * A view outside the list, moved by the scroll listener; it is not the same view as headView.
     */
    private View headerView;


    public CoinAdapter(Context context, String size) {
        checkedPosition = -1;
        scrollOffset = 0;
        maxHeaderOffset = DensityUtils.dpToPx(220);
        coins = new ArrayList<>();
        inflater = LayoutInflater.from(context);
        // The header is inflated with no parent, so it gets no layout params from XML; the next
        // line gives it match-parent width so it fills the list.
        headView = inflater.inflate(R.layout.item_coin_head, null);
        headView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The tag holds the list index set in bind, and notifications add 1 for the header. For
        // example, with checkedPosition 2 and a tap on index 4: coin 2 is unchecked and adapter
        // position 3 is notified, coin 4 is checked and position 5 is notified, and
        // checkedPosition becomes 4. Tapping the coin that is already checked changes nothing but
        // still calls the listener.
        itemClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Object tag = v.getTag();
                if (tag == null) {
                    return;
                }
                int position = (int) tag;
                PayItemCoin coin = coins.get(position);
                if (checkedPosition != position) {
                    // The range check skips -1 and any index left over after setCoins replaced the
                    // list with a shorter one.
                    if ((checkedPosition >= 0) && (checkedPosition < coins.size())) {
                        coins.get(checkedPosition).setChecked(false);
                        // With the "payload" payload, bind skips the text and icons and only
                        // redraws the background and colors.
                        notifyItemChanged(checkedPosition + 1, "payload");
                    }
                    coin.setChecked(true);
                    notifyItemChanged(position + 1, "payload");
                    checkedPosition = position;
                }
                if (listener != null) {
                    listener.onItemClick(coin, position);
                }
            }
        };
        checkedBackground = ContextCompat.getDrawable(context, R.drawable.bg_coin_item_1);
        uncheckedBackground = ContextCompat.getDrawable(context, R.drawable.bg_coin_item_0);
        checkedColor = ContextCompat.getColor(context, R.color.text_color_1cc);
        coinTextColor = ContextCompat.getColor(context, R.color.text_black_333);
        grayTextColor = ContextCompat.getColor(context, R.color.text_gray_999);
    }

    public void setCheckedPosition(int position) {
        checkedPosition = position;
    }

    public void setHeaderView(View headerView) {
        this.headerView = headerView;
    }

    /**
     * A null or empty list keeps the current coins. A new list does not reset checkedPosition.
     */
    public void setCoins(List<PayItemCoin> list) {
        if (list != null && list.size() > 0) {
            coins.clear();
            coins.addAll(list);
            notifyDataSetChanged();
        }
    }

    public void setOnItemClickListener(ItemClickListener<PayItemCoin> listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // The extra item is the header, so with no coins the count is 1.
        return coins.size() + 1;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        // Translation is -scrollOffset, held between -maxHeaderOffset and 0. If 220 dp is 660 px,
        // a scrollOffset of 300 gives -300, 1000 gives -660, and a negative offset gives 0. A new
        // listener is added each time the adapter is attached.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                scrollOffset += dy;
                if (headerView != null) {
                    int y = -scrollOffset;
                    if (y < -maxHeaderOffset) {
                        y = -maxHeaderOffset;
                    }
                    if (y > 0) {
                        y = 0;
                    }
                    // The translation is set only when the value changes, so most scroll events
                    // cost nothing.
                    if (headerView.getTranslationY() != y) {
                        headerView.setTranslationY(y);
                    }
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

            }
        });
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

    }

    /**
     * position - 1 turns the adapter position into a list index. The header holder is not a
     * CoinViewHolder, so it is skipped here.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List payloads) {
        Object payload = null;
        if (payloads.size() > 0) {
            payload = payloads.get(0);
        }
        if (holder instanceof CoinViewHolder) {
            ((CoinViewHolder) holder).bind(coins.get(position - 1), position - 1, payload);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Type -1 comes only from position 0. headView is detached from any earlier parent because
        // an Android view can have only one parent. The holder is made non-recyclable so the
        // single headView is never put in the recycled pool.
        if (viewType == -1) {
            ViewParent vp = headView.getParent();
            if (vp != null) {
                ViewGroup parentGroup = (ViewGroup) vp;
                parentGroup.removeView(headView);
            }
            RecyclerView.ViewHolder holder = new CoinHeaderViewHolder(headView);
            holder.setIsRecyclable(false);
            return holder;
        }
        return new CoinViewHolder(inflater.inflate(R.layout.item_coin, parent, false));
    }

    class CoinViewHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView coinText;
        TextView moneyText;
        View bg;
        TextView giveText;    //赠送游戏币/活动金币
        TextView oldCoinText; //原金币/充值金币
        public CoinViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv_icon);
            coinText = itemView.findViewById(R.id.coin);
            moneyText = itemView.findViewById(R.id.money);
            bg = itemView.findViewById(R.id.bg);
            giveText = itemView.findViewById(R.id.coin_give);
            oldCoinText = itemView.findViewById(R.id.coin_old);
            itemView.setOnClickListener(itemClickListener);
        }

        @SuppressLint("SetTextI18n")
        void bind(PayItemCoin coin, int position, Object payload) {
            if (payload == null) {
                // The index tag is set only on a full bind; payload binds keep the tag from the
                // last full bind.
                itemView.setTag(position);
                // This is the new-user bonus branch, and getUserGiveCoin must hold an integer
                // string for parseInt. The shown amount is coin plus bonus: coin "100" with bonus
                // "20" shows "120", with "100" struck through.
                if(!TextUtils.isEmpty(coin.getUserGiveCoin()) && Integer.parseInt(coin.getUserGiveCoin()) > 0){
                    oldCoinText.setVisibility(View.VISIBLE);
                    // oldCoinText设置中划线显示
                    oldCoinText.setPaintFlags(oldCoinText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    // BigDecimal needs both strings to be numeric. Adding them exactly avoids
                    // rounding in the displayed total.
                    BigDecimal m1 = new BigDecimal(coin.getCoin());
                    BigDecimal m2 = new BigDecimal(coin.getUserGiveCoin());
                    BigDecimal m3 = m1.add( m2 );
                    coinText.setText(m3.toString());
                    if (silverMode) {
                        icon.setImageResource(R.mipmap.icon_balance_silver);
                        // In silver mode a "0" is added after both strings, so the example above
                        // shows "1000" struck through and "1200".
                        oldCoinText.setText(coin.getCoin() + "0");
                        coinText.setText(m3.toString() + "0");
                    } else {
                        icon.setImageResource(R.mipmap.icon_balance_coin);
                        oldCoinText.setText(coin.getCoin());
                    }
                    giveText.setVisibility(View.VISIBLE);
                    giveText.setText(StringResources.getString(com.jalnorex.live.R.string.new_user));
                    giveText.setBackgroundResource(com.jalnorex.live.R.mipmap.icon_live_buy_give_new);
                }else{
                    if (silverMode) {
                        icon.setImageResource(R.mipmap.icon_balance_silver);
                        coinText.setText(coin.getCoin() + "0");
                    } else {
                        icon.setImageResource(R.mipmap.icon_balance_coin);
                        coinText.setText(coin.getCoin());
                    }
                    oldCoinText.setVisibility(View.GONE);
                    // Without the new-user bonus, a positive giveCoin shows a badge such as "+50";
                    // an empty or non-positive value hides the badge.
                    if(!TextUtils.isEmpty(coin.getGiveCoin()) && Integer.parseInt(coin.getGiveCoin()) > 0){
                        giveText.setVisibility(View.VISIBLE);
                        giveText.setText("+"+coin.getGiveCoin());
                        giveText.setBackgroundResource(com.jalnorex.live.R.mipmap.icon_live_buy_give);
                    }else{
                        giveText.setVisibility(View.GONE);
                    }
                }
                // The unit is placed directly before the money, with no separator between them.
                moneyText.setText(MessageFormat.format("{0}{1}", coin.getUnit(), coin.getMoney()));
            }
            // These lines run on both full and payload binds, so a change in checked state is
            // shown without rebinding the text.
            bg.setBackground(coin.isChecked() ? checkedBackground : uncheckedBackground);
            moneyText.setTextColor(coin.isChecked() ? checkedColor : grayTextColor);
            coinText.setTextColor(coin.isChecked() ? checkedColor : coinTextColor);
        }

    }

    class CoinHeaderViewHolder extends RecyclerView.ViewHolder {

        public CoinHeaderViewHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The header has type -1 and every coin row has type 0.
        return position == 0 ? -1 : 0;
    }

    /**
     * Nothing is notified here, so rows already drawn keep their old look until they are rebound
     * in full.
     */
    public void setSilverMode(boolean silverMode) {
        this.silverMode = silverMode;
    }
}
