/*
 * Bottom-anchored purchase sheet for buying a guard tier toward another user in a live room. When
 * the views are created, it binds them, paints gradient text after layout, shows the target's
 * avatar on the left and the logged-in user's on the right, and requests the tier list. The list
 * response fills a horizontal tier list and a three-column privilege grid. Picking a tier sets
 * guardLevel, which privilege clicks append to their page URL. The buy button asks for
 * confirmation and then posts liveUid, toUid and the selected tier id, reporting the outcome
 * through OpenResultListener.
 */
package com.jalnorex.live.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jalnorex.common.CommonAppConfig;
import com.jalnorex.common.activity.WebViewActivity;
import com.jalnorex.common.dialog.AbsDialogFragment;
import com.jalnorex.common.http.HttpCallback;
import com.jalnorex.common.callback2.ItemClickListener;
import com.jalnorex.common.utils.RouteNavigator;
import com.jalnorex.common.utils.FormatUtil;
import com.jalnorex.common.utils.ToastUtils;
import com.jalnorex.common.utils.DebugLog;
import com.jalnorex.common.utils.StringResources;
import com.jalnorex.common.utils.DialogUtils;
import com.jalnorex.common.views.FrameAvatar;
import com.jalnorex.live.R;
import com.jalnorex.live.activity.LiveActivity;
import com.jalnorex.live.adapter.GuardOpenAdapter;
import com.jalnorex.live.adapter.GuardPrivilegeAdapter;
import com.jalnorex.live.bean.GuardCoinBean;
import com.jalnorex.live.bean.GuardPrivilegeBean;
import com.jalnorex.live.api.LiveHttpApi;

import java.util.List;

/**
 * 开通守护弹窗
 */
public class OpenGuardDialogFragment extends AbsDialogFragment {

    private FrameAvatar leftAvatar;
    private FrameAvatar rightAvatar;
    private ImageView helpIcon;
    private RecyclerView coinRecycler;
    private TextView privilegeText;
    private RecyclerView privilegeRecycler;
    private TextView title;
    private TextView buyButton;

    /**
     * Passed as toUid to the purchase request; it is read only when a purchase runs, so it can be
     * set any time before then.
     */
    private String toUid;
    /**
     * Filled from "h5_guard_desc" in the list response and opened by the help icon, so it stays
     * null until that response arrives.
     */
    private String guardDescUrl; // 守护说明
    /**
     * Derived from the month count of the last clicked tier, for example "6" gives 1, and stays 0
     * until a tier with a numeric month is clicked.
     */
    private int guardLevel; // 0：不足3个月，1：不足12个月，2：12个月及以上

    @Override
    protected int getThemeResId() {
        return R.style.dialog2;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.layout_dialog_open_guard;
    }

    /**
     * Full width, wrap height, pinned to the bottom and sliding up.
     */
    @Override
    protected void configureWindow(Window window) {
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        params.windowAnimations = R.style.bottomToTopAnim;
        window.setAttributes(params);
    }

    /**
     * Read once in onActivityCreated for the left avatar, so it must be set before the dialog's
     * views are created.
     */
    private String targetAvatar;
    private String liveUid;
    /**
     * Receives type 0 with the new level and votestotal on success, or -1, -1, "" when coins run
     * short inside a LiveActivity.
     */
    private OpenResultListener openListener;
    /**
     * Stays null until the tier list arrives; the buy button does nothing while it is null.
     */
    private GuardOpenAdapter openAdapter;
    private GuardPrivilegeAdapter privilegeAdapter;

    public void setTargetAvatar(String targetAvatar) {
        this.targetAvatar = targetAvatar;
    }

    public void setLiveUid(String liveUid) {
        this.liveUid = liveUid;
    }

    public void setOpenListener(OpenResultListener openListener) {
        this.openListener = openListener;
    }

    public void setToUid(String toUid) {
        this.toUid = toUid;
    }

    // 渐变色
    private int[] gradientColors = new int[]{
            Color.parseColor("#3637CB"),
            Color.parseColor("#9839E0"),
            Color.parseColor("#D43CBD"),
            Color.parseColor("#DC3682")
    };

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        leftAvatar = (FrameAvatar) findView(R.id.dialog_open_guard_avatar_left);
        rightAvatar = (FrameAvatar) findView(R.id.dialog_open_guard_avatar_right);
        helpIcon = (ImageView) findView(R.id.dialog_open_guard_help);
        coinRecycler = (RecyclerView) findView(R.id.dialog_open_guard_rv);
        privilegeText = (TextView) findView(R.id.dialog_open_guard_privilege_tv);
        privilegeRecycler = (RecyclerView) findView(R.id.dialog_open_guard_privilege_rv);
        buyButton = (TextView) findView(R.id.dialog_open_guard_tv);
        title = (TextView) findView(R.id.dialog_open_guard_title);

        // 设置标题的渐变色
        title.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Shader shader = new LinearGradient(0, 0, title.getWidth(), 0, gradientColors, null, Shader.TileMode.CLAMP);
                title.getPaint().setShader(shader);
                title.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });

        privilegeText.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Shader privilegeShader = new LinearGradient(0, 0, privilegeText.getWidth(), 0, gradientColors, null, Shader.TileMode.CLAMP);
                privilegeText.getPaint().setShader(privilegeShader);
                privilegeText.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });

        // Privileges sit in a three-column grid with nested scrolling off, so the grid scrolls
        // with its parent instead of on its own.
        privilegeRecycler.setLayoutManager(new GridLayoutManager(context, 3));
        privilegeRecycler.setNestedScrollingEnabled(false);
        coinRecycler.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));

        helpIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebViewActivity.startWebView(context, guardDescUrl);
            }
        });

        buyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A purchase needs both the adapter from the list response and a selected tier;
                // otherwise the tap is ignored.
                if (openAdapter == null) {
                    return;
                }
                GuardCoinBean guardCoinBean = openAdapter.getSelectedCoin();
                if (guardCoinBean == null) {
                    return;
                }
                try {
                    // The purchase starts only from onConfirm, and cancelling the confirmation
                    // does nothing.
                    DialogUtils.showBoldTitleDialog(context, StringResources.getString(R.string.sure_buy), StringResources.getString(R.string.cancel), StringResources.getString(R.string.sure), false, new DialogUtils.CancelListener() {
                        @Override
                        public void onCancel() {

                        }

                        @Override
                        public void onConfirm(Dialog dialog, String uid) {
                            buyGuard(guardCoinBean);
                        }
                    });
                } catch (NumberFormatException e) {

                }
            }
        });

        leftAvatar.setAvatarAndFrame(targetAvatar, null);
        // The right avatar is set only when a user is logged in and is otherwise left as laid out.
        if (CommonAppConfig.getInstance().getUser() != null) {
            rightAvatar.setAvatarAndFrame(CommonAppConfig.getInstance().getUser().getAvatar(), null);
        }
        // The list is fetched each time the views are created, and the adapters are built only in
        // its callback.
        loadGuardData();
    }

    /**
     * Returning true from showLoadingDialog makes the callback show the dialog built by
     * createLoadingDialog during the request. Code 0 parses guard_level and votestotal from the
     * first info entry, code 1002 opens a top-up prompt, and any other code only shows its
     * message.
     */
    private void buyGuard(GuardCoinBean guardCoinBean) {
        LiveHttpApi.buyGuard(liveUid, toUid, null, guardCoinBean.getId(), new HttpCallback() {
            @Override
            public Dialog createLoadingDialog() {
                return DialogUtils.showLoadingDialogWithText(context, null);
            }

            @Override
            public void onSuccess(int code, String msg, String[] info) {
                // Code 1002 gets its own dialog, so its message is not toasted; every other code,
                // success included, toasts msg.
                if (code != 1002) {
                    ToastUtils.showToast(msg);
                }
                if (code == 0 && info != null && info.length > 0 && info[0] != null) {
                    JSONObject obj = JSON.parseObject(info[0]);
                    int level = obj.getInteger("guard_level");
                    String votestotal = obj.getString("votestotal");
                    // The dialog closes on success only when a listener is set to receive the new
                    // level.
                    if (openListener != null) {
                        openListener.onResult(0, level, votestotal);
                        dismiss();
                    }
                } else if (code == 1002) {
                    DialogUtils.showConfirmDialog(context, context.getString(R.string.coin_need_to_pay), new DialogUtils.ConfirmListener() {
                        @Override
                        public void onConfirm(Dialog dialog, String flag) {
                            // Inside a LiveActivity the sheet closes and the host is told with
                            // type -1 to handle top-up; elsewhere the coin page opens and the
                            // sheet stays.
                            if (context instanceof LiveActivity) {
                                dismiss();
                                openListener.onResult(-1, -1, "");
                            } else {
                                RouteNavigator.openMyCoin(context);
                            }
                        }
                    });

                }
            }

            @Override
            public boolean showLoadingDialog() {
                return true;
            }
        });
    }

    /**
     * 获取购买列表
     */
    private void loadGuardData() {
        LiveHttpApi.getGuardBuyList(new HttpCallback() {

            @Override
            public void onSuccess(int code, String msg, String[] info) {
                // Only a code-0 response with a non-null first info entry fills the lists. Any
                // parse or adapter error is logged, leaving both lists empty.
                if (code == 0 && info != null && info.length > 0 && info[0] != null) {
                    try {
                        JSONObject obj = JSON.parseObject(info[0]);
                        guardDescUrl = obj.getString("h5_guard_desc");
                        // 开通档次
                        List<GuardCoinBean> guardCoinBeans = JSON.parseArray(obj.getString("list"), GuardCoinBean.class);
                        openAdapter = new GuardOpenAdapter(context, guardCoinBeans);
                        openAdapter.setListener(new ItemClickListener<GuardCoinBean>() {
                            @Override
                            public void onItemClick(GuardCoinBean bean, int position) {
                                String month = bean.getMonth();
                                // Non-numeric or empty months leave guardLevel and the icon
                                // unchanged. Otherwise "1" gives level 0 with the third icon, "3"
                                // through "11" give 1, and "12" or more give 2.
                                if (!TextUtils.isEmpty(month) && FormatUtil.isDigitsOnly(month)) {
                                    int m = Integer.parseInt(month);
                                    if (m < 3) {
                                        guardLevel = 0;
                                        privilegeText.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.live_guard_level_third_icon, 0, 0, 0);
                                    } else if (m < 12) {
                                        guardLevel = 1;
                                        privilegeText.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.live_guard_level_second_icon, 0, 0, 0);
                                    } else {
                                        guardLevel = 2;
                                        privilegeText.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.live_guard_level_first_icon, 0, 0, 0);
                                    }
                                }
                            }
                        });
                        coinRecycler.setAdapter(openAdapter);

                        // 特权
                        List<GuardPrivilegeBean> privilegeList = JSON.parseArray(obj.getString("interest"), GuardPrivilegeBean.class);
                        privilegeAdapter = new GuardPrivilegeAdapter(context, privilegeList);
                        privilegeAdapter.setListener(new ItemClickListener<GuardPrivilegeBean>() {
                            @Override
                            public void onItemClick(GuardPrivilegeBean bean, int position) {
                                String jumpUrl = bean.getH5_url();
                                // A separator is appended before the level parameter: "a?x=1"
                                // becomes "a?x=1&" and "a" becomes "a?". A URL already ending in
                                // "?" would become "a?&", so the trailing "&" is trimmed back to
                                // "a?".
                                if (jumpUrl.contains("?")) {
                                    jumpUrl = FormatUtil.concat(jumpUrl, "&");
                                } else {
                                    jumpUrl = FormatUtil.concat(jumpUrl, "?");
                                }
                                if (jumpUrl.endsWith("?&")) {
                                    jumpUrl = jumpUrl.substring(0, jumpUrl.length() - 1);
                                }

                                // Appends the last clicked tier's level, for example "a?level=2";
                                // it is 0 if no tier was clicked.
                                jumpUrl = FormatUtil.concat(jumpUrl, "level=", String.valueOf(guardLevel));
                                WebViewActivity.startWebView(context, jumpUrl);
                            }
                        });
                        privilegeRecycler.setAdapter(privilegeAdapter);
                    } catch (Exception e) {
                        DebugLog.logError("OpenGuardDialog", e.toString());
                    }
                }
            }
        });
    }


    @Override
    protected boolean isCancelableDialog() {
        return true;
    }

    /**
     * Cancels both requests by their tags when the fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        LiveHttpApi.cancel("getGuardBuyList");
        LiveHttpApi.cancel("buyGuard");
    }

    /**
     * Type 0 means purchased, with the new level and vote total; type -1 asks a LiveActivity host
     * to handle insufficient coins.
     */
    public interface OpenResultListener {
        void onResult(int type, int level, String votestotal);
    }

}
