/*
 * Plugs into OkGo's request lifecycle. convertResponse reads and parses the body, and onStart
 * shows a loading dialog only when a subclass returns true from showLoadingDialog and supplies one
 * from createLoadingDialog. onSuccess(Response) routes the answer, and onError(Response) toasts on
 * connection failures before calling the no-argument onError. onFinish dismisses the dialog.
 * Subclasses implement onSuccess(code, msg, info) and may override isUseLoginInvalid with
 * onLoginInvalid to handle an expired token themselves.
 */
package com.jalnorex.common.http;

import android.app.Dialog;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.jalnorex.common.R;
import com.jalnorex.common.event.LoginInvalidEvent;
import com.jalnorex.common.utils.DebugLog;
import com.jalnorex.common.utils.RouteNavigator;
import com.jalnorex.common.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

/**
 * Parses the body of an "/appapi/?service=" request as JsonBean and routes it: a served request
 * (ret 200) whose data code is TOKEN_INVALID goes to login-invalid handling, any other data code
 * to onSuccess(code, msg, info); a request the server did not serve, or an empty body, to onError.
 */
public abstract class HttpCallback extends AbsCallback<JsonBean> {

    /**
     * Compared with the envelope's transport ret.
     */
    public static final int RET_OK = 200;
    /**
     * Compared with the data code, not with ret.
     */
    public static final int TOKEN_INVALID = 700;

    private Dialog mLoadingDialog;

    @Override
    public JsonBean convertResponse(okhttp3.Response response) throws Throwable {
        // The body is read once here, logged, then parsed.
        String result = response.body().string();
        DebugLog.log("http: " + result);
        return JSON.parseObject(result, JsonBean.class);
    }

    @Override
    public void onStart(Request<JsonBean, ? extends Request> request) {
        onStart();
    }

    public void onStart() {
        try {
            if (showLoadingDialog()) {
                // The dialog is created once and reused until onFinish clears it.
                if (mLoadingDialog == null) {
                    mLoadingDialog = createLoadingDialog();
                }
                mLoadingDialog.show();
            }
        } catch (Exception ignored) {
        }
    }

    public Dialog createLoadingDialog() {
        return null;
    }

    public boolean showLoadingDialog() {
        return false;
    }

    @Override
    public void onSuccess(Response<JsonBean> response) {
        JsonBean bean = response.body();
        // An answer without data counts as an error as well.
        if (bean == null || bean.getRet() != RET_OK || bean.getData() == null) {
            DebugLog.log("服务器返回值异常--->" + (bean == null ? "bean = null" : "ret: " + bean.getRet() + " msg: " + bean.getMsg()));
            onError();
            return;
        }
        Data data = bean.getData();
        if (data.getCode() == TOKEN_INVALID) {
            // Either way, onSuccess(code, msg, info) is not called for an expired token.
            if (isUseLoginInvalid()) {
                onLoginInvalid();
            } else {
                EventBus.getDefault().post(new LoginInvalidEvent());
                RouteNavigator.openLoginInvalid(data.getMsg());
            }
            return;
        }
        onSuccess(data.getCode(), data.getMsg(), data.getInfo());
    }

    @Override
    public void onError(Response<JsonBean> response) {
        Throwable throwable = response.getException();
        DebugLog.log("网络请求错误---->" + throwable);
        // Only timeouts, refused connections, unknown hosts and socket errors whose message lacks
        // "closed" show the toast. Example: a SocketException "Socket closed" does not; a null
        // message becomes "null" and does.
        if (throwable instanceof SocketTimeoutException || throwable instanceof ConnectException
                || throwable instanceof UnknownHostException
                || (throwable instanceof SocketException && !String.valueOf(throwable.getMessage()).contains("closed"))) {
            ToastUtils.showToastFromRes(R.string.load_failure);
        }
        if (showLoadingDialog() && mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
        onError();
    }

    @Override
    public void onFinish() {
        if (showLoadingDialog() && mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
        // Cleared so the next onStart creates a fresh dialog.
        mLoadingDialog = null;
    }

    public abstract void onSuccess(int code, String msg, String[] info);

    /**
     * No-op by default, so failures are silent unless a subclass overrides it.
     */
    public void onError() {
    }

    public boolean isUseLoginInvalid() {
        return false;
    }

    public void onLoginInvalid() {
    }
}
