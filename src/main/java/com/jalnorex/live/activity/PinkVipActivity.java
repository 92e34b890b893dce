/*
 * Shows the pink VIP membership page: the expiry date, the first price plan and a three-column
 * grid of benefit icons, all loaded from one server response. loadPinkInfo parses that response
 * into coinList and the benefit list. The pay button opens a recharge dialog fed from coinList,
 * and tapping a benefit opens an icon dialog over cached popup URLs. Choosing a plan calls buyVip,
 * which on success sets the current mode, returns RESULT_OK and closes, or on code 1001 opens the
 * coin screen. Pending requests are cancelled on destroy.
 */
package com.jalnorex.live.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jalnorex.common.CommonAppConfig;
import com.jalnorex.common.activity.AbsActivity;
import com.jalnorex.common.http.CommonHttpUtil;
import com.jalnorex.common.http.HttpCallback;
import com.jalnorex.common.utils.DateUtil;
import com.jalnorex.common.utils.DebugLog;
import com.jalnorex.common.utils.RouteNavigator;
import com.jalnorex.common.utils.ToastUtils;
import com.jalnorex.live.R;
import com.jalnorex.live.adapter.PinkInterestAdapter;
import com.jalnorex.live.api.LiveHttpApi;
import com.jalnorex.live.bean.PinkRechargeBean;
import com.jalnorex.live.dialog.PinkIconsDialog;
import com.jalnorex.live.dialog.PinkRechargeDialog;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

public class PinkVipActivity extends AbsActivity {

    private RecyclerView recycler;
    private View payView;
    private TextView expireView;
    private TextView firstPriceView;
    /**
     * Price plans from "pink_coin"; null until the first successful load, and reused by every
     * recharge dialog after that.
     */
    private List<PinkRechargeBean> coinList;
    private PinkRechargeDialog rechargeDialog;
    private PinkInterestAdapter interestAdapter;
    private List<PinkRechargeBean> interestList;
    private PinkIconsDialog iconsDialog;
    /**
     * Built from interestList on the first icon tap and kept from then on.
     */
    private List<String> popUrls;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pink_vip;
    }

    @Override
    protected void initData2(Bundle savedInstanceState) {
        super.initData2(savedInstanceState);
        recycler = findViewById(R.id.recycler);
        payView = findViewById(R.id.ll_pay);
        expireView = findViewById(R.id.tv_time);
        firstPriceView = findViewById(R.id.tv_first);
        payView.setOnClickListener(this::onPayClick);
        interestAdapter = new PinkInterestAdapter(activityContext);
        recycler.setLayoutManager(new GridLayoutManager(activityContext, 3));
        recycler.setAdapter(interestAdapter);
        interestAdapter.setListener(this::onIconClick);
        loadPinkInfo(false);
    }

    /**
     * Returns without opening any dialog when isCompatEnabled reports false.
     */
    private void onPayClick(View v) {
        if(!isCompatEnabled()){
            return;
        }
        showRechargeDialog(true);
    }

    private void onIconClick(String url,int position){
        showIcons(position);
    }

    /**
     * The buy flag chooses what follows a load: true opens the recharge dialog without reloading,
     * and false fills the benefit grid from "pink_interest".
     */
    private void loadPinkInfo(boolean buy) {
        LiveHttpApi.getPinkInfo(new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if (code == 0 && info != null && info.length > 0) {
                    if (!TextUtils.isEmpty(info[0])) {
                        try {
                            JSONObject obj = JSON.parseObject(info[0]);
                            obj.getString("coin");
                            if (obj.containsKey("pink_time")) {
                                Long time = obj.getLong("pink_time");
                                // The expiry line is set only when pink_time is greater than
                                // CommonAppConfig.getSystemTimeOffset(); a null pink_time fails on
                                // unboxing and ends in the catch below.
                                if (time > CommonAppConfig.getSystemTimeOffset()) {
                                    String date = DateUtil.formatSecondsDash(time);
                                    expireView.setText(MessageFormat.format("{0}{1}",
                                            getString(R.string.expires_time), date));
                                }
                            }
                            coinList = JSON.parseArray(obj.getString("pink_coin"), PinkRechargeBean.class);
                            if(coinList!=null&&coinList.size()>0){
                                // Only the first plan is shown, e.g. coin 300 and mouth 3 read
                                // "300coins/3Months".
                                firstPriceView.setText(MessageFormat.format("{0}coins/{1}Months",coinList.get(0).getCoin(),
                                        coinList.get(0).getMouth()));
                            }
                            if (buy) {
                                showRechargeDialog(false);
                            } else {
                                showInterest(JSON.parseArray(obj.getString("pink_interest"), PinkRechargeBean.class));
                            }
                        } catch (Exception e) {
                            DebugLog.logError("LotteryAct", e.toString());
                        }
                    }
                }
            }
        });
    }

    /**
     * Null or empty lists are ignored, so the grid keeps its previous data.
     */
    private void showInterest(List<PinkRechargeBean> list){
        if(list!=null&&list.size()>0){
            if(interestAdapter!=null){
                this.interestList = list;
                interestAdapter.replaceData(list);
            }
        }
    }

    private void showIcons(int position){
        if(interestList==null){
            return;
        }
        // The URL list follows the order of interestList, so the tapped position points at the
        // same benefit in the dialog.
        if(popUrls==null){
            popUrls = new ArrayList<>(interestList.size());
            for(int i = 0;i<interestList.size();i++){
                popUrls.add(interestList.get(i).getPop_url());
            }
        }
        iconsDialog = new PinkIconsDialog(popUrls,position);
        iconsDialog.show(getSupportFragmentManager(), "PinkIconsDialog");
    }

    private void showRechargeDialog(boolean reLoad) {
        // The dialog is created once and receives coinList only at creation; when no plans are
        // loaded and reLoad is set, a new load with buy false starts while the dialog is still
        // shown.
        if (rechargeDialog == null) {
            rechargeDialog = new PinkRechargeDialog();
            if (coinList != null && coinList.size() > 0) {
                rechargeDialog.setRechargeList(coinList);
            } else if (reLoad) {
                loadPinkInfo(false);
            }
        }
        // The charge listener is set again on every show and points at buyVip.
        rechargeDialog.setChargeListener(bean -> buyVip(bean));
        rechargeDialog.show(getSupportFragmentManager(), "PinkRechargeDialog");
    }

    private void buyVip(PinkRechargeBean bean) {
        if (bean == null) {
            return;
        }
        // The month count comes from the plan's mouth text; Integer.parseInt throws
        // NumberFormatException when it is not a whole number.
        CommonHttpUtil.buyChatUp(2, Integer.parseInt(bean.getMouth()),
                new HttpCallback() {
                    @Override
                    public void onSuccess(int code, String msg, String[] info) {
                        if (code == 0) {
                            CommonAppConfig.getInstance().setCurrentMode(1);
                            ToastUtils.showToastFromRes(R.string.buy_success);
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            ToastUtils.showToast(msg);
                            // Code 1001 also closes the recharge dialog, after the message toast,
                            // and opens the coin page.
                            if (code == 1001) {
                                if (rechargeDialog != null) {
                                    rechargeDialog.dismiss();
                                }
                                RouteNavigator.openMyCoin(activityContext);
                            }
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Cancels the requests by their tags after the base teardown.
        super.onDestroy();
        LiveHttpApi.cancel("getPinkRecord");
        CommonHttpUtil.cancel("BuyChatUp");
    }
}
