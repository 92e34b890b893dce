/*
 * Presents the notification reminder options. A set of checkboxes and a live-remind entry share
 * one click handler that dispatches by view id, while the back button has its own listener that
 * finishes the screen. The live-remind entry opens the live open-reminder screen for the current
 * user. Any pending "GetRemind" request is cancelled on destroy.
 */
package com.jalnorex.main.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.jalnorex.common.CommonAppConfig;
import com.jalnorex.common.activity.AbsActivity;
import com.jalnorex.common.http.CommonHttpUtil;
import com.jalnorex.main.R;

/**
 * The activity itself is the click listener for every toggle, so new toggles only need a
 * setOnClickListener(this) call and a branch in onClick.
 */
public class NotificationReminderActivity extends AbsActivity implements View.OnClickListener {
    private CheckBox checkChatUp, checkComment, checkLike, checkAlt, checkReleaseVideo, checkRecommendVideo, checkMain;
    private View backButton;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_notification_reminder;
    }

    @Override
    protected void afterInit() {
        checkMain = findViewById(R.id.check);
        backButton = findViewById(R.id.btn_back);
        TextView tvOpenState = findViewById(R.id.tv_open_state);
        findViewById(R.id.tv_live_remind).setOnClickListener(this);
        checkChatUp = findViewById(R.id.check_chat_up);
        checkChatUp.setOnClickListener(this);

        checkComment = findViewById(R.id.check_comment);
        checkComment.setOnClickListener(this);

        checkLike = findViewById(R.id.check_like);
        checkLike.setOnClickListener(this);

        checkAlt = findViewById(R.id.check_alt);
        checkAlt.setOnClickListener(this);
        checkReleaseVideo = findViewById(R.id.check_release_video);
        checkReleaseVideo.setOnClickListener(this);
        checkRecommendVideo = findViewById(R.id.check_recommend_video);
        checkRecommendVideo.setOnClickListener(this);
        checkMain.setOnClickListener(this);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_live_remind) {
            // Passes the signed-in user's id from the shared app config.
            LiveOpenRemindActivity.start(activityContext, CommonAppConfig.getInstance().getUserId());
        } else if (id == R.id.check_chat_up) {
        } else if (id == R.id.check_msg) {
        } else if (id == R.id.check_comment) {
        } else if (id == R.id.check_like) {
        } else if (id == R.id.check_alt) {
        }else if (id == R.id.check_release_video) {
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        CommonHttpUtil.cancel("GetRemind");
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

}
