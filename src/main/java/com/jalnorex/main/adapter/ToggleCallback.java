/*
 * Receives the server's reply to a status toggle started by CheckToggleListener. Only on success
 * does it apply the new status to the row's checkbox and bean.
 */
package com.jalnorex.main.adapter;

import com.jalnorex.common.http.HttpCallback;
import com.jalnorex.common.utils.ToastUtils;
import com.jalnorex.main.bean.NotificationChildBean;

class ToggleCallback extends HttpCallback {

    final CheckToggleListener listener;
    final String newStatus;

    ToggleCallback(CheckToggleListener checkToggleListener, String newStatus) {
        this.listener = checkToggleListener;
        this.newStatus = newStatus;
    }

    @Override
    public void onError() {
        super.onError();
        ToastUtils.showToast("network error");
    }

    @Override
    public void onFinish() {
        super.onFinish();

    }

    @Override
    public void onSuccess(int code, String msg, String[] info) {

        // Code 0 means success, and the bean is updated too, so the next touch computes its
        // opposite from the confirmed status. Any other code shows the server message and changes
        // nothing.
        if (code == 0) {
            listener.holder.checkBox.setChecked(!"0".equals(newStatus));
            ((NotificationChildBean) listener.list.get(listener.position)).setStatus(newStatus);
        } else {
            ToastUtils.showToast(msg);
        }
    }
}
