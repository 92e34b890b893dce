/*
 * Centered 310 by 330 dp dialog that lists coin packages in a vertical list and reports the chosen
 * one. The coin and money texts and the item list are read from fields when the activity is
 * created. The charge button passes the adapter's selected item to the listener and closes the
 * dialog, while the close button only closes it.
 */
package com.jalnorex.common.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnorex.common.R;
import com.jalnorex.common.adapter.ChatChargePayAdapter;
import com.jalnorex.common.bean.CoinPayBean;
import com.jalnorex.common.utils.DensityUtils;

import java.util.List;

public class LiveChargePayDialogFragment extends AbsDialogFragment implements View.OnClickListener {
    private OnPayListener listener;
    private RecyclerView recyclerView;
    private ChatChargePayAdapter adapter;


    @Override
    protected int getThemeResId() {
        return R.style.dialog;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_chat_charge_pay;
    }


    @Override
    protected boolean isCancelableDialog() {
        return true;
    }

    @Override
    protected void configureWindow(Window window) {
        window.setWindowAnimations(R.style.bottomToTopAnim);
        WindowManager.LayoutParams lp = window.getAttributes();

        lp.width = DensityUtils.dp(310);
        lp.height = DensityUtils.dp(330);
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        findView(R.id.btn_charge).setOnClickListener(this);
        findView(R.id.btn_close).setOnClickListener(this);
        TextView tvCoin = (TextView) findView(R.id.coin);
        TextView tvMoney = (TextView) findView(R.id.money);
        tvCoin.setText(coinText);
        tvMoney.setText(moneyText);
        recyclerView = (RecyclerView) findView(R.id.recyclerView);
        // Fixed size tells the list that its own bounds do not depend on its items, so adapter
        // changes can skip a full relayout.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        // With a null item list no adapter is created, and confirmPay then does nothing when
        // charge is tapped, leaving the dialog open.
        if (coinPayItems != null) {
            adapter = new ChatChargePayAdapter(context, coinPayItems);
            recyclerView.setAdapter(adapter);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_close) {
            dismiss();
        } else if (id == R.id.btn_charge) {
            confirmPay();
        }
    }

    private void confirmPay() {
        // Both an adapter and a listener are needed; if either is missing the tap is ignored and
        // the dialog stays up.
        if (adapter != null && listener != null) {
            listener.onPaySelected(adapter.getSelectedItem());
            dismiss();
        }
    }

    @Override
    public void onDestroy() {
        // Dropping the listener when the fragment is destroyed stops it from holding the caller
        // after the dialog is gone.
        listener = null;
        super.onDestroy();
    }

    public interface OnPayListener {
        void onPaySelected(CoinPayBean bean);
    }

    private String coinText;
    private String moneyText;
    private List<CoinPayBean> coinPayItems;

}
