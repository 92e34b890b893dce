/*
 * An OkGo callback that reads each response body as a JavaJsonBean with fastjson, then sends it to
 * subclass hooks according to its code. It can also show a loading dialog. Subclasses must
 * implement onSuccess(msg, data). They may override showLoadingDialog and createLoadingDialog to
 * get a dialog, which is created in onStart and dismissed in onError and onFinish. They may
 * override isUseLoginInvalid and onLoginInvalid to handle the session-expired code themselves.
 * Transport failures of network types show a toast and send a remote log record, while other
 * failures are only logged locally.
 */
package com.jalnorex.common.httpjava;

import android.app.Dialog;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.jalnorex.common.R;
import com.jalnorex.common.event.LoginInvalidEvent;
import com.jalnorex.common.http.CommonHttpUtil;
import com.jalnorex.common.utils.RouteNavigator;
import com.jalnorex.common.utils.ToastUtils;
import com.jalnorex.common.utils.DebugLog;

import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.net.UnknownServiceException;

import org.greenrobot.eventbus.EventBus;

public abstract class JavaHttpCallback extends AbsCallback<JavaJsonBean> {

    private Dialog mLoadingDialog;

    @Override
    public JavaJsonBean convertResponse(okhttp3.Response response) throws Throwable {
        // The body can be read only once, so the same string is logged and then parsed.
        String result = response.body().string();
        DebugLog.log("java http: " + result);
        return JSON.parseObject(result, JavaJsonBean.class);
    }

    @Override
    public void onStart(Request<JavaJsonBean, ? extends Request> request) {
        onStart();
    }

    /**
     * Any exception from creating or showing the dialog is swallowed, so the request goes on
     * without a dialog.
     */
    public void onStart() {
        try {
            if (showLoadingDialog()) {
                if (mLoadingDialog == null) {
                    mLoadingDialog = createLoadingDialog();
                }
                mLoadingDialog.show();
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Returns null by default; a subclass that makes showLoadingDialog return true must override
     * this too, or show() fails and the exception is swallowed.
     */
    public Dialog createLoadingDialog() {
        return null;
    }

    public boolean showLoadingDialog() {
        return false;
    }

    @Override
    public void onSuccess(Response<JavaJsonBean> response) {
        JavaJsonBean itemJson = response.body();
        if (null != itemJson) {
            // Dispatch by code. 2000 is success and 3001 means the login is invalid. Any other
            // code below 4000, for example 1000 or 3500, calls onError and shows the message as a
            // toast. Codes of 4000 and above call onError with the data, log the code, and also
            // call the no-argument onError, with no toast.
            if (2000 == itemJson.getCode()) {
                onSuccess(itemJson.getMsg(), itemJson.getData());
            } else if (itemJson.getCode() == 3001) {
                // By default this posts LoginInvalidEvent and opens the login-invalid route with
                // the server message; a subclass that returns true handles it alone in
                // onLoginInvalid.
                if (isUseLoginInvalid()) {
                    onLoginInvalid();
                } else {
                    EventBus.getDefault().post(new LoginInvalidEvent());
                    RouteNavigator.openLoginInvalid(itemJson.getMsg());
                }
            } else if (itemJson.getCode() < 4000) {
                // A null data field is passed as an empty string, so overriders of onError get a
                // non-null data value.
                onError(itemJson.getCode(), itemJson.getMsg(), itemJson.getData() != null ?
                        itemJson.getData() : "");
                ToastUtils.showToast(itemJson.getMsg());
            } else {
                onError(itemJson.getCode(), itemJson.getMsg(), itemJson.getData() != null ?
                        itemJson.getData() : "");
                DebugLog.log("服务器返回值异常--->ret: " + itemJson.getCode() + " msg: " + itemJson.getMsg());
                onError();
            }
        } else {
            DebugLog.log("服务器返回值异常--->bean = null");
            onError();
        }
    }

    @Override
    public void onError(Response<JavaJsonBean> response) {
        // Network exceptions toast and send a remote log. Anything else, such as a parse failure
        // thrown by convertResponse, only reaches the local debug log and the no-argument onError.
        Throwable throwable = response.getException();
        DebugLog.log("网络请求错误---->" + throwable.getClass() + " : " + throwable.getMessage());
        if (throwable instanceof SocketTimeoutException ||
                throwable instanceof ConnectException || throwable instanceof
                UnknownHostException || throwable instanceof
                UnknownServiceException || throwable instanceof SocketException) {
            // a closed socket is not reported as a network failure
            if (throwable instanceof SocketException) {
                // A SocketException with a null message is treated as a real failure.
                if (throwable.getMessage() == null || !throwable.getMessage().contains("closed")) {
                    ToastUtils.showToastFromRes(R.string.load_failure);
                    sendNetWorkErrorLog(response);
                }
            } else {
                ToastUtils.showToastFromRes(R.string.load_failure);
                sendNetWorkErrorLog(response);
            }
        }
        if (showLoadingDialog()) {
            if (mLoadingDialog != null) {
                mLoadingDialog.dismiss();
            }
        }
        onError();
    }

    private void sendNetWorkErrorLog(Response<JavaJsonBean> response) {
        // Checks each link of the raw call, request and URL before building the log text.
        if (response.getRawCall() != null && response.getRawCall().request() != null && response.getRawCall().request()
                .url() != null) {
            String url = response.getRawCall().request().url().toString();
            // Failures of requests whose URL contains Home.LogPush are not sent to sendLogRecord.
            if (url != null && !url.contains("Home.LogPush")) {
                CommonHttpUtil.sendLogRecord(2, "", url + ": " + response.getException().toString(), "5");
            }
        }
    }

    @Override
    public void onFinish() {
        if (showLoadingDialog()) {
            if (mLoadingDialog != null) {
                mLoadingDialog.dismiss();
            }
        }
        // Dropping the reference after dismissing means the next onStart on this callback creates
        // a new dialog instead of reusing the old one.
        if (mLoadingDialog != null)
            mLoadingDialog = null;
    }

    /**
     * Called only for code 2000, with the bean's msg and data as they are, either of which may be
     * null.
     */
    public abstract void onSuccess(String msg, String data);

    public void onError(int code, String msg) {
    }

    public void onError() {
    }

    public void onError(int code, String msg, String data) {
    }

    public boolean isUseLoginInvalid() {
        return false;
    }

    public void onLoginInvalid() {
    }
}
