/*
 * Silver-coin exchange page. onRefresh requests the silver balance and the package list. Choosing
 * a package compares its diamond price with the cached user's diamonds and opens either a confirm
 * dialog or a recharge prompt. Confirming calls the exchange API. The new diamond and silver
 * balances are then pushed to the host activity, the cached user, the adapter and an event bus
 * event. The coinSilver object and silverBalance are shared by loadBalance, the exchange callback
 * and the adapter, which holds the same coinSilver instance.
 */
package com.jalnorex.main.views;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jalnorex.common.CommonAppConfig;
import com.jalnorex.common.bean.UserBean;
import com.jalnorex.common.httpjava.JavaHttpCallback;
import com.jalnorex.common.utils.DebugLog;
import com.jalnorex.common.utils.DialogUtils;
import com.jalnorex.main.R;
import com.jalnorex.main.activity.MyCoinActivity;
import com.jalnorex.main.adapter.CoinSilverAdapter;
import com.jalnorex.main.api.AppApi;
import com.jalnorex.main.bean.PaySilver;
import com.jalnorex.main.bean.PaySilverItem;
import com.jalnorex.main.bean.UserCoinSilver;

import java.util.ArrayList;
import java.util.List;

/**
 * Silver coin exchange
 *
 * 功能流程：
 *  1. 请求银币套餐列表   → AppApi.getSilverList()
 *  2. 选中套餐→弹出确认对话框  → onSilverSelected()
 *  3. 点确认            → AppApi.exchangeSilver()
 *  4. 刷新余额
 */
public class CoinSilverView extends CoinListView implements CoinSilverAdapter.OnSilverSelectListener {

    private CoinSilverAdapter adapter;
    private final UserCoinSilver coinSilver = new UserCoinSilver();
    /**
     * Starts at -1 until a balance response arrives. An empty silverCoin sets it to 0. A value
     * that can't be parsed leaves it at its previous value.
     */
    private int silverBalance = -1;

    public CoinSilverView(Context context, ViewGroup parentView) {
        super(context, parentView);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_coin_silver;
    }

    @Override
    public void initView() {
        super.initView();
        // The adapter starts with an empty list; onRefresh's list callback fills it later.
        adapter = new CoinSilverAdapter(mContext, new ArrayList<>());
        adapter.setOnSilverSelectListener(this);
        // The adapter gets this same instance, so bindUser and the balance updates change what it
        // sees. Setting it again afterwards makes the adapter pick up the change.
        adapter.setUserCoinSilver(coinSilver);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void cancelRequests() {
        // This overrides the base hook, so CoinListView.onDestroy runs these three cancels.
        AppApi.cancelRequest("getSilverCoin");
        AppApi.cancelRequest("getSilverList");
        AppApi.cancelRequest("getSilverExchange");
    }

    @Override
    public void onRefresh() {
        // The balance and list requests run independently. Only the balance callback's onFinish
        // stops the spinner, so the spinner can stop before the list arrives.
        loadBalance();
        AppApi.getSilverList(new JavaHttpCallback() {
            @Override
            public void onSuccess(String msg, String obj) {
                try {
                    // API直接返回item数组，不是嵌套在silvers中
                    List<PaySilverItem> items = JSON.parseArray(obj, PaySilverItem.class);
                    // A null parse result becomes an empty list, so the adapter still gets one
                    // group with no items.
                    if (items == null) items = new ArrayList<>();

                    // 将返回的item包装到PaySilver对象列表中（兼容Adapter结构）
                    List<PaySilver> silverList = new ArrayList<>();
                    // All items go into a single group. For example, 3 items give a silverList of
                    // size 1 whose only group holds those 3 items.
                    PaySilver group = new PaySilver();
                    group.setItems(items);
                    silverList.add(group);

                    if (adapter != null) {
                        adapter.setSilvers(silverList);
                    }
                } catch (Exception e) {
                    // A parse failure is only logged; the adapter keeps whatever list it had.
                    DebugLog.log("银币兑换列表请求异常:" + e.getMessage());
                }
            }
        });
    }

    @Override
    public void bindUser(String uid, boolean stubBooleanParam) {
        // Only the id is changed. If this runs before initView, the id is still stored and reaches
        // the adapter at initView.
        coinSilver.setId(uid);
        if (adapter != null) adapter.setUserCoinSilver(coinSilver);
    }

    public void notifyAdapterChanged(String uid) {
        // Redraws every row from the adapter's current state.
        if (adapter != null) adapter.notifyDataSetChanged();
    }

    public void loadBalance() {
        // 请求银币余额接口，返回 coin 和 silverCoin 两个字段
        AppApi.getSilverCoin(new JavaHttpCallback() {
            @Override
            public void onSuccess(String msg, String obj) {
                try {
                    // A body that is not a JSON object, including null, fails inside this try and
                    // is only logged. No balance changes in that case.
                    JSONObject jsonObject = JSON.parseObject(obj);
                    String coin = jsonObject.getString("coin");
                    String silverCoin = jsonObject.getString("silverCoin");

                    // 同步刷新钻石余额
                    if (mContext instanceof MyCoinActivity) {
                        ((MyCoinActivity) mContext).refreshBalance(coin);
                    }
                    // 更新本地 UserBean 缓存的钻石余额
                    UserBean userBean = CommonAppConfig.getInstance().getUser();
                    // The cached user's diamonds are overwritten only when the response has a coin
                    // field.
                    if (coin != null && userBean != null) {
                        userBean.setCoin(coin);
                    }

                    // 更新银币余额 UI
                    if (TextUtils.isEmpty(silverCoin)) {
                        coinSilver.setBalance("");
                        // An empty value shows blank text, but the adapter's numeric balance is 0.
                        silverBalance = 0;
                    } else {
                        coinSilver.setBalance(silverCoin);
                        try {
                            // For example "120" gives 120. "12.5" throws, so silverBalance keeps
                            // its previous value (-1 on the first load) while the text shows
                            // "12.5".
                            silverBalance = Integer.parseInt(silverCoin);
                        } catch (Exception e) {
                            DebugLog.log("银币余额:" + e.getMessage());
                        }
                    }
                    if (adapter != null) {
                        // The adapter gets both the numeric balance and the text-carrying
                        // coinSilver.
                        adapter.setMySilver(silverBalance);
                        adapter.setUserCoinSilver(coinSilver);
                    }
                } catch (Exception e) {
                    DebugLog.log("请求银币余额异常:" + e.getMessage());
                }
            }

            @Override
            public void onFinish() {
                // Stops the pull-to-refresh spinner started by the swipe.
                setRefreshing(false);
            }
        });
    }

    // ── 点选银币套餐后的处理 ───────────────────────────────────

    @Override
    public void onSilverSelected(PaySilverItem item) {
        // A null selection is ignored.
        if (item == null) return;
        try {
            // Example: cached coin "500" and price 300 open the confirm dialog; a price of 800
            // opens the recharge prompt.
            long price = item.getCoin();// 套餐钻石价格（即兑换需要消耗的钻石数）
            UserBean userBean = CommonAppConfig.getInstance().getUser();
            // With no cached user or no diamond value, no dialog is shown.
            if (userBean == null || userBean.getCoin() == null) return;

            // A non-numeric or out-of-int-range coin string throws here; the catch below only
            // logs, so no dialog appears.
            long myCoin = Integer.parseInt(userBean.getCoin());//当前钻石余额

            if (myCoin >= price) {
                // 钻石够：弹层 ➜ 确认兑换
                int layoutId = R.layout.dialog_silver_exchange;
                // The exchange runs from the dialog callback, using the item and user captured at
                // selection time.
                DialogUtils.showCustomDialog(mContext, layoutId, dialog -> exchangeSilver(item, userBean, dialog));
            } else {
                // 钻石不足：提示充值
                DialogUtils.showConfirmDialog(mContext, mContext.getString(com.jalnorex.live.R.string.coin_need_to_pay),
                        new DialogUtils.ConfirmListener() {
                            @Override
                            public void onConfirm(Dialog dialog, String inputText) {
                                // Confirming the recharge prompt switches to the balance page only
                                // when the host is MyCoinActivity.
                                if (mContext instanceof MyCoinActivity)
                                    ((MyCoinActivity) mContext).resetToBalancePage();
                            }
                        });
            }
        } catch (Exception e) {
            DebugLog.log("银币兑换错误:" + e.getMessage());
        }
    }

    /**
     * 调用兑换接口
     */
    private void exchangeSilver(PaySilverItem item, UserBean userBean, Dialog dialog) {
        // The confirm dialog closes before the request; the callback below supplies its own
        // loading dialog.
        dialog.dismiss();
        AppApi.exchangeSilver(item.getId(), new JavaHttpCallback() {
            @Override
            public boolean showLoadingDialog() {
                return true;
            }

            @Override
            public Dialog createLoadingDialog() {
                return DialogUtils.createLoadingDialog(mContext, null, false);
            }

            @Override
            public void onSuccess(String msg, String obj) {
                try {
                    JSONObject jsonObject = JSON.parseObject(obj);
                    String coin = jsonObject.getString("coin");
                    String silverCoin = jsonObject.getString("silverCoin");

                    // 更新钻石余额（兑换后扣减）
                    if (mContext instanceof MyCoinActivity) {
                        ((MyCoinActivity) mContext).refreshBalance(coin);
                    }
                    // Tracks whether either balance changed, so the adapter is refreshed only when
                    // something changed.
                    boolean needRefreshAdapter = false;
                    if (coin != null) {
                        // Updates the UserBean captured when the package was selected.
                        userBean.setCoin(coin);
                        needRefreshAdapter = true;
                    }

                    // 更新银币余额：接口已返回 silverCoin 则直接用，否则重新拉取
                    if (silverCoin == null) {
                        // With no silverCoin in the response, loadBalance fetches both balances
                        // again and refreshes the adapter itself.
                        loadBalance();
                    } else {
                        needRefreshAdapter = true;
                        coinSilver.setBalance(silverCoin);
                        try {
                            // Order matters. If parseInt throws, the event post and the config
                            // update are both skipped, though coinSilver already shows the new
                            // text. For example "250" posts 250 and stores 250.
                            silverBalance = Integer.parseInt(silverCoin);
                            // 通知游戏：银币余额已更新
                            org.greenrobot.eventbus.EventBus.getDefault()
                                .post(new com.jalnorex.live.bean.game.RefreshBalanceRubyToGame(
                                    Long.parseLong(silverCoin)));
                            CommonAppConfig.getInstance().setSilverCoin(silverBalance);
                        } catch (Exception e) {
                            DebugLog.log("银币余额:" + e.getMessage());
                        }
                    }
                    // The adapter is refreshed only if coin or silverCoin came back.
                    if (adapter != null && needRefreshAdapter) {
                        adapter.setMySilver(silverBalance);
                        adapter.setUserCoinSilver(coinSilver);
                    }
                } catch (Exception e) {
                    // Any parse failure is only logged; balances stay as they were.
                    DebugLog.log("银币兑换错误:" + e.getMessage());
                }
            }
        });
    }

    /**
     * Clicks are not handled by this view.
     */
    @Override
    public void onClick(View v) {

    }
}
