/*
 * Shows a header with the silver balance and ID, followed by one CreditTypeSilverView per
 * PaySilver at adapter positions 1 to n. Both give buttons in the header open
 * CoinSilverFriendActivity and pass mySilver along. The adapter tracks no selection; each item
 * click is sent straight to OnSilverSelectListener, with a 300 ms throttle per row. setSilvers and
 * setUserCoinSilver rebind everything, while setMySilver only affects the next launch.
 */
package com.jalnorex.main.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnorex.common.CommonAppConfig;
import com.jalnorex.common.utils.FormatUtil;
import com.jalnorex.main.R;
import com.jalnorex.main.activity.CoinSilverFriendActivity;
import com.jalnorex.main.bean.PaySilver;
import com.jalnorex.main.bean.PaySilverItem;
import com.jalnorex.main.bean.UserCoinSilver;
import com.jalnorex.main.views.CreditTypeSilverView;

import java.text.MessageFormat;
import java.util.List;

public class CoinSilverAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_HEAD = 0;      // 头部
    private static final int TYPE_CREDIT = 1;
    private final Context context;
    private final LayoutInflater inflater;
    private List<PaySilver> silvers;
    private UserCoinSilver userCoinSilver;
    private OnSilverSelectListener listener;
    /**
     * Sent as the "my_silver" extra and -1 until setMySilver is called. It is read only when the
     * friend screen opens, so changing it needs no rebind.
     */
    private int mySilver = -1;

    public CoinSilverAdapter(Context context, List<PaySilver> silvers) {
        this.context = context;
        this.silvers = silvers;
        this.inflater = LayoutInflater.from(context);
    }


    private void openFriendList() {
        Intent intent = new Intent(context, CoinSilverFriendActivity.class);
        intent.putExtra("my_silver", mySilver);
        context.startActivity(intent);
    }


    @Override
    public int getItemCount() {
        // silvers must not be null; the extra item is the header.
        return silvers.size() + 1;
    }

    public void setSilvers(List<PaySilver> silvers) {
        this.silvers = silvers;
        notifyDataSetChanged();
    }

    public void setOnSilverSelectListener(OnSilverSelectListener onItemSelectListener) {
        this.listener = onItemSelectListener;
    }

    public void setUserCoinSilver(UserCoinSilver userCoinSilver) {
        this.userCoinSilver = userCoinSilver;
        notifyDataSetChanged();
    }

    public void setMySilver(int mySilver) {
        this.mySilver = mySilver;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof CoinSilverHeadViewHolder) {
            ((CoinSilverHeadViewHolder) holder).refresh();
        } else if (holder instanceof SilverViewHolder) {
            ((SilverViewHolder) holder).bind(silvers.get(position - 1));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEAD) {
            return new CoinSilverHeadViewHolder(inflater.inflate(R.layout.adapter_coin_silver_head, parent, false));
        } else {
            CreditTypeSilverView creditView = new CreditTypeSilverView(context);
            return new SilverViewHolder(creditView);
        }

    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? TYPE_HEAD : TYPE_CREDIT;
    }

    class CoinSilverHeadViewHolder extends RecyclerView.ViewHolder {
        private final TextView coinText;
        private final TextView yaText;

        public CoinSilverHeadViewHolder(@NonNull View itemView) {
            super(itemView);
            coinText = itemView.findViewById(R.id.coin);
            yaText = itemView.findViewById(R.id.tv_ya);

            // The text and the icon both lead to openFriendList, so either one opens the same
            // screen.
            itemView.findViewById(R.id.tv_give).setOnClickListener(this::onGiveClick);
            itemView.findViewById(R.id.iv_give).setOnClickListener(this::onGiveIconClick);
        }

        private void onGiveClick(View v) {
            openFriendList();
        }

        private void onGiveIconClick(View v) {
            openFriendList();
        }

        /**
         * Clears both texts first, leaves them blank while userCoinSilver is null, then falls back
         * for the ID from userCoinSilver's id to the user's goodnum to the user id.
         */
        void refresh() {
            coinText.setText("");
            yaText.setText("");
            if (userCoinSilver != null) {
                if (userCoinSilver.getBalance() != null) {
                    coinText.setText(FormatUtil.formatThousands(userCoinSilver.getBalance()));
                }
                if (TextUtils.isEmpty(userCoinSilver.getId())) {
                    if (CommonAppConfig.getInstance().getUser() != null && CommonAppConfig.getInstance().getUser().getGoodnum() != null) {
                        yaText.setText(MessageFormat.format("YAYA: {0}", CommonAppConfig.getInstance().getUser().getGoodnum()));
                    } else {
                        yaText.setText(MessageFormat.format("YAYA: {0}", CommonAppConfig.getInstance().getUserId()));
                    }
                } else {
                    yaText.setText(MessageFormat.format("YAYA: {0}", userCoinSilver.getId()));
                }
            }
        }
    }


    class SilverViewHolder extends RecyclerView.ViewHolder {
        private final CreditTypeSilverView creditView;
        /**
         * Time of the last accepted click, in epoch milliseconds. Each row has its own value, and
         * it starts at 0, so the first click on a row always passes.
         */
        private long lastClickTime;

        public SilverViewHolder(@NonNull CreditTypeSilverView creditTypeView) {
            super(creditTypeView);
            this.creditView = creditTypeView;
        }

        void bind(PaySilver paySilver) {
            // The listener is set again on each bind so that clicks on a recycled view reach this
            // holder's throttle.
            creditView.setOnCreditItemClickListener(payItems -> {
                onItemClick(payItems);
            });
            creditView.setData(paySilver);
        }


        private void onItemClick(PaySilverItem item) {

            // ignore repeated clicks within 300 ms
            if (listener != null && System.currentTimeMillis() - lastClickTime > 300) {
                // The time is recorded only when a click is accepted. Clicks at 1000, 1200 and
                // 1400 ms deliver the first, drop the second (200 ms after the first) and deliver
                // the third (400 ms after the first). While no listener is set, no clicks are
                // recorded.
                lastClickTime = System.currentTimeMillis();
                listener.onSilverSelected(item);
            }


        }

    }

    public interface OnSilverSelectListener {
        void onSilverSelected(PaySilverItem selectItem);
    }
}
