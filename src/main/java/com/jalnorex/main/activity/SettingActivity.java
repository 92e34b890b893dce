/*
 * Builds the settings screen from a server-supplied row list plus a local logout row. Each row tap
 * goes either to a web page, when the row has an href, or to a native action chosen by the row id.
 * The native actions cover the blacklist, notifications, the version check, cache clearing, log
 * upload and logout, and several of them share one progress dialog and one lazily created
 * uploader. Three quick taps on the title also upload the crash log. onDestroy cancels the
 * settings and config requests and any pending cache-clear callback, so no late callback touches a
 * torn-down screen.
 */
package com.jalnorex.main.activity;

import android.app.Application;
import android.app.Dialog;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.jalnorex.common.CommonAppConfig;
import com.jalnorex.common.CommonAppContext;
import com.jalnorex.common.activity.AbsActivity;
import com.jalnorex.common.activity.WebViewActivity;
import com.jalnorex.common.bean.ConfigBean;
import com.jalnorex.common.dialog.AbsDialogFragment;
import com.jalnorex.common.http.CommonHttpUtil;
import com.jalnorex.common.http.HttpCallback;
import com.jalnorex.common.callback2.ItemClickListener;
import com.jalnorex.common.callback2.ResultCallback2;
import com.jalnorex.common.upload.Uploader;
import com.jalnorex.common.upload.UploadBean;
import com.jalnorex.common.upload.WangSuUploader;
import com.jalnorex.common.utils.CacheUtil;
import com.jalnorex.common.utils.CrashHandler;
import com.jalnorex.common.utils.DialogUtils;
import com.jalnorex.common.utils.AppUpdateHelper;
import com.jalnorex.common.utils.JsonLogger;
import com.jalnorex.common.utils.PreferenceUtils;
import com.jalnorex.common.utils.StringResources;
import com.jalnorex.common.utils.ToastUtils;
import com.jalnorex.common.utils.mqtt.MqttLoginUtil;
import com.jalnorex.live.LiveConfig;
import com.jalnorex.live.chat.MessageManager;
import com.jalnorex.main.R;
import com.jalnorex.main.adapter.SettingAdapter;
import com.jalnorex.main.api.MainApi;
import com.jalnorex.main.bean.SettingBean;
import com.jalnorex.tx_im.manager.IMManager;

import im.zego.zegoexpress.ZegoExpressEngine;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SettingActivity extends AbsActivity implements ItemClickListener<SettingBean> {//设置界面
    private Dialog progressDialog;
    private Dialog clearCacheDialog;
    private Uploader uploader;//日志上传实例
    private Handler clearCacheHandler;
    private RecyclerView recyclerView;
    private SettingAdapter adapter;
    /**
     * Triple-tap detector: tapTimes holds the uptime of the last tapCount title taps, oldest
     * first, and tapInterval is the window in milliseconds that all of them must fall into.
     */
    private int tapCount = 3;
    private long[] tapTimes = new long[tapCount];
    private long tapInterval = 2000;
    private LinearLayout testLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void afterInit() {
        setTitle(StringResources.getString(R.string.setting));
        // Title taps feed the triple-tap log upload in onTitleClick.
        findViewById(R.id.titleView).setOnClickListener(view -> onTitleClick(view));
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(activityContext, LinearLayoutManager.VERTICAL, false));
        MainApi.getSettingList(new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if (info != null && info.length > 0) {
                    try {
                        // Arrays.toString joins the elements as "[a, b, …]", so when each element
                        // is a JSON object string the result is a JSON array that fastjson can
                        // parse into beans.
                        List<SettingBean> list = JSON.parseArray(Arrays.toString(info), SettingBean.class);

                        Log.e("setting:  ", list.toString());

                        List<SettingBean> rows = new ArrayList<>();
                        rows.addAll(list);
                        // The logout row is added locally and flagged as last; it has no href, so
                        // onItemClick recognises it by isLast and opens the logout dialog.
                        SettingBean settingBean = new SettingBean();
                        settingBean.setName(StringResources.getString(R.string.setting_exit));
                        settingBean.setLast(true);
                        rows.add(settingBean);
                        // The adapter also receives the app version name and the current cache
                        // size, which it shows as row extras.
                        adapter = new SettingAdapter(activityContext, rows, AppUpdateHelper.getVersionName(), getCacheSize());
                        adapter.setListener(SettingActivity.this);
                        recyclerView.setAdapter(adapter);
                    } catch (JSONException e) {
                        JsonLogger.logJsonError("SettingA:", e);
                    }
                }
            }
        });
        // The test section in the layout is always hidden on this screen.
        hideTestLayout();
    }


    /**
     * 设置页面的每一项都在这里写
     */
    @Override
    public void onItemClick(SettingBean bean, int position) {
        // Rows with an href open in a web view; rows without one are handled natively by id.
        String url = bean.getHref();
        if (TextUtils.isEmpty(url)) {
            if (bean.isLast()) {//退出登录
                showLogoutDialog();
            } else {
                if (bean.getId() == 8) {//用户黑名单入口
                    BlackActivity.start(this);
                } else if (bean.getId() == 15) {
                } else if (bean.getId() == 9) {//推送通知入口
                    NotificationControlActivity.start(this);
                } else if (bean.getId() == 7) {//版本信息
                    checkVersion(1, bean);
                } else if (bean.getId() == 6) {//清除缓存
                    clearCache(position);
                } else  if (bean.getId() == 19) {//上传日志
                    // For this row the Zego engine log is uploaded alongside the local crash log.
                    ZegoExpressEngine engine = ZegoExpressEngine.createEngine(0L /* YOUR_ZEGO_APP_ID */, "YOUR_ZEGO_APP_SIGN",
                            LiveConfig.isTestEnv, LiveConfig.getScenario(),
                            (Application) activityContext.getApplicationContext(), null);
                    engine.uploadLog();
                    uploadErrorLog();
                }
            }
        } else {
            // Row 17 gets the OS release and device model appended as query parameters. A "?" is
            // added first if missing, so "page" becomes "page?&version=…&model=…", while an
            // existing query just gets "&version=…&model=…" added on.
            if (bean.getId() == 17) {
                if (!url.contains("?")) {
                    url += ("?");
                }
                url += ("&version=" + android.os.Build.VERSION.RELEASE + "&model=" + android.os.Build.MODEL);
            }
            WebViewActivity.startWebView(activityContext, url);
        }
    }

    @Override
    protected void onDestroy() {
        // Removing pending callbacks stops the delayed cache-clear runnable from dismissing a
        // dialog or refreshing the adapter after the activity is gone.
        if (clearCacheHandler != null) {
            clearCacheHandler.removeCallbacksAndMessages(null);
            clearCacheHandler = null;
        }
        if (clearCacheDialog != null && clearCacheDialog.isShowing()) {
            clearCacheDialog.dismiss();
        }
        dismissProgress();
        progressDialog = null;
        // Outstanding settings-list and config requests are cancelled by tag so their callbacks
        // don't run against a destroyed activity.
        MainApi.cancelRequest("getSettingList");
        CommonHttpUtil.cancel("getConfig");
        super.onDestroy();
    }



    /**
     * Requests the remote config asynchronously. Only when it arrives non-null and version is 1
     * does it compare versions: it shows the "latest" toast when isVersionAtMost returns true for
     * the row's Android version, and otherwise shows the update dialog, whose dismissal clears the
     * helper's dialog. The log uploads at the end run right after the request is started, not when
     * it returns.
     */
    private void checkVersion(int version, SettingBean bean) {//检测版本信息
        CommonAppConfig.getInstance().requestConfig(new ResultCallback2<ConfigBean>() {
            @Override
            public void onResult(ConfigBean configBean) {
                if (configBean != null) {
                    if (version == 1) {
                        if (AppUpdateHelper.isVersionAtMost(bean.getAndroidVersion())) {//是否已是最新版本
                            ToastUtils.showToastFromRes(R.string.version_latest);
                        } else {
                            AppUpdateHelper.showUpdateDialog(SettingActivity.this, configBean, "", new AbsDialogFragment.DismissListener() {
                                @Override
                                public void onDismiss() {
                                    AppUpdateHelper.clearDialog();
                                }
                            });
                        }
                    }
                }
            }
        });
        ZegoExpressEngine engine = ZegoExpressEngine.createEngine(0L /* YOUR_ZEGO_APP_ID */, "YOUR_ZEGO_APP_SIGN",
                LiveConfig.isTestEnv, LiveConfig.getScenario(),
                (Application) activityContext.getApplicationContext(), null);
        engine.uploadLog();
        uploadErrorLog();
    }


    /**
     * Clears the cache synchronously, then keeps the loading dialog up for a fixed 2000 ms before
     * dismissing it and refreshing the row at position with the recomputed size.
     */
    private void clearCache(int position) {
        final Dialog dialog = DialogUtils.showLoadingDialogWithText(activityContext, getString(R.string.setting_clear_cache_ing));
        dialog.show();
        clearCacheDialog = dialog;
        CacheUtil.getInstance().clearCache();
        // The gif path is deleted only when it exists and reports a non-zero length.
        File resFile = new File(CommonAppConfig.gifDir);
        if (resFile.exists()) {
            if (resFile.length() > 0) {
                resFile.delete();
            }
        }
        if (clearCacheHandler == null) {
            // Created on first use and reused; onDestroy clears its callbacks and nulls it.
            clearCacheHandler = new Handler();
        }
        clearCacheHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (dialog != null) {
                    dialog.dismiss();
                }
                if (adapter != null) {
                    adapter.setExtraText(getCacheSize());
                    adapter.notifyItemChanged(position);
                }
                ToastUtils.showToastFromRes(R.string.setting_clear_cache);
            }
        }, 2000);
    }

    /**
     * Used both for the initial adapter value and for the refresh after clearing.
     */
    private String getCacheSize() {
        return CacheUtil.getInstance().getCacheSize();
    }

    /**
     * 标题连续点击上传日志
     */
    private void onTitleClick(View v) {
        // Shifts the window left, dropping the oldest tap, and stores the newest tap at the end.
        // The upload fires when the oldest of the three taps is within tapInterval of now. For
        // example, taps at 10000, 10600 and 11500 ms give tapTimes[0] = 10000 ≥ 11500 − 2000 =
        // 9500, so it fires.
        System.arraycopy(tapTimes, 1, tapTimes, 0, tapTimes.length - 1);
        tapTimes[tapTimes.length - 1] = SystemClock.uptimeMillis();
        if (tapTimes[0] >= (SystemClock.uptimeMillis() - tapInterval)) {
            uploadErrorLog();
            // Resetting the array means another upload needs three fresh taps rather than one
            // more.
            tapTimes = new long[tapCount];
        }
    }

    /**
     * Runs from the uploader's callback. The error file is deleted only on success, so a failed
     * upload leaves it in place for the next attempt.
     */
    private void onUploadFinished(File errorFile, List<UploadBean> result, boolean success) {
        dismissProgress();//关闭弹窗
        if (success) {
            errorFile.delete();
        }
    }

    private void dismissProgress() {//关闭弹窗
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * A single progress dialog is created on first use and reused, and show is skipped when it is
     * already visible.
     */
    private void showProgress() {
        if (progressDialog == null) {
            progressDialog = DialogUtils.showLoadingDialogWithText(activityContext, StringResources.getString(R.string.video_pub_ing));
        }
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }



    /**
     * 退出登录
     */
    private void showLogoutDialog() {
        // Logout proceeds only from the dialog's confirm callback.
        DialogUtils.showBoldContentDialog(activityContext, activityContext.getString(com.jalnorex.live.R.string.login_out_title), new DialogUtils.ConfirmListener() {
            @Override
            public void onConfirm(Dialog dialog, String content) {
                doLogout();
            }
        });
    }

    private void doLogout() {
        // Teardown runs in this order: a fixed set of preference keys, user data, the push id,
        // login data, the IM and chat sessions and the MQTT connection. Only then does it open the
        // login screen, notify the application and clear the stored address.
        PreferenceUtils.getInstance().removeKeys("APP_URL", "YAYA_URL", "APP_URL_SPARE", "YAYA_URL_SPARE",
                "countrycode", "cloud_token", "is_show_black_white", "pub_agreement", "bootPageInfo",
                "beauty_save_data");
        CommonAppConfig.getInstance().clearUserData();
        CommonHttpUtil.updatePushId("");
        CommonAppConfig.getInstance().clearLoginData();
        IMManager.getInstance().logout();
        MessageManager.getInstance().logout();


        MqttLoginUtil.Companion.getInstance(CommonAppContext.instance).stop();
        LoginPreActivity.startLoginActivity();
        appContext.onLogout();
        CommonAppConfig.getInstance().setAddress("");
    }

    //上传错误日志
    private void uploadErrorLog() {
        // The uploader is created on first use and kept for later uploads.
        if (uploader == null) {
            uploader = new WangSuUploader(activityContext);
        }
        List<UploadBean> list = new ArrayList<UploadBean>();
        File errorFile = new File(CrashHandler.Companion.getLogDirectory() + File.separator + "errorlog.txt");
        // A missing or empty crash log returns before any progress dialog is shown, so no dialog
        // is left open.
        if (!errorFile.exists() || errorFile.length() == 0) {
            return;
        }
        showProgress();
        list.add(new UploadBean(errorFile, 3));
        // The callback hands the same file back to onUploadFinished so it can be deleted after a
        // successful upload.
        uploader.upload(list, true, (result, success) -> onUploadFinished(errorFile, result, success));
    }

    private void hideTestLayout() {
        testLayout = findViewById(R.id.ll_test);
        testLayout.setVisibility(View.GONE);
    }
}
