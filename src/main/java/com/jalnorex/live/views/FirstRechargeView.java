/*
 * Shows a first-recharge offer panel: initView gathers three fixed gift slots and the pay button,
 * then loadFirstCharge fetches the offer and fills the title, gifts and price, keeping the price
 * in payItem. showAnimated and hideAnimated scale and fade holderLayout in or out and switch
 * scrolling in a LiveAudienceActivity host, and both hide paths report to the listener. Tapping
 * the pay view calls requestOrder, which needs payItem to be loaded. A chain of static callbacks
 * then creates a server order, runs the Google Play purchase, reports the outcome to the server
 * and tracks each stage. Every step in that chain shares the view's dialog field, so any of them
 * can close the loading dialog.
 */
package com.jalnorex.live.views;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.jalnorex.common.CommonAppConfig;
import com.jalnorex.common.CommonAppContext;
import com.jalnorex.common.activity.WebViewActivity;
import com.jalnorex.common.bean.PayItemCoin;
import com.jalnorex.common.billing.GooglePayHelper;
import com.jalnorex.common.http.CommonHttpUtil;
import com.jalnorex.common.http.HttpCallback;
import com.jalnorex.common.http.HttpClient;
import com.jalnorex.common.image.ImageLoader;
import com.jalnorex.common.utils.BuriedPointUtils;
import com.jalnorex.common.utils.DeviceIdUtils;
import com.jalnorex.common.utils.DialogUtils;
import com.jalnorex.common.utils.JsonLogger;
import com.jalnorex.common.utils.DebugLog;
import com.jalnorex.common.utils.PreferenceUtils;
import com.jalnorex.common.utils.ToastUtils;
import com.jalnorex.common.views.BaseView;
import com.jalnorex.common.custom.CenteredImageSpan;
import com.jalnorex.live.R;
import com.jalnorex.live.activity.LiveAudienceActivity;
import com.jalnorex.live.api.LiveHttpApi;
import com.jalnorex.live.bean.FirstCharge;
import com.jalnorex.live.bean.FirstChargeItem;

import java.math.BigDecimal;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Currency;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 首冲赠送
 */

public class FirstRechargeView extends BaseView implements View.OnClickListener {

    /**
     * Panel that is animated in and out; it starts INVISIBLE, and its running Animation serves as
     * a lock so a show and a hide never overlap.
     */
    private RelativeLayout holderLayout;
    private TextView titleView;
    private TextView descriptionView;
    private TextView coinNameView;
    private TextView coinNumView;
    private TextView signView;

    /**
     * Parallel lists indexed by gift slot 0 to 2; loadFirstCharge writes item i into index i of
     * each list, so all three must keep the same slot order.
     */
    private List<ImageView> giftIconViews;
    private List<TextView> giftNameViews;
    private List<TextView> giftNumberViews;

    /**
     * Optional; called once the panel has gone from either hide path, and a null value means no
     * one is told.
     */
    private FirstRechargeListener listener;
    /**
     * Price and product data from the last successful load; it is null until then, and
     * requestOrder does nothing while it is null. The payment callbacks read it again later, so a
     * reload changes the money they log.
     */
    PayItemCoin payItem;


    public FirstRechargeView(Context context, ViewGroup parentView) {
        super(context, parentView);
    }

    /**
     * Told when the panel has finished hiding, either after the fade-out ends or at once from
     * hideImmediately.
     */
    public interface FirstRechargeListener{
        void onHide();
    }

    public void setListener(FirstRechargeListener listener) {
        this.listener = listener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_first_recharge;
    }

    /**
     * Collects the views, clears their placeholder content and hides the panel before the request
     * starts, so layout defaults never show; the fetch runs on every call.
     */
    @Override
    public void initView() {
        giftNameViews = new ArrayList<>(3);
        giftNumberViews = new ArrayList<>(3);
        giftIconViews = new ArrayList<>(3);

        LinearLayout llRoot = (LinearLayout) findView(R.id.ll_root);
        holderLayout = (RelativeLayout) findView(R.id.rl_holder);
        // The order in which slots are added here fixes the index 0 to 2 that loadFirstCharge
        // uses.
        ImageView iv_1 = (ImageView) findView(R.id.iv_gift1);
        ImageView iv_2 = (ImageView) findView(R.id.iv_gift2);
        ImageView iv_3 = (ImageView) findView(R.id.iv_gift3);
        giftIconViews.add(iv_1);
        giftIconViews.add(iv_2);
        giftIconViews.add(iv_3);

        TextView tv_name_1 = (TextView) findView(R.id.tv_gift_name1);
        TextView tv_name_2 = (TextView) findView(R.id.tv_gift_name2);
        TextView tv_name_3 = (TextView) findView(R.id.tv_gift_name3);
        giftNameViews.add(tv_name_1);
        giftNameViews.add(tv_name_2);
        giftNameViews.add(tv_name_3);

        TextView tv_number_1 = (TextView) findView(R.id.tv_number1);
        TextView tv_number_2 = (TextView) findView(R.id.tv_number2);
        TextView tv_number_3 = (TextView) findView(R.id.tv_number3);
        giftNumberViews.add(tv_number_1);
        giftNumberViews.add(tv_number_2);
        giftNumberViews.add(tv_number_3);

        View rechargeView = findView(R.id.v_recharge);
        titleView = (TextView) findView(R.id.iv_title);
        descriptionView = (TextView) findView(R.id.tv_description);
        coinNameView = (TextView) findView(R.id.coin_name);
        coinNumView = (TextView) findView(R.id.tv_coin_num);
        signView = (TextView) findView(R.id.tv_sign);

        // Tapping the root backdrop hides the panel and tapping the pay view starts an order;
        // onClick routes both by id.
        llRoot.setOnClickListener(this);
        rechargeView.setOnClickListener(this);

        ImageView iv_title = (ImageView) findView(R.id.iv_gift_title);
        // Only the "th_th" language swaps the title image; any other value keeps the one set in
        // the layout.
        String lang = HttpClient.getInstance().getLanguage();
        if ("th_th".equals(lang)) {
            iv_title.setImageResource(R.mipmap.first_recharge_th);
        }

        // INVISIBLE keeps the panel's layout space while it is hidden; showAnimated makes it
        // visible.
        holderLayout.setVisibility(View.INVISIBLE);
        iv_1.setImageDrawable(null);
        iv_2.setImageDrawable(null);
        iv_3.setImageDrawable(null);
        tv_name_1.setText("");
        tv_name_2.setText("");
        tv_name_3.setText("");
        titleView.setText("");
        descriptionView.setText("");
        tv_number_1.setText("");
        tv_number_2.setText("");
        tv_number_3.setText("");
        // Count labels stay hidden until a gift with a value and a known type is loaded.
        tv_number_1.setVisibility(View.GONE);
        tv_number_2.setVisibility(View.GONE);
        tv_number_3.setVisibility(View.GONE);

        // The fetch is asynchronous, so the fields are filled after initView has returned.
        loadFirstCharge();
    }

    /**
     * Requests the offer and fills the views inside the callback. Only code 0 with a non-null
     * first info element is parsed; any other response leaves the views as they were. JSON errors
     * and all other exceptions are only logged, so a bad payload can leave the panel partly
     * filled.
     */
    public  void loadFirstCharge(){
        LiveHttpApi.getFirstCharge(new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if (code == 0 && info != null && info.length > 0 && info[0] != null){
                    try {
                        FirstCharge firstCharge = JSON.parseObject(info[0], FirstCharge.class);
                        String str_title = firstCharge.getTitle();
                        if (str_title == null) {
                            str_title = "";
                        }
                        // Each "#coin" token in the title is covered by an image span of the coin
                        // drawable, so the token text stays in the string but is drawn as the
                        // icon; "Get #coin x2" shows the icon in place of those five characters.
                        if (str_title.contains("#coin")) {
                            Drawable drawable = CommonAppContext.instance.getResources().getDrawable(R.mipmap.first_coin);
                            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                            String pattern = "#coin";
                            Pattern p = Pattern.compile(pattern);
                            Matcher m = p.matcher(str_title);
                            SpannableStringBuilder spannableString = new SpannableStringBuilder(str_title);
                            while (m.find()) {
                                // A new span is made for each match, because setting the same span
                                // object again on a Spannable moves it rather than adding a second
                                // range.
                                CenteredImageSpan imageSpan = new CenteredImageSpan(drawable);
                                spannableString.setSpan(imageSpan, m.start(), m.end(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                            }
                            titleView.setText(spannableString);
                        } else {
                            titleView.setText(str_title);
                        }
                        List<FirstChargeItem> chargeItemList = firstCharge.getList();//首冲礼物列表
                        if (chargeItemList != null && !chargeItemList.isEmpty()) {
                            // Items are matched to slots by list index: items at index 3 and
                            // beyond are dropped, and a null item leaves its slot as initView
                            // cleared it.
                            for (int i = 0; i < chargeItemList.size(); i++) {
                                FirstChargeItem chargeItem = chargeItemList.get(i);
                                if (chargeItem != null) {
                                    if (i < 3) {
                                        String str_gift_name = chargeItem.getName();
                                        String str_gift_icon = chargeItem.getIcon();
                                        String str_gift_value = chargeItem.getValue();

                                        String giftType = chargeItem.getType(); //类型1礼物 2座驾
                                        if (str_gift_name == null) {
                                            str_gift_name = "";
                                        }
                                        giftNameViews.get(i).setText(str_gift_name);

                                        if (str_gift_icon == null) {
                                            giftIconViews.get(i).setImageDrawable(null);
                                        } else {
                                            ImageLoader.loadUrl(context, str_gift_icon, giftIconViews.get(i));
                                        }
                                        // Hidden first so that a slot reused by a reload does not
                                        // keep an old count when the new item has no value or an
                                        // unknown type.
                                        giftNumberViews.get(i).setVisibility(View.GONE);
                                        // A null type is mapped to "" so the switch cannot throw;
                                        // type "1" uses the gift-count format and "2" the ride
                                        // format, and any other type shows no count.
                                        switch (giftType == null ? "" : giftType) {
                                            case "1"://礼物数量
                                                if (str_gift_value != null) {
                                                    giftNumberViews.get(i).setText(String.format(context.getString(R.string.first_recharge_gift_number), str_gift_value));
                                                    giftNumberViews.get(i).setVisibility(View.VISIBLE);
                                                }
                                                break;
                                            case "2"://座驾
                                                if (str_gift_value != null) {
                                                    giftNumberViews.get(i).setText(String.format(context.getString(R.string.first_recharge_car_number), str_gift_value));
                                                    giftNumberViews.get(i).setVisibility(View.VISIBLE);
                                                }
                                                break;
                                        }
                                    }
                                }
                            }
                        }
                        // Kept for requestOrder; when it is null the price views keep their
                        // previous text and tapping pay does nothing.
                        payItem = firstCharge.getPay_info();// 首冲价格
                        if (payItem != null) {
                            coinNumView.setText(payItem.getCoin());
                            // The font is created from assets again on each successful load.
                            Typeface typeface = Typeface.createFromAsset(CommonAppContext.instance.getAssets(),"Nunito-Bold.ttf");
                            coinNumView.setTypeface(typeface);
                            signView.setTypeface(typeface);
                            signView.setText("x");
                            // Joins money and unit with no separator, so money "4.99" and unit
                            // "USD" give "4.99USD"; a null part is printed as "null".
                            MessageFormat mf = new MessageFormat("{0}{1}");
                            String coinAll = mf.format(new String[]{payItem.getMoney(), payItem.getUnit()}, new StringBuffer(), null).toString();
                            coinNameView.setText(coinAll);
                            // The description format receives the joined price text first and the
                            // coin amount second.
                            descriptionView.setText(String.format(context.getString(R.string.first_charge_describe),coinAll,payItem.getCoin()));
                        }
                    } catch (JSONException e) {
                        JsonLogger.logJsonError("FirstRecharge-->", e);
                    }catch (Exception e){
                        DebugLog.log("first recharge-->"+e.getMessage());
                    }
                }
            }
        });
    }

    /**
     * Does nothing while any animation is running on the panel, so repeated taps do not restart
     * it. Otherwise it plays a 200 ms scale from the centre together with a fade-in, then clears
     * the animation so that the next show or hide can start.
     */
    public void showAnimated(){
        Animation anim = holderLayout.getAnimation();
        if (anim != null && !anim.hasEnded()) {
            return;
        }

        // Made visible before the animation starts, since an INVISIBLE view is not drawn and the
        // animation would not be seen.
        holderLayout.setVisibility(View.VISIBLE);


        ScaleAnimation hideAnim = new ScaleAnimation(
                0f, 1f,         //x轴起止值
                0f, 1f,         //y轴起止值
                Animation.RELATIVE_TO_SELF, 0.5f,          //轴心X坐标
                Animation.RELATIVE_TO_SELF, 0.5f);       //轴心Y坐标
        AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
        // Passing true shares the set's linear interpolator with both child animations;
        // setDuration on the set also applies to each child.
        final AnimationSet animationSet = new AnimationSet(true);
        animationSet.addAnimation(hideAnim);//添加动画
        animationSet.addAnimation(alphaAnimation);//添加动画效果
        animationSet.setDuration(200);//动画执行时间
        animationSet.setInterpolator(new LinearInterpolator());//选择时间差值
        //动画显示
        animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Clearing the animation releases the getAnimation lock, which lets hideAnimated
                // run.
                holderLayout.clearAnimation();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        holderLayout.startAnimation(animationSet);

        // Scrolling in the host is turned off while the panel shows, and both hide paths turn it
        // back on; other hosts are left alone.
        if (context instanceof LiveAudienceActivity) {
            ((LiveAudienceActivity) context).setScrollEnabled(false);
        }
    }

    /**
     * Uses the same running-animation guard as showAnimated. Scrolling is turned back on at once,
     * while the view becomes GONE and the listener fires only when the 200 ms shrink and fade end.
     */
    public void hideAnimated(){
        Animation hideAnim = holderLayout.getAnimation();
        if (hideAnim != null && !hideAnim.hasEnded()) {
            return;
        }

        ScaleAnimation hideAnim2 = new ScaleAnimation(1f, 0f,         //x轴起止值
                1f, 0f,         //y轴起止值
                Animation.RELATIVE_TO_SELF, 0.5f,          //轴心X坐标
                Animation.RELATIVE_TO_SELF, 0.5f);       //轴心Y坐标
        AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);

        final AnimationSet hideSet = new AnimationSet(true);
        hideSet.addAnimation(hideAnim2);
        hideSet.addAnimation(alphaAnimation);
        hideSet.setDuration(200);
        hideSet.setInterpolator(new LinearInterpolator());
        hideSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Set to GONE here because, without fillAfter, the view returns to full scale once
                // the animation is over.
                holderLayout.setVisibility(View.GONE);
                holderLayout.clearAnimation();
                notifyHidden();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        holderLayout.startAnimation(hideSet);

        if (context instanceof LiveAudienceActivity) {
            ((LiveAudienceActivity) context).setScrollEnabled(true);
        }
    }

    /**
     * Skips the animation: it cancels any running one, hides the panel, restores scrolling and
     * notifies the listener at once, even while a show or hide is in progress.
     */
    public void hideImmediately(){
        holderLayout.clearAnimation();
        holderLayout.setVisibility(View.GONE);
        if (context instanceof LiveAudienceActivity) {
            ((LiveAudienceActivity) context).setScrollEnabled(true);
        }
        notifyHidden();
    }

    private void notifyHidden(){
        if (listener != null){
            listener.onHide();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ll_root) {
            hideAnimated();
        } else if (id == R.id.v_recharge) {
            requestOrder();
        }
    }


    /**
     * Loading dialog for the current order flow; the static callbacks reach it through their view
     * reference, and each requestOrder replaces it.
     */
    Dialog dialog;

    /**
     * Needs payItem from loadFirstCharge. Any pending "getOrder" request is cancelled before a new
     * one is sent, so a double tap leaves only the latest request in flight. The dialog stays up
     * until a callback in the chain closes it, and the chain is always built with isGoogle set to
     * true.
     */
    private void requestOrder() {
        if (payItem == null) {
            return;
        }
        dialog = DialogUtils.showLoadingDialog(context);
        dialog.show();
        CommonHttpUtil.cancel("getOrder");
        // Sends the change id, coin amount and money together with the Google pay type, the
        // Android source and the normal convert type.
        CommonHttpUtil.getOrder(String.valueOf(payItem.getChangeId()),payItem.getCoin(),payItem.getMoney(),
                PAY_TYPE_GOOGLE,ORDER_SOURCE_ANDROID,CONVERT_TYPE_NORMAL, new FirstRechargeOrderCallback(this,true));
    }

    /**
     * Static nested callbacks that hold an explicit reference to the view; each stage passes
     * itself on to the next so that later stages can still reach the view, the dialog and the
     * order id.
     */
    static class FirstRechargeOrderCallback extends HttpCallback{
        final FirstRechargeView view;
        final boolean isGoogle;
        FirstRechargeOrderCallback(FirstRechargeView view, boolean isGoogle){
            this.view = view;
            this.isGoogle = isGoogle;
        }

        @Override
        public void onError() {
            super.onError();
            if (view.dialog!=null) view.dialog.dismiss();
            ToastUtils.showToast(com.jalnorex.common.R.string.get_order_err);
        }

        @Override
        public void onSuccess(int code, String msg, String[] info) {
            // A non-zero code or an empty info array closes the dialog and shows the server's
            // message.
            if (code == 0 && info != null && info.length > 0 && info[0] != null) {
                try {
                    if (isGoogle) {
                        JSONObject obj = JSON.parseObject(info[0]);
                        String orderId = obj.getString("orderid");
                        // Billing needs both the server's order id and a product id; if either is
                        // missing the flow ends with an error toast.
                        if (TextUtils.isEmpty(orderId) || TextUtils.isEmpty(view.payItem.getProductId())) {
                            if (view.dialog!=null) view.dialog.dismiss();
                            ToastUtils.showToast(R.string.get_order_err);
                            return;
                        }
                        view.trackPayEvent(orderId, "readyToPay");
                        // The order id is saved under "purchaseOrder" before billing starts; the
                        // notify callbacks remove it once the server has answered.
                        PreferenceUtils.getInstance().putString("purchaseOrder", orderId);//临时缓存订单Id


                        // Starts an "inapp" purchase of the product id taken from payItem;
                        // PayCallback receives the billing result together with the order id.
                        final GooglePayHelper googlePay = new GooglePayHelper(view.context,
                                new PayCallback(this,orderId), orderId, view.payItem.getProductId(), "inapp");
                        DebugLog.logError("FirstRechargeViewHolder","支付参数:orderId="+orderId+",purchaseId="+view.payItem.getProductId());
                        googlePay.setPayOrderNum(orderId);
                        googlePay.pay();
                    } else {
                        try {
                            JSONObject object = JSON.parseObject(info[0]);
                            if (object != null) {
                                object.getString("orderid");
                                String url = object.getString("pay_url");
                                WebViewActivity.startWebViewDirectFinish(view.context,url,true,false);
                            }
                        } catch (JSONException e) {
                            JsonLogger.logJsonError("三方支付转换错误:", e);
                        } finally {
                            if (view.dialog!=null) view.dialog.dismiss();
                        }
                    }
                } catch (JSONException e) {
                    // A parse failure at this level is only logged.
                    JsonLogger.logJsonError("MyCreditA:", e);
                }
            } else {
                if (view.dialog!=null) view.dialog.dismiss();
                DebugLog.logError("FirstRechargeViewHolder","返回错误信息:"+msg);
                ToastUtils.showToast(msg);
            }
        }

        /**
         * Receives the billing outcome and reports it to the server; the success and mismatch
         * paths first commit "change_coin" as true synchronously.
         */
        static class PayCallback implements GooglePayHelper.PayListener{
            final String orderId;
            final FirstRechargeOrderCallback orderCallback;
            PayCallback(FirstRechargeOrderCallback orderCallback,String orderId) {
                this.orderCallback = orderCallback;
                this.orderId = orderId;
            }

            @Override
            public void onPaySuccess(String signData, String signature) {
                PreferenceUtils.getInstance().putBooleanCommit("change_coin",true);
                // The server receives the signed purchase data and signature so it can confirm the
                // order.
                CommonHttpUtil.payNotify(signData, signature, orderId, new PayNotifySuccessCallback(this));
            }

            @Override
            public void onPayFailed(String responseJson) {
                // Failure details are sent only when billing returned a non-empty response, and
                // the dialog is closed either way.
                if (responseJson != null && !responseJson.isEmpty()) {
                    CommonHttpUtil.payFailNotify(responseJson, new PayFailNotifyCallback(this));
                }
                if (orderCallback.view.dialog!=null) orderCallback.view.dialog.dismiss();
            }

            /**
             * 支付错误
             * @param error 错误日志
             */
            @Override
            public void onError(String error) {
                // Closes the dialog and shows the billing error text when there is any, and logs
                // it in every case.
                if (orderCallback.view.dialog!=null) orderCallback.view.dialog.dismiss();
                if (!TextUtils.isEmpty(error)){
                    ToastUtils.showToast(error);
                }
                DebugLog.logError("FirstRechargeViewHolder",error);
            }

            @Override
            public void onPayMismatch(final String skuDetail, final String signature) {
                PreferenceUtils.getInstance().putBooleanCommit("change_coin",true);
                // Reports a mismatched purchase to the fail-notify endpoint; a code 0 answer is
                // still treated as a purchase in PayFailSuccessCallback.
                CommonHttpUtil.payFailNotify(skuDetail, signature, signature, new PayFailSuccessCallback(this));

            }

            /**
             * Handles the server's answer to the purchase confirmation. Every answer clears the
             * saved purchase keys, tracks "havePay" and closes the dialog; only code 0 also logs
             * the purchase and hides the panel.
             */
            static class PayNotifySuccessCallback extends HttpCallback{
                final PayCallback payCallback;
                PayNotifySuccessCallback(PayCallback payCallback){
                    this.payCallback = payCallback;
                }

                @Override
                public void onError() {
                    super.onError();
                    if (payCallback.orderCallback.view.dialog!=null) payCallback.orderCallback.view.dialog.dismiss();
                }

                @Override
                public void onSuccess(int code, String msg, String[] info) {
                    PreferenceUtils.getInstance().removeKeys("purchaseJson");
                    PreferenceUtils.getInstance().removeKeys("purchaseOrder");
                    payCallback.orderCallback.view.trackPayEvent(payCallback.orderId, "havePay");

                    if (payCallback.orderCallback.view.dialog!=null) payCallback.orderCallback.view.dialog.dismiss();
                    if (code == 0) {

                        Bundle params = new Bundle();
                        params.putString("orderid",payCallback.orderId );
                        params.putString("uid", CommonAppConfig.getInstance().getUid() );
                        params.putString("money", payCallback.orderCallback.view.payItem.getMoney() );

                        if (!TextUtils.isEmpty(payCallback.orderCallback.view.payItem.getMoney())){
                            // Divides money by 30 to two places, rounding down, and logs the
                            // result as a US-dollar purchase; money "100" gives 3.33. Money must
                            // be a decimal number string, or BigDecimal throws
                            // NumberFormatException.
                            BigDecimal b1 = new BigDecimal(payCallback.orderCallback.view.payItem.getMoney());
                            BigDecimal bb = new BigDecimal(30);// 转换成美元数
                            BigDecimal b2 = b1.divide(bb, 2, BigDecimal.ROUND_DOWN );
                            AppEventsLogger logger = AppEventsLogger.newLogger(payCallback.orderCallback.view.context);
                            logger.logPurchase(b2, Currency.getInstance(Locale.US), params);
                        }

                        ToastUtils.showToast(R.string.buy_success);
                        payCallback.orderCallback.view.hideAnimated();
                    } else {
                        Log.e("payNotify  :  ", msg);
                        ToastUtils.showToast(msg);
                    }
                }
            }
            /**
             * Answer to a mismatch report: it tracks "havePay" on any answer, and on code 0 it
             * logs the purchase the same way as the notify path, shows the success toast and hides
             * the panel.
             */
            static class PayFailSuccessCallback extends HttpCallback{
                final PayCallback payCallback;
                PayFailSuccessCallback(PayCallback payCallback){

                    this.payCallback = payCallback;
                }
                @Override
                public void onError() {
                    super.onError();
                }

                @Override
                public void onSuccess(int code, String msg, String[] info) {
                    payCallback.orderCallback.view.trackPayEvent(payCallback.orderId, "havePay");
                    if (code == 0) {

                        Bundle params = new Bundle();
                        params.putString("orderid",payCallback.orderId );
                        params.putString("uid", CommonAppConfig.getInstance().getUid() );
                        params.putString("money", payCallback.orderCallback.view.payItem.getMoney() );

                        if (!TextUtils.isEmpty(payCallback.orderCallback.view.payItem.getMoney())){
                            // Same rounding as the notify path: money "60" gives 2.00.
                            BigDecimal b1 = new BigDecimal(payCallback.orderCallback.view.payItem.getMoney());
                            BigDecimal bb = new BigDecimal(30);// 转换成美元数
                            BigDecimal b2 = b1.divide(bb, 2, BigDecimal.ROUND_DOWN );
                            AppEventsLogger logger = AppEventsLogger.newLogger(payCallback.orderCallback.view.context);
                            logger.logPurchase(b2, Currency.getInstance(Locale.US), params);
                        }

                        ToastUtils.showToast(R.string.buy_success);
                        payCallback.orderCallback.view.hideAnimated();
                    }
                }
            }

            /**
             * Answer to a failure report: whatever the code, it tracks "havePay", clears the saved
             * purchase keys and closes the dialog.
             */
            static class PayFailNotifyCallback extends HttpCallback{
                final PayCallback payCallback;
                PayFailNotifyCallback(PayCallback payCallback){
                    this.payCallback = payCallback;
                }

                @Override
                public void onError() {
                    super.onError();
                    if (payCallback.orderCallback.view.dialog!=null) payCallback.orderCallback.view.dialog.dismiss();
                }

                @Override
                public void onSuccess(int code, String msg, String[] info) {
                    payCallback.orderCallback.view.trackPayEvent(payCallback.orderId, "havePay");
                    PreferenceUtils.getInstance().removeKeys("purchaseJson");
                    PreferenceUtils.getInstance().removeKeys("purchaseOrder");
                    if (payCallback.orderCallback.view.dialog!=null) payCallback.orderCallback.view.dialog.dismiss();
                }
            }
        }
    }

    /**
     * Fixed order parameters sent by requestOrder.
     */
    private static final String PAY_TYPE_GOOGLE = "4";  // google支付
    private static final String ORDER_SOURCE_ANDROID = "android";  // 下单来源
    private static final String CONVERT_TYPE_NORMAL = "0";

    /**
     * Logs one payment stage to Firebase Analytics with the order id, device id and user id, and
     * also to the app's own tracker; the stages used in this class are "readyToPay" and "havePay".
     */
    final void trackPayEvent(String order, String event) {
        String device = DeviceIdUtils.getDeviceId(context);
        Bundle params = new Bundle();
        params.putString("orderid", order );
        params.putString("fid", device );
        params.putString("uid", CommonAppConfig.getInstance().getUid());
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
        mFirebaseAnalytics.logEvent(event, params);
        BuriedPointUtils.Companion.getInstance().trackPayment(order, event, context);
    }

    /**
     * Cancels pending requests by tag, "getOrder" among them, closes and drops the loading dialog,
     * and then releases the view.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        LiveHttpApi.cancel("getEggRecord");
        CommonHttpUtil.cancel("payRules");
        CommonHttpUtil.cancel("getOrder");
        CommonHttpUtil.cancel("getBalance");
        if (dialog != null) {
            if (dialog.isShowing()){
                dialog.dismiss();
            }
            dialog = null;
        }
        releaseView();
    }
}
