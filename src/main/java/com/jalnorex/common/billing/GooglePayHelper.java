/*
 * Wraps a Google Play BillingClient to look up products, launch a purchase, and then consume
 * (in-app type) or acknowledge (other types) each purchased item, reporting results through
 * PayListener. A purchase starts with pay(). It connects if needed, then queryPurchaseDetails
 * finds the product whose SKU equals purchaseId and launches the billing flow. The library answers
 * in onPurchasesUpdated, which passes each purchase to consumePurchase. The order number lives
 * both in the payOrderNum field and in the "payOrderNum" preference: the field is sent with the
 * billing flow as the account id, and the preference is what consumePurchase compares that account
 * id against. The constructor that takes only a context and a listener instead connects and runs
 * restoreUnfinishedOrders, which posts purchased items to the server so that PayFailCallback can
 * consume them.
 */
package com.jalnorex.common.billing;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryRecord;
import com.android.billingclient.api.PurchaseHistoryResponseListener;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.jalnorex.common.CommonAppConfig;
import com.jalnorex.common.R;
import com.jalnorex.common.http.CommonHttpUtil;
import com.jalnorex.common.http.HttpCallback;
import com.jalnorex.common.utils.BuriedPointUtils;
import com.jalnorex.common.utils.PreferenceUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;

public class GooglePayHelper implements PurchasesUpdatedListener {

    String TAG = ".GooglePayUtils";
    /**
     * Stays null until the listener-only constructor, pay() or querySkuDetails builds it. Only
     * endConnection checks it for null, so every other method needs one of those three to have run
     * first.
     */
    private BillingClient billingClient = null;
    /**
     * Set true by each successful setup callback and false on disconnect. queryPurchaseDetails
     * reads it to decide whether to query SKU details at all.
     */
    private boolean connected = false;

    private PayListener payListener = null;
    private SkuDetailsListener skuDetailsListener = null;
    private Context context = null;
    /**
     * Package-visible so PayFailCallback and PayFailRetryCallback can pass it back into
     * consumePurchase. It is also read from billing callbacks, which is why it is volatile.
     * launchBillingFlow sends it as the purchase's account id.
     */
    volatile String payOrderNum = "";
    /**
     * SKU of the product to buy; pay() reports "purchaseId is null " when it is empty.
     */
    private String purchaseId = "";
    /**
     * The no-argument Handler binds to the Looper of the constructing thread, so the helper must
     * be created on a thread that has one. It is used only to delay restorePurchaseHistory by 5000
     * ms.
     */
    private Handler handler = new Handler();
    /**
     * Chooses consume (INAPP) or acknowledge (any other value) in consumePurchase, and the type
     * used in SKU and owned-purchase queries. The listener-only constructor keeps this INAPP
     * default.
     */
    private String productType = BillingClient.SkuType.INAPP;


    /**
     * For product lookups only: no listener and no client are set; querySkuDetails builds and
     * connects the client.
     */
    public GooglePayHelper(Context context, String productType) {
        this.context = context;
        this.productType = productType;
    }

    /**
     * For making a purchase. The order number is also committed to preferences because
     * consumePurchase reads it from there, not from the field, when deciding between success and
     * mismatch. No client is built until pay().
     */
    public GooglePayHelper(Context context, PayListener payListener, String payOrderNum, String purchaseId, String productType) {
        this.context = context;
        this.payListener = payListener;
        this.payOrderNum = payOrderNum;
        this.purchaseId = purchaseId;
        this.productType = productType;
        PreferenceUtils.getInstance().putStringCommit("payOrderNum", payOrderNum);
    }

    /**
     * For restoring orders: builds the client, connects, and runs restoreUnfinishedOrders once
     * setup returns OK.
     */
    public GooglePayHelper(Context context, PayListener payListener) {
        this.context = context;
        this.payListener = payListener;
        if (billingClient != null && billingClient.isReady()) {
            connected = true;
            restoreUnfinishedOrders();
        } else {
            BillingClient.Builder builder = BillingClient.newBuilder(context);
            builder.enablePendingPurchases();
            // Routes every purchase result from this client to onPurchasesUpdated.
            builder.setListener(this);
            billingClient = builder.build();
            billingClient.startConnection(new BillingClientStateListener() {
                @Override
                public void onBillingSetupFinished(BillingResult billingResult) {
                    // A setup failure reaches the listener as the debug message, or as an empty
                    // string when the result itself is null.
                    if (billingResult != null && billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        connected = true;
                        restoreUnfinishedOrders();
                    } else {
                        if (payListener != null) {
                            payListener.onError(billingResult == null ? "" : billingResult.getDebugMessage());
                        }
                    }
                }

                @Override
                public void onBillingServiceDisconnected() {
                    // Only clears the flag; nothing here reconnects.
                    connected = false;
                }
            });
        }
    }

    /**
     * Sends one server notification per purchase. PayFailCallback retries once on error and
     * consumes the purchase only after the server replies with success, so a restored item is not
     * consumed before the server has heard of it.
     */
    private void reportPayFailure(Purchase purchase, String orderNum) {
        CommonHttpUtil.payFailNotify(orderNum, new PayFailCallback(this, purchase, orderNum));
    }
    /**
     * Null or empty ids are ignored; otherwise a "havePay" payment event is tracked for the order.
     */
    final void reportHavePay(String orderId) {
        if (TextUtils.isEmpty(orderId)) return;
        BuriedPointUtils.Companion.getLazyInstance().trackPayment(orderId, "havePay", context);
    }

    /**
     * Forwards only a non-empty list from an OK response. Errors and empty lists are dropped
     * without telling the listener.
     */
    private void onSkuDetailsResult(BillingResult responseCode, List skuDetailsList) {
        if (responseCode.getResponseCode() != BillingClient.BillingResponseCode.OK) {
            return;
        }
        if (skuDetailsList != null && !skuDetailsList.isEmpty()) {
            if (skuDetailsListener != null) {
                skuDetailsListener.onSkuDetailsLoaded(skuDetailsList);
            }
        }
    }

    private void notifyError(String error) {
        if (payListener != null) {
            payListener.onError(error);
        }
    }

    /**
     * The user id is sent as the profile id and payOrderNum as the account id. That account id
     * comes back on the purchase, and consumePurchase matches it against the stored order number.
     * The context must be an Activity, or the cast throws ClassCastException.
     */
    private void launchBillingFlow(SkuDetails skuDetails) {
        BillingFlowParams.Builder builder = BillingFlowParams.newBuilder();
        builder.setObfuscatedProfileId(CommonAppConfig.getInstance().getUserId());
        builder.setObfuscatedAccountId(payOrderNum);
        builder.setSkuDetails(skuDetails);
        BillingFlowParams billingFlowParams = builder.build();
        int responseCode = billingClient.launchBillingFlow((Activity) context, billingFlowParams).getResponseCode();
        if (responseCode != BillingClient.BillingResponseCode.OK) {
            // Only a failure to launch is reported here; the purchase outcome itself arrives later
            // in onPurchasesUpdated.
            notifyError(context.getResources().getString(R.string.coin_charge_failed));
        } else {
            Log.e(TAG, "pay: " + skuDetails.getOriginalJson());
        }
    }

    /**
     * Retry path scheduled by consumePurchase after some failures. It consumes every purchased
     * INAPP history record, passing isEnd true only for the last index, so that consume ends the
     * connection. For example, with 3 records, indexes 0 and 1 pass false and index 2 passes true.
     * The connection is therefore ended only if the last record is itself purchased.
     */
    private void restorePurchaseHistory() {
        billingClient.queryPurchaseHistoryAsync(BillingClient.SkuType.INAPP, new PurchaseHistoryResponseListener() {
            @Override
            public void onPurchaseHistoryResponse(BillingResult billingResponse, List<PurchaseHistoryRecord> purchasesList) {
                int responseCode = billingResponse.getResponseCode();
                if (responseCode == BillingClient.BillingResponseCode.OK) {
                    if (purchasesList != null && purchasesList.size() > 0) {
                        for (int i = 0; i < purchasesList.size(); i++) {
                            PurchaseHistoryRecord phr = purchasesList.get(i);
                            try {
                                // The history record is rebuilt as a Purchase from its JSON and
                                // signature so consumePurchase can take it. A record with
                                // unparsable JSON is skipped.
                                Purchase purchase = new Purchase(phr.getOriginalJson(), phr.getSignature());
                                if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                                    // 最后一条消耗后断开连接
                                    boolean index = true;
                                    if (i != purchasesList.size() - 1) {
                                        index = false;
                                    }
                                    consumePurchase(purchase, index, payOrderNum);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * First consumes every purchase of productType that is still owned, each with isEnd false.
     * Then it queries SKU details and launches the billing flow for the SKU equal to orderId. The
     * owned-purchase query is sent before the connected check below, so it runs even when that
     * check fails.
     */
    private void queryPurchaseDetails(@NonNull final String orderId) {
        billingClient.queryPurchasesAsync(productType, new PurchasesResponseListener() {
            @Override
            public void onQueryPurchasesResponse(@NonNull @NotNull BillingResult billingResult, @NonNull @NotNull List<Purchase> list) {
                Log.e("queryPurchasesAsync:", list.toString());
                if (list.size() > 0) {
                    Log.e(TAG, "消耗之前的queryAndPayPurchases:  " + list.size());
                    for (int i = 0; i < list.size(); i++) {
                        consumePurchase(list.get(i), false, payOrderNum);
                    }
                }
            }
        });
        // Not connected: the load_failure_2 message goes to the listener and no SKU query is made.
        if (!connected) {
            if (payListener != null) {
                payListener.onError(context.getResources().getString(R.string.load_failure_2));
            }
            return;
        }
        Log.e(TAG, "purchaseId = " + orderId);
        List<String> skuList = new ArrayList<>();
        skuList.add(orderId);
        // payOrderNum is also sent as a SKU, but the loop below only picks an entry whose SKU
        // equals orderId.
        skuList.add(payOrderNum);
        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(skuList);
        params.setType(productType);
        billingClient.querySkuDetailsAsync(params.build(), new SkuDetailsResponseListener() {
            @Override
            public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> list) {
                int responseCode = billingResult.getResponseCode();
                if (responseCode == BillingClient.BillingResponseCode.OK) {
                    // Three cases end in the no_data message: an OK response with an empty list,
                    // an OK response with no matching SKU, and a non-OK response.
                    if (list == null || list.isEmpty()) {
                        if (payListener != null) {
                            payListener.onError(context.getResources().getString(R.string.no_data));
                        }
                        return;
                    }
                    SkuDetails skuDetails = null;
                    // The loop does not break, so if several entries matched, the last one would
                    // be used.
                    for (SkuDetails item : list) {
                        if (orderId.equals(item.getSku())) {
                            skuDetails = item;
                        }
                    }
                    if (skuDetails != null) {
                        launchBillingFlow(skuDetails);//启动购买计费流程，创建新的购买，提交谷歌下单
                    } else {
                        if (payListener != null) {
                            payListener.onError(context.getResources().getString(R.string.no_data));
                        }
                    }
                } else {
                    if (payListener != null) {
                        payListener.onError(context.getResources().getString(R.string.no_data));
                    }
                }
            }
        });
    }


    /**
     * Queries INAPP purchases currently owned, not the purchase history. Each purchased one is
     * reported through reportPayFailure, with the purchase's raw JSON passed as the order-number
     * argument.
     */
    private void reportHistoryPurchases() {
        billingClient.queryPurchasesAsync(BillingClient.SkuType.INAPP, new PurchasesResponseListener() {
            @Override
            public void onQueryPurchasesResponse(@NonNull @NotNull BillingResult billingResult, @NonNull @NotNull List<Purchase> list) {
                Log.e(TAG, "补单：google: queryHistory:" + list.toString());
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    for (Purchase purchase : list) {
                        try {
                            // Rebuilt from its own JSON and signature; a parse failure skips just
                            // that purchase.
                            Purchase purchase1 = new Purchase(purchase.getOriginalJson(), purchase.getSignature());
                            if (purchase1.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                                Log.e("补单：google: purchase:" + purchase1.getPurchaseState(), purchase1.toString() + "\n");
                                Log.e(TAG, "补单：OriginalJson = " + purchase1.getSignature());
                                reportPayFailure(purchase1, purchase1.getOriginalJson());
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
    }

    /**
     * Chooses between two sources. A non-empty stored "purchaseId" set leads to the INAPP purchase
     * history; a missing or empty set leads to the currently owned purchases. Either way, every
     * purchased item is posted to the server through reportPayFailure.
     */
    public void restoreUnfinishedOrders() {
        /**
         * 判断用户本地是否有订单号，如果有订单号则先进行补单
         */
        Set<String> purchaseIds = PreferenceUtils.getInstance().getStringSet("purchaseId");
        if (purchaseIds != null && purchaseIds.size() > 0) {
            billingClient.queryPurchaseHistoryAsync(BillingClient.SkuType.INAPP, new PurchaseHistoryResponseListener() {
                @Override
                public void onPurchaseHistoryResponse(@NonNull BillingResult billingResult, @Nullable List<PurchaseHistoryRecord> purchasesList) {
                    // This first loop only logs each record, even when the response is not OK;
                    // reporting waits for the OK check below.
                    if (purchasesList != null && purchasesList.size() > 0) {
                        for (PurchaseHistoryRecord phr : purchasesList) {
                            try {
                                Purchase purchase = new Purchase(phr.getOriginalJson(), phr.getSignature());
                                Log.e(TAG, "补单：onPurchaseHistoryResponse: " + purchase.getOriginalJson());
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }
                        // Only an OK response reaches the server calls. Each purchased record is
                        // sent with its raw JSON as the order number.
                        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                            for (PurchaseHistoryRecord phr : purchasesList) {
                                try {
                                    Purchase purchase = new Purchase(phr.getOriginalJson(), phr.getSignature());
                                    if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                                        //补单接口
                                        reportPayFailure(purchase, purchase.getOriginalJson());
                                    }


                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }
            });
        } else {
            //本地没有订单号时，从谷歌的已购商品里面补单
            reportHistoryPurchases();
        }
    }

    /**
     * Safe to call before any client exists; it does nothing in that case.
     */
    public void endConnection() {
        if (billingClient != null) {
            billingClient.endConnection();
        }
    }

    /**
     * Keeps the field and the preference in step. Call it before pay(): launchBillingFlow reads
     * the field, and consumePurchase later reads the preference.
     */
    public void setPayOrderNum(String payOrderNum) {
        this.payOrderNum = payOrderNum;
        PreferenceUtils.getInstance().putStringCommit("payOrderNum", payOrderNum);
    }

    /**
     * Must be set before results arrive; onSkuDetailsResult drops results while it is null.
     */
    public void setSkuDetailsListener(SkuDetailsListener skuDetailsListener) {
        this.skuDetailsListener = skuDetailsListener;
    }


    /**
     * OK with a list: each purchase is consumed, and isEnd is true only for the last one. With 2
     * purchases, index 0 passes false and index 1 passes true. An OK code with a null list is
     * neither of the first two cases, so it falls into the final branch and the listener gets the
     * debug message.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, @Nullable List<Purchase> purchases) {
        int responseCode = billingResult.getResponseCode();
        if (responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
            Log.e(TAG, "支付成功purchases  = " + purchases);
            for (int i = 0; i < purchases.size(); i++) {
                boolean index = false;
                if (i == (purchases.size() - 1)) {
                    index = true;
                }
                consumePurchase(purchases.get(i), index, payOrderNum);
            }
        } else if (responseCode == BillingClient.BillingResponseCode.USER_CANCELED) {
            // Everything in this branch, including onError and ending the connection, runs only
            // when a listener is set.
            if (payListener != null) {
                payListener.onError(context.getResources().getString(R.string.cancel));
                //支付取消
                if (purchases != null) {
                    for (int i = 0; i < purchases.size(); i++) {
                        // Purchases without an account id get no callback. Purchased ones pass
                        // their raw JSON to onPayFailed; others pass an empty string.
                        if (purchases.get(i).getAccountIdentifiers() != null && !TextUtils.isEmpty(purchases.get(i).getAccountIdentifiers().getObfuscatedAccountId())) {
                            if (purchases.get(i).getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                                payListener.onPayFailed(purchases.get(i).getOriginalJson());
                            } else {
                                payListener.onPayFailed("");
                            }
                        }
                    }
                }
                //停止购买 关闭billingClient
                billingClient.endConnection();
            }
        } else {
            // Any other code follows the same pattern as cancel, with the debug message as the
            // error text.
            if (payListener != null) {
                payListener.onError(billingResult.getDebugMessage());
                if (purchases != null) {
                    for (int i = 0; i < purchases.size(); i++) {
                        if (purchases.get(i).getAccountIdentifiers() != null && !TextUtils.isEmpty(purchases.get(i).getAccountIdentifiers().getObfuscatedAccountId())) {
                            if (purchases.get(i).getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                                payListener.onPayFailed(purchases.get(i).getOriginalJson());
                            } else {
                                payListener.onPayFailed("");
                            }
                        }
                    }
                }

                //停止购买 关闭billingClient
                billingClient.endConnection();
            }
        }
    }

    /**
     * Builds the client if needed. It queries at once when the client is ready, or after a
     * successful connection otherwise. A null or empty list makes no query, and a failed setup is
     * not reported to anyone.
     */
    public void querySkuDetails(List<String> skuList) {
        if (billingClient == null) {
            BillingClient.Builder builder = BillingClient.newBuilder(context);
            builder.enablePendingPurchases();
            builder.setListener(this);
            billingClient = builder.build();
        }
        if (billingClient.isReady()) {
            if (skuList != null && skuList.size() > 0) {
                requestSkuDetails(skuList);
            }
        } else {
            //未连接
            billingClient.startConnection(new BillingClientStateListener() {
                @Override
                public void onBillingSetupFinished(BillingResult billingResult) {
                    int responseCode = billingResult.getResponseCode();
                    if (responseCode == BillingClient.BillingResponseCode.OK) {//连接成功
                        connected = true;
                        if (skuList != null && skuList.size() > 0) {
                            requestSkuDetails(skuList);
                        }
                    }
                }

                @Override
                public void onBillingServiceDisconnected() {
                    connected = false;
                }
            });
        }
    }

    // 处理消耗
    public void consumePurchase(final Purchase purchase, final boolean isEnd, String payOrderNum) {
        // Only PURCHASED items are processed. The token is added to the stored purchase ids before
        // the consume starts and removed once the consume succeeds, so a token left behind marks a
        // consume that never finished. The payOrderNum parameter appears only in logs; the match
        // uses the stored preference.
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            PreferenceUtils.getInstance().addPurchaseId(purchase.getPurchaseToken());
            if (BillingClient.SkuType.INAPP.equals(productType)) {
                //先进行消耗掉的操作
                ConsumeParams.Builder consumeParams =
                        ConsumeParams.newBuilder()
                                .setPurchaseToken(purchase.getPurchaseToken());
                ConsumeParams consumeParams2 = consumeParams.build();
                Log.e(TAG, "消耗成功前 order：" + payOrderNum);
                billingClient.consumeAsync(consumeParams2, new ConsumeResponseListener() {
                    @Override
                    public void onConsumeResponse(BillingResult billingResult, String purchaseToken) {
                        // Reads the committed preference rather than the field or the parameter,
                        // so a later setPayOrderNum affects callbacks that are still pending.
                        String payorder = PreferenceUtils.getInstance().getString("payOrderNum");
                        int responseCode = billingResult.getResponseCode();
                        //检查返回的订单号是否为指定的唯一标识payOrder
                        if (responseCode == BillingClient.BillingResponseCode.OK) {
                            String orderNum = "";
                            if (purchase.getAccountIdentifiers() != null) {
                                orderNum = purchase.getAccountIdentifiers().getObfuscatedAccountId();
                            }
                            Log.e(TAG, "消耗成功 order：" + payorder + "   profileId：" + orderNum + (payListener == null ? " lister:null" : " lister:not null"));

                            PreferenceUtils.getInstance().removePurchaseId(purchase.getPurchaseToken());

                            if (payListener != null) {
                                // Success needs a non-empty account id equal to the stored order.
                                // For example, if "A1" is stored, a purchase carrying "A1" calls
                                // onPaySuccess with its JSON and signature, while one carrying ""
                                // or "B2" calls onPayMismatch with its JSON and that id.
                                if (purchase.getAccountIdentifiers() == null || TextUtils.isEmpty(orderNum) || !orderNum.equals(payorder)) {
                                    payListener.onPayMismatch(purchase.getOriginalJson(), orderNum);

                                } else {
                                    payListener.onPaySuccess(purchase.getOriginalJson(), purchase.getSignature());
                                }
                            }

                            // Only matched orders are recorded on the server. Exceptions thrown
                            // while starting the request are swallowed, and the reply is ignored.
                            if (purchase.getAccountIdentifiers() != null && !TextUtils.isEmpty(orderNum) && orderNum.equals(payorder)) {
                                try {   //上报支付订单
                                    CommonHttpUtil.recodePayOrder(purchase.getOriginalJson(), new HttpCallback() {
                                        @Override
                                        public void onSuccess(int code, String msg, String[] info) {

                                        }
                                    });
                                } catch (Exception e) {
                                }
                            }
                            // Only the last item of a batch ends the connection.
                            if (isEnd) {
                                billingClient.endConnection();
                            }
                        } else {
                            // The debug message must be non-null here. A message containing this
                            // text schedules restorePurchaseHistory after 5 s and skips every
                            // other failure handling.
                            if (billingResult.getDebugMessage().contains("Server error, please try again")) {
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        restorePurchaseHistory();
                                    }
                                }, 5000);
                                return;
                            }
                            // Schedules the same delayed retry but does not return, so the generic
                            // failure report below also runs.
                            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        restorePurchaseHistory();
                                    }
                                }, 5000);
                            }
                            // Acts only for the last item in a batch and only for a matching
                            // order; in every other case it returns without any callback.
                            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_NOT_OWNED) {
                                if (isEnd) {
                                    if (payListener != null && purchase.getAccountIdentifiers() != null && !TextUtils.isEmpty(purchase.getAccountIdentifiers().getObfuscatedAccountId()) && purchase.getAccountIdentifiers().getObfuscatedAccountId().equals(payorder)) {
                                        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                                            payListener.onPayFailed(purchase.getOriginalJson());
                                        } else {
                                            payListener.onPayFailed("");
                                        }
                                        if (isEnd) {
                                            billingClient.endConnection();
                                        }
                                    }
                                }
                                return;
                            }
                            // Any remaining failure code reports onPayFailed for a matching order.
                            // The connection is ended only when isEnd is set.
                            if (payListener != null && purchase.getAccountIdentifiers() != null && !TextUtils.isEmpty(purchase.getAccountIdentifiers().getObfuscatedAccountId()) && purchase.getAccountIdentifiers().getObfuscatedAccountId().equals(payorder)) {
                                if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                                    payListener.onPayFailed(purchase.getOriginalJson());
                                } else {
                                    payListener.onPayFailed("");
                                }

                                if (isEnd) {
                                    billingClient.endConnection();
                                }
                            }
                        }
                    }
                });
            } else {
                //非消耗型商品进行确认
                AcknowledgePurchaseParams.Builder params = AcknowledgePurchaseParams
                        .newBuilder()
                        .setPurchaseToken(purchase.getPurchaseToken());

                AcknowledgePurchaseParams purchaseReq = params.build();
                // The acknowledge path has its own rules. A success with a matching order ends the
                // connection whatever isEnd is, while a mismatch leaves it open. The server record
                // is sent for every acknowledged purchase, matched or not.
                billingClient.acknowledgePurchase(purchaseReq, new AcknowledgePurchaseResponseListener() {
                    @Override
                    public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
                        String payorder = PreferenceUtils.getInstance().getString("payOrderNum");
                        int responseCode = billingResult.getResponseCode();

                        Log.e(TAG, "onConsumeResponse code2 = " + billingResult.getResponseCode() + " ,  msg = " + billingResult.getDebugMessage() + " , purchaseToken = " + purchase.getPurchaseToken());

                        if (responseCode == BillingClient.BillingResponseCode.OK) {
                            String orderNum = "";
                            if (purchase.getAccountIdentifiers() != null) {
                                orderNum = purchase.getAccountIdentifiers().getObfuscatedAccountId();
                            }
                            Log.e(TAG, "消耗成功 onAcknowledgePurchaseResponse");

                            if (payListener != null) {
                                if (purchase.getAccountIdentifiers() == null || TextUtils.isEmpty(orderNum) || !orderNum.equals(payorder)) {
                                    payListener.onPayMismatch(purchase.getOriginalJson(), orderNum);
                                } else {
                                    payListener.onPaySuccess(purchase.getOriginalJson(), purchase.getSignature());
                                    billingClient.endConnection();
                                }
                            }
                            try {   //上报支付订单
                                CommonHttpUtil.recodePayOrder(purchase.getOriginalJson(), new HttpCallback() {
                                    @Override
                                    public void onSuccess(int code, String msg, String[] info) {

                                    }
                                });
                            } catch (Exception e) {
                            }
                        } else {
                            // The same server-error retry as the consume path. Note that
                            // restorePurchaseHistory queries and consumes INAPP history even when
                            // productType is another type.
                            if (billingResult.getDebugMessage().contains("Server error, please try again")) {
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        restorePurchaseHistory();
                                    }
                                }, 5000);
                                return;
                            }
                            // A failure with an empty debug message gets no callback and leaves
                            // the connection open. Otherwise the connection ends, whether or not
                            // the order matched.
                            if (payListener != null && !TextUtils.isEmpty(billingResult.getDebugMessage())) {
                                if (purchase.getAccountIdentifiers() != null && !TextUtils.isEmpty(purchase.getAccountIdentifiers().getObfuscatedAccountId()) && purchase.getAccountIdentifiers().getObfuscatedAccountId().equals(payorder)) {
                                    if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                                        payListener.onPayFailed(purchase.getOriginalJson());
                                    } else {
                                        payListener.onPayFailed("");
                                    }
                                }
                                billingClient.endConnection();
                            }
                        }
                    }
                });
            }
        } else {
            // The state here is not PURCHASED, for example a pending purchase. The listener gets
            // coin_charge_failed and then onPayFailed with an empty string.
            if (payListener != null) {
                payListener.onError(context.getResources().getString(R.string.coin_charge_failed));
                if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                    payListener.onPayFailed(purchase.getOriginalJson());
                } else {
                    payListener.onPayFailed("");
                }
            }
        }
    }

    /**
     * Returns this, so it can be chained after construction. purchaseId and payOrderNum must
     * already be set: the first selects the product and the second becomes the account id.
     */
    public GooglePayHelper pay() {
        Log.e(TAG, "支付的订单号:  " + payOrderNum);
        if (billingClient == null) {
            BillingClient.Builder builder = BillingClient.newBuilder(context);
            builder.enablePendingPurchases();
            builder.setListener(this);
            billingClient = builder.build();
        }
        // An already-ready client skips setup and goes straight to the product query.
        if (billingClient.isReady()) {//启动计费流程
            if (!TextUtils.isEmpty(purchaseId)) {
                queryPurchaseDetails(purchaseId);
            } else {
                if (payListener != null) {
                    payListener.onError("purchaseId is null ");
                }
            }
        } else {
            //未连接
            billingClient.startConnection(new BillingClientStateListener() {
                @Override
                public void onBillingSetupFinished(BillingResult billingResult) {
                    int responseCode = billingResult.getResponseCode();
                    Log.e(TAG, "onBillingSetupFinished code = " + responseCode + " ,  msg = " + billingResult.getDebugMessage());
                    if (responseCode == BillingClient.BillingResponseCode.OK) {//连接成功
                        connected = true;
                        if (!TextUtils.isEmpty(purchaseId)) {
                            queryPurchaseDetails(purchaseId);
                        } else {
                            if (payListener != null) {
                                payListener.onError("purchaseId is null ");
                            }
                        }
                    } else {
                        // A failed setup reaches the listener as the library's debug message.
                        if (payListener != null) {
                            payListener.onError(billingResult.getDebugMessage());
                        }
                    }
                }

                @Override
                public void onBillingServiceDisconnected() {
                    connected = false;
                }
            });
        }
        return this;
    }

    /**
     * The client must already exist and be ready. Results go through onSkuDetailsResult to
     * skuDetailsListener, using productType as the query type.
     */
    public void requestSkuDetails(List<String> skuList) {
        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(skuList);
        params.setType(productType);
        billingClient.querySkuDetailsAsync(params.build(), new SkuDetailsResponseListener() {
            @Override
            public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> list) {
                onSkuDetailsResult(billingResult, list);
            }
        });
    }

    /**
     * Receives only non-empty lists from OK responses.
     */
    public interface SkuDetailsListener {
        void onSkuDetailsLoaded(List<SkuDetails> skuDetailsList);
    }

    /**
     * onPaySuccess receives the purchase JSON and its signature. onPayFailed receives the JSON or
     * an empty string. onPayMismatch receives the JSON and the account id that came back. onError
     * receives a resource message or the library's debug text.
     */
    public interface PayListener {
        void onPaySuccess(String orderId, String purchaseContext);//充值成功

        void onPayFailed(String orderId);//以原单id传参为失败单

        void onPayMismatch(String orderId, String backOrderId);//支付成功，但是订单号不匹配的情况

        void onError(String error);
    }


}
