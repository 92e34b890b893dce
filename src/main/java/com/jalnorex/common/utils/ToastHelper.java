/*
 * Shows debug toasts from any thread. postMessage drops empty text and otherwise sends the string
 * to a Handler on the main looper. The handler shows it through ToastUtils only when
 * DebugConfig.isDebug() is true, so nothing appears in non-debug runs. showUserInfoError posts a
 * fixed string resource, using the application context captured when the single instance is
 * created.
 */
package com.jalnorex.common.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.jalnorex.common.CommonAppContext;
import com.jalnorex.common.R;
import com.jalnorex.common.module.debug.DebugConfig;

public class ToastHelper {
    private Context context;
    private static volatile ToastHelper instance;


    /**
     * Bound to the main looper, so messages sent from background threads are handled on the main
     * thread; msg.what is not checked.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            String message = (String) msg.obj;

            if (!TextUtils.isEmpty(message)) {
                if (DebugConfig.isDebug()) {
                    ToastUtils.showToast(message);
                }
            }
        }
    };

    private ToastHelper() {
        this.context =CommonAppContext.instance;
    }

    public static ToastHelper getInstance() {


        if (instance == null) {
            synchronized (ToastHelper.class) {
                if (instance == null) {
                  instance = new ToastHelper();
                }
            }
        }
        return instance;
    }


    public  void postMessage(String message) {
        if (TextUtils.isEmpty(message)) {
            return;
        }


        Message msg = Message.obtain();
        msg.what = 0;
        msg.obj = message;
        handler.sendMessage(msg);

    }


    public void showUserInfoError() {
        if (this.context != null) {
            postMessage(context.getResources().getString(R.string.user_info_error));
        }

    }

}
