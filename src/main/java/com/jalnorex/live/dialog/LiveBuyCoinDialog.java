/*
 * Bottom-sheet dialog for topping up coins inside a live room. On creation it fetches the balance
 * and the pay rules, fills a grid of coin packages and, when version is 15 or more, a grid of
 * payment methods. In payMode 0 it shows the missing coins, computed as price × rate − balance,
 * and preselects a package that covers that gap. The recharge button either opens the coin page or
 * creates an order whose OrderCallback chain starts in-app billing; that chain reads
 * loadingDialog, context and logTag, calls trackPayEvent and finally calls refreshBalance. The
 * setters must run before onActivityCreated, which reads version and payMode while building the
 * views.
 */
package com.jalnorex.live.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.jalnorex.common.CommonAppConfig;
import com.jalnorex.common.bean.PayItemBean;
import com.jalnorex.common.bean.PayItemCoin;
import com.jalnorex.common.bean.UserBean;
import com.jalnorex.common.custom.DrawableTextView;
import com.jalnorex.common.dialog.AbsDialogFragment;
import com.jalnorex.common.event.RoomStatus;
import com.jalnorex.common.http.CommonHttpUtil;
import com.jalnorex.common.http.HttpCallback;
import com.jalnorex.common.http.HttpClient;
import com.jalnorex.common.utils.BuriedPointUtils;
import com.jalnorex.common.utils.DeviceIdUtils;
import com.jalnorex.common.utils.DialogUtils;
import com.jalnorex.common.utils.DebugLog;
import com.jalnorex.common.utils.JsonLogger;
import com.jalnorex.common.utils.PreferenceUtils;
import com.jalnorex.common.utils.RouteNavigator;
import com.jalnorex.common.utils.StringResources;
import com.jalnorex.common.utils.ToastUtils;
import com.jalnorex.live.R;
import com.jalnorex.live.adapter.LiveBuyPayAdapter;
import com.jalnorex.live.adapter.LivePriceAdapter;
import com.jalnorex.live.api.LiveHttpApi;
import com.jalnorex.live.bean.LivePayBean;
import com.jalnorex.live.utils.PayRuleParser;

import java.math.BigDecimal;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * @Description 直播间购买金币弹窗
 */
public class LiveBuyCoinDialog extends AbsDialogFragment {
    private TextView balanceTextView;
    private DrawableTextView needPriceTextView;
    private Group needGroup;
    private RecyclerView priceRecyclerView;
    private RecyclerView methodRecyclerView;
    private Group methodGroup;
    private TextView rechargeButton;
    private TextView topTipTextView;
    /**
     * Packages from the first pay-rule group, in server order; updateChargeLabel uses the last
     * entry as the fallback when no smaller package covers the gap.
     */
    private List<PayItemCoin> coinList;
    private LivePriceAdapter priceAdapter;
    private List<LivePayBean> payMethodList;
    private LiveBuyPayAdapter payMethodAdapter;
    private OnCloseListener closeListener;
    private String rate; //比例
    private String price; //价格
    /**
     * Balance last accepted by this dialog, as a decimal string. loadCoinBalance sets it;
     * refreshBalance replaces it only with a strictly larger value.
     */
    private String coinBalance;
    /**
     * Compared against 15 to decide whether the payment-method grid and its entries exist.
     */
    private int version;
    /**
     * 0 shows the missing-coin row and enables gap-based preselection. Any other value hides the
     * row and labels the button with the first package. The value is passed back through
     * OnCloseListener.
     */
    private int payMode;
    /**
     * Missing coins as a plain decimal string, for example price "10", rate "100" and balance
     * "300" give "700"; it stays null until all three values are known.
     */
    private String needCoinAmount;
    /**
     * Package-visible so the order and payment callbacks can dismiss it. It is created by
     * createOrder or refreshBalance and dismissed in onDestroy.
     */
    Dialog loadingDialog;
    /**
     * Shared as the log tag by OrderCallback and OrderPayListener.
     */
    final String logTag = LiveBuyCoinDialog.class.getSimpleName();

    //上报支付事件
    final void trackPayEvent(String paramOrderId, String str) {
        // Both trackers receive the same event name with order id, device id and user id. Callers
        // pass "readyToPay" before launching billing and "havePay" after the server has answered a
        // payment report.
        String fickBackId = DeviceIdUtils.getDeviceId(context);
        Bundle bundle = new Bundle();
        bundle.putString("orderid", paramOrderId);
        bundle.putString("fid", fickBackId);
        bundle.putString("uid", CommonAppConfig.getInstance().getUserId());
        FirebaseAnalytics.getInstance(context)
                .logEvent(str, bundle);
        BuriedPointUtils.Companion.getLazyInstance()
                .trackPayment(paramOrderId, str, context);
    }

    @Override
    protected int getThemeResId() {
        return R.style.dialog2;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_live_buy_coin;
    }

    //负责配置对话框的窗口参数：宽度、高度、位置和动画
    @Override
    protected void configureWindow(Window window) {
        WindowManager.LayoutParams attributes = window.getAttributes();
        //设置宽度为全屏宽度
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        //设置高度为自适应内容高度
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        //设置位置 底部
        attributes.gravity = Gravity.BOTTOM;
        //设置动画
        attributes.windowAnimations = R.style.bottomToTopAnim;
        // Changes to the returned params take effect only once they are written back here.
        window.setAttributes(attributes);
    }

    /**
     * Runs once from onActivityCreated. A non-zero code or empty info leaves the view untouched.
     * In payMode 0 the gap is price × rate − balance; price "2", rate "50" and balance "30" give
     * 70. The result can be zero or negative when the balance already covers the price, and it is
     * shown as computed.
     */
    private void loadCoinBalance() {
        LiveHttpApi.getCoinBalance(new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if (code == 0 && info != null && info.length > 0 && info[0] != null) {
                    try {
                        DebugLog.log("live_gift-->onResume更新金币数:" + info[0]);
                        JSONObject json = JSON.parseObject(info[0]);
                        if (json == null) {
                            JsonLogger.logJson("LiveGiftGiftViewHolder getCoin JSON数据错误:信息为空");
                            return;
                        }
                        coinBalance = json.getString("coin");
                        balanceTextView.setText(String.format(StringResources.getString(R.string.live_buy_coin_balance), coinBalance));
                        if (payMode == 0) {
                            needGroup.setVisibility(View.VISIBLE);
                            // If any of the three strings is empty, needCoinAmount stays null and
                            // updateChargeLabel later labels the button with the first package.
                            if (!TextUtils.isEmpty(coinBalance) && !TextUtils.isEmpty(price) && !TextUtils.isEmpty(rate)) {
                                BigDecimal coinBalanceBigDecimal = new BigDecimal(coinBalance);
                                BigDecimal priceLeft = new BigDecimal(price);
                                // BigDecimal multiplication is exact, so no rounding enters the
                                // gap.
                                priceLeft = priceLeft.multiply(new BigDecimal(rate));
                                BigDecimal res = (priceLeft.subtract(coinBalanceBigDecimal));
                                needCoinAmount = res.toString();
                                needPriceTextView.setText(needCoinAmount);
                            }
                        } else {
                            needGroup.setVisibility(View.GONE);
                        }
                        DebugLog.log("coin--> 重新请求礼物并设置金币数，金币状态更改清除");
                    } catch (JSONException e) {
                        JsonLogger.logJson("LiveGiftGiftViewHolder getCoin JSON数据转换失败:" + e.getMessage());
                    }
                }
            }
        });
    }

    /**
     * A null selection, meaning no package is picked, returns before the loader appears. Any
     * pending request under the "getOrder" tag is cancelled before the new one is sent. The
     * callback is built with inAppPay true, so a valid reply goes to Google billing.
     */
    private void createOrder(PayItemCoin payItemCoin) {
        if (payItemCoin == null) {
            return;
        }
        loadingDialog = DialogUtils.showLoadingDialog(context);
        loadingDialog.show();
        CommonHttpUtil.cancel("getOrder");
        CommonHttpUtil.getOrder(
                String.valueOf(payItemCoin.getChangeId()),
                payItemCoin.getCoin(),
                payItemCoin.getMoney(),
                "4",
                "android",
                "0",
                new OrderCallback(this, true, payItemCoin));
    }

    /**
     * The rules request is asynchronous; on failure the server message is toasted and the package
     * grid stays empty. The payment-method entries are added right away, not in the callback. The
     * recharge click tests payType == 1 on the selected entry to open the coin page instead of
     * billing.
     */
    private void loadPayRules() {
        CommonHttpUtil.getPayRules(new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if (code == 0 && info != null && info.length > 0 && info[0] != null) {
                    List<PayItemBean> bean = PayRuleParser.parsePayItems(info[0]);
                    if (bean != null && bean.size() > 0 && bean.get(0) != null && bean.get(0)
                            .getCoins() != null) {
                        // Appends rather than replaces; this runs once per dialog from
                        // onActivityCreated, so the list starts empty.
                        coinList.addAll(bean.get(0)
                                .getCoins());
                        priceAdapter.notifyDataSetChanged();
                        // The button label depends on needCoinAmount. If the balance reply has not
                        // arrived yet, the first package is used and nothing is preselected.
                        updateChargeLabel();
                    }
                } else {
                    ToastUtils.showToast(msg);
                }
            }
        });
        if (version >= 15) {
            LivePayBean googLeLivePayBean = new LivePayBean("Google Pay", 0);
            LivePayBean coinLivePayBean = new LivePayBean(StringResources.getString(com.jalnorex.common.R.string.other_pay), 1);
            payMethodList.add(googLeLivePayBean);
            payMethodList.add(coinLivePayBean);
            if (payMethodAdapter != null) {
                payMethodAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Picks the package to preselect and the button label. In payMode 0 with a known gap: if the
     * last package's coins are at most the gap, the last one is chosen; otherwise the first
     * package with coins at least the gap wins. With packages 100, 500 and 1000, a gap of 300
     * selects 500 at index 1, and a gap of 1200 selects 1000. Without a gap, or outside payMode 0,
     * only the label changes, to the first package.
     */
    private void updateChargeLabel() {
        if (coinList != null && coinList.size() > 0) {
            if (payMode == 0) {
                if (!TextUtils.isEmpty(needCoinAmount) && !TextUtils.isEmpty(coinList.get(coinList.size() - 1)
                        .getCoin())) {
                    BigDecimal blanceNeed = new BigDecimal(needCoinAmount);
                    BigDecimal coinLast = new BigDecimal(coinList.get(coinList.size() - 1)
                            .getCoin());
                    // compareTo ignores scale, so "700" and "700.00" count as equal here and the
                    // last package is taken.
                    boolean last = coinLast.compareTo(blanceNeed) == -1 || coinLast.compareTo(blanceNeed) == 0;
                    if (last) {
                        if (priceAdapter != null) {
                            priceAdapter.setSelectedPosition(coinList.size() - 1);
                        }
                        // The label is live_charge formatted with the package money, followed
                        // directly by its unit.
                        rechargeButton.setText(MessageFormat.format("{0}{1}", String.format(StringResources.getString(com.jalnorex.common.R.string.live_charge), coinList.get(coinList.size() - 1)
                                .getMoney()), coinList.get(coinList.size() - 1)
                                .getUnit()));
                    } else {
                        // Entries with an empty coin string are skipped. The loop stops at the
                        // first match, so the smallest qualifying package in list order is chosen.
                        for (int i = 0; i < coinList.size(); i++) {
                            if (!TextUtils.isEmpty(coinList.get(i)
                                    .getCoin())) {
                                BigDecimal coinCurrent = new BigDecimal(coinList.get(i)
                                        .getCoin());
                                boolean current = coinCurrent.compareTo(blanceNeed) == 0 || coinCurrent.compareTo(blanceNeed) == 1;
                                if (current) {
                                    if (priceAdapter != null) {
                                        priceAdapter.setSelectedPosition(i);
                                    }
                                    rechargeButton.setText(MessageFormat.format("{0}{1}", String.format(StringResources.getString(com.jalnorex.common.R.string.live_charge), coinList.get(i)
                                            .getMoney()), coinList.get(i)
                                            .getUnit()));
                                    break;
                                }
                            }
                        }
                    }
                } else {
                    rechargeButton.setText(MessageFormat.format("{0}{1}", String.format(StringResources.getString(com.jalnorex.common.R.string.live_charge), coinList.get(0)
                            .getMoney()), coinList.get(0)
                            .getUnit()));
                }
            } else {
                rechargeButton.setText(MessageFormat.format("{0}{1}", String.format(StringResources.getString(com.jalnorex.common.R.string.live_charge), coinList.get(0)
                        .getMoney()), coinList.get(0)
                        .getUnit()));
            }
        }
    }

    /**
     * Called after the server accepts a payment; it reuses or creates the loader and re-reads the
     * balance. Only a balance strictly greater than coinBalance is accepted: it updates
     * coinBalance, the cached user, the label, and posts RoomStatus. An equal or lower value
     * changes nothing. In payMode 0, if the new balance is still below price × rate, the gap is
     * recomputed and a package reselected; price × rate 1000 with balance 600 gives a gap of 400.
     */
    public void refreshBalance() {
        if (loadingDialog == null) {
            loadingDialog = DialogUtils.showLoadingDialog(context);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        CommonHttpUtil.getBalance(new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if (code == 0 && info != null && info.length > 0 && info[0] != null) {
                    try {
                        JSONObject obj = JSON.parseObject(info[0]);
                        if (obj != null) {
                            if (obj.containsKey("coin")) {
                                String coinNow = obj.getString("coin");
                                // With no earlier balance there is nothing to compare against, so
                                // the whole update is skipped.
                                if (!TextUtils.isEmpty(coinNow) && !TextUtils.isEmpty(coinBalance)) {
                                    BigDecimal now = new BigDecimal(coinNow);
                                    BigDecimal old = new BigDecimal(coinBalance);
                                    int res = now.compareTo(old);
                                    if (res == 1) {
                                        coinBalance = coinNow;
                                        ToastUtils.showToast(msg);
                                        UserBean u = CommonAppConfig.getInstance()
                                                .getUser();
                                        if (u != null) {
                                            u.setCoin(coinNow);
                                        }
                                        balanceTextView.setText(String.format(StringResources.getString(R.string.live_buy_coin_balance), coinBalance));
                                        if (payMode == 0 && !TextUtils.isEmpty(price) && !TextUtils.isEmpty(rate)) {
                                            needGroup.setVisibility(View.VISIBLE);
                                            BigDecimal bigDecimalOfCoin = new BigDecimal(coinBalance);
                                            BigDecimal needCoinPrice = new BigDecimal(price)
                                                    .multiply(new BigDecimal(rate));
                                            needPriceTextView.setText(needCoinAmount);
                                            if (bigDecimalOfCoin.compareTo(needCoinPrice) == -1) {
                                                ToastUtils.showToast(context.getString(R.string.coin_need_to_pay));
                                                BigDecimal subLabel = needCoinPrice.subtract(bigDecimalOfCoin);
                                                needCoinAmount = subLabel.toString();
                                                needPriceTextView.setText(needCoinAmount);
                                                updateChargeLabel();
                                            }
                                        }
                                        // Posted only when the balance increased, carrying the new
                                        // coin string.
                                        EventBus.getDefault()
                                                .post(new RoomStatus(coinNow, true, false));
                                    }
                                }
                            }
                        }
                    } catch (JSONException obj) {
                        JsonLogger.logJsonError("PayPresenter.checkPay:", obj);
                    }
                }
            }

            @Override
            public void onFinish() {
                // The loader is dismissed whenever it is still showing.
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                }
            }
        });
    }

    /**
     * Read during view setup and later in the callbacks, so call these before showing the dialog.
     */
    public void setRate(String rate) {
        this.rate = rate;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public void setCloseListener(OnCloseListener closeListener) {
        this.closeListener = closeListener;
    }

    public void setPayMode(int mode) {
        payMode = mode;
    }

    /**
     * Views, both lists and both adapters must exist before loadCoinBalance and loadPayRules
     * start, because their callbacks write into them.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        balanceTextView = findView(R.id.dialog_live_buy_balance);
        needPriceTextView = findView(R.id.dialog_live_buy_need_price);
        needGroup = findView(R.id.dialog_live_buy_need_group);
        priceRecyclerView = findView(R.id.dialog_live_buy_rv);
        methodRecyclerView = findView(R.id.dialog_live_buy_method_rv);
        methodGroup = findView(R.id.dialog_live_buy_method_group);
        rechargeButton = findView(R.id.dialog_live_recharge);
        topTipTextView = findView(R.id.tv_top_tip);
        coinList = new ArrayList<>();
        payMethodList = new ArrayList<>();
        // Both grids use three columns.
        priceRecyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        methodRecyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        priceAdapter = new LivePriceAdapter(context, coinList);
        priceRecyclerView.setAdapter(priceAdapter);
        // Tapping a package replaces any automatic preselection and relabels the button with that
        // package.
        priceAdapter.setListener(new LivePriceAdapter.OnPriceClickListener() {
            @Override
            public void onPriceClick(PayItemCoin bean, int pos) {
                priceAdapter.setSelectedPosition(pos);
                rechargeButton.setText(MessageFormat.format("{0}{1}", String.format(StringResources.getString(com.jalnorex.common.R.string.live_charge), bean.getMoney()), bean.getUnit()));
            }
        });
        if (payMode == 0) {
            needGroup.setVisibility(View.VISIBLE);
        } else {
            needGroup.setVisibility(View.GONE);
        }
        // Below 15 payMethodAdapter stays null and the method group is GONE; the click handler
        // reads that visibility to choose the direct-billing path.
        if (version >= 15) {
            payMethodAdapter = new LiveBuyPayAdapter(context, payMethodList);
            methodRecyclerView.setAdapter(payMethodAdapter);
            methodGroup.setVisibility(View.VISIBLE);
        } else {
            methodGroup.setVisibility(View.GONE);
        }
        // 根据当前语言选择 line 账号提示
        String lang = "";
        // A language string containing "in" selects the "indo" suffix for the default contact; any
        // stored "line" preference overrides the default.
        if (!TextUtils.isEmpty(HttpClient.getInstance()
                .getLanguage())) {
            if (HttpClient.getInstance()
                    .getLanguage()
                    .contains("in")) {
                lang = "indo";
            }
        }
        String line = PreferenceUtils.getInstance()
                .getStringWithDefault("line", "@examplesupport." + lang);
        topTipTextView.setText(MessageFormat.format("{0}{1}", context.getString(R.string.string_top_up_tip), line));
        // The two requests run concurrently. updateChargeLabel runs only when the rules arrive, so
        // gap-based preselection happens only if the balance reply came first.
        loadCoinBalance();
        loadPayRules();
        rechargeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no method grid, the selected package is ordered directly through billing.
                // With the grid shown, payType 1 opens the coin page and closes this dialog. Any
                // other type, or no selected method, orders the selected package.
                if (methodGroup.getVisibility() == View.GONE) {
                    // 旧版，直接走Google支付
                    if (priceAdapter != null) {
                        createOrder(priceAdapter.getSelectedItem());
                    }
                } else {
                    if (payMethodAdapter != null && payMethodAdapter.getSelectedItem() != null) {
                        if (payMethodAdapter.getSelectedItem().payType == 1) {
                            RouteNavigator.openMyCoinFromLive(context);
                            dismiss();
                        } else {
                            if (priceAdapter != null) {
                                createOrder(priceAdapter.getSelectedItem());
                            }
                        }
                    } else {
                        if (priceAdapter != null) {
                            createOrder(priceAdapter.getSelectedItem());
                        }
                    }
                }
            }
        });
    }

    /**
     * The listener learns which payMode the dialog ran in. Pending requests are cancelled by tag
     * and a visible loader is dismissed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (closeListener != null) {
            closeListener.onClose(payMode);
        }
        CommonHttpUtil.cancel("payRules");
        CommonHttpUtil.cancel("getOrder");
        CommonHttpUtil.cancel("getBalance");
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected boolean isCancelableDialog() {
        return true;
    }

    public interface OnCloseListener {
        void onClose(final int payMode);
    }
}
