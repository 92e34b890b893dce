/*
 * Shows the sign-in entry screen and runs Facebook, Google, WeChat and phone sign-in. On creation
 * it closes down any earlier session (chat, MQTT, gift downloads, Facebook, Zego room) and loads
 * the agreement tip text from the server. Each third-party path builds a LoginData and passes it
 * to loginWithThirdParty. Facebook results arrive through LoginManager callbacks, Google and
 * WeChat results through onActivityResult. After the server call, handleLoginResponse stores the
 * session and fetchUserInfo opens the next screen and finishes this one. Click handlers must set
 * the shared loginType field before a flow starts, because later analytics and the server request
 * read it.
 */
package com.jalnorex.main.activity;

import android.Manifest;
import android.accounts.Account;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import cn.almetro.share.mob.LoginData;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.LoginStatusCallback;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.internal.CallbackManagerImpl;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.jalnorex.common.CommonAppConfig;
import com.jalnorex.common.CommonAppContext;
import com.jalnorex.common.activity.WebViewActivity;
import com.jalnorex.common.bean.UserBean;
import com.jalnorex.common.http.CommonHttpUtil;
import com.jalnorex.common.http.HttpCallback;
import com.jalnorex.common.callback2.ResultCallback2;
import com.jalnorex.common.utils.BuriedPointUtils;
import com.jalnorex.common.utils.RouteNavigator;
import com.jalnorex.common.utils.GiftDownloadManager;
import com.jalnorex.common.utils.PreferenceUtils;
import com.jalnorex.common.utils.JsonLogger;
import com.jalnorex.common.utils.ToastUtils;
import com.jalnorex.common.utils.mqtt.MqttLoginUtil;
import com.jalnorex.common.utils.DebugLog;
import com.jalnorex.common.utils.LocationUtil;
import com.jalnorex.common.utils.DateUtil;
import com.jalnorex.common.utils.DeviceIdUtils;
import com.jalnorex.common.utils.DialogUtils;
import com.jalnorex.common.utils.ProcessResultHelper;
import com.jalnorex.live.bean.BagBean;
import com.jalnorex.live.chat.MessageManager;
import com.jalnorex.live.LiveConfig;
import com.jalnorex.main.R;
import com.jalnorex.main.bean.LoginEvent;
import com.jalnorex.main.dialog.LoginForbiddenDialogFragment;
import com.jalnorex.main.api.MainApi;

import im.zego.zegoexpress.ZegoExpressEngine;

import java.util.Arrays;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class LoginPreActivity extends AppCompatActivity {
    private static final String TAG = LoginPreActivity.class.getCanonicalName();
    /**
     * Created near the end of onCreate and used only by the first onResume, so it must exist
     * before that first resume.
     */
    private ProcessResultHelper permissionRequester;
    /**
     * Non-null only while a Facebook login callback is registered; onActivityResult forwards
     * Facebook results only while it is set.
     */
    private CallbackManager callbackManager;
    /**
     * Shared progress dialog; the Facebook and Google flows replace it with a new instance, while
     * loginWithThirdParty creates one only if none exists.
     */
    private Dialog loadingDialog;
    /**
     * Nullable; pause, resume and release each check it before use.
     */
    private TXVodPlayer vodPlayer;
    private ViewGroup videoContainer;
    private TXCloudVideoView videoView;
    /**
     * Set on every pause and cleared at the end of every resume, so resume touches the player only
     * after a pause.
     */
    private boolean wasPlayingOnPause;
    /**
     * Makes the permission prompt appear once per activity instance, on the first onResume.
     */
    private boolean permissionsRequested;
    /**
     * Request codes that tell Google and WeChat results apart in onActivityResult; they must not
     * clash with the Facebook login request code checked in the same method.
     */
    private static final int REQUEST_CODE_GOOGLE = 9001;
    private static final int REQUEST_CODE_WECHAT = 9002;
    protected Context context;
    /**
     * Starts as "phone" and is overwritten by each provider click; getLoginTypeCode maps "phone"
     * to an empty code.
     */
    private String loginType = "phone";
    private int recommendType = 0;
    private String deviceId;
    private String deviceNew;
    /**
     * Stays empty until onPermissionsGranted fills it, and is sent to the server as-is, so a login
     * before that callback sends "".
     */
    private String deviceToken = "";
    /**
     * Time of the last accepted loginWithThirdParty call, used for its 1500 ms debounce.
     */
    private long lastLoginTime;
    private String nickName;
    private String avatarUrl;
    /**
     * Both are filled from the login response in handleLoginResponse and read later in the
     * fetchUserInfo callback.
     */
    private boolean isNewUser;
    private boolean isAgent;
    private String sourceId;
    private View facebookLoginButton;
    private View googleLoginButton;
    private View mobileLoginLayout;
    private View wechatLoginButton;
    private View facebookLoginLayout;
    private View moreLayout;
    private View loginMoreButton;
    private TextView loginTipView;
    private GoogleSignInClient googleSignInClient;
    private View lastPhoneView;
    private View lastWechatView;
    private View lastFacebookView;
    private View lastGoogleView;
    /**
     * Counts Facebook login results forwarded by onActivityResult since loginWithFacebook reset it
     * to 0. The value 1 means the reauthorize step just returned: success then asks again for
     * public_profile, and cancel or error reset it to 0 but keep the callback registered. Trace:
     * reset to 0, first result makes it 1 and triggers the public_profile login, whose result
     * makes it 2 and completes the login.
     */
    private int facebookAuthStep;
    /**
     * Reads the server result of the third-party login. Code 0 stores the session and loads the
     * profile, code 1002 shows the ban dialog, and any other code reports failure. It returns
     * early once the activity is finishing so no dialog or fragment is touched on a dead window.
     */
    private void handleLoginResponse(int code, String message, String[] results) {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if (code == 0) {
            // With code 0 but no payload, nothing happens beyond closing the dialog, so the screen
            // stays as it was.
            if (results != null && results.length > 0 && results[0] != null) {
                DebugLog.logError(TAG, results[0]);
                try {
                    JSONObject json = JSON.parseObject(results[0]);
                    String uid = json.getString("id");
                    String token = json.getString("token");
                    // The response flags are stored as 1 or any other int; only 1 counts as true,
                    // and a missing field reads as 0.
                    isNewUser = json.getIntValue("isreg") == 1;
                    isAgent = json.getIntValue("isagent") == 1;
                    String userSig = json.getString("user_sig");
                    // The bag may be absent, which yields null. It is posted sticky so that a
                    // subscriber registering later still receives it.
                    BagBean bagBean = JSON.parseObject(json.getString("bag"), BagBean.class);
                    if (bagBean != null) {
                        EventBus.getDefault().postSticky(bagBean);
                    }
                    CommonAppConfig.getInstance().setUserSig(userSig);
                    CommonAppConfig.getInstance().saveLogin(uid, token, true);
                    fetchUserInfo();
                } catch (JSONException e) {
                    trackLoginEvent(getLoginTypeCode(loginType), deviceNew, "app_login_fail", "请求成功，服务端返回成功但数据不对解析失败");
                    JsonLogger.logJsonError("LoginA:", e);
                }
            }
        } else if (code == 1002) {
            if (results != null && results.length > 0 && results[0] != null) {
                try {
                    LoginForbiddenDialogFragment fragment = new LoginForbiddenDialogFragment();
                    JSONObject json = JSON.parseObject(results[0]);
                    Bundle arg = new Bundle();
                    arg.putString("tip", json.getString("ban_reason"));
                    arg.putString("uid", json.getString("ban_tip"));
                    fragment.setArguments(arg);
                    fragment.show(getSupportFragmentManager(), "LoginForbiddenDialogFragment");
                } catch (JSONException e) {
                    JsonLogger.logJsonError("LoginA:", e);
                }
            }
        } else {
            trackLoginEvent(getLoginTypeCode(loginType), deviceNew, "app_login_fail", "请求服务器成功，服务端返回失败");
            ToastUtils.showToast(message);
        }
    }
    /**
     * Stops playback and detaches the listener first, then removes the video view and clears the
     * container when a view exists.
     */
    private void releaseVideoPlayer() {
        if (vodPlayer != null) {
            vodPlayer.stopPlay(false);
            vodPlayer.setPlayListener(null);
        }
        if (videoView != null) {
            videoView.removeVideoView();
            vodPlayer = null;
            videoContainer.removeAllViews();
        }
    }
    /**
     * Adds deviceId to every event. initDeviceInfo sets it early in onCreate, before any click
     * handler can fire.
     */
    private void trackLoginEvent(String type, String deviceNew, String event, String errorMessage) {
        BuriedPointUtils.Companion.getLazyInstance().sendDeviceLog(type, deviceNew, event, deviceId, errorMessage);
    }
    /**
     * Lets the layout draw under a transparent status bar with dark icons. Translucent status must
     * be cleared, and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set, or setStatusBarColor has no effect.
     */
    private void setTransparentStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            );
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }
    /**
     * Reads the stored last login type, but both branches hide all four "last used" markers, so
     * every marker is hidden whatever the stored type.
     */
    private void hideLastLoginViews() {
        String lastType = PreferenceUtils.getInstance().getString("sp_login_type");
        if (TextUtils.isEmpty(lastType)) {
            lastGoogleView.setVisibility(View.GONE);
            lastPhoneView.setVisibility(View.GONE);
            lastWechatView.setVisibility(View.GONE);
            lastFacebookView.setVisibility(View.GONE);
        } else {
            lastGoogleView.setVisibility(View.GONE);
            lastPhoneView.setVisibility(View.GONE);
            lastWechatView.setVisibility(View.GONE);
            lastFacebookView.setVisibility(View.GONE);
        }
    }
    private void trackPageView() {
        BuriedPointUtils.Companion.getLazyInstance().trackFirstOpen(sourceId, context);
    }
    /**
     * Called only for new users from fetchUserInfo. It sends one bundle to Firebase Analytics as
     * "register" and to Facebook app events, plus the app's own tracker. fid holds the
     * DeviceIdUtils id.
     */
    private void reportRegistration(String uid) {
        String androidId = DeviceIdUtils.getDeviceId(context);
        Bundle bundle = new Bundle();
        bundle.putString("loginType", loginType);
        bundle.putString("nickName", nickName);
        bundle.putString("uid", uid);
        bundle.putString("fid", androidId);
        FirebaseAnalytics.getInstance(context).logEvent("register", bundle);
        AppEventsLogger.newLogger(this).logEvent("fb_mobile_complete_registration", bundle);
        BuriedPointUtils.Companion.getLazyInstance().trackLogin(uid, loginType, nickName, context);
    }
    /**
     * Re-enables only the two Facebook views and closes the dialog; the Google button is
     * re-enabled separately in its own failure paths.
     */
    private void resetLoginState() {
        facebookLoginLayout.setEnabled(true);
        facebookLoginButton.setEnabled(true);
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }
    /**
     * Same re-enabling without touching the dialog; used as the Facebook SDK initialization
     * callback.
     */
    private void enableLoginButtons() {
        facebookLoginLayout.setEnabled(true);
        facebookLoginButton.setEnabled(true);
    }
    /**
     * Nulling the manager after unregistering stops onActivityResult from forwarding further
     * Facebook results.
     */
    private void unregisterFacebookCallback() {
        if (callbackManager != null) {
            LoginManager.getInstance().unregisterCallback(callbackManager);
        }
        callbackManager = null;
    }
    /**
     * Leaves any Zego room left from the previous session; getEngine returns null when no engine
     * was created.
     */
    private void logoutZegoRoom() {
        ZegoExpressEngine engine = ZegoExpressEngine.getEngine();
        if (engine != null) {
            engine.logoutRoom();
        }
    }
    /**
     * Starts from the application context, so NEW_TASK is required; CLEAR_TASK removes every
     * existing activity, leaving this screen alone on the stack.
     */
    public static void startLoginActivity() {
        Intent intent = new Intent(CommonAppContext.instance, LoginPreActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        CommonAppContext.instance.startActivity(intent);
    }
    /**
     * Runs after the session is saved. On a non-null user it restarts the chat session, sends new
     * users to RecommendActivity with the remembered avatar and nickname, sends others to
     * MainActivity, and then finishes. A null user only records a failure event.
     */
    private void fetchUserInfo() {
        CommonHttpUtil.getBaseInfo(new ResultCallback2<UserBean>() {
            @Override
            public void onResult(UserBean user) {
                if (user != null) {
                    MessageManager.getInstance().resetAll();
                    MessageManager.getInstance().startSession();
                    CommonAppConfig.isNewUser = isNewUser;
                    if (isNewUser) {
                        reportRegistration(user.getId());
                        RecommendActivity.start(context, isAgent, avatarUrl, nickName, recommendType);
                        trackLoginEvent(getLoginTypeCode(loginType), deviceNew, "app_registered", null);
                    } else {
                        MainActivity.startWithInvite(context, isAgent);
                        trackLoginEvent(getLoginTypeCode(loginType), "", "app_login_click", null);
                    }
                    // device_new goes from "0" to "1" only once daysBetween reports more than zero
                    // days since branchFirstTime. A missing branchFirstTime falls back to now, so
                    // the same instant is compared with itself.
                    if (PreferenceUtils.getInstance().getStringWithDefault("device_new", "0").equals("0")) {
                        long currentTime = System.currentTimeMillis();
                        long firstTime = PreferenceUtils.getInstance().getLong("branchFirstTime", currentTime);
                        if (DateUtil.daysBetween(firstTime, currentTime) > 0) {
                            PreferenceUtils.getInstance().putStringCommit("device_new", "1");
                        }
                    }
                    // Clears the invalid-login flag before closing this screen.
                    PreferenceUtils.getInstance().putBoolean("is_login_invalid", false);
                    finish();
                } else {
                    trackLoginEvent(getLoginTypeCode(loginType), "", "app_login_fail", "请求服务器成功，服务端返回失败");
                }
            }
        });
    }
    /**
     * Maps the provider name to the analytics code, e.g. "google" gives "2". "phone" and any
     * unknown name give "", and phone clicks pass "4" directly.
     */
    private String getLoginTypeCode(String type) {
        switch (type) {
            case "wechat":
                return "3";
            case "facebook":
                return "1";
            case "google":
                return "2";
            default:
                return "";
        }
    }
    /**
     * Must run after context is set, because LiveConfig reads the device id from it; it also sends
     * the page-view event with an empty type.
     */
    private void initDeviceInfo() {
        deviceId = LiveConfig.getDeviceId(context);
        deviceNew = PreferenceUtils.getInstance().getStringWithDefault("device_new", "0");
        trackLoginEvent("", deviceNew, "app_login_view", null);
    }
    private void onSdkInitialized() {
        enableLoginButtons();
    }
    /**
     * The two Facebook entry views share this logic: each refuses while the Google button is
     * disabled, meaning a Google flow is running, and disables only the view that was tapped.
     */
    private void onFacebookLoginClick(View v) {
        if (!googleLoginButton.isEnabled()) {
            return;
        }
        facebookLoginLayout.setEnabled(false);
        loginType = "facebook";
        loginWithFacebook();
    }
    private void onFacebookButtonClick(View v) {
        if (!googleLoginButton.isEnabled()) {
            return;
        }
        facebookLoginButton.setEnabled(false);
        loginType = "facebook";
        loginWithFacebook();
    }
    private void onWechatLoginClick(View v) {
        loginType = "wechat";
        loginWithWechat();
    }
    private void onLogoClick(View v) {
    }
    /**
     * Disabled to block double taps while the phone screen opens; onResume enables it again on
     * return.
     */
    private void onMobileLoginClick(View v) {
        mobileLoginLayout.setEnabled(false);
        trackLoginEvent("4", deviceNew, "app_login_button", null);
        LoginPhoneActivity.start(context);
    }
    private void hideLoginMore(View v){
    loginMoreButton.setVisibility(View.GONE);
}
    /**
     * Refuses while either Facebook view is disabled, so Google and Facebook flows never overlap.
     */
    private void onGoogleLoginClick(View v) {
        if (!facebookLoginLayout.isEnabled() || !facebookLoginButton.isEnabled()) {
            return;
        }
        googleLoginButton.setEnabled(false);
        loginType = "google";
        loginWithGoogle();
    }
    /**
     * Runs after the permission request finishes; the location updates started here are stopped in
     * onStop.
     */
    private void onPermissionsGranted() {
        deviceToken = LiveConfig.getDeviceId(context);
        LocationUtil.getInstance().start(this);
    }
    /**
     * Debounces by time: a call 900 ms after the last accepted one returns silently, while one
     * 1600 ms later goes ahead. The timestamp is updated before the finishing check. It remembers
     * the nickname and avatar for RecommendActivity and stores the login type. The location
     * country goes to the server as the device code.
     */
    private void loginWithThirdParty(LoginData data) {
        if (System.currentTimeMillis() - lastLoginTime < 1500) {
            return;
        }
        lastLoginTime = System.currentTimeMillis();
        if (isFinishing() || isDestroyed()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = DialogUtils.createProgressDialog(context);
        }
        DebugLog.logError("loginBuyThird", "三方登录成功...开始登录接口调用");
        loadingDialog.show();
        data.setType(loginType);
        nickName = data.getNickName();
        avatarUrl = data.getAvatar();
        PreferenceUtils.getInstance().putString("sp_login_type", loginType);
        String deviceCode = CommonAppConfig.getInstance().getLocationCountry();
        // On a network error or a non-zero code the Google button is enabled again so the user can
        // retry; the Facebook views recover through resetLoginState instead.
        MainApi.loginByThird(deviceCode, deviceToken, data.getOpenID(), data.getNickName(), data.getAvatar(), data.getType(), new HttpCallback() {
            @Override
            public void onError() {
                super.onError();
                googleLoginButton.setEnabled(true);
                trackLoginEvent(getLoginTypeCode(loginType), deviceNew, "app_login_fail", "请求服务器异常");
            }
            @Override
            public void onSuccess(int code, String message, String[] data) {
                if (code != 0) {
                    googleLoginButton.setEnabled(true);
                }
                handleLoginResponse(code, message, data);
            }
        });
    }
    /**
     * Resets the step counter and shows a new dialog. It initializes the Facebook SDK when needed.
     * A valid existing token skips authorization and goes straight to the status check.
     */
    private void loginWithFacebook() {
        trackLoginEvent("1", deviceNew, "app_login_button", null);
        facebookAuthStep = 0;
        if (loadingDialog != null) {
            loadingDialog = null;
        }
        loadingDialog = DialogUtils.createProgressDialog(context);
        loadingDialog.show();
        if (!FacebookSdk.isInitialized()) {
            FacebookSdk.sdkInitialize(CommonAppContext.instance, this::onSdkInitialized);
        }
        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        boolean isLoggedIn = accessToken != null && !accessToken.isExpired();
        DebugLog.logError("login_fb", "" + isLoggedIn);
        if (!isLoggedIn) {
            // reauthorizeDataAccess opens the Facebook activity, and its result comes back later
            // through onActivityResult. Registering the callback right after the launch still
            // catches that result.
            LoginManager.getInstance().reauthorizeDataAccess(LoginPreActivity.this);
            callbackManager = CallbackManager.Factory.create();
            LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
                @Override
                public void onSuccess(LoginResult loginResult) {
                    DebugLog.logError("login_fb", "onSuccess   facebookType=" + facebookAuthStep);
                    // Step 1 is the reauthorize result, so a second login asks for public_profile
                    // before completing.
                    if (facebookAuthStep == 1) {
                        LoginManager.getInstance().logInWithReadPermissions(LoginPreActivity.this, Arrays.asList("public_profile"));
                    } else {
                        dismissLoadingDialog();
                        unregisterFacebookCallback();
                        AccessToken token = loginResult.getAccessToken();
                        LoginData data = new LoginData();
                        data.setOpenID(token.getUserId());
                        // The nickname is the token source enum name, and the avatar URL is built
                        // from the Facebook user id.
                        data.setNickName(token.getSource().name());
                        data.setAvatar(String.format("https://graph.facebook.com/%s/picture?type=large", token.getUserId()));
                        loginWithThirdParty(data);
                    }
                }
                @Override
                public void onCancel() {
                    dismissLoadingDialog();
                    // After the reauthorize step only the counter resets, leaving the callback
                    // registered; any later step unregisters it.
                    if (facebookAuthStep == 1) {
                        facebookAuthStep = 0;
                    } else {
                        unregisterFacebookCallback();
                    }
                    ToastUtils.showToastFromRes(R.string.login_auth_failure);
                    trackLoginEvent("1", "", "app_login_fail", "请求三方渠道的服务器异常");
                    DebugLog.logError("login_fb", "取消授权   facebookType=" + facebookAuthStep);
                    resetLoginState();
                }
                @Override
                public void onError(FacebookException error) {
                    trackLoginEvent("1", "", "app_login_fail", "请求三方渠道的服务器异常");
                    if (facebookAuthStep == 1) {
                        facebookAuthStep = 0;
                    } else {
                        unregisterFacebookCallback();
                    }
                    DebugLog.logError("login_fb_onError:", facebookAuthStep + "      " + error.getMessage());
                    // If a token exists despite the error, the status check gets a chance to
                    // finish the login; otherwise the failure is shown.
                    if (AccessToken.getCurrentAccessToken() != null) {
                        checkFacebookLoginStatus();
                    } else {
                        dismissLoadingDialog();
                        ToastUtils.showToastFromRes(R.string.login_auth_failure);
                    }
                    resetLoginState();
                }
            });
        } else {
            checkFacebookLoginStatus();
        }
    }
    /**
     * Asks the Facebook SDK for the current login status. Success passes the token's user id and
     * source name on with no avatar, and both failure paths re-enable the Facebook views.
     */
    private void checkFacebookLoginStatus() {
        LoginManager.getInstance().retrieveLoginStatus(LoginPreActivity.this, new LoginStatusCallback() {
            @Override
            public void onCompleted(AccessToken accessToken) {
                dismissLoadingDialog();
                LoginData data = new LoginData();
                data.setOpenID(accessToken.getUserId());
                data.setNickName(accessToken.getSource().name());
                loginWithThirdParty(data);
            }

            @Override
            public void onError(Exception exception) {
                dismissLoadingDialog();
                ToastUtils.showToastFromRes(R.string.login_auth_failure);
                DebugLog.logError("login_fb_onError :", exception.getMessage());
                resetLoginState();
            }

            @Override
            public void onFailure() {
                dismissLoadingDialog();
                ToastUtils.showToastFromRes(R.string.login_auth_failure);
                DebugLog.logError("login_fb_onFailure", "  onFailure");
                resetLoginState();
            }
        });
    }
    /**
     * Requests an ID token for the configured client id; the result comes back in onActivityResult
     * under REQUEST_CODE_GOOGLE.
     */
    private void loginWithGoogle() {
        if (loadingDialog != null) {
            loadingDialog = null;
        }
        loadingDialog = DialogUtils.createProgressDialog(context);
        loadingDialog.show();
        trackLoginEvent("2", deviceNew, "app_login_button", null);
        GoogleSignInOptions options = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(CommonAppConfig.getGoogleLoginId())
                .build();
        googleSignInClient = GoogleSignIn.getClient(this, options);
        startActivityForResult(googleSignInClient.getSignInIntent(), REQUEST_CODE_GOOGLE);
    }
    /**
     * The WeChat entry activity is expected to return openid, nickname and headimgurl extras under
     * REQUEST_CODE_WECHAT.
     */
    private void loginWithWechat() {
        trackLoginEvent("3", deviceNew, "app_login_button", null);
        RouteNavigator.openWxEntry(this, REQUEST_CODE_WECHAT);
    }
    /**
     * Skips the dismiss once the activity is finishing or destroyed, so no dialog is touched on a
     * dead window.
     */
    private void dismissLoadingDialog() {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }
    /**
     * Any LoginEvent on the default bus closes this screen; the subscription lasts from onCreate
     * to onDestroy.
     */
    @Subscribe
    public void loginEvent(LoginEvent e) {
        finish();
    }
    /**
     * Sends each result to its provider by request code; the superclass call runs last in every
     * case.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CODE_GOOGLE) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            try {
                // getResult throws ApiException when sign-in fails. Signing the client out
                // afterwards makes the account chooser appear on the next attempt.
                GoogleSignInAccount account = task.getResult(ApiException.class);
                Account googleAccount = account.getAccount();
                Log.w("LoginActivity_Success", googleAccount + "-- " + account);
                LoginData loginData = new LoginData();
                loginData.setOpenID(account.getId());
                loginData.setNickName(account.getDisplayName());
                if (account.getPhotoUrl() != null) {
                    loginData.setAvatar(account.getPhotoUrl().toString());
                }
                loginWithThirdParty(loginData);
                if (googleSignInClient != null) {
                    googleSignInClient.signOut();
                }
            } catch (ApiException e) {
                ToastUtils.showToastFromRes(R.string.login_auth_failure);
                trackLoginEvent("2", "", "app_login_fail", "请求三方渠道的服务器异常");
                Log.w("LoginActivity_OnError", "signInResult:failed code=" + e.getStatusCode());
                googleLoginButton.setEnabled(true);
            }
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
        } else if (requestCode == REQUEST_CODE_WECHAT) {
            if (data != null && data.hasExtra("openid")) {
                String openid = data.getStringExtra("openid");
                if (!TextUtils.isEmpty(openid)) {
                    String nickname = data.getStringExtra("nickname");
                    String avatar = data.getStringExtra("headimgurl");
                    LoginData loginData = new LoginData();
                    loginData.setOpenID(openid);
                    loginData.setNickName(nickname);
                    if (!TextUtils.isEmpty(avatar)) {
                        // Replaces the last path segment with "0", e.g. ".../abc/132" becomes
                        // ".../abc/0"; the URL needs at least one slash.
                        loginData.setAvatar(avatar.substring(0, avatar.lastIndexOf("/")) + "/0");
                    }
                    loginWithThirdParty(loginData);
                } else {
                    ToastUtils.showToastFromRes(R.string.login_auth_failure);
                    trackLoginEvent("3", "", "app_login_fail", "请求三方渠道的服务器异常");
                }
            } else {
                ToastUtils.showToastFromRes(R.string.login_auth_failure);
                trackLoginEvent("3", "", "app_login_fail", "请求三方渠道的服务器异常");
            }
        } else if (requestCode == CallbackManagerImpl.RequestCodeOffset.Login.toRequestCode()) {
            if (callbackManager != null) {
                facebookAuthStep++;
                callbackManager.onActivityResult(requestCode, resultCode, data);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTransparentStatusBar();
        setContentView(R.layout.activity_welcome);
        // context is set before initDeviceInfo, which reads it.
        context = this;
        initDeviceInfo();
        videoContainer = findViewById(R.id.container);
        findViewById(R.id.iv_logo).setOnClickListener(this::onLogoClick);
        lastPhoneView = findViewById(R.id.view_last_phone);
        lastWechatView = findViewById(R.id.view_last_wechat);
        lastFacebookView = findViewById(R.id.view_last_facebook);
        lastGoogleView = findViewById(R.id.view_last_google);
        CommonAppConfig.getInstance().setNewUserGiftShown(false);
        PreferenceUtils.getInstance().removeKeysNow("cloud_token", "isNeedShowGuide", "isNeedGuideAnimator");
        facebookLoginLayout = findViewById(R.id.ll_login_facebook);
        mobileLoginLayout = findViewById(R.id.ll_login_mobile);
        loginMoreButton = findViewById(R.id.login_more);
        googleLoginButton = findViewById(R.id.btn_login_google);
        moreLayout = findViewById(R.id.ll_more);
        loginTipView = findViewById(R.id.login_tip);
        facebookLoginButton = findViewById(R.id.btn_login_facebook);
        wechatLoginButton = findViewById(R.id.btn_login_wechat);
        hideLastLoginViews();
        EventBus.getDefault().register(this);
        // Shuts down chat, MQTT, gift downloads and the Facebook session from any previous login
        // before the user signs in again.
        MessageManager.getInstance().logout();
        MqttLoginUtil.Companion.getInstance(CommonAppContext.instance).stop();
        GiftDownloadManager.getInstance().release();
        LoginManager.getInstance().logOut();
        facebookLoginLayout.setOnClickListener(this::onFacebookLoginClick);
        facebookLoginButton.setOnClickListener(this::onFacebookButtonClick);
        wechatLoginButton.setOnClickListener(this::onWechatLoginClick);
        mobileLoginLayout.setOnClickListener(this::onMobileLoginClick);
        loginMoreButton.setOnClickListener(this::hideLoginMore);
        googleLoginButton.setOnClickListener(this::onGoogleLoginClick);
        context = this;
        trackPageView();
        // Builds the agreement tip: each message item whose title appears in login_title becomes a
        // clickable span opening its url. Every item's url is written to url_agreement, so the
        // last item wins. Example: "Agree to Terms and Privacy" with items Terms and Privacy gives
        // two links and stores the Privacy url. A title that is not found gets no span, but its
        // url is still stored.
        MainApi.getLoginInfo(new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if (code == 0 && info != null && info.length > 0 && info[0] != null) {
                    try {
                        JSONObject json = JSON.parseObject(info[0]);
                        if (loginTipView != null) {
                            JSONObject alert = json.getJSONObject("login_alert");
                            String loginTitle = alert.getString("login_title");
                            if (!TextUtils.isEmpty(loginTitle)) {
                                SpannableString ss = new SpannableString(loginTitle);
                                JSONArray array = JSON.parseArray(alert.getString("message"));
                                for (int i = 0, size = array.size(); i < size; i++) {
                                    JSONObject item = array.getJSONObject(i);
                                    String title = item.getString("title");
                                    int startIndex = loginTitle.indexOf(title);
                                    final String url = item.getString("url");
                                    PreferenceUtils.getInstance().putStringCommit("url_agreement", url);
                                    if (startIndex >= 0) {
                                        ss.setSpan(new ClickableSpan() {
                                            @Override
                                            public void onClick(@NonNull View widget) {
                                                WebViewActivity.startWebViewWithUser(LoginPreActivity.this, url, false);
                                            }
                                            @Override
                                            public void updateDrawState(@NonNull TextPaint ds) {
                                                super.updateDrawState(ds);
                                                ds.setColor(0xFF20D3D1);
                                                ds.setUnderlineText(false);
                                            }
                                        }, startIndex, startIndex + title.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    }
                                }
                                loginTipView.setText(ss);
                                // LinkMovementMethod is needed for ClickableSpan to receive taps;
                                // the transparent highlight removes the press tint.
                                loginTipView.setMovementMethod(LinkMovementMethod.getInstance());
                                loginTipView.setHighlightColor(Color.TRANSPARENT);
                            }
                        }
                    } catch (JSONException e) {
                        JsonLogger.logJsonError("LoginA:", e);
                    }
                }
            }
        });
        permissionRequester = new ProcessResultHelper(this);
        logoutZegoRoom();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        dismissLoadingDialog();
        EventBus.getDefault().unregister(this);
        releaseVideoPlayer();
    }
    /**
     * Sets the flag on every pause, and mutes and pauses only a player that is playing.
     */
    @Override
    protected void onPause() {
        wasPlayingOnPause = true;
        if (vodPlayer != null && vodPlayer.isPlaying()) {
            vodPlayer.setMute(true);
            vodPlayer.pause();
        }
        super.onPause();
    }
    /**
     * Unmutes a player that is still playing and resumes a paused one.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (wasPlayingOnPause && vodPlayer != null) {
            if (vodPlayer.isPlaying()) {
                vodPlayer.setMute(false);
            } else {
                vodPlayer.resume();
            }
        }
        wasPlayingOnPause = false;
        if (!permissionsRequested) {
            // Asks for phone-state and fine-location permission once; onPermissionsGranted then
            // fills deviceToken and starts location.
            permissionRequester.requestPermissions(new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION}, this::onPermissionsGranted);
            permissionsRequested = true;
        }
        // Enables the phone login entry again after returning from the phone screen.
        mobileLoginLayout.setEnabled(true);
    }
    @Override
    protected void onStop() {
        // Stops the location updates that onPermissionsGranted started.
        super.onStop();
        LocationUtil.getInstance().stop();
    }
}
