/*
 * Shows a chat fragment full-screen, with the status and navigation bars hidden. afterInit looks
 * up the fragment, sets the immersive flags and listens for changes in system UI visibility. When
 * the bars reappear, onUiVisibilityChange posts a re-hide to the main-thread handler 3 seconds
 * later. onDestroy drops any re-hide still queued. Activity results go to CommonAppConfig, and the
 * back key finishes the activity once the fragment has been found.
 */
package com.jalnorex.main.activity.rc_im;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import com.jalnorex.common.CommonAppConfig;
import com.jalnorex.common.activity.AbsActivity;
import com.jalnorex.main.R;

public class RongConversationRoomActivity extends AbsActivity {

    protected RCChatFragment chatFragment;
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Hides the status and navigation bars again; they come back on a swipe (immersive sticky).
     */
    private void enterFullScreen() {
        // The same flag set that afterInit applies, so re-hiding gives the same layout.
        // LAYOUT_STABLE and LAYOUT_FULLSCREEN let content stay under the bars without jumping as
        // the bars show and hide.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    private void restoreFullScreen() {
        enterFullScreen();
    }

    /**
     * Receives the system UI flag bits from the listener registered in afterInit. View.VISIBLE is
     * 0, so the check matches only when no hide flags are reported, meaning the bars are showing.
     */
    private void onUiVisibilityChange(int visibility) {
        // 只有非全屏的情况下，才进行延时隐藏
        if (visibility == View.VISIBLE) {
            // Each such change queues one more callback. All of them are on the handler that
            // onDestroy clears.
            handler.postDelayed(() -> restoreFullScreen(), 3000);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.rc_conversation_room_activity;
    }

    @Override
    protected void afterInit() {
        // Stays empty only when there is no intent. A missing extra makes getStringExtra return
        // null.
        String targetId = "";
        if (getIntent() != null) {
            targetId = getIntent().getStringExtra("targetId");
        }

        // Null if the layout has no fragment with this id, in which case onKeyDown never finishes.
        // A fragment of another type makes the cast throw.
        chatFragment = (RCChatFragment) getSupportFragmentManager().findFragmentById(R.id.conversation);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            // The status bar colour is drawn only with FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set and
            // the translucent flag cleared. A transparent colour then lets content show under the
            // bar.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                            | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            );
            window.getDecorView().setOnSystemUiVisibilityChangeListener(this::onUiVisibilityChange);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // super runs first, so this activity's fragments get the result before the app-wide config
        // handler.
        CommonAppConfig.getInstance().onActivityResult(activityContext, requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // Removes pending re-hide runnables so none reaches the window after the activity is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The method always returns false, so the key is reported as not consumed. Finishing
        // happens only for the back key and only when chatFragment was found.
        if (KeyEvent.KEYCODE_BACK == event.getKeyCode() && null != chatFragment) {
            finish();
        }
        return false;
    }
}
