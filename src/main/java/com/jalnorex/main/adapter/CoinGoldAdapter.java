/*
 * Shows a header with the gold balance and account ID, followed by one CreditTypeGoldView per
 * PayItemBean at adapter positions 1 to n. The selection is kept as selectedPosition, an adapter
 * position or -1. Every selection change calls notifyDataSetChanged, so each credit view runs
 * again either updateSelection or clearSelection. The open or closed state is stored on each
 * PayItemBean, so it survives rebinding, and closing the selected group clears the selection.
 * Clicks on items are passed to OnItemSelectListener.
 */
package com.jalnorex.main.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnorex.common.CommonAppConfig;
import com.jalnorex.common.activity.WebViewActivity;
import com.jalnorex.common.bean.PayItemBean;
import com.jalnorex.common.bean.PayItemCoin;
import com.jalnorex.common.bean.UserBean;
import com.jalnorex.common.utils.FormatUtil;
import com.jalnorex.common.utils.SignedUrlBuilder;
import com.jalnorex.common.utils.StringResources;
import com.jalnorex.common.utils.ToastUtils;
import com.jalnorex.main.R;
import com.jalnorex.main.bean.UserCoinGold;
import com.jalnorex.main.views.CreditTypeGoldView;

import java.text.MessageFormat;
import java.util.List;

public class CoinGoldAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_HEAD = 0;      // 头部
    private static final int TYPE_CREDIT = 1;
    private final Context context;
    private LayoutInflater inflater;
    /**
     * Must not be null, because getItemCount reads its size. The list is kept by reference as
     * given.
     */
    private List<PayItemBean> payItems;
    private UserCoinGold userCoinGold;
    /**
     * Holds an adapter position (item rows start at 1), not a list index; -1 means nothing is
     * selected.
     */
    private int selectedPosition = -1;
    private OnItemSelectListener listener;

    public CoinGoldAdapter(Context context, List<PayItemBean> payItems) {
        this.context = context;
        this.payItems = payItems;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return payItems.size() + 1;
    }

    /**
     * Replaces the balance and the list together and rebinds every row; selectedPosition is kept.
     */
    public void updateData(UserCoinGold userCoinGold, List<PayItemBean> payItems) {
        this.userCoinGold = userCoinGold;
        this.payItems = payItems;
        notifyDataSetChanged();
    }

    /**
     * Rebinds everything only when a group is selected, so each credit view reapplies its
     * selection.
     */
    public void refreshSelected() {
        if (selectedPosition > -1) {
            notifyDataSetChanged();
        }
    }


    public void setUserCoinGold(UserCoinGold userCoinGold) {
        this.userCoinGold = userCoinGold;
        notifyDataSetChanged();
    }

    public void setOnItemSelectListener(OnItemSelectListener onItemSelectListener) {
        this.listener = onItemSelectListener;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof CoinGoldHeadViewHolder) {
            ((CoinGoldHeadViewHolder) holder).refresh();
        } else if (holder instanceof CreditViewHolder) {
            ((CreditViewHolder) holder).bind(payItems.get(position - 1), position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEAD) {
            return new CoinGoldHeadViewHolder(inflater.inflate(R.layout.adapter_coin_gold_head, parent, false));
        } else {
            // The credit view is built in code rather than inflated, so it gets no layout params
            // from the parent.
            CreditTypeGoldView creditView = new CreditTypeGoldView(context);
            return new CreditViewHolder(creditView);
        }

    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? TYPE_HEAD : TYPE_CREDIT;
    }

    class CoinGoldHeadViewHolder extends RecyclerView.ViewHolder {
        private final TextView coinText;
        private final TextView yaText;

        public CoinGoldHeadViewHolder(@NonNull View itemView) {
            super(itemView);
            String coinName = CommonAppConfig.getInstance().getCoinName();
            TextView coinNameText = itemView.findViewById(R.id.coin_name);
            // The label is the balance string followed by the configured coin name in parentheses.
            coinNameText.setText(MessageFormat.format("{0}({1})", StringResources.getString(R.string.current_balance), coinName));
            coinText = itemView.findViewById(R.id.coin);
            yaText = itemView.findViewById(R.id.tv_ya);
            View btnCharge = itemView.findViewById(R.id.ll_charge_coin);
            btnCharge.setOnClickListener(this::onChargeClick);
        }

        /**
         * Opens the user's income URL, signed by SignedUrlBuilder, in a WebViewActivity; an empty
         * URL shows a "not open" toast instead.
         */
        private void onChargeClick(View v) {
            UserBean userBean = CommonAppConfig.getInstance().getUser();
            if (!TextUtils.isEmpty(userBean.getIncome())) {
                WebViewActivity.startWebView(context, SignedUrlBuilder.signUrl(userBean.getIncome()));
            } else {
                ToastUtils.showToastFromRes(R.string.function_not_open);
            }
        }

        /**
         * Both texts are cleared first so a recycled header never shows old values, and they stay
         * blank while userCoinGold is null. The ID falls back in order: userCoinGold's id, then
         * the user's goodnum, then the user id. For example, an empty id and a goodnum of "8888"
         * give "YAYA: 8888".
         */
        void refresh() {
            coinText.setText("");
            yaText.setText("");
            if (userCoinGold != null) {
                if (userCoinGold.getBalance() != null) {
                    coinText.setText(FormatUtil.formatThousands(userCoinGold.getBalance()));
                }
                if (TextUtils.isEmpty(userCoinGold.getId())) {
                    if (CommonAppConfig.getInstance().getUser() != null && CommonAppConfig.getInstance().getUser().getGoodnum() != null) {
                        yaText.setText(MessageFormat.format("YAYA: {0}", CommonAppConfig.getInstance().getUser().getGoodnum()));
                    } else {
                        yaText.setText(MessageFormat.format("YAYA: {0}", CommonAppConfig.getInstance().getUserId()));
                    }
                } else {
                    yaText.setText(MessageFormat.format("YAYA: {0}", userCoinGold.getId()));
                }
            }
        }
    }


    class CreditViewHolder extends RecyclerView.ViewHolder {
        private final CreditTypeGoldView creditView;

        public CreditViewHolder(@NonNull CreditTypeGoldView creditTypeView) {
            super(creditTypeView);
            this.creditView = creditTypeView;
        }

        /**
         * Both listeners are set again on each bind and capture the position as it was at bind
         * time. Every change that could make that position stale calls notifyDataSetChanged, which
         * refreshes them. The open state is applied without animation.
         */
        void bind(PayItemBean item, int position) {
            creditView.setOnCreditItemClickListener((payItemGolds, selectItem, index) -> {
                        notifySelected(position, payItemGolds, selectItem, index);
                    }
            );
            creditView.setOnCreditStateChangeListener((v, isOpen) -> onStateChanged(position, v, isOpen));
            creditView.setData(item);
            if (item.isOpen()) {
                creditView.showImmediately();
            } else {
                creditView.hideImmediately();
            }
            if (selectedPosition == position) {
                creditView.updateSelection();
            } else {
                creditView.clearSelection();
            }
        }


        /**
         * Saves the new open state on the bean. If the group being closed was the selected one,
         * the selection is cleared, its auto flag is reset and every row is rebound.
         */
        private void onStateChanged(int position, PayItemBean v, boolean isOpen) {
            if (v != null) {
                v.setOpen(isOpen);
            }
            if (selectedPosition == position && !isOpen) {
                selectedPosition = -1;
                if (v != null) {
                    v.setAuto(false);
                }
                notifyDataSetChanged();
            }
        }

        /**
         * The listener hears every click, including repeat clicks in the group that is already
         * selected; a rebind happens only when the selected group changes.
         */
        private void notifySelected(int position, List<PayItemCoin> payItemGolds, PayItemBean selectItem, int index) {
            if (listener != null){
                listener.onItemSelected(payItemGolds, selectItem, index);
            }
            if (selectedPosition != position) {
                selectedPosition = position;
                notifyDataSetChanged();
            }
        }

    }

    public interface OnItemSelectListener {
        void onItemSelected(List<PayItemCoin> payItemGolds, PayItemBean selectItem, int index);
    }
}
