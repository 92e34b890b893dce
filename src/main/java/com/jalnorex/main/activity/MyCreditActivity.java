/*
 * Shows a grid of coin packages, lets the user pick one and starts a payment order for it. The
 * package list arrives as a sticky RechargeOption event after registration in afterInit. That
 * handler fills the adapter and preselects the coin at the option's index. Pressing pay now calls
 * requestOrder, which shows a loading dialog, derives type, channel and business type from the pay
 * item, and sends getOrder with a RequestOrderCallback. That callback, and the listener and notify
 * callbacks it creates, read this activity's package-visible selectedCoin, loadingDialog and
 * payHelper, and call reportPayEvent.
 */
package com.jalnorex.main.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.jalnorex.common.AppUrls;
import com.jalnorex.common.CommonAppConfig;
import com.jalnorex.common.activity.AbsActivity;
import com.jalnorex.common.activity.WebViewActivity;
import com.jalnorex.common.bean.PayItemBean;
import com.jalnorex.common.bean.PayItemCoin;
import com.jalnorex.common.callback2.ItemClickListener;
import com.jalnorex.common.http.CommonHttpUtil;
import com.jalnorex.common.pay.PayHelper;
import com.jalnorex.common.pay.PayStateListener;
import com.jalnorex.common.utils.BuriedPointUtils;
import com.jalnorex.common.utils.DeviceIdUtils;
import com.jalnorex.common.utils.DialogUtils;
import com.jalnorex.main.R;
import com.jalnorex.main.adapter.CoinAdapter;
import com.jalnorex.main.event.RechargeOption;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/main/MyCreditActivity")
public class MyCreditActivity extends AbsActivity implements ItemClickListener<PayItemCoin>, View.OnClickListener {

    /**
     * Coin the pay-now button orders. It is set by an item click or by the event's preselected
     * index, and RequestOrderCallback reads its product id.
     */
    PayItemCoin selectedCoin;
    /**
     * Pay item from the last RechargeOption; its type picks the order parameters in requestOrder,
     * and a null item falls back to type 4.
     */
    private PayItemBean payItem;
    private RecyclerView recyclerView;
    private CoinAdapter coinAdapter;
    PayHelper payHelper;
    /**
     * Replaced on every requestOrder; the order and notify callbacks dismiss it when the flow ends
     * or fails.
     */
    Dialog loadingDialog;
    private String coinType;

    /**
     * Logs the event named by isAndroid to Firebase Analytics with the order id, user id and
     * device id, then passes the same order and event name to trackPayment. Callers pass
     * readyToPay before billing starts and havePay after a server notify reply.
     */
    final void reportPayEvent(String orderId, String isAndroid) {
          String deviceId = DeviceIdUtils.getDeviceId(activityContext);
          Bundle bundle = new Bundle();
          bundle.putString("orderid",orderId);
          bundle.putString("uid",CommonAppConfig.getInstance().getUserId());
          bundle.putString("fid",deviceId);//设备唯一标识符
          FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(activityContext);
          firebaseAnalytics.logEvent(isAndroid,bundle);
          BuriedPointUtils.Companion.getLazyInstance().trackPayment(orderId,isAndroid,activityContext);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_credit;
    }

    @Override
    protected void afterInit() {
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setHasFixedSize(true);
        // Three columns. Position 0 spans all three, so the header view set on the adapter fills a
        // full row, and each coin takes one cell.
        GridLayoutManager manager = new GridLayoutManager(activityContext, 3, GridLayoutManager.VERTICAL, false);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (position == 0) {
                    return 3;
                }
                return 1;
            }
        });
        recyclerView.setLayoutManager(manager);
        findViewById(R.id.btn_tip).setOnClickListener(this);
        // Registering delivers any sticky RechargeOption already posted to onCreditEvent, so
        // recyclerView must be looked up before this line.
        EventBus.getDefault().register(this);
        findViewById(R.id.pay_now).setOnClickListener(v -> onPayNowClick(v));
        payHelper = new PayHelper(this);
        payHelper.setAliOrderAction("Charge.getAliOrder");
        payHelper.setWxOrderAction("Charge.getWxOrder");
        payHelper.setPayUrl(AppUrls.PAY_URL);
        // firstCoin is false when the intent lacks the extra.
        payHelper.setFirstCoin(getIntent().getBooleanExtra("firstCoin",false));
        payHelper.setPayStateListener(new PayStateListener() {

            });
        }

    /**
     * Does nothing until a coin is selected, either by a click or by the event's preselected
     * index.
     */
    private void onPayNowClick(View v) {
        if(selectedCoin!=null)
        requestOrder(selectedCoin);
    }

    @Override
    public void onItemClick(PayItemCoin coin, int position) {
        // payHelper is null before afterInit creates it and after onDestroy clears it, so clicks
        // at those times leave the selection unchanged.
        if(payHelper==null) {
            return;
        }
            selectedCoin = coin;
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.btn_tip) {
            WebViewActivity.startWebView(activityContext,"http://cdndata.example/h5/UserRechargeProtocol.html");
       }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onCreditEvent(RechargeOption option) {
        if (option == null) {
            return;
        }
        // Removing the sticky event keeps it from being delivered again on a later registration.
        EventBus.getDefault().removeStickyEvent(option);
        String title=option.getName();
        // A null or empty name becomes an empty title.
        setTitle(TextUtils.isEmpty(title) ? "" : title);
        payItem = option.getItem();
        List<PayItemCoin> coins = option.getItem().getCoins();
        if (coins == null || coins.isEmpty()) {
            return;
        }
        // Index of the coin to preselect. When it lies outside the list, no coin is checked and
        // selectedCoin keeps its earlier value.
        int index = option.getCoins();
        // The adapter is built once, on the first event that has coins. Later events only replace
        // the coin list, so silver mode and the checked position keep their first values.
        if (coinAdapter == null) {
            coinAdapter = new CoinAdapter(activityContext, coinType);
            coinAdapter.setOnItemClickListener(this);
            coinAdapter.setSilverMode(option.getItem().isAuto());
            coinAdapter.setCheckedPosition(index);
            coinAdapter.setHeaderView(findViewById(R.id.top));
            recyclerView.setAdapter(coinAdapter);
            Log.d("MyCreditActivity", "当前选中:" + index);
        }
        // Checks only the coin at index. For example, index 1 on three coins gives false, true,
        // false.
        for (int i = 0; i < coins.size(); i++) {
            if (i == index) {
                coins.get(i).setChecked(true);
            } else {
                coins.get(i).setChecked(false);
            }
        }
        coinAdapter.setCoins(coins);
        if (index >= 0 && index < coins.size()) {
            selectedCoin = coins.get(index);
        }
    }

    private void requestOrder(PayItemCoin coin) {
        if (!isCompatEnabled()) {
            return;
        }
        // Returns before the dialog is shown, so an early exit leaves nothing to dismiss.
        if (selectedCoin == null) {
            return;
        }
        loadingDialog = DialogUtils.showLoadingDialog(MyCreditActivity.this);
        loadingDialog.show();
        String type;
        String business_type;
        String channelId;
        // Pay item type 1 gives type 5, business type 1 and the item's channel. Type 2 is
        // overridden below to type 7, business type 0 and the item's channel. Any other type, or a
        // null item, gives type 4 with channel android.
        if (payItem != null && payItem.getType() == 1) {
            type = "5";
            channelId = String.valueOf(payItem.getChannelId());
            business_type = "1";
        } else {
            type = "4";
            business_type = "0";
            channelId = "android";
        }
        if(payItem!=null&&payItem.getType()==2){
            channelId = String.valueOf(payItem.getChannelId());
            type="7";
            business_type = "0";
        }
        // Only type 4 goes through in-app billing in RequestOrderCallback; the other types open a
        // pay URL in a web view.
        final boolean isAndroidPay = type.equals("4");
        // Cancels a pending request under the getOrder tag before sending a new one.
        CommonHttpUtil.cancel("getOrder");
        CommonHttpUtil.getOrder(String.valueOf(coin.getChangeId()), coin.getCoin(), coin.getMoney(), type,channelId,business_type,
                new RequestOrderCallback(this, isAndroidPay, coin));

    }

    @Override
    protected void onDestroy() {
        // Unregisters, cancels getOrder, dismisses a showing dialog and releases the pay helper.
        // payHelper is then set to null, so onItemClick and the notify callbacks skip it
        // afterwards.
        EventBus.getDefault().unregister(this);
        CommonHttpUtil.cancel("getOrder");
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if (payHelper != null) {
            payHelper.release();
        }
        payHelper = null;
        super.onDestroy();
    }
}
