/*
 * Shows the user's coin balance as two tabs in a ViewPager: index 0 is a CoinGoldView and index 1
 * is a CoinSilverView, each built on demand by showPage the first time its tab is selected.
 * afterInit creates one empty FrameLayout per tab, connects the pager, tab group and page
 * listener, then picks the starting tab from intent extras. refreshBalance sends a new balance to
 * whichever pages exist, and onResume reloads them and resends any purchase JSON saved in
 * preferences. currentPosition, updated on every tab change, decides the labels and destinations
 * of the record popup.
 */
package com.jalnorex.main.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.jalnorex.common.CommonAppConfig;
import com.jalnorex.common.activity.AbsActivity;
import com.jalnorex.common.adapter.ViewPagerAdapter;
import com.jalnorex.common.billing.GooglePayHelper;
import com.jalnorex.common.bean.UserBean;
import com.jalnorex.common.custom.TabSelectButtonGroup;
import com.jalnorex.common.http.CommonHttpUtil;
import com.jalnorex.common.http.HttpCallback;
import com.jalnorex.common.utils.BuriedPointUtils;
import com.jalnorex.common.utils.DebugLog;
import com.jalnorex.common.utils.DensityUtils;
import com.jalnorex.common.utils.DeviceIdUtils;
import com.jalnorex.common.utils.PreferenceUtils;
import com.jalnorex.common.utils.RouteNavigator;
import com.jalnorex.common.utils.StringResources;
import com.jalnorex.common.views.BaseView;
import com.jalnorex.main.R;
import com.jalnorex.main.bean.PrizeBean;
import com.jalnorex.main.dialog.LotteryDialogFragment;
import com.jalnorex.main.views.CoinGoldView;
import com.jalnorex.main.views.CoinListView;
import com.jalnorex.main.views.CoinSilverView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

@Route(path = "/main/MyCoinActivity")
public class MyCoinActivity extends AbsActivity implements View.OnClickListener {

    /**
     * Fixed popup height of 106 dp, converted to pixels once when the activity object is created.
     */
    private final int popupHeight = DensityUtils.dp2px(106);
    private TextView chargeRecordView;
    private ViewPager viewPager;

    private CoinGoldView balancePage;
    private CoinSilverView silverPage;
    private ImageView lotteryImageView;
    private TabSelectButtonGroup tabGroup;
    private List<FrameLayout> pageLayouts;
    /**
     * Index of the selected tab, set in onPageSelected, afterInit and resetToBalancePage; 0 means
     * the balance page and 1 the silver page.
     */
    private int currentPosition = 0;

    /**
     * Slots filled lazily by showPage, with each index matching its ViewPager position; onDestroy
     * releases only the non-null entries.
     */
    private final CoinListView[] pages = new CoinListView[2];
    private String targetUid;
    private boolean isFirstCoin;

    /**
     * Ignores any position outside 0..1. On the first call for a position it builds that page
     * inside the container at the same index and records it in both its typed field and pages.
     * Every call ends with onRefresh. Example: the first swipe to position 1 creates a
     * CoinSilverView, sets silverPage and pages[1], then refreshes it; a later swipe back to 1
     * only refreshes.
     */
    private void showPage(int position) {
        if (pages == null) return;
        if (position < 0 || position >= 2) return;
        CoinListView page = pages[position];
        if (page == null) {
            FrameLayout container = pageLayouts.get(position);
            if (container == null) return;
            if (position == 0) {
                balancePage = new CoinGoldView(activityContext, container);
                page = balancePage;
            } else {
                silverPage = new CoinSilverView(activityContext, container);
                page = silverPage;
            }
            // The page is bound to the target uid and flag before it is attached and before
            // initData, so its first load already has them.
            page.bindUser(targetUid, isFirstCoin);
            pages[position] = page;
            page.addToParent();
            page.initData();
        }
        page.onRefresh();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_coin;
    }

    @Override
    protected void afterInit() {
        setTitle(StringResources.getString(R.string.coin_balance));
        chargeRecordView = findViewById(R.id.tv_charge_record);
        chargeRecordView.setOnClickListener(this);
        lotteryImageView = findViewById(R.id.lottery_iv);
        lotteryImageView.setOnClickListener(this);
        // API 24 and later report a list of locales and the first one is used. Any language
        // starting with "th" (for example th_TH) gets the Thai lottery icon, and every other
        // language gets the English one.
        Locale locale;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            locale = getResources().getConfiguration().getLocales().get(0);
        } else {
            locale = getResources().getConfiguration().locale;
        }
        if (locale.getLanguage().toLowerCase().startsWith("th")) {
            lotteryImageView.setImageResource(R.mipmap.icon_lottery_th);
        } else {
            lotteryImageView.setImageResource(R.mipmap.icon_lottery_en);
        }
        Intent intent = getIntent();
        // May be null when the caller passes no "toUid"; the value goes to each page unchanged
        // through bindUser.
        targetUid = intent.getStringExtra("toUid");
        isFirstCoin = intent.getBooleanExtra("firstCoin", false);
        intent.getBooleanExtra("isFromLive", false);

        tabGroup = findViewById(R.id.tab_group);
        viewPager = findViewById(R.id.vp_pager);
        pageLayouts = new ArrayList<>();
        // A limit of 2 keeps both containers attached while swiping, so the pager never recreates
        // them.
        viewPager.setOffscreenPageLimit(2);
        // Two containers, one per tab. This count must match the size of pages and the 0..1 range
        // checked in showPage.
        for (int i = 0; i < 2; i++) {
            FrameLayout container = new FrameLayout(activityContext);
            container.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            pageLayouts.add(container);
        }
        viewPager.setAdapter(new ViewPagerAdapter(pageLayouts));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The position is stored before showPage runs, so the record popup always reads
                // the tab that is currently shown.
                currentPosition = position;
                tabGroup.setCurPosition(position);
                showPage(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        tabGroup.setViewPager(viewPager);
        if (getIntent().getBooleanExtra("COIN_RUBY", false)) {
            viewPager.setCurrentItem(1);
        }
        // Silver is the starting tab when COIN_RUBY is true, or when isFromWeb and coinIsSilver
        // are both true. Example: COIN_RUBY false, isFromWeb true and coinIsSilver true give true.
        boolean shouldJumpToSilver = getIntent().getBooleanExtra("COIN_RUBY", false);
        if (getIntent().getBooleanExtra("isFromWeb", false)) {
            shouldJumpToSilver |= getIntent().getBooleanExtra("coinIsSilver", false);
        }
        if (shouldJumpToSilver) {
            currentPosition = 1;
            // Moving from item 0 to 1 fires onPageSelected, which builds the silver page through
            // showPage.
            viewPager.setCurrentItem(1);
        } else {
            currentPosition = 0;
            // The pager already starts on item 0, so no selection event fires for it; showPage(0)
            // is called directly to build the balance page.
            showPage(0);
        }
    }

    /**
     * A null argument fetches the balance from the server; a non-null one updates only the balance
     * page directly. On a fetch with code 0 and a non-null "coin" field, the cached user, the
     * balance page and the silver page are all updated. Pages that have not been built yet are
     * skipped.
     */
    public void refreshBalance(String balance) {
        if (balance == null) {
            CommonHttpUtil.getBalance(new HttpCallback() {
                @SuppressLint("SetTextI18n")
                @Override
                public void onSuccess(int code, String msg, String[] info) {
                    if (code == 0 && info.length > 0) {
                        // info[0] is parsed as a JSON object holding the "coin" field.
                        JSONObject obj = JSON.parseObject(info[0]);
                        String newBalance = obj.getString("coin");
                        if (newBalance != null) {
                            UserBean bean = CommonAppConfig.getInstance().getUser();
                            if (bean != null) {
                                bean.setCoin(newBalance);
                            }
                            if (balancePage != null) {
                                balancePage.updateBalance(newBalance);
                            }
                            if (silverPage != null) {
                                silverPage.notifyAdapterChanged(newBalance);
                            }
                        }
                    }
                }
            });
        } else if (balancePage != null) {
            balancePage.updateBalance(balance);
        }
    }

    public void resetToBalancePage() {
        if (viewPager != null) {
            currentPosition = 0;
            // When the pager is not already on item 0, this fires onPageSelected, which also
            // refreshes the balance page.
            viewPager.setCurrentItem(0);
        }
    }

    public void showLotteryDialog(List<PrizeBean> prizes) {
        // A stored "hideLotteryDialog" preference of true suppresses the dialog; the default is
        // false.
        if (PreferenceUtils.getInstance().getBooleanWithDefault("hideLotteryDialog", Boolean.FALSE)) {
            return;
        }
        LotteryDialogFragment dialogFragment = new LotteryDialogFragment();
        dialogFragment.setPrizes(prizes);
        dialogFragment.show(getSupportFragmentManager(), "lotteryDialogFragment");
    }

    public void setLotteryVisible(String showLottery) {
        // Only the exact string "1" shows the icon; null, empty or any other value hides it.
        if (!TextUtils.isEmpty(showLottery) && "1".equals(showLottery)) {
            lotteryImageView.setVisibility(View.VISIBLE);
        } else {
            lotteryImageView.setVisibility(View.GONE);
        }
    }

    @Override
    protected boolean isTransparentStatusBar() {
        return true;
    }

    // Reports a stored purchase that was not yet confirmed by the server.
    private void checkPendingPurchase() {
        new GooglePayHelper(activityContext, new GooglePayHelper.PayListener() {

            @Override
            public void onPaySuccess(String purchaseJson, String coinNum) {
            }

            @Override
            public void onPayFailed(String failReason) {
            }

            @Override
            public void onPayMismatch(String purchaseJson, String productID) {
            }

            @Override
            public void onError(String errorMsg) {

            }
        });
        // Any non-empty JSON stored under "purchaseJson" is reported to the server on every resume
        // until a report succeeds.
        String purchaseJson = PreferenceUtils.getInstance().getString("purchaseJson");
        if (!TextUtils.isEmpty(purchaseJson)) {
            reportFailedPayment(purchaseJson);
        }
    }

    /**
     * Sends a "havePay" analytics event with the order id, device id and current user id, then
     * passes the same order id to the tracking utility.
     */
    private void logPayEvent(String orderId) {
        String androidId = DeviceIdUtils.getDeviceId(activityContext);
        Bundle bundle = new Bundle();
        bundle.putString("orderid", orderId);
        bundle.putString("fid", androidId);
        bundle.putString("uid", CommonAppConfig.getInstance().getUserId());
        FirebaseAnalytics.getInstance(activityContext).logEvent("havePay", bundle);
        BuriedPointUtils.Companion.getLazyInstance().trackPayment(orderId, "havePay", activityContext);
    }

    /**
     * On success, logs the pay event with the purchase JSON string as the order id, then removes
     * the stored purchase keys and ids so the next resume sends nothing. On error nothing is
     * cleared, so the same JSON is sent again on the next resume.
     */
    private void reportFailedPayment(String purchaseJson) {
        CommonHttpUtil.payFailNotify(purchaseJson, new HttpCallback() {
            @Override
            public void onError() {
                super.onError();
            }

            @Override
            public void onSuccess(int code, String msg, String[] info) {
                logPayEvent(purchaseJson);
                PreferenceUtils.getInstance().removeKeysNow("purchaseJson");
                PreferenceUtils.getInstance().removeKeysNow("purchaseOrder");
                PreferenceUtils.getInstance().clearPurchaseIds();

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 17 with RESULT_OK switches back to the balance tab; other results are
        // ignored.
        if (requestCode == 17 && resultCode == Activity.RESULT_OK) {
            resetToBalancePage();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_charge_record) {
            showRecordPopup();
        } else if (v.getId() == R.id.lottery_iv) {
            LotteryActivity.launch(activityContext);
        }
    }

    /**
     * The first menu item's label depends on the tab. measure(0, 0) measures the inflated view
     * with unspecified bounds, giving its natural width before it is shown. x places the popup's
     * right edge 15 dp from the screen edge, and y places it just below the record view. Example:
     * screen 1080 px, width 300 px and 15 dp = 45 px at density 3 give x = 735.
     */
    private void showRecordPopup() {
        View view = LayoutInflater.from(this).inflate(R.layout.pop_record, null);
        TextView spendView = view.findViewById(R.id.tv_charge);
        TextView rechargeView = view.findViewById(R.id.tv_consume);
        if (currentPosition == 0) {
            spendView.setText(R.string.balance_record);
        } else {
            spendView.setText(R.string.coin_exchange_record);
        }

        // Focusable, touchable outside and given a transparent background, so a tap outside the
        // popup dismisses it.
        PopupWindow popup = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, popupHeight, true);
        popup.setOutsideTouchable(true);
        popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        spendView.setOnClickListener(v -> onChargeMenuClick(popup, v));
        rechargeView.setOnClickListener(v -> onConsumeMenuClick(popup, v));
        view.measure(0, 0);
        int measuredWidth = view.getMeasuredWidth();
        DebugLog.log("popup-->" + measuredWidth + " " + view.getMeasuredHeight());
        int[] location = new int[2];
        chargeRecordView.getLocationOnScreen(location);
        int screenWidth = DensityUtils.getScreenWidth(this);
        int xOffset = screenWidth - measuredWidth - DensityUtils.dp2px(15);
        popup.showAtLocation(chargeRecordView, Gravity.NO_GRAVITY, xOffset, location[1] + chargeRecordView.getHeight());
    }

    /**
     * Tab 0 opens the consume record and tab 1 opens the silver record with no type extra.
     */
    private void onConsumeMenuClick(PopupWindow popup, View v) {
        popup.dismiss();
        if (currentPosition == 0) {
            startActivity(new Intent(this, ConsumeRecordActivity.class));
        } else if (currentPosition == 1) {
            startActivity(new Intent(this, CoinSilverRecordActivity.class));
        }
    }

    /**
     * Tab 0 opens the recharge record through the navigator; tab 1 opens the silver record with
     * type "EXCHANGE".
     */
    private void onChargeMenuClick(PopupWindow popup, View v) {
        popup.dismiss();
        if (currentPosition == 0) {
            RouteNavigator.openRechargeRecord(this);
        } else if (currentPosition == 1) {
            final Intent intent = new Intent(this, CoinSilverRecordActivity.class);
            intent.putExtra("silver_record_type", "EXCHANGE");
            startActivity(intent);
        }
    }

    /**
     * Reloads only pages that already exist, so returning from another screen shows fresh data.
     * The pending purchase check then runs on every resume.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (balancePage != null) {
            balancePage.reload();
        }
        if (silverPage != null) {
            silverPage.loadBalance();
        }
        checkPendingPurchase();
    }

    /**
     * Each built page is released, detached and destroyed before super.onDestroy. After that,
     * requests tagged "getBalance" are cancelled.
     */
    @Override
    protected void onDestroy() {
        Log.e("Mycoin","onDestroy");
        if (pages != null && pages.length > 0) {
            for (BaseView page : pages) {
                if (page != null) {
                    page.release();
                    page.removeFromParent();
                    page.onDestroy();
                }
            }
        }
        super.onDestroy();
        CommonHttpUtil.cancel("getBalance");
    }

}
