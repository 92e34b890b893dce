/*
 * A LiveActivity variant that reuses the audience layout and logs destroy, pause and stop at error
 * level under a single tag. It gives empty bodies to the remaining callbacks, so those live
 * events, such as mic, mute and kick notices, have no effect on this screen.
 */
package com.jalnorex.live.activity;

import com.jalnorex.common.bean.AccostBean;
import com.jalnorex.common.utils.DebugLog;
import com.jalnorex.live.R;

public class TestCustomActivity extends LiveActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_live_audience;
    }

    @Override
    protected void onDestroy() {
        // Logged before super.onDestroy so the message appears ahead of the parent's teardown.
        DebugLog.logError("TestCustomActivity", "release");
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // Here and in onStop the parent's handling runs first and the log follows it.
        super.onPause();
        DebugLog.logError("TestCustomActivity", "onPause");
    }

    @Override
    protected void onStop() {
        super.onStop();
        DebugLog.logError("TestCustomActivity", "onstop");
    }

    @Override
    public void showFloatWindow() {

    }

    @Override
    public void onProgress(int progress) {

    }

    @Override
    public void onLiveFinished() {

    }

    @Override
    public void onUnShutUp(String uid) {

    }

    @Override
    public void onMicMuted(int isAnchor) {

    }

    @Override
    public void onMicUnmuted(int isAnchor) {

    }

    @Override
    public void onMicRefused() {

    }

    @Override
    public void onTimeUpdated(long seconds, long diamonds) {

    }

    @Override
    public void onAccostChat(AccostBean.LiveChatBean bean) {

    }

    @Override
    public void onShutUp(String uid, int endTime) {

    }

    @Override
    public void onMicClosed(String uid, String name) {

    }

    @Override
    public void onKickedFromRoom(String uid) {

    }
}
