/*
 * Runs a full-screen camera preview on a TXUGCRecord instance, records one short clip when the
 * record button is tapped, then plays that clip back in a loop and hands its path and duration
 * back to the caller. afterInit looks up the views and then calls initRecord, which starts the
 * preview. The record button drives toggleRecord, which calls startRecording or stopRecording. The
 * recorder's callbacks update the timer and, in onRecordComplete, read the duration, release the
 * recorder and build the player. The flags recording, recordFinished and paused are shared by the
 * click handlers and by onPause/onResume, which pause and resume an active recording.
 */
package com.jalnorex.main.activity;

import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXVodPlayConfig;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.ugc.TXRecordCommon;
import com.tencent.ugc.TXUGCPartsManager;
import com.tencent.ugc.TXUGCRecord;
import com.jalnorex.common.CommonAppConfig;
import com.jalnorex.common.CommonAppContext;
import com.jalnorex.common.activity.AbsActivity;
import com.jalnorex.common.utils.DebugLog;
import com.jalnorex.common.utils.DialogUtils;
import com.jalnorex.common.utils.FormatUtil;
import com.jalnorex.common.utils.StringResources;
import com.jalnorex.common.utils.ToastUtils;
import com.jalnorex.main.R;
import com.jalnorex.video.custom.VideoRecordBtnView;
import com.jalnorex.video.media.VideoLoader;

/**
 * 小视频录制
 */

@Route(path = "/main/ActiveVideoRecordActivity")
public class ActiveVideoRecordActivity extends AbsActivity implements View.OnClickListener, TXRecordCommon.ITXVideoRecordListener {

    /**
     * Starts true to match customConfig.isFront in initRecord, and is flipped by switchCamera.
     * While it is true, toggleFlash only shows a toast.
     */
    private boolean frontCamera = true;
    private boolean torchOn;
    private boolean recording;
    /**
     * Set as soon as a stop is requested and never cleared, so toggleRecord ignores every later
     * tap and only one clip is recorded per activity.
     */
    private boolean recordFinished;
    /**
     * Set in every onPause; onResume resumes the recorder only when both this and recording are
     * true.
     */
    private boolean paused;
    private TXUGCRecord ugcRecord;
    TXCloudVideoView cameraPreviewView;
    TXCloudVideoView playerView;
    private TXVodPlayer vodPlayer;
    private View firstGroup;
    private View secondGroup;
    private View thirdGroup;
    private View bottomGroup;
    private TextView timeText;
    private ImageView flashButton;
    private ImageView playButton;
    private Drawable flashOffDrawable;
    private Drawable flashOnDrawable;
    private Drawable playDrawable;
    private Drawable pauseDrawable;
    /**
     * playerStarted marks that startPlay has run, and playerPaused picks which of pause() or
     * resume() the next play-button tap calls.
     */
    private boolean playerStarted;
    private boolean playerPaused;
    private VideoRecordBtnView recordBtnView;
    private ValueAnimator rateAnimator;
    private View recordView;
    private Drawable recordBackgroundIdle;
    private Drawable recordBackgroundStart;
    private String videoPath;
    /**
     * Filled from the parts manager in onRecordComplete. It stays 0 until then, and
     * finishWithResult refuses to return a result while it is 0.
     */
    private int videoDuration;
    private Dialog progressDialog;
    /**
     * Keeps the 15000 ms handling in onRecordProgress to a single run, although progress callbacks
     * keep arriving.
     */
    private boolean maxDurationReached;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_active_video_record;
    }

    @Override
    protected void afterInit() {
        Window window = getWindow();
        // Keeps the screen on while previewing or recording, and hides the status bar for a
        // full-screen preview.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        cameraPreviewView = findViewById(R.id.video_view_1);
        playerView = findViewById(R.id.video_view_2);
        firstGroup = findViewById(R.id.group_1);
        secondGroup = findViewById(R.id.group_2);
        thirdGroup = findViewById(R.id.group_3);
        bottomGroup = findViewById(R.id.bottom_group);
        timeText = findViewById(R.id.time);
        flashButton = findViewById(R.id.btn_flash);
        playButton = findViewById(R.id.btn_play);
        flashOffDrawable = ContextCompat.getDrawable(activityContext, R.mipmap.icon_video_flash_0);
        flashOnDrawable = ContextCompat.getDrawable(activityContext, R.mipmap.icon_video_flash_1);
        playDrawable = ContextCompat.getDrawable(activityContext, R.mipmap.icon_play_0);
        pauseDrawable = ContextCompat.getDrawable(activityContext, R.mipmap.icon_play_1);
        flashButton.setOnClickListener(this);
        playButton.setOnClickListener(this);
        findViewById(R.id.btn_start_record).setOnClickListener(this);
        findViewById(R.id.btn_cancel).setOnClickListener(this);
        findViewById(R.id.btn_camera).setOnClickListener(this);
        findViewById(R.id.btn_use).setOnClickListener(this);
        recordBtnView = findViewById(com.jalnorex.video.R.id.record_btn_view);
        recordView = findViewById(com.jalnorex.video.R.id.record_view);
        recordBackgroundIdle = ContextCompat.getDrawable(activityContext, com.jalnorex.video.R.drawable.bg_btn_record_1);
        recordBackgroundStart = ContextCompat.getDrawable(activityContext, com.jalnorex.video.R.drawable.bg_btn_record_2);
        // Animates from 100 down to 0 over 500 ms, reversing forever, so the button's rate sweeps
        // 100→0→100 once per second. Values are truncated to int in setRate.
        rateAnimator = ValueAnimator.ofFloat(100, 0);
        rateAnimator.setDuration(500);
        rateAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (Float) animation.getAnimatedValue();
                if (recordBtnView != null) {
                    recordBtnView.setRate((int) value);
                }
            }
        });
        rateAnimator.setRepeatCount(ValueAnimator.INFINITE);
        rateAnimator.setRepeatMode(ValueAnimator.REVERSE);
        // Must run after the view lookups above, because initRecord attaches the preview to
        // cameraPreviewView.
        initRecord();
    }

    /**
     * 停止录制
     */
    public void stopRecording() {
        // Set before stopping so that a second tap cannot start a new recording. The dialog shown
        // here stays up until onRecordComplete dismisses it.
        recordFinished = true;
        stopRecordAnimation();
        if (ugcRecord != null) {
            ugcRecord.stopRecord();
            showProgressDialog();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_flash) {
            toggleFlash();
        } else if (id == R.id.btn_play) {
            togglePlay();
        } else if (id == R.id.btn_start_record) {
            toggleRecord();
        } else if (id == R.id.btn_cancel) {
            onBackPressed();
        } else if (id == R.id.btn_camera) {
            switchCamera();
        } else if (id == R.id.btn_use) {
            finishWithResult();
        }
    }

    @Override
    protected void onDestroy() {
        // Stops any recording, deletes the recorded parts and releases the recorder before the
        // player is stopped. If onRecordComplete has already released the recorder, releaseRecord
        // only cancels and clears fields.
        releaseRecord();
        if (vodPlayer != null) {
            vodPlayer.stopPlay(true);
            vodPlayer = null;
        }
        super.onDestroy();
        DebugLog.logError("ActiveVideoRecordActivity", "-------->onDestroy");
    }


    @Override
    protected void onPause() {
        super.onPause();
        paused = true;
        // Only an active recording is paused. The torch is switched off first so it does not stay
        // lit while the activity is in the background.
        if (recording) {
            if (torchOn) {
                setTorch(false);
            }
            if (ugcRecord != null) {
                ugcRecord.pauseRecord();
                stopRecordAnimation();
            }
        }
    }

    @Override
    public void onRecordComplete(TXRecordCommon.TXRecordResult result) {
        // dismissDialog also nulls the field, so any later showProgressDialog builds a new dialog.
        dismissDialog();
        recording = false;
        recordFinished = true;
        if (ugcRecord != null) {
            ugcRecord.toggleTorch(false);
            // The duration must be read before releaseRecord, which deletes all parts and nulls
            // ugcRecord.
            videoDuration = ugcRecord.getPartsManager().getDuration();
            releaseRecord();
            DebugLog.logError("ActiveVideoRecordActivity", "result retcode = " + result.retCode);
            // A negative retCode shows a failure toast and creates no player, so togglePlay
            // returns early from then on.
            if (result.retCode < 0) {
                ToastUtils.showToastFromRes(R.string.video_record_failed);
            } else {
                if (firstGroup != null && firstGroup.getVisibility() == View.VISIBLE) {
                    firstGroup.setVisibility(View.INVISIBLE);
                }
                if (thirdGroup != null && thirdGroup.getVisibility() != View.VISIBLE) {
                    thirdGroup.setVisibility(View.VISIBLE);
                }
                // The player is configured and bound to playerView here but not started; the first
                // play-button tap calls startPlay.
                vodPlayer = new TXVodPlayer(activityContext);
                TXVodPlayConfig vodPlayConfig = new TXVodPlayConfig();
                vodPlayer.setConfig(vodPlayConfig);
                vodPlayer.setRenderMode(TXLiveConstants.RENDER_MODE_FULL_FILL_SCREEN);
                vodPlayer.setLoop(true);
                vodPlayer.setPlayerView(playerView);
                if (bottomGroup != null) {
                    bottomGroup.requestLayout();
                }
            }
        }
    }

    @Override
    public void onRecordEvent(int event, Bundle bundle) {
        // Event 3 shows the camera-failure string and event 4 the audio-failure string. Every
        // other event is ignored.
        if (event == 3) {
            ToastUtils.showToastFromRes(com.jalnorex.video.R.string.video_record_camera_failed);
        } else if (event == 4) {
            ToastUtils.showToastFromRes(com.jalnorex.video.R.string.video_record_audio_failed);
        }
    }

    @Override
    public void onRecordProgress(long milliSecond) {
        if (timeText != null) {
            timeText.setText(FormatUtil.formatDuration(milliSecond));
        }
        // 15000 matches customConfig.maxDuration. For example, a callback at 15020 ms sets the
        // flag, stops the animation and shows the dialog, and onRecordComplete later dismisses it.
        if (milliSecond >= 15000 && !maxDurationReached) {
            maxDurationReached = true;
            stopRecordAnimation();
            showProgressDialog();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The recorder is resumed only if onPause paused it during this recording. paused is
        // cleared only inside this branch.
        if (recording) {
            if (paused) {
                if (ugcRecord != null) {
                    ugcRecord.resumeRecord();
                    startRecordAnimation();
                }
            }
            paused = false;
        }
    }

    private void showProgressDialog() {
        // The dialog is built once and reused; dismissDialog clears it so the next call creates a
        // fresh one.
        if (progressDialog == null) {
            progressDialog = DialogUtils.showLoadingDialogWithText(activityContext, StringResources.getString(R.string.video_process_1));
        }
        progressDialog.show();
    }

    private void startRecording() {
        if (ugcRecord != null) {
            // Each start writes to a newly generated file path, and the recorder stores its parts
            // under CommonAppConfig.recordPartsDir.
            videoPath = FormatUtil.createVideoFilePath();
            int result = ugcRecord.startRecord(videoPath, CommonAppConfig.recordPartsDir, null);
            // On any start error the method returns before recording is set, so the UI keeps its
            // idle state and the next tap tries again.
            if (result != TXRecordCommon.START_RECORD_OK) {
                if (result == TXRecordCommon.START_RECORD_ERR_NOT_INIT) {
                    DebugLog.logError("ActiveVideoRecordActivity", "TXRecordCommon.START_RECORD_ERR_NOT_INIT");
                } else if (result == TXRecordCommon.START_RECORD_ERR_IS_IN_RECORDING) {
                    ToastUtils.showToastFromRes(com.jalnorex.video.R.string.video_record_tip_2);
                } else if (result == TXRecordCommon.START_RECORD_ERR_VIDEO_PATH_IS_EMPTY) {
                    ToastUtils.showToastFromRes(com.jalnorex.video.R.string.video_record_tip_3);
                } else if (result == TXRecordCommon.START_RECORD_ERR_API_IS_LOWER_THAN_18) {
                    ToastUtils.showToastFromRes(com.jalnorex.video.R.string.video_record_tip_4);
                } else if (result == TXRecordCommon.START_RECORD_ERR_LICENCE_VERIFICATION_FAILED) {
                    ToastUtils.showToastFromRes(com.jalnorex.video.R.string.video_record_tip_5);
                }
                return;
            }
        }
        recording = true;
        startRecordAnimation();
        // Once recording starts, the second group and the flash button are hidden.
        if (secondGroup != null && secondGroup.getVisibility() == View.VISIBLE) {
            secondGroup.setVisibility(View.INVISIBLE);
        }
        if (flashButton != null && flashButton.getVisibility() == View.VISIBLE) {
            flashButton.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 开始录制动画
     */
    private void startRecordAnimation() {
        if (recordView != null) {
            recordView.setBackground(recordBackgroundStart);
        }
        if (rateAnimator != null) {
            rateAnimator.start();
        }
    }

    /**
     * 结束录制动画
     */
    private void stopRecordAnimation() {
        if (recordView != null) {
            recordView.setBackground(recordBackgroundIdle);
        }
        if (rateAnimator != null) {
            rateAnimator.cancel();
        }
        if (recordBtnView != null) {
            // The animator is cancelled and the button's drawn rate is reset, and the idle
            // background is restored.
            recordBtnView.reset();
        }
    }

    private void setTorch(boolean on) {
        // The flag, the button icon and the recorder torch are changed together so they stay in
        // step.
        torchOn = on;
        if (flashButton != null) {
            flashButton.setImageDrawable(on ? flashOnDrawable : flashOffDrawable);
        }
        if (ugcRecord != null) {
            ugcRecord.toggleTorch(on);
        }
    }

    private void switchCamera() {
        if (ugcRecord != null) {
            // The torch is turned off before the camera switches, so the flag and icon do not show
            // it as on for the new camera.
            if (torchOn) {
                setTorch(false);
            }
            frontCamera = !frontCamera;
            ugcRecord.switchCamera(frontCamera);
        }
    }

    private void toggleFlash() {
        // The torch can only be toggled on the back camera; on the front camera a toast is shown
        // instead.
        if (frontCamera) {
            ToastUtils.showToastFromRes(R.string.live_open_flash);
        } else {
            setTorch(!torchOn);
        }
    }

    private void togglePlay() {
        // Does nothing until onRecordComplete has created a player and a path exists.
        if (vodPlayer == null || TextUtils.isEmpty(videoPath)) {
            return;
        }
        // Right after startPlay the flag is true, so the next tap calls pause() and flips it to
        // false, the tap after that calls resume(), and so on. The icon follows the flag.
        if (playerStarted) {
            if (playerPaused) {
                vodPlayer.pause();
            } else {
                vodPlayer.resume();
            }
            playerPaused = !playerPaused;
            if (playButton != null) {
                playButton.setImageDrawable(playerPaused ? playDrawable : pauseDrawable);
            }
        } else {
            vodPlayer.startPlay(videoPath);
            playerStarted = true;
            playerPaused = true;
            if (playButton != null) {
                playButton.setImageDrawable(playDrawable);
            }
        }
    }

    private void toggleRecord() {
        // Once a stop has been requested, record taps are ignored.
        if (recordFinished) {
            return;
        }
        if (recording) {
            stopRecording();
        } else {
            startRecording();
        }
    }

    private void dismissDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        progressDialog = null;
    }

    private void initRecord() {
        // The recorder comes from getInstance with the application context, and the listener is
        // set before the preview starts so that callbacks reach this activity.
        ugcRecord = TXUGCRecord.getInstance(CommonAppContext.instance);
        ugcRecord.setHomeOrientation(TXLiveConstants.VIDEO_ANGLE_HOME_DOWN);
        ugcRecord.setRenderRotation(TXLiveConstants.RENDER_ROTATION_PORTRAIT);
        ugcRecord.setRecordSpeed(TXRecordCommon.RECORD_SPEED_NORMAL);
        ugcRecord.setAspectRatio(TXRecordCommon.VIDEO_ASPECT_RATIO_9_16); //竖屏录制
        TXRecordCommon.TXUGCCustomConfig customConfig = new TXRecordCommon.TXUGCCustomConfig();
        customConfig.videoResolution = 2;
        customConfig.minDuration = 1000;
        // Clips run from 1000 ms to 15000 ms; the upper bound is the same value onRecordProgress
        // checks.
        customConfig.maxDuration = 15000;
        customConfig.isFront = frontCamera;
        ugcRecord.setVideoRecordListener(this);
        ugcRecord.startCameraCustomPreview(customConfig, cameraPreviewView);
    }

    private void releaseRecord() {
        // Teardown order: dismiss the dialog, cancel the animation, turn the torch off, stop a
        // running recording, stop the preview, detach the listener, delete the parts and release
        // the recorder.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        if (rateAnimator != null) {
            rateAnimator.cancel();
        }
        if (ugcRecord != null) {
            ugcRecord.toggleTorch(false);
            if (recording) {
                ugcRecord.stopRecord();
            }
            ugcRecord.stopCameraPreview();
            ugcRecord.setVideoRecordListener(null);
            TXUGCPartsManager partsManager = ugcRecord.getPartsManager();
            if (partsManager != null) {
                partsManager.deleteAllParts();
            }
            ugcRecord.release();
        }
        // Both fields are nulled, so later start/stop animation and recorder calls become no-ops
        // through their null checks.
        rateAnimator = null;
        ugcRecord = null;
    }

    private void finishWithResult() {
        // Nothing is returned until a completed recording has set both the duration and the path.
        if (videoDuration == 0 || TextUtils.isEmpty(videoPath)) {
            return;
        }
        // The clip is passed to VideoLoader.insertVideo before the result intent carries the path
        // and duration under the keys "videoPath" and "videoDuration".
        VideoLoader.insertVideo(activityContext, videoPath, videoDuration);
        Intent intent = new Intent();
        intent.putExtra("videoPath", videoPath);
        intent.putExtra("videoDuration", videoDuration);
        setResult(RESULT_OK, intent);
        finish();
    }
}
