/*
 * Shows the current user's videos in a MyVideoView and opens video recording from the right-side
 * image once storage, camera and audio permissions are requested through ProcessResultHelper.
 * afterInit builds and loads the view and creates the permission helper. releaseViews tears both
 * down and runs on back press and again on destroy.
 */
package com.jalnorex.main.activity;

import android.Manifest;
import android.content.Intent;
import android.view.View;

import com.jalnorex.common.CommonAppConfig;
import com.jalnorex.common.activity.AbsActivity;
import com.jalnorex.common.utils.ProcessResultHelper;
import com.jalnorex.common.utils.StringResources;
import com.jalnorex.main.R;
import com.jalnorex.main.views.MyVideoView;
import com.jalnorex.video.activity.VideoRecordActivity;

public class MyVideoActivity extends AbsActivity {

    private MyVideoView videoView;
    private ProcessResultHelper permissionHelper;
    /**
     * Built lazily on the first record tap and reused after that; it is the action handed to
     * requestPermissions and starts VideoRecordActivity.
     */
    private Runnable recordAction;

    private void releaseViews() {
        if (videoView != null) {
            videoView.release();
        }
        // Nulling the view makes the second releaseViews call skip it, since onDestroy also calls
        // releaseViews after a back press.
        videoView = null;
        if (permissionHelper != null) {
            permissionHelper.release();
        }
    }

    private void requestPermissionsAndRecord(){
        if (recordAction == null) {
            recordAction = new Runnable() {
                @Override
                public void run() {
                    startActivity(new Intent(activityContext, VideoRecordActivity.class));
                }
            };
        }
        permissionHelper.requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO}, recordAction);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_video;
    }

    @Override
    protected void afterInit() {
        setTitle(StringResources.getString(R.string.video_my_video));
        videoView = new MyVideoView(activityContext, findViewById(R.id.container), CommonAppConfig.getInstance().getUserId());
        videoView.addToParent();
        // initData runs before loadData, after the view has been added to the container.
        videoView.initData();
        videoView.loadData();
        findViewById(R.id.image_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestPermissionsAndRecord();
            }
        });
        permissionHelper = new ProcessResultHelper(this);
    }

    @Override
    public void onBackPressed() {
        releaseViews();
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        releaseViews();
        super.onDestroy();
    }
}
