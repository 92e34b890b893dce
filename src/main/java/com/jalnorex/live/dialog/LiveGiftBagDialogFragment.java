/*
 * Shows a bottom gift-bag dialog that offers new-user, first-charge and flash-sale packs; tapping
 * one dismisses the dialog and asks the host LiveAudienceActivity to open that pack. On creation
 * it hides the packs that do not apply, draws the countdown once through a main-looper handler,
 * and then requests flash-sale data. On success it calls the optional callback's onLoadStart,
 * works out whether every item is bought, and reports that result. If every item is bought, it
 * sends message 18 to replace the countdown with the purchased label. Message 17 redraws the
 * countdown from countdownSeconds, which startCountdown sets.
 */
package com.jalnorex.live.dialog;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.jalnorex.common.CommonAppConfig;
import com.jalnorex.common.bean.UserBean;
import com.jalnorex.common.dialog.AbsDialogFragment;
import com.jalnorex.common.httpjava.JavaHttpCallback;
import com.jalnorex.common.utils.DateUtil;
import com.jalnorex.common.utils.DebugLog;
import com.jalnorex.common.utils.PreferenceUtils;
import com.jalnorex.live.R;
import com.jalnorex.live.activity.LiveAudienceActivity;
import com.jalnorex.live.api.LiveHttpApi;
import com.jalnorex.live.bean.FlashSaleBean;

import java.util.List;

/**
 * 礼包弹窗
 */

public class LiveGiftBagDialogFragment extends AbsDialogFragment implements View.OnClickListener {
    private Group newUserGroup;
    private Group firstChargeGroup;
    private TextView flashSaleTimeView;
    private TextView flashSalePurchasedView;
    /**
     * Set from the flash-sale response; while it is true, message 17 hides the countdown instead
     * of drawing it.
     */
    private boolean flashSaleAllBought = false;

    public interface FlashSaleCallback {
        // 请求成功返回、解析结果之前回调
        void onLoadStart();
        // 查询结果（allBought = true 表示列表中全部已购买）
        void onFlashSaleResult(boolean allBought);
    }

    /**
     * Read once in onActivityCreated, so setShowNewUser takes effect only if it is called before
     * that point.
     */
    private boolean showNewUser;
    private FlashSaleBean flashSaleBean;
    /**
     * Seconds left; each message 17 decrements it once before drawing it, and it never drops below
     * 0.
     */
    private int countdownSeconds;
    /**
     * Optional; both callback methods are skipped while it is null.
     */
    private FlashSaleCallback callback;

    public void setCallback(FlashSaleCallback callback) {
        this.callback = callback;
    }

    public void setShowNewUser(boolean show) {
        this.showNewUser = show;
    }

    /**
     * A missing or empty list counts as not all bought, and a single item with getHasBy() of 0
     * gives false: hasBy values 1, 1, 0 give false, while 1, 1 give true. flashSaleBean must
     * already be set.
     */
    private boolean isAllPurchased() {
        if (flashSaleBean.getList() == null || flashSaleBean.getList().size() == 0){
            return false;
        }else {
            List<FlashSaleBean.ListBean> listBeanList = flashSaleBean.getList();
            for (FlashSaleBean.ListBean listBean : listBeanList) {
                if (listBean.getHasBy() == 0) {
                    return false;
                }
            }
            return true;
        }
    }

    /**
     * Because message 17 decrements before it draws, startCountdown(60) first shows
     * formatDuration(59), and a value of 0 or less shows zero on the gray background.
     */
    public void startCountdown(int totalSeconds) {
        // 保存倒计时并触发一次 UI 更新
        this.countdownSeconds = totalSeconds;
        if (handler != null) handler.sendEmptyMessage(17);
    }

    @Override
    protected int getThemeResId() {
        return R.style.dialog2;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_live_gift_bag;
    }

    @Override
    protected void configureWindow(Window window) {
        window.setWindowAnimations(R.style.bottomToTopAnim);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
    }

    @Override
    protected boolean isCancelableDialog() {
        return true;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        newUserGroup = findView(R.id.dialog_live_gift_bag_newuser_gp);
        firstChargeGroup = findView(R.id.dialog_live_gift_bag_first_charge_gp);
        flashSalePurchasedView  = findView(R.id.dialog_live_gift_bag_flash_sale_purchased_tv);
        flashSaleTimeView  = findView(R.id.dialog_live_gift_bag_flash_sale_time_tv);

        findView(R.id.dialog_live_gift_bag_newuser_iv).setOnClickListener(this);
        findView(R.id.dialog_live_gift_bag_first_charge_iv).setOnClickListener(this);
        findView(R.id.dialog_live_gift_bag_flash_sale_iv).setOnClickListener(this);

        // 已完成首充则隐藏首充礼包
        UserBean bean = CommonAppConfig.getInstance().getUser();
        // The flag is stored per user id, so id "1001" reads "1001_is_first_payed"; with no user
        // or no id, the key starts with "default". A missing key reads as false, which keeps the
        // first-charge pack visible.
        String isFirstKey = (bean != null && bean.getId() != null ? bean.getId() : "default") + "_is_first_payed";
        boolean isFirstPayed = PreferenceUtils.getInstance().getBooleanWithDefault(isFirstKey, false);
        if(isFirstPayed){
            firstChargeGroup.setVisibility(View.GONE);
        }

        if (!showNewUser) {
            newUserGroup.setVisibility(View.GONE);
        }
        // Draws the countdown state before the request returns, using whatever countdownSeconds
        // holds at that moment.
        handler.sendEmptyMessage(17);
        LiveHttpApi.getFlashSale(new JavaHttpCallback() {
            @Override
            public void onSuccess(String msg, String data) {
                try {
                    // onLoadStart runs before parsing, so it fires even if parsing then throws; a
                    // throw skips onFlashSaleResult and message 18 and is only logged.
                    if (callback != null) callback.onLoadStart();
                    flashSaleBean = JSON.parseObject(data, FlashSaleBean.class);
                    flashSaleAllBought = isAllPurchased();
                    if (callback != null) callback.onFlashSaleResult(flashSaleAllBought);
                    if (flashSaleAllBought) {
                        // Only the all-bought case changes the view here; otherwise the countdown
                        // keeps its current state.
                        handler.sendEmptyMessage(18);
                    }
                } catch (Exception e) {
                    DebugLog.logError("getLimitedBag", e.toString());
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.dialog_live_gift_bag_newuser_iv) {
            // Each branch dismisses first; the host method runs only when the context is a
            // LiveAudienceActivity, and otherwise the tap just closes the dialog.
            dismiss();
            // 新人礼包
            if (context instanceof LiveAudienceActivity) {
                ((LiveAudienceActivity) context).showNewUserGift();
            }
        } else if (id == R.id.dialog_live_gift_bag_first_charge_iv) {
            dismiss();
            // 首充礼包
            if (context instanceof LiveAudienceActivity) {
                ((LiveAudienceActivity) context).showFirstChargeGift();
            }
        } else if (id == R.id.dialog_live_gift_bag_flash_sale_iv) {
            // flashSaleBean is passed as it is, so it is null if the flash-sale request has not
            // succeeded before the tap.
            dismiss();
            // 闪购礼包
            if (context instanceof LiveAudienceActivity) {
                ((LiveAudienceActivity) context).showFlashSaleDialog(flashSaleBean);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops any queued 17 or 18 messages so the handler stops touching this dialog's views,
        // then asks LiveHttpApi to cancel the request under the "getFlashSale" name.
        handler.removeCallbacksAndMessages(null);
        LiveHttpApi.cancel("getFlashSale");
    }

    /**
     * Bound to the main looper, so view updates run on the UI thread whichever thread sends the
     * message.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 17:
                    // 先检查是否所有项都已购买；只有在未全部购买时才显示倒计时
                    if (flashSaleTimeView != null) {
                        if (flashSaleAllBought) {
                            flashSaleTimeView.setVisibility(View.GONE);
                        } else {
                            flashSaleTimeView.setVisibility(View.VISIBLE);
                            // A positive count is decremented and drawn as white text on yellow;
                            // otherwise the count is pinned at 0 and drawn as dark gray text on
                            // gray. This branch posts no further 17, so the count moves only when
                            // another 17 arrives.
                            if (countdownSeconds > 0) {
                                countdownSeconds--;
                                flashSaleTimeView.setText(DateUtil.formatDuration(countdownSeconds));
                                flashSaleTimeView.setTextColor(Color.WHITE);
                                flashSaleTimeView.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_shape_yellow_radius_10));
                             } else {
                                countdownSeconds = 0;
                                flashSaleTimeView.setText(DateUtil.formatDuration(countdownSeconds));
                                flashSaleTimeView.setTextColor(Color.parseColor("#464646"));
                                flashSaleTimeView.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_shape_gray_radius_10));
                             }
                        }
                    }
                    break;
                case 18:
                    // 闪购已全部购买：停止倒计时并显示 “已购买” 文本
                    handler.removeMessages(17);
                    flashSaleTimeView.setVisibility(View.GONE);
                    flashSalePurchasedView.setVisibility(View.VISIBLE);
                    break;
            }
        }
    };
}
