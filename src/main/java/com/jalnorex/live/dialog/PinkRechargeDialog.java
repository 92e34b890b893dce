/*
 * Bottom sheet where the current user picks a renewal option from a horizontal list. The list
 * given to setRechargeList is read once when views are created, and its first entry prefills the
 * price button and expiry text. Tapping an entry redraws both through showBeanInfo. The renew
 * button passes the adapter's selected entry to ChargeListener and does nothing when none is
 * selected.
 */
package com.jalnorex.live.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnorex.common.CommonAppConfig;
import com.jalnorex.common.dialog.AbsDialogFragment;
import com.jalnorex.common.utils.DateUtil;
import com.jalnorex.common.views.FrameAvatar;
import com.jalnorex.live.R;
import com.jalnorex.live.adapter.PinkRechargeAdapter;
import com.jalnorex.live.bean.PinkRechargeBean;

import java.text.MessageFormat;
import java.util.List;

public class PinkRechargeDialog extends AbsDialogFragment {

    private TextView renewButton;
    private TextView nameText;
    private TextView expireText;
    private FrameAvatar avatar;
    private RecyclerView recyclerView;

    private PinkRechargeAdapter adapter;
    private ChargeListener chargeListener;
    /**
     * Must be set before the views are created; later changes are not shown.
     */
    private List<PinkRechargeBean> rechargeList;

    public void setChargeListener(ChargeListener chargeListener) {
        this.chargeListener = chargeListener;
    }

    public void setRechargeList(List<PinkRechargeBean> rechargeList) {
        this.rechargeList = rechargeList;
    }

    @Override
    protected int getThemeResId() {
        return R.style.dialog2;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_pink_charge_pay;
    }

    @Override
    protected void configureWindow(Window window) {
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        params.windowAnimations = R.style.bottomToTopAnim;
        window.setAttributes(params);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        recyclerView = (RecyclerView) findView(R.id.recyclerView);
        adapter = new PinkRechargeAdapter(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        recyclerView.setAdapter(adapter);
        renewButton = (TextView) findView(R.id.btn_charge);
        nameText = (TextView) findView(R.id.tv_name);
        expireText = (TextView) findView(R.id.tv_time_data);
        avatar = (FrameAvatar) findView(R.id.avatar);
        renewButton.setOnClickListener(v -> onRenewClick(v));
        // A null or empty list leaves the button and expiry labels as laid out.
        if (rechargeList != null && rechargeList.size() > 0) {
            adapter.resetData(rechargeList);
            adapter.notifyDataSetChanged();
            // The label is renew_now, a space, the coin value and "coins", for example renew_now
            // followed by " 30coins".
            renewButton.setText(MessageFormat.format("{0} {1}coins", context.getString(R.string.renew_now), rechargeList.get(0).getCoin()));
            // The end time is formatted by DateUtil and placed right after the expires_time label.
            String date = DateUtil.formatSecondsDash(rechargeList.get(0).getEndtime());
            expireText.setText(MessageFormat.format("{0}{1}", context.getString(R.string.expires_time), date));
        }
        String userName = CommonAppConfig.getInstance().getUser().getUserNiceName();
        String userAvatar = CommonAppConfig.getInstance().getUser().getAvatar();
        // An empty avatar or nickname leaves the laid-out default in place.
        if (!TextUtils.isEmpty(userAvatar)) {
            avatar.setAvatar(userAvatar);
        }
        if (!TextUtils.isEmpty(userName)) {
            nameText.setText(userName);
        }
        adapter.setListener(bean -> {
            showBeanInfo(bean);
        });
    }

    /**
     * Uses the same formats as the prefill, so the labels look alike whether the first entry or a
     * tapped one is shown.
     */
    private void showBeanInfo(PinkRechargeBean bean) {
        renewButton.setText(MessageFormat.format("{0} {1}coins", context.getString(R.string.renew_now), bean.getCoin()));
        String date = DateUtil.formatSecondsDash(bean.getEndtime());
        expireText.setText(MessageFormat.format("{0}{1}", context.getString(R.string.expires_time), date));
    }

    private void onRenewClick(View view) {
        // Reads the selection from the adapter at click time rather than from the last bean passed
        // to showBeanInfo.
        PinkRechargeBean bean = adapter.getSelected();
        if (bean != null) {
            chargeListener.onChargeSelected(bean);
        }
    }

    @Override
    protected boolean isCancelableDialog() {
        return true;
    }

    public interface ChargeListener {
        void onChargeSelected(PinkRechargeBean bean);
    }

}
