/*
 * Handles touches on a notification row's checkbox. On finger lift it sends the opposite of the
 * stored status to MainApi.setNotification, with a ToggleCallback that reads this listener's
 * holder, list and position.
 */
package com.jalnorex.main.adapter;

import android.view.MotionEvent;
import android.view.View;

import com.jalnorex.main.api.MainApi;
import com.jalnorex.main.bean.NotificationChildBean;

import java.util.List;

class CheckToggleListener implements View.OnTouchListener {

    final NotificationAdapter.ChildViewHolder holder;
    final List list;
    final int position;

    CheckToggleListener(NotificationAdapter notificationAdapter, List list, int position, NotificationAdapter.ChildViewHolder holder) {
        this.list = list;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            String status = "0";
            // Only "0" turns into "1"; any other stored status, including null, is sent as "0".
            if ("0".equals(((NotificationChildBean) list.get(position)).getStatus())) {
                status = "1";
            }
            MainApi.setNotification(((NotificationChildBean) list.get(position)).getId(), status, new ToggleCallback(this, status));
        }
        // Returning true for every event keeps the checkbox from toggling itself, so it changes
        // only in the callback.
        return true;
    }
}
