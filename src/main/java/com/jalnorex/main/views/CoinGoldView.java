/*
 * Coin purchase list: loads the balance and the pay-rule items and shows them through a single
 * CoinGoldAdapter. Picking an item opens the credit screen, and the choice is posted as a sticky
 * event. onRefresh starts two independent requests. Each callback rebuilds the adapter from the
 * shared items list and userCoin, so once both succeed, the later one shows both.
 */
package com.jalnorex.main.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jalnorex.common.CommonAppConfig;
import com.jalnorex.common.bean.PayItemBean;
import com.jalnorex.common.bean.PayItemCoin;
import com.jalnorex.common.bean.UserBean;
import com.jalnorex.common.event.RoomStatus;
import com.jalnorex.common.http.CommonHttpUtil;
import com.jalnorex.common.http.HttpCallback;
import com.jalnorex.common.utils.ToastUtils;
import com.jalnorex.live.utils.PayRuleParser;
import com.jalnorex.main.R;
import com.jalnorex.main.activity.MyCoinActivity;
import com.jalnorex.main.adapter.CoinGoldAdapter;
import com.jalnorex.main.bean.PrizeBean;
import com.jalnorex.main.bean.UserCoinGold;
import com.jalnorex.main.event.RechargeOption;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 金币购买
 */
public class CoinGoldView extends CoinListView {

    private CoinGoldAdapter adapter;
    private PayItemBean selectedItem;
    private List<PayItemBean> items;
    private boolean firstCoin = false;
    /**
     * A single instance is reused for every selection, so each sticky post carries the latest
     * coins, name and item.
     */
    private RechargeOption payEvent;

    /**
     * Shared by reference with the adapter; balance and id are written into it in place.
     */
    private final UserCoinGold userCoin = new UserCoinGold();

    public CoinGoldView(Context context, ViewGroup parentView) {
        super(context, parentView);
    }

    private void refreshAdapter(List<PayItemBean> list) {
        // A null list, for example when the balance arrives before any pay rules, renders an empty
        // list instead of failing.
        if (list == null) {
            list = new ArrayList<>();
        }
        // The adapter is created on the first call only; later calls push new data into it.
        if (adapter == null) {
            adapter = new CoinGoldAdapter(context, list);
            adapter.setUserCoinGold(userCoin);
            adapter.setOnItemSelectListener((coins, item, position) -> onItemSelected(coins, item, position));
            recyclerView.setAdapter(adapter);
        } else {
            adapter.updateData(userCoin, list);
        }
    }

    private void loadBalance() {
        // Cancels the previous tagged balance request so that only one is in flight.
        CommonHttpUtil.cancel("getBalance");
        CommonHttpUtil.getBalance(new HttpCallback() {
            @Override
            public void onFinish() {
                // Ends the refresh indicator once the balance request finishes.
                setRefreshing(false);
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if (code == 0 && info.length > 0) {
                    // The balance comes from the coin field of the first info entry and is also
                    // written to the cached global user.
                    String coin = JSON.parseObject(info[0]).getString("coin");
                    userCoin.setBalance(coin);
                    UserBean u = CommonAppConfig.getInstance().getUser();
                    if (u != null) {
                        u.setCoin(coin);
                    }
                    refreshAdapter(items);
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_coin_gold;
    }

    @Override
    public void initView() {
        super.initView();
        payEvent = new RechargeOption();
        // Paired with unregister in cancelRequests, which also cancels both tagged requests.
        EventBus.getDefault().register(this);
    }

    @Override
    public void cancelRequests() {
        EventBus.getDefault().unregister(this);
        CommonHttpUtil.cancel("getBalance");
        CommonHttpUtil.cancel("payRules");
    }

    @Override
    public void onRefresh() {
        loadBalance();
        CommonHttpUtil.getPayRules(new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if (code == 0 && info != null && info.length > 0 && null != info[0]) {
                    items = PayRuleParser.parsePayItems(info[0]);

                    // Only the first parsed item is marked open, and only when the list is not
                    // empty.
                    if (items != null && items.size() > 0) {
                        PayItemBean first = items.get(0);
                        if (first != null) {
                            first.setOpen(true);
                        }
                    }

                    try {
                        JSONObject object = JSON.parseObject(info[0]);
                        String pop = object.getString("pop");
                        String lotterySwitch = object.getString("lottery_switch");
                        List<PrizeBean> bean = JSON.parseArray(object.getString("lottery_list"), PrizeBean.class);
                        if (context instanceof MyCoinActivity) { //pop 为 0 时显示抽奖弹窗
                            if ("0".equals(pop)) {
                                ((MyCoinActivity) context).showLotteryDialog(bean);
                            }

                            ((MyCoinActivity) context).setLotteryVisible(lotterySwitch);
                        }
                    } catch (Exception e) {
                    }
                    refreshAdapter(items);

                } else {
                    ToastUtils.showToast(msg);
                }
            }
        });
    }

    @Override
    public void bindUser(String id, boolean firstCoin) {
        userCoin.setId(id);
        this.firstCoin = firstCoin;
    }

    /**
     * Empty values are ignored, so a blank value cannot wipe the shown balance.
     */
    public void updateBalance(String value) {
        if (TextUtils.isEmpty(value)) {
            return;
        }
        userCoin.setBalance(value);
        if (adapter != null) {
            adapter.setUserCoinGold(userCoin);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCoinChangeEvent(RoomStatus coinChangeEvent) {
        // The event's room name carries the new balance; it is written into userCoin without
        // notifying the adapter.
        if (coinChangeEvent != null) {
            String temp = coinChangeEvent.getRoomName();
            userCoin.setBalance(temp);
        }
    }

    @Override
    public void onClick(View v) {

    }

    public void reload() {
        // Acts only after an item was picked and once the list and adapter exist.
        if (selectedItem == null || items == null || adapter == null) {
            return;
        }
        adapter.refreshSelected();
        loadBalance();
    }

    private void onItemSelected(List<PayItemCoin> items, PayItemBean item, int position) {
        selectedItem = item;
        // The list position is what gets stored as coins.
        payEvent.setCoins(position);
        payEvent.setName(item.getName());
        payEvent.setItem(item);
        try {
            ARouter.getInstance()
                    .build("/main/MyCreditActivity")
                    .withBoolean("firstCoin", firstCoin)
                    .navigation();

            // Posted sticky after navigation starts, so the new screen can still receive it when
            // it registers.
            EventBus.getDefault().postSticky(payEvent);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
