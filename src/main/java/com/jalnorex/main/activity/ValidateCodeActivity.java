/*
 * Verifies a phone number with a six-tap code and completes login or registration. start() passes
 * the country code and number; afterInit starts a 60-second resend countdown driven by
 * countdownHandler and wires the buttons, and a completed code entry calls login directly. A
 * successful login response stores uid, token and user signature, then loadUserInfo fetches the
 * base profile and routes new registrations to RecommendActivity and returning users to
 * MainActivity before finishing. Outcomes are logged through BuriedPointUtils, with Firebase and
 * Facebook events sent for registrations. onDestroy cancels pending requests and countdown
 * messages.
 */
package com.jalnorex.main.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.facebook.appevents.AppEventsConstants;
import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.jalnorex.common.CommonAppConfig;
import com.jalnorex.common.activity.AbsActivity;
import com.jalnorex.common.bean.UserBean;
import com.jalnorex.common.callback2.ResultCallback2;
import com.jalnorex.common.http.CommonHttpUtil;
import com.jalnorex.common.http.HttpCallback;
import com.jalnorex.common.utils.BuriedPointUtils;
import com.jalnorex.common.utils.DialogUtils;
import com.jalnorex.common.utils.JsonLogger;
import com.jalnorex.common.utils.PreferenceUtils;
import com.jalnorex.common.utils.StringResources;
import com.jalnorex.common.utils.ToastUtils;
import com.jalnorex.common.views.VerificationCodeView;
import com.jalnorex.live.LiveConfig;
import com.jalnorex.live.bean.BagBean;
import com.jalnorex.live.chat.MessageManager;
import com.jalnorex.main.R;
import com.jalnorex.main.api.MainApi;
import com.jalnorex.main.bean.LoginEvent;
import com.jalnorex.main.dialog.LoginForbiddenDialogFragment;

import org.greenrobot.eventbus.EventBus;

/**
 * 验证码验证页面
 * 登录 / 注册成功后的处理
 */

public class ValidateCodeActivity extends AbsActivity implements VerificationCodeView.OnCodeInputListener {

    private TextView phoneView;
    private VerificationCodeView codeView;
    private TextView sendCodeButton;
    private TextView loginButton;

    private String phoneNum;
    private String county;
    /**
     * Set only in onCodeComplete, so the login button sends null until a full code has been
     * entered.
     */
    private String verifyCode;//验证码
    /**
     * Seconds left before resending is allowed; the handler decrements it once per message.
     */
    private int countdown = 60;
    private boolean isRegistered;//是否是注册状态
    /**
     * Taken from the login response's isagent field and passed on to whichever screen opens next.
     */
    private boolean isAgent;
    private String recommendCode;
    private String nickName;
    private String loginType = "phone";
    /**
     * Stays 0 in this class and is forwarded to RecommendActivity.
     */
    private int recommendType = 0;
    /**
     * Preference "device_new" read at start, defaulting to "0"; after a successful login it is
     * written as "1".
     */
    private String deviceNew;
    private String deviceId;

    /**
     * Sends the same parameter bundle to Firebase as "register", to Facebook as a completed
     * registration, and to BuriedPointUtils.trackLogin.
     */
    private void trackRegister(String uId) {
        Bundle params = new Bundle();
        params.putString("loginType", loginType);
        params.putString("nickName", nickName);
        params.putString("uid", uId);
        FirebaseAnalytics.getInstance(activityContext).logEvent("register", params);
        // facebook 事件跟踪
        AppEventsLogger logger = AppEventsLogger.newLogger(this);
        logger.logEvent(AppEventsConstants.EVENT_NAME_COMPLETED_REGISTRATION, params);
        BuriedPointUtils.Companion.getLazyInstance().trackLogin(uId, loginType, nickName, activityContext);
    }

    /**
     * The two extras are read back in afterInit under the same keys.
     */
    public static void start(Context context, String county, String phoneNum) {
        Intent intent = new Intent(context, ValidateCodeActivity.class);
        intent.putExtra("county", county);
        intent.putExtra("phoneNum", phoneNum);
        context.startActivity(intent);
    }


    /**
     * One message per second: each message lowers countdown and, while it stays positive, shows it
     * and schedules the next one 1000 ms later. Starting from 60, the first message shows "59S";
     * when countdown reaches 0 the button reads "resend", is re-enabled and countdown resets to
     * 60.
     */
    private Handler countdownHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            countdown--;
            if (countdown > 0) {
                sendCodeButton.setText(countdown + "S");
                if (countdownHandler != null) {
                    countdownHandler.sendEmptyMessageDelayed(0, 1000);
                }
            } else {
                sendCodeButton.setText(StringResources.getString(R.string.resend));
                countdown = 60;
                if (sendCodeButton != null) {
                    sendCodeButton.setEnabled(true);
                }
            }
        }
    };


    /**
     * 发送验证码回调
     */
    private HttpCallback sendCodeCallback = new HttpCallback() {
        @Override
        public void onSuccess(int code, String msg, String[] info) {
            // A zero code starts a fresh countdown, which keeps the button disabled until it runs
            // out.
            if (code == 0) {
                if (countdownHandler != null) {
                    countdownHandler.sendEmptyMessage(0);
                }
            } else {
                // Any failure re-enables the send button at once so the user can retry.
                setSendCodeEnabled(false);
                ToastUtils.showToast(msg);
            }
        }
        @Override
        public void onError() {
            setSendCodeEnabled(false);
            super.onError();
        }
    };

    /**
     * Created lazily on the first login attempt and reused; it is shown in onStart and dismissed
     * on every failure path or when the profile request finishes.
     */
    private Dialog loadingDialog;


    /**
     * 获取用户信息
     */
    private void loadUserInfo() {
        // Called only after login has saved the new session, and is the step that leaves this
        // screen on success.
        CommonHttpUtil.getBaseInfo(new ResultCallback2<UserBean>() {

            @Override
            public void onFinish() {
                ResultCallback2.super.onFinish();
                // Dismissal is here so it happens whether the profile request succeeds or fails.
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }

            @Override
            public void onSuccess(UserBean u) {
                if (u != null) {
                    // Message state is reset and the session stopped before LoginEvent is posted,
                    // so listeners see a cleared chat state.
                    MessageManager.getInstance().resetAll();
                    MessageManager.getInstance().stopSession();
                    EventBus.getDefault().post(new LoginEvent());
                    CommonAppConfig.isNewUser = isRegistered;
                    // isRegistered was set from the login response's isreg field; it picks the
                    // destination screen and whether registration events are tracked.
                    if (isRegistered) {
                        trackRegister(u.getId());
                        RecommendActivity.start(activityContext, isAgent, recommendCode, nickName, recommendType);
                        BuriedPointUtils.Companion.getLazyInstance().sendDeviceLog("4", deviceNew, "app_registered", deviceId, null);
                    } else {
                        MainActivity.startWithInvite(activityContext, isAgent);
                        BuriedPointUtils.Companion.getLazyInstance().sendDeviceLog("4", "", "app_login_click", deviceId, null);
                    }
                    // The phone number and login flags are stored only when a profile came back,
                    // just before the screen closes.
                    PreferenceUtils.getInstance().putString("login_phonenumber", phoneNum);
                    PreferenceUtils.getInstance().putStringCommit("device_new", "1");
                    PreferenceUtils.getInstance().putBoolean("is_login_invalid", false);
                    finish();
                } else {
                    BuriedPointUtils.Companion.getLazyInstance().sendDeviceLog("4", deviceNew, "app_login_fail", deviceId, "请求服务器成功，服务端返回失败");
                }
            }

        });
    }

    /**
     * 请求获取手机验证码
     */
    private void sendCode() {
        // Without a number no request is made and the button stays in its current state.
        if (TextUtils.isEmpty(phoneNum)) {
            ToastUtils.showToastFromRes(R.string.reg_input_phone);
            return;
        }
        // true disables the send button until the request answers; sendCodeCallback re-enables it
        // on failure.
        setSendCodeEnabled(true);
        MainApi.getRegisterCode(county, phoneNum, sendCodeCallback);
    }

    /**
     * 登录 / 注册
     */
    private void login(String code) {
        // Both guard paths re-enable the login button, since onCodeChanged disables it while
        // typing.
        if (TextUtils.isEmpty(phoneNum)) {
            loginButton.setEnabled(true);
            ToastUtils.showToastFromRes(R.string.login_input_phone);
            return;
        }
        if (TextUtils.isEmpty(code)) {
            loginButton.setEnabled(true);
            ToastUtils.showToastFromRes(R.string.reg_input_code);
            return;
        }
        // The dialog is created once here; the request's onStart callback shows it.
        if (loadingDialog == null) {
            loadingDialog = DialogUtils.showLoadingDialog(activityContext);
        }
        loginType = "phone";
        // Response codes: 0 means success with user JSON in info[0], 1002 means the account is
        // banned, and any other value is shown as a toast.
        MainApi.userLogin(phoneNum, code, county, new HttpCallback() {

            @Override
            public void onError() {
                super.onError();
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                BuriedPointUtils.Companion.getLazyInstance()
                    .sendDeviceLog("4", deviceNew, "app_login_fail", deviceId, "请求服务器异常");
                if (loginButton != null) {
                    loginButton.setEnabled(true);
                }
            }

            @Override
            public void onStart() {
                super.onStart();
                if (loadingDialog != null && !loadingDialog.isShowing()) {
                    loadingDialog.show();
                }
            }

            @Override
            public void onSuccess(int code, String msg, String[] info) {
                // The login button is re-enabled on every server reply, before the code is
                // inspected.
                if (loginButton != null) {
                    loginButton.setEnabled(true);
                }
                if (code == 0) {
                    if (info != null && info.length > 0 && info[0] != null) {
                        String obj = info[0];
                        try {
                            JSONObject obj_User = JSON.parseObject(obj);
                            String uid = obj_User.getString("id");
                            String token = obj_User.getString("token");
                            // isreg and isagent are read as ints and compared with 1; a missing
                            // key yields false.
                            isRegistered = obj_User.getIntValue("isreg") == 1;
                            isAgent = obj_User.getIntValue("isagent") == 1;
                            String userSig = obj_User.getString("user_sig");
                            // The bag object is posted sticky, so subscribers that register later
                            // still receive it.
                            BagBean bagBean = JSON.parseObject(obj_User.getString("bag"), BagBean.class);
                            if (bagBean != null) {
                                EventBus.getDefault().postSticky(bagBean);
                            }
                            CommonAppConfig.getInstance().setUserSig(userSig);
                            // The new uid and token are saved before loadUserInfo runs, and user
                            // data is cleared after saveLogin.
                            CommonAppConfig.getInstance().saveLogin(uid, token, true);
                            CommonAppConfig.getInstance().clearUserData();
                            PreferenceUtils.getInstance().removeKeysNow("is_show_black_white");
                            loadUserInfo();
                        } catch (JSONException e) {
                            if (loadingDialog != null && loadingDialog.isShowing()) {
                                loadingDialog.dismiss();
                            }
                            JsonLogger.logJsonError("LoginA:", e);
                            BuriedPointUtils.Companion.getLazyInstance()
                                .sendDeviceLog("4", deviceNew, "app_login_fail", deviceId, "请求成功，服务端返回成功但数据不对解析失败");
                        }
                    } else {
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                        BuriedPointUtils.Companion.getLazyInstance()
                            .sendDeviceLog("4", deviceNew, "app_login_fail", deviceId, "请求成功，服务端返回成功但数据不对解析失败");
                    }
                    // The login type is stored for code 0 even when parsing the user data failed.
                    PreferenceUtils.getInstance().putString("sp_login_type", loginType);
                } else if (code == 1002) {
                    //登录禁止
                    if (info != null && info.length > 0 && info[0] != null) {
                        // The ban dialog is shown only when info[0] is present.
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                        try {
                            LoginForbiddenDialogFragment fragment = new LoginForbiddenDialogFragment();
                            JSONObject liveBean = JSON.parseObject(info[0]);
                            Bundle bundle = new Bundle();
                            bundle.putString("tip", liveBean.getString("ban_reason"));
                            // The ban_tip value goes under the "uid" key, which is what
                            // LoginForbiddenDialogFragment receives.
                            bundle.putString("uid", liveBean.getString("ban_tip"));
                            fragment.setArguments(bundle);
                            fragment.show(getSupportFragmentManager(), "LoginForbiddenDialogFragment");
                        } catch (JSONException e) {
                            JsonLogger.logJsonError("LoginA:", e);
                        }
                    }
                } else {
                    // Other server codes dismiss the loader and show the server message without
                    // leaving the screen.
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                    ToastUtils.showToast(msg);
                    BuriedPointUtils.Companion.getLazyInstance()
                        .sendDeviceLog("4", deviceNew, "app_login_fail", deviceId, "请求服务器成功，服务端返回失败");
                }
            }
        });
    }

    /**
     * 请求验证码时禁用获取验证码按钮，结束后恢复
     */
    private void setSendCodeEnabled(boolean enable) {
        // Passing true disables the send button and false enables it.
        if (enable) {
            sendCodeButton.setEnabled(false);
        } else {
            sendCodeButton.setEnabled(true);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_validate_code;
    }

    @Override
    protected void afterInit() {
        setTitle(StringResources.getString(R.string.login));
        deviceId = LiveConfig.getDeviceId(activityContext);
        deviceNew = PreferenceUtils.getInstance().getStringWithDefault("device_new", "0");
        phoneView = findViewById(R.id.validate_phone);
        codeView = findViewById(R.id.validate_code);
        sendCodeButton = findViewById(R.id.validate_send);
        loginButton = findViewById(R.id.btn_login);
        // The countdown starts as soon as the screen opens, keeping resend disabled for the first
        // 60 seconds.
        if (countdownHandler != null) {
            sendCodeButton.setEnabled(false);
            countdownHandler.sendEmptyMessage(0);
        }
        codeView.setOnVerificationCodeCompleteListener(this);
        county = getIntent().getStringExtra("county");
        phoneNum = getIntent().getStringExtra("phoneNum");
        // When both extras are empty, setup stops here: the phone label, both click listeners and
        // the keyboard mode are not set, though the countdown is already running and a completed
        // code still calls login, which then toasts for the missing number.
        if (TextUtils.isEmpty(county) && TextUtils.isEmpty(phoneNum)) {
            return;
        }
        // Displays the number as "+<country code> <number>".
        StringBuffer phoneText = new StringBuffer();
        phoneText.append("+").append(county).append(" ").append(phoneNum);
        phoneView.setText(phoneText.toString());
        sendCodeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendCode();
            }
        });
        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login(verifyCode);
            }
        });
        // Keeps the soft keyboard open for entering the code.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    @Override
    public void onCodeChanged(String verificationCode) {
        // Any edit disables the button; login re-enables it once the server answers or a guard
        // fails.
        loginButton.setEnabled(false);
    }

    @Override
    public void onCodeComplete(String verificationCode) {
        // Finishing the code stores it for the login button and submits at once without a tap.
        verifyCode = verificationCode;
        login(verificationCode);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The three requests are cancelled by tag so their callbacks do not touch this destroyed
        // screen.
        MainApi.cancelRequest("setLoginInfo");
        MainApi.cancelRequest("getRegisterCode");
        MainApi.cancelRequest("getBaseInfo");
        if (countdownHandler != null) {
            // Removes pending countdown messages so the handler stops updating the button after
            // destruction.
            countdownHandler.removeCallbacksAndMessages(null);
        }
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

}
