/*
 * Lets the user record a short voice clip, replay it, discard it, and upload it as their voice. A
 * Handler runs three timers, told apart by message code: half-second record ticks, half-second
 * playback ticks and a blink tick. The record ticks fill a progress ring up to 60 steps, about 30
 * seconds, and playback ticks replay that count. Tapping record requests permissions, then
 * switches between beginRecording and stopRecording. Confirm uploads the file through
 * WangSuUploader, submits its name and duration with MainApi.addVoice, posts profile and voice
 * events on EventBus and closes. The shared flags isRecording, isPlaying and canPlay decide what
 * each tap on the state area does.
 */
package com.jalnorex.main.activity;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalnorex.common.CommonAppConfig;
import com.jalnorex.common.activity.AbsActivity;
import com.jalnorex.common.custom.CircleProgressStrengthen;
import com.jalnorex.common.event.ProfileEditedEvent;
import com.jalnorex.common.event.VoiceEditedEvent;
import com.jalnorex.common.http.HttpCallback;
import com.jalnorex.common.upload.UploadBean;
import com.jalnorex.common.upload.Uploader;
import com.jalnorex.common.upload.WangSuUploader;
import com.jalnorex.common.upload.UploadCallback;
import com.jalnorex.common.utils.FormatUtil;
import com.jalnorex.common.utils.ClickThrottle;
import com.jalnorex.common.utils.ToastUtils;
import com.jalnorex.common.utils.DebugLog;
import com.jalnorex.common.utils.AudioPlayer2;
import com.jalnorex.common.utils.StringResources;
import com.jalnorex.common.utils.DialogUtils;
import com.jalnorex.common.utils.MediaPicker;
import com.jalnorex.main.R;
import com.jalnorex.main.bean.UserHomeBean;
import com.jalnorex.main.api.MainApi;
import com.jalnorex.main.utils.AudioRecorderEx;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements OnClickListener itself, so every clickable view registered in afterInit is routed
 * through onClick by view id.
 */
public class UserInfoEditorVoiceActivity extends AbsActivity implements View.OnClickListener {

    private Uploader uploader;
    private AudioPlayer2 audioPlayer;
    /**
     * Obtained from AudioRecorderEx.getInstance() only once permissions are granted, so it is null
     * before the first record tap; finishRecording and togglePlayback call it directly and need a
     * recording to have happened first.
     */
    private AudioRecorderEx recorder;
    /**
     * Set from the recorder's output file only on confirm or on playback; it is the file uploaded
     * and the one deleted on discard.
     */
    private File recordFile;

    private ImageView backButton;
    private Dialog progressDialog;
    private MediaPicker permissionHelper;
    /**
     * Created once and reused on every permission request; it runs onPermissionsGranted.
     */
    private Runnable permissionCallback;

    private ImageView recordImage;
    private CircleProgressStrengthen progressRing;
    private View deleteButton;
    private View recordButton;
    private View confirmButton;
    private TextView stateText;
    private ImageView changeButton;
    private TextView descText;
    private TextView titleText;
    private RelativeLayout bgLayout;
    private RelativeLayout stateLayout;

    /**
     * Message codes: 0 is a playback tick, 1 a record tick, 2 a blink tick and 5 a timeout; the
     * dispatch is in afterInit.
     */
    private Handler handler;
    private Drawable[] blinkIcons;
    private boolean isPlaying;
    private boolean isRecording;
    private boolean blinkOn;
    /**
     * Counts half-second record ticks, clamped to 0..60 to match the ring maximum; halving gives
     * seconds, so 23 ticks shows and submits 11.
     */
    private int recordProgress;
    /**
     * Counts half-second playback ticks and is held at or below recordProgress.
     */
    private int listenProgress;

    private ObjectAnimator flipOutAnimator;
    private ObjectAnimator flipInAnimator;
    /**
     * Starts at 1 because afterInit already shows hintsSet1[0], so the first flip moves on to set
     * 2.
     */
    private int hintIndex = 1;
    private boolean canPlay = false;

    private String[] hintsSet1;
    private String[] hintsSet2;
    private String[] hintsSet3;

    // ==================== Animator 初始化 ====================

    private void initFlipAnimators() {
        // Flip-out turns the card edge-on (0 to 90 degrees) and flip-in brings it back from the
        // other edge (-90 to 0), each in 300 ms, so together they look like one half-turn.
        flipOutAnimator = ObjectAnimator.ofFloat(bgLayout, View.ROTATION_Y, 0, 90).setDuration(300);
        flipInAnimator = ObjectAnimator.ofFloat(bgLayout, View.ROTATION_Y, -90, 0).setDuration(300);

        flipOutAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Starting flip-in and swapping the content here happen while the card is edge-on,
                // so the change of background and text is not seen.
                flipInAnimator.start();
                updateRecordHint();
            }
        });

        flipInAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
            }
        });
    }

    private void initCameraDistance() {
        int distance = 16000;
        // setCameraDistance takes pixels, so scaling 16000 by screen density keeps the same
        // perspective on every device; a large distance stops the rotating card from looking
        // stretched toward the viewer.
        float scale = activityContext.getResources().getDisplayMetrics().density * distance;
        bgLayout.setCameraDistance(scale);
    }

    // ==================== 动态切换提示文本 ====================

    private void updateRecordHint() {
        // hintIndex % 3 picks the hint set, title and background (1 gives set 2, 2 gives set 3, 0
        // gives set 1), and (hintIndex % 15) / 3 picks entry 0..4 in it, so each array needs at
        // least five entries. For hintIndex 4, 4 % 3 = 1 picks set 2 and 4 / 3 = 1 picks
        // hintsSet2[1]; at 15 both wrap to hintsSet1[0].
        if (hintIndex % 3 == 1) {
            bgLayout.setBackgroundResource(R.mipmap.icon_record_voice_02);
            Drawable smileIcon = getDrawable(R.mipmap.icon_record_smile);
            titleText.setCompoundDrawablesWithIntrinsicBounds(null, null, smileIcon, null);
            titleText.setText(getString(R.string.recode_voice_hint_02));
            descText.setText(hintsSet2[(hintIndex % 15) / 3]);
        } else if (hintIndex % 3 == 2) {
            bgLayout.setBackgroundResource(R.mipmap.icon_record_voice_03);
            Drawable loveIcon = getDrawable(R.mipmap.icon_record_love);
            titleText.setCompoundDrawablesWithIntrinsicBounds(null, null, loveIcon, null);
            titleText.setText(getString(R.string.recode_voice_hint_03));
            descText.setText(hintsSet3[(hintIndex % 15) / 3]);
        } else if (hintIndex % 3 == 0) {
            bgLayout.setBackgroundResource(R.mipmap.icon_record_voice_01);
            Drawable loveIcon = getDrawable(R.mipmap.icon_record_love);
            titleText.setCompoundDrawablesWithIntrinsicBounds(null, null, loveIcon, null);
            titleText.setText(getString(R.string.recode_voice_hint_01));
            descText.setText(hintsSet1[(hintIndex % 15) / 3]);
        }
        // Advancing after the update makes each flip show the next card.
        hintIndex++;
    }

    // ==================== 静态跳转方法 ====================

    public static void launch(Context context) {
        // Starts the screen with no extras; nothing in this class reads its intent.
        context.startActivity(new Intent(context, UserInfoEditorVoiceActivity.class));
    }

    public static void launchWithUser(Context context, UserHomeBean userBean) {
        context.startActivity(new Intent(context, UserInfoEditorVoiceActivity.class));
    }

    // ==================== 权限 ====================

    private void requestRecordPermissions() {
        if (permissionCallback == null) {
            permissionCallback = new Runnable() {
                @Override
                public void run() {
                    onPermissionsGranted();
                }
            };
        }
        // Asks for storage, camera and microphone together and continues in onPermissionsGranted
        // through the shared callback.
        permissionHelper.requestPermissions(new String[]{
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO
        }, permissionCallback);
    }

    private void onPermissionsGranted() {
        if (recorder == null) {
            recorder = AudioRecorderEx.getInstance();
        }
        String stopRecordText = activityContext.getString(R.string.stop_record);
        // While the state label reads the stop-record text the tap is ignored; otherwise each
        // granted tap switches recording on or off.
        if (stateText.getText().toString().equals(stopRecordText)) {
            return;
        }
        if (isRecording) {
            stopRecording();
        } else {
            beginRecording();
        }
        // The state area, which discardRecording hides again, becomes visible once recording has
        // been started or stopped.
        stateLayout.setVisibility(View.VISIBLE);
    }

    // ==================== 录音控制 ====================

    private void beginRecording() {
        stateText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        // Recording clears playback readiness and the playback ring, and any playback still going
        // is stopped before the recorder takes over.
        canPlay = false;
        progressRing.setThirProgress(0f);
        recordImage.setImageResource(R.mipmap.icon_active_recording);

        if (isPlaying) {
            stopPlayback();
        }
        isRecording = true;
        recordProgress = 0;
        if (handler != null) {
            // The first record tick fires after 100 ms, and each tick then schedules the next 500
            // ms later.
            handler.sendEmptyMessageAtTime(1, computeDelayTime(100));
        }
        // Confirm and delete stay hidden while recording; stopRecording shows them again.
        if (confirmButton.getVisibility() == View.VISIBLE) {
            confirmButton.setVisibility(View.INVISIBLE);
        }
        if (deleteButton != null && deleteButton.getVisibility() == View.VISIBLE) {
            deleteButton.setVisibility(View.INVISIBLE);
        }
        // Each recording goes to a new file under CommonAppConfig.musicDir; mkdirs first creates
        // any missing folders.
        File musicDir = new File(CommonAppConfig.musicDir);
        if (!musicDir.exists()) {
            musicDir.mkdirs();
        }
        File dest = new File(musicDir, FormatUtil.concat(FormatUtil.createAndroidName(), ".mp3"));
        recorder.setOutputFile(dest.getAbsolutePath());
        recorder.prepare();
        recorder.start();
    }

    private void onRecordTick() {
        recordProgress++;
        DebugLog.logError("UserInfoEditorVoiceActivity", "mRecordProgress = " + recordProgress);
        // Each tick is half a second, and clamping at 60 keeps the value within the ring maximum
        // set in afterInit.
        if (recordProgress > 60) {
            recordProgress = 60;
        }
        progressRing.setSecProgress((float) recordProgress);

        if (stateText != null) {
            // Integer division shows whole seconds, so 7 ticks displays as 3.
            stateText.setText(FormatUtil.formatMinuteMark(recordProgress / 2));
        }

        // Below 60 the next tick is queued 500 ms later; at 60 ticks, about 30 seconds,
        // onRecordTimeout ends the recording.
        if (recordProgress < 60) {
            if (handler != null) {
                handler.sendEmptyMessageAtTime(1, computeDelayTime(500));
            }
        } else {
            onRecordTimeout();
        }
    }

    /**
     * Stops recording at the 30-second cap and disables the record button; only resetState,
     * reached through discardRecording, makes it clickable again.
     */
    private void onRecordTimeout() {
        ToastUtils.showToastFromRes(R.string.active_voice_2);
        stopRecording();
        if (recordButton != null) {
            recordButton.setClickable(false);
        }
        if (recordImage != null) {
            recordImage.setImageResource(R.mipmap.icon_active_start_before);
            progressRing.setThirProgress(0f);
        }
    }

    private void stopRecording() {
        // Clearing isRecording and removing pending code-1 messages ends the tick loop, so
        // recordProgress freezes at the recorded length.
        isRecording = false;

        if (handler != null) {
            handler.removeMessages(1);
        }
        if (confirmButton.getVisibility() != View.VISIBLE) {
            confirmButton.setVisibility(View.VISIBLE);
        }
        if (deleteButton != null && deleteButton.getVisibility() != View.VISIBLE) {
            deleteButton.setVisibility(View.VISIBLE);
        }
        // Guarded because recorder exists only after permissions were granted.
        if (recorder != null) {
            recorder.stop();
            recorder.reset();
        }

        // From here the state label shows a play icon, and a tap on it starts playback.
        canPlay = true;
        stateText.setCompoundDrawablesWithIntrinsicBounds(getDrawable(R.mipmap.icon_record_play), null, null, null);
        stateText.setTextColor(activityContext.getResources().getColor(R.color.line_20d3d1));
        recordImage.setImageResource(R.mipmap.icon_active_start_before);
    }

    private void finishRecording() {
        DebugLog.logError("UserInfoEditorVoiceActivity", "mRecordProgress = " + recordProgress);
        // An empty clip (0 ticks) gets a no-recording message and one under 10 ticks (under 5
        // seconds) gets a too-short message; in both cases nothing is uploaded.
        if (recordProgress == 0) {
            ToastUtils.showToastFromRes(R.string.active_voice_1);
            return;
        }
        if (recordProgress < 10) {
            ToastUtils.showToastFromRes(R.string.im_record_audio_too_short);
            return;
        }
        // Stopping first closes the recorder before its output file is read and uploaded.
        if (isRecording) {
            stopRecording();
        }

        recordFile = recorder.getOutputFile();
        uploadRecording();
    }

    // ==================== 播放控制 ====================

    public void playFile(File file) {
        if (file == null) {
            return;
        }
        // The player is created once and reused; its finish callback is empty, so onPlaybackTick,
        // not the player, decides when the UI shows playback as done.
        if (audioPlayer == null) {
            audioPlayer = new AudioPlayer2(activityContext);
            audioPlayer.setPlaybackListener(new AudioPlayer2.PlaybackListener() {
                @Override
                public void onFinish() {
                }
            });
        }
        audioPlayer.play(file.getAbsolutePath());
    }

    /**
     * Plays through activityContext cast to this class, so activityContext must be this activity
     * or the cast throws ClassCastException.
     */
    private void startPlayback() {
        isPlaying = true;
        listenProgress = 0;
        progressRing.setThirProgress(0f);

        if (stateText != null) {
            stateText.setText("0’");
        }
        recordImage.setImageResource(R.mipmap.icon_active_recording);
        // The first playback tick fires after 100 ms; the ring was cleared so it can refill up to
        // recordProgress.
        if (handler != null) {
            handler.sendEmptyMessageAtTime(0, computeDelayTime(100));
        }
        ((UserInfoEditorVoiceActivity) activityContext).playFile(recordFile);
    }

    private void onPlaybackTick() {
        listenProgress++;
        DebugLog.logError("UserInfoEditorVoiceActivity", "mListenProgress = " + listenProgress);
        // Holding listenProgress at or below recordProgress keeps playback progress from passing
        // the recorded length.
        if (listenProgress > recordProgress) {
            listenProgress = recordProgress;
        }
        progressRing.setThirProgress((float) listenProgress);

        if (stateText != null) {
            stateText.setText(FormatUtil.formatMinuteMark(listenProgress / 2));
        }

        // Reaching recordProgress counts as the end of playback: flags, icon and ring return to
        // ready-to-play. A 20-tick recording ends on the 20th tick, about 10 seconds in.
        if (listenProgress < recordProgress) {
            if (handler != null) {
                handler.sendEmptyMessageAtTime(0, computeDelayTime(500));
            }
        } else {
            listenProgress = 0;
            isPlaying = false;
            canPlay = true;
            stateText.setCompoundDrawablesWithIntrinsicBounds(getDrawable(R.mipmap.icon_record_play), null, null, null);
            progressRing.setThirProgress(0f);
            recordImage.setImageResource(R.mipmap.icon_active_start_before);
        }
    }

    /**
     * Resets progress state first, then stops the player through the same activityContext cast
     * that startPlayback uses.
     */
    private void stopPlayback() {
        resetPlaybackProgress();
        ((UserInfoEditorVoiceActivity) activityContext).stopPlayer();
    }

    /**
     * Cancels pending playback ticks and redraws the ring at the full recorded length, so the
     * label shows the clip's duration again; 24 ticks shows 12.
     */
    public void resetPlaybackProgress() {
        isPlaying = false;
        listenProgress = 0;
        if (handler != null) {
            handler.removeMessages(0);
        }
        progressRing.setThirProgress((float) recordProgress);
        if (stateText != null) {
            stateText.setText(FormatUtil.formatMinuteMark(recordProgress / 2));
        }
    }

    // ==================== 重置 ====================

    private void resetState() {
        isPlaying = false;
        isRecording = false;
        blinkOn = false;
        recordProgress = 0;
        listenProgress = 0;
        progressRing.setSecProgress(0f);
        progressRing.setThirProgress(0f);
        if (stateText != null) {
            stateText.setText("0’");
        }
        if (recordButton != null) {
            recordButton.setClickable(true);
        }
        if (recordImage != null) {
            recordImage.setImageResource(R.mipmap.icon_active_start_before);
        }
        if (confirmButton != null && confirmButton.getVisibility() == View.VISIBLE) {
            confirmButton.setVisibility(View.INVISIBLE);
        }
        if (deleteButton != null && deleteButton.getVisibility() == View.VISIBLE) {
            deleteButton.setVisibility(View.INVISIBLE);
        }
    }

    private void discardRecording() {
        if (handler != null) {
            // Passing null drops every pending message code, blink ticks included, before the
            // state is reset.
            handler.removeCallbacksAndMessages(null);
        }
        resetState();

        if (recorder != null) {
            recorder.reset();
            recorder.cancel();
        }
        // The file deleted is the one captured by the last confirm or playback.
        if (recordFile != null && recordFile.exists()) {
            recordFile.delete();
        }

        stateText.setText("0’");
        canPlay = false;
        // Hiding the state area and clearing its icon means the next record tap starts from a
        // blank screen.
        stateLayout.setVisibility(View.GONE);
        stateText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
    }

    // ==================== 播放/暂停切换 ====================

    private void togglePlayback() {
        // A tap rejected by ClickThrottle does nothing.
        if (!ClickThrottle.allowClick()) {
            return;
        }
        if (isPlaying) {
            stopPlayback();
        } else {
            // Uses the same length checks as finishRecording, so clips of 0 ticks or under 10
            // ticks cannot be played.
            if (recordProgress == 0) {
                ToastUtils.showToastFromRes(R.string.active_voice_1);
                return;
            }
            if (recordProgress < 10) {
                ToastUtils.showToastFromRes(R.string.im_record_audio_too_short);
                return;
            }
            if (isRecording) {
                stopRecording();
            }
            // The output file is read again on every tap; if it is missing on disk, playback is
            // refused.
            recordFile = recorder.getOutputFile();
            if (recordFile == null || !recordFile.exists()) {
                ToastUtils.showToastFromRes(R.string.active_voice_1);
                return;
            }
            startPlayback();
        }
    }

    // ==================== 上传 ====================

    private void showProgressDialog() {
        // The dialog is built on first use and reused for later uploads.
        if (progressDialog == null) {
            progressDialog = DialogUtils.showLoadingDialogWithText(activityContext, StringResources.getString(R.string.video_pub_ing));
        }
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    private void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    private void uploadRecording() {
        // Only an existing, non-empty file is uploaded; otherwise nothing happens and no dialog
        // appears.
        if (recordFile != null && recordFile.length() != 0 && recordFile.exists()) {
            showProgressDialog();
            if (uploader == null) {
                uploader = new WangSuUploader(getApplicationContext());
            }
            List<UploadBean> uploadBeans = new ArrayList<>();
            uploadBeans.add(new UploadBean(recordFile, 2));
            uploader.upload(uploadBeans, false, new UploadCallback() {
                @Override
                public void onUploadFinished(List<UploadBean> uploadList, boolean isAllSuccess) {
                    // On failure the dialog closes and the user stays on the screen; on success it
                    // stays up until submitVoice finishes.
                    if (!isAllSuccess) {
                        dismissProgressDialog();
                        return;
                    }
                    // Only the local file name of the first item is passed on, and submitVoice
                    // pairs it with the duration.
                    submitVoice(uploadList.get(0).getOriginFile().getName());
                    DebugLog.logError("UserInfoEditorVoiceActivity", "url = " + uploadList.get(0).getOriginFile().getName());
                }
            });
        }
    }

    private void submitVoice(String fileName) {
        // The duration is sent as whole seconds, recordProgress / 2, so 37 ticks sends "18".
        MainApi.addVoice(String.valueOf(recordProgress / 2), fileName, new HttpCallback() {
            @Override
            public void onFinish() {
                // Closes the dialog whatever the result of the request.
                dismissProgressDialog();
            }

            @Override
            public void onSuccess(int code, String msg, String[] data) {
                // Only code 0 counts as success: both events are posted, then the activity closes;
                // any other code leaves the user here with the recording kept.
                if (code == 0) {
                    EventBus.getDefault().post(new ProfileEditedEvent());
                    EventBus.getDefault().post(new VoiceEditedEvent());
                    finish();
                }
            }
        });
    }

    // ==================== 定时器辅助 ====================

    // Delays of a second or more are aligned to the current whole-second boundary.
    private long computeDelayTime(int millis) {
        long uptimeMillis = SystemClock.uptimeMillis();
        if (millis < 1000) {
            return uptimeMillis + (long) millis;
        }
        // Java's remainder keeps the dividend's sign, so (-uptime) % 1000 equals -(uptime % 1000).
        // With uptime 12345 and millis 1000 that is -345, giving 12345 - 345 + 1000 = 13000; under
        // 1000 the result is simply now plus millis.
        return ((-uptimeMillis) % 1000) + uptimeMillis + (long) millis;
    }

    /**
     * Switches between the two blinkIcons entries and reschedules itself every 200 ms with code 2,
     * so it runs until the messages are cleared.
     */
    private void toggleBlink() {
        blinkOn = !blinkOn;
        recordImage.setImageDrawable(blinkOn ? blinkIcons[1] : blinkIcons[0]);
        if (handler != null) {
            handler.sendEmptyMessageAtTime(2, computeDelayTime(200));
        }
    }

    // ==================== 生命周期 ====================

    @Override
    protected boolean isTransparentStatusBar() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_editor_voice;
    }

    /**
     * Binds the views, sends every click to onClick, builds the tick handler, sets up the flip and
     * shows the first hint. Views must be bound before initFlipAnimators and initCameraDistance,
     * because both use bgLayout.
     */
    @Override
    protected void afterInit() {
        setTitle(StringResources.getString(R.string.edit_record_voice));

        permissionHelper = new MediaPicker(this);

        recordImage = findViewById(R.id.record_img);
        deleteButton = findViewById(R.id.btn_delete);
        confirmButton = findViewById(R.id.btn_confirm);
        stateText = findViewById(R.id.tv_state);
        changeButton = findViewById(R.id.iv_change);
        descText = findViewById(R.id.tv_desc);
        titleText = findViewById(R.id.iv_title);
        bgLayout = findViewById(R.id.rl_bg);
        stateLayout = findViewById(R.id.rl_state);
        backButton = findViewById(R.id.btn_back);

        blinkIcons = new Drawable[2];

        recordButton = findViewById(R.id.btn_record);
        recordButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        stateText.setOnClickListener(this);
        stateLayout.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        changeButton.setOnClickListener(this);
        backButton.setOnClickListener(this);

        progressRing = findViewById(R.id.progress);
        // 60 matches the tick cap in onRecordTick, so a full 30-second recording fills the ring.
        progressRing.setMaxProgress(60);

        // Created on the thread that runs afterInit and uses its Looper, so every tick runs on
        // that thread alongside the view updates.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 0:
                        onPlaybackTick();
                        break;
                    case 1:
                        onRecordTick();
                        break;
                    case 2:
                        toggleBlink();
                        break;
                    case 5:
                        onRecordTimeout();
                        break;
                }
            }
        };

        initFlipAnimators();
        initCameraDistance();

        hintsSet1 = getResources().getStringArray(R.array.recode_voice_hint_content_01);
        hintsSet2 = getResources().getStringArray(R.array.recode_voice_hint_content_02);
        hintsSet3 = getResources().getStringArray(R.array.recode_voice_hint_content_03);
        descText.setText(hintsSet1[0]);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_confirm) {
            finishRecording();
        } else if (id == R.id.btn_record) {
            requestRecordPermissions();
        } else if (id == R.id.btn_delete) {
            discardRecording();
        } else if (id != R.id.state) {
            if (id == R.id.iv_change) {
                flipOutAnimator.start();
            } else if (id == R.id.rl_state || id == R.id.tv_state) {
                DebugLog.logError("UserInfoEditorVoiceActivity", "get onclickEvent");
                if (canPlay) {
                    togglePlayback();
                    canPlay = false;
                    stateText.setCompoundDrawablesWithIntrinsicBounds(getDrawable(R.mipmap.icon_record_stop), null, null, null);
                } else if (!isRecording) {
                    canPlay = true;
                    stateText.setCompoundDrawablesWithIntrinsicBounds(getDrawable(R.mipmap.icon_record_play), null, null, null);
                    stopPlayback();
                }
            } else if (id == R.id.btn_back) {
                finish();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the request tagged add_voice in case the submit is still in flight when the
        // screen closes.
        MainApi.cancelRequest("add_voice");
        if (audioPlayer != null) {
            audioPlayer.release();
        }
        audioPlayer = null;
        if (permissionHelper != null) {
            permissionHelper.release();
        }
        permissionHelper = null;
        if (uploader != null) {
            uploader.cancel();
        }
        uploader = null;
        // Releasing the recorder and clearing every handler message keeps ticks from running after
        // the activity is destroyed.
        if (recorder != null) {
            recorder.release();
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        recorder = null;
        dismissProgressDialog();
        progressDialog = null;
    }

    /**
     * Stops the player only if one was created; stopPlayback calls it through the activityContext
     * cast.
     */
    public void stopPlayer() {
        if (audioPlayer != null) {
            audioPlayer.stop();
        }
    }
}
