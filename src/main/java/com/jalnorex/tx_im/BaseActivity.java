/*
 * Base screen for the chat module. It maps AbsActivity's layout hook onto getLayoutId2, logs each
 * lifecycle step, paints light status and navigation bars, and registers one shared IM listener.
 * That listener reacts to a forced logout from another device, or to an expired user signature, by
 * calling logout. logout clears the stored token, turns off auto-login and opens the phone login
 * page.
 */
package com.jalnorex.tx_im;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tim.demo.R;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IMEventListener;
import com.jalnorex.common.CommonAppContext;
import com.jalnorex.common.activity.AbsActivity;
import com.jalnorex.common.utils.DebugLog;
import com.jalnorex.common.utils.RouteNavigator;
import com.jalnorex.common.utils.StringResources;
import com.jalnorex.tx_im.login.UserInfo;

public abstract class BaseActivity extends AbsActivity {
    private static final String TAG = BaseActivity.class.getSimpleName();

    @Override
    protected int getLayoutId() {
        return getLayoutId2();
    }

    /**
     * Subclasses return their layout resource id here, and getLayoutId passes it on to
     * AbsActivity.
     */
    protected abstract int getLayoutId2();

    /**
     * Subclasses set themselves up in onCreate after calling super, so nothing is left to do here.
     */
    @Override
    protected void afterInit() {
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        DebugLog.logError(TAG, "onCreate");
        super.onCreate(savedInstanceState);
        // On Lollipop and later the translucent navigation flag is cleared, both bars get colors
        // from the UI kit, and the light flags are OR-ed onto the current visibility so that flags
        // already set are kept.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            getWindow().setStatusBarColor(ContextCompat.getColor(this, com.tencent.qcloud.tim.uikit.R.color.white));
            getWindow().setNavigationBarColor(ContextCompat.getColor(this, com.tencent.qcloud.tim.uikit.R.color.navigation_bar_color));
            int uiOptions = getWindow().getDecorView().getSystemUiVisibility()
                    | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
            getWindow().getDecorView().setSystemUiVisibility(uiOptions);
        }

        // 设置消息监听
        TUIKit.addIMEventListener(imListener);
    }

    /**
     * Each lifecycle override only logs under the class's simple name and then calls super.
     */
    @Override
    protected void onDestroy() {
        DebugLog.logError(TAG, "onDestroy");
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        DebugLog.logError(TAG, "onNewIntent");
        super.onNewIntent(intent);
    }

    @Override
    protected void onPause() {
        DebugLog.logError(TAG, "onPause");
        super.onPause();
    }

    @Override
    protected void onResume() {
        DebugLog.logError(TAG, "onResume");
        super.onResume();
    }

    @Override
    protected void onStart() {
        DebugLog.logError(TAG, "onStart");
        super.onStart();
    }

    @Override
    protected void onStop() {
        DebugLog.logError(TAG, "onStop");
        super.onStop();
    }

    /**
     * A static field, so every subclass registers this same instance. Both logout paths pass the
     * application instance as the context.
     */
    private static IMEventListener imListener = new IMEventListener() {
        @Override
        public void onForceOffline() { //被其他终端挤下线
            logout(CommonAppContext.sInstance);
        }

        @Override
        public void onUserSigExpired() { //用户 userSig 过期
            logout(CommonAppContext.sInstance);
        }

        @Override
        public void onNewMessage(V2TIMMessage msg) {
            super.onNewMessage(msg);
        }
    };

    /**
     * Can be called from anywhere, including the shared listener. The login page is opened through
     * the router with a tip text taken from resources.
     */
    public static void logout(Context context) {
        // 登录态失效，重新拉起登录界面前需要删除信息
        UserInfo.getInstance().setToken("");
        UserInfo.getInstance().setAutoLogin(false);
        RouteNavigator.openLoginPhone(StringResources.getString(R.string.login_tip_0));
    }
}
