/*
 * Runs a voice-recording panel. The record button starts and stops the microphone, the state label
 * switches between playing back the clip and stopping it, and confirm hands the file and its
 * length to ActivePubActivity. One Handler drives both timers: message 1 advances recordTicks and
 * message 0 advances playTicks, and each re-posts itself 500 ms later until it reaches its limit.
 * The recorder is fetched in addToParent, so addToParent must run before startRecording, and
 * initView must run before the click and timer methods because they use the views and handler it
 * sets up. Starting a recording disables the activity's other actions, and cancel, delete and
 * confirm enable them again.
 */
package com.jalnorex.main.views;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnorex.common.CommonAppConfig;
import com.jalnorex.common.custom.CircleProgressStrengthen;
import com.jalnorex.common.utils.ClickThrottle;
import com.jalnorex.common.utils.DebugLog;
import com.jalnorex.common.utils.FormatUtil;
import com.jalnorex.common.utils.ToastUtils;
import com.jalnorex.common.views.BaseView;
import com.jalnorex.main.R;
import com.jalnorex.main.activity.ActivePubActivity;
import com.jalnorex.main.utils.AudioRecorderEx;

import java.io.File;

/**
 * Voice recorder panel. Note the flags: `recording` is true while the microphone records, and
 * `playing` is true while the recorded clip plays back. Each tick is 500 ms, so ticks / 2 gives
 * seconds.
 */
public class ActiveRecordVoiceViewHolder extends BaseView implements View.OnClickListener {

    private TextView timeText;
    private ImageView recordImage;
    private View recordButton;
    private View deleteButton;
    private TextView stateText;
    private CircleProgressStrengthen progressView;
    private View confirmButton;
    /**
     * Recorded length in 500 ms ticks, capped at 120; confirm and playback both need at least 8.
     */
    private int recordTicks;
    /**
     * Playback position in ticks; it never passes recordTicks and goes back to 0 when playback
     * ends or is reset.
     */
    private int playTicks;
    private boolean playing;
    private boolean recording;
    /**
     * True between addToParent and removeFromParent; isReady reports it.
     */
    private boolean attached;
    private Handler handler;
    /**
     * Fetched in addToParent and set to null by release and removeFromParent; startRecording and
     * confirmRecording use it without a null check.
     */
    private AudioRecorderEx recorder;
    /**
     * Set only from recorder.getRecordFile() in confirmRecording and togglePlayback;
     * startRecording builds its own local File variable with this name.
     */
    private File recordFile;

    public ActiveRecordVoiceViewHolder(Context context, ViewGroup parentView) {
        super(context, parentView);

    }

    @Override
    public void addToParent() {
        super.addToParent();
        attached = true;
        recorder = AudioRecorderEx.getInstance();
    }
    @Override
    protected int getLayoutId() {
        return R.layout.view_active_record_voice;
    }
    @Override
    public void initView() {
        timeText = findViewById(R.id.time);
        recordImage = findViewById(R.id.record_img);
        deleteButton = findViewById(R.id.btn_delete);
        confirmButton = findViewById(R.id.btn_confirm);
        stateText = findViewById(R.id.state);
        recordButton = findViewById(R.id.btn_record);
        recordButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        stateText.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        findViewById(R.id.btn_cancel).setOnClickListener(this);
        //设置圆形进度条的最大值
        progressView = findViewById(R.id.progress);
        // 120 matches the cap in updateRecordProgress, so a full-length recording fills the ring.
        progressView.setMaxProgress(120);
        // Message codes: 0 is a playback tick, 1 a recording tick and 5 the maximum-length state;
        // the removeMessages calls elsewhere rely on these codes.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 0:
                        updatePlayback();
                        break;
                    case 1:
                        updateRecordProgress();
                        break;
                    case 5:
                        resetRecordUi();
                        break;
                }
            }

        };

    }

    @Override
    public void release() {
        if (handler != null) {
            // Drops pending ticks of both timers so no update runs after the recorder is released.
            handler.removeCallbacksAndMessages(null);
        }

        if (recorder != null) {
            recorder.release();
        }
        recorder = null;
    }

    @Override
    public void removeFromParent() {
        super.removeFromParent();
        attached = false;
        if (recorder != null) {
            recorder.release();
        }
        recorder = null;
    }

    public boolean isReady() {
        return attached;
    }

    /**
     * Stops the playback timer and sets the ring and time label back to the full recorded length;
     * for example, recordTicks 15 shows 7 seconds.
     */
    public void resetPlayback() {
        playing = false;
        playTicks = 0;
        if (handler != null) {
            handler.removeMessages(0);
        }
        progressView.setThirProgress(recordTicks);
        if (timeText != null) {
            timeText.setText(FormatUtil.formatMinutesSeconds(recordTicks / 2));
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_cancel) {
            cancelRecording();

        } else if (id == R.id.btn_confirm) {
            confirmRecording();

        } else if (id == R.id.btn_record) {
            toggleRecording();

        } else if (id == R.id.btn_delete) {
            deleteRecording();

        } else if (id == R.id.state) {
            // The state label also acts as a two-mode button, and its current text picks the
            // action: the try-listen text starts playback and, once playing, switches to the stop
            // text; the stop text ends playback.
            if (stateText.getText().toString().equals(mContext.getString(R.string.try_listen))) {
                togglePlayback();
                if (playing) {
                    stateText.setText(mContext.getString(R.string.stop_record));
                    recordImage.setImageResource(R.mipmap.icon_active_record_enable);
                }
            } else if (stateText.getText().toString().equals(mContext.getString(R.string.stop_record))) {
                // stopRecording also sets the label back to the try-listen text, which leaves the
                // playback mode.
                stopRecording();
                stopPlayback();
            }
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        release();
        handler = null;
    }

    private void submitRecording() {
        ((ActivePubActivity) mContext).onVoiceRecorded(recordFile, recordTicks / 2);
        cancelRecording();
    }


    private void confirmRecording() {
        // 0 ticks means nothing was recorded, and 1 to 7 ticks is too short. Eight ticks arrive
        // about 3.6 s after the start: the first tick comes at 100 ms and seven more follow 500 ms
        // apart.
        if (recordTicks == 0) {
            ToastUtils.showToastFromRes(R.string.active_voice_1);
            return;
        }

         if (recordTicks<8) {
            ToastUtils.showToastFromRes(R.string.im_record_audio_too_short);
            return;
        }
        // Stopping first halts the tick timer, so the duration passed on is final.
        if (recording) {
            stopRecording();
        }
        recordFile = recorder.getRecordFile();
        submitRecording();
    }

    private void deleteRecording() {
        if (playing) {
            stopPlayback();
        }
        if (handler != null) {
            // Removes every pending message, including a recording tick, before resetState zeros
            // the counters.
            handler.removeCallbacksAndMessages(null);
        }
        resetState();
        if (recorder != null) {
            recorder.reset();
            recorder.clearRecord();
        }
        // Deletes only a file already fetched into the field by togglePlayback or
        // confirmRecording.
        if (null != recordFile && recordFile.exists()) {
            recordFile.delete();
        }
        stateText.setText(mContext.getString(R.string.click_record));
        stateText.setTextColor(mContext.getResources().getColor(R.color.color_999));
        ((ActivePubActivity) mContext).setActionsEnabled(true);
    }


    private void togglePlayback() {
        // ClickThrottle rejects rapid repeated taps before any state changes.
        if (!ClickThrottle.allowClick()) {
            return;
        }
        if (playing) {
            stopPlayback();
        } else {
            if (recordTicks == 0) {
                ToastUtils.showToastFromRes(R.string.active_voice_1);
                return;
            }

             if (recordTicks<8) {
                ToastUtils.showToastFromRes(R.string.im_record_audio_too_short);
                return;
            }
            if (recording) {
                stopRecording();
            }
            // The file is fetched from the recorder each time, and playback starts only if the
            // file exists on disk; otherwise the no-recording toast is shown.
            recordFile = recorder.getRecordFile();
            if (recordFile != null && recordFile.exists()) {
                startPlayback();
            } else {
                ToastUtils.showToastFromRes(R.string.active_voice_1);
            }

        }
    }


    private void toggleRecording() {
        String currentText = stateText.getText().toString();
        // While the label shows the stop text, that is while playback runs, taps on the record
        // button are ignored.
        if (currentText.equals(mContext.getString(R.string.stop_record))) return;
        if (recording) {
            stopRecording();
        } else {
            startRecording();
        }

    }

    private void cancelRecording() {
        // Stops whatever is active, then release clears messages and the recorder, resetState
        // zeros the counters, and the panel detaches; removeFromParent then finds recorder already
        // null.
        if (recording) {
            stopRecording();
        }
        if (playing) {
            stopPlayback();
        }
        release();
        resetState();
        removeFromParent();
        ((ActivePubActivity) mContext).setActionsEnabled(true);
    }

    /**
     * Returns an absolute uptime for sendEmptyMessageAtTime. Delays under 1000 ms are added as
     * they are, so uptime 12345 with delay 500 gives 12845; longer delays land on a whole second,
     * so delay 2000 gives 14000. Every call in this class passes 100 or 500.
     */
    private long delayedUptime(int delayMsec) {
        long uptime = SystemClock.uptimeMillis();
        if (delayMsec < 1000) {
            uptime = delayMsec + uptime;
        } else {
            uptime = delayMsec + uptime - uptime % 1000;
        }
        return uptime;
    }

    /**
     * 录音达到最长时长
     */
    private void resetRecordUi() {
        ToastUtils.showToastFromRes(R.string.active_voice_2);
        if (recordButton != null) {
            // The record button stays unclickable until resetState makes it clickable again, so a
            // maxed-out recording can only be confirmed, played or deleted.
            recordButton.setClickable(false);
        }
        if (recordImage != null) {
            recordImage.setImageResource(R.mipmap.icon_active_start_before);
            // Clears only the playback ring; the recorded-length ring keeps showing its value.
            progressView.setThirProgress(0);
        }
    }


    /**
     * 停止录音
     */
    private void stopRecording() {
        recording = false;
        if (handler != null) {
            // Removes only recording ticks; a playback tick that is already queued keeps running.
            handler.removeMessages(1);
        }
        if (confirmButton.getVisibility() != View.VISIBLE) {
            confirmButton.setVisibility(View.VISIBLE);
        }

        if (deleteButton != null) {
            if (deleteButton.getVisibility() != View.VISIBLE) {
                deleteButton.setVisibility(View.VISIBLE);
            }
        }
        if (recorder != null) {
            recorder.stopRecord();
            recorder.reset();
        }
        // The label now offers playback, and confirm and delete have just become visible.
        stateText.setText(mContext.getString(R.string.try_listen));
        stateText.setTextColor(mContext.getResources().getColor(R.color.line_20d3d1));
        recordImage.setImageResource(R.mipmap.icon_active_start_before);
    }

    /**
     * 播放语音
     */
    private void startPlayback() {
        // `playing` marks playback here. Ticks advance every 500 ms until playTicks reaches
        // recordTicks.
        playing = true;
        playTicks = 0;
        progressView.setThirProgress(playTicks);
        if (timeText != null) {
            timeText.setText("00:00");
        }
        recordImage.setImageResource(R.mipmap.icon_active_recording);
        if (handler != null) {
            // The first tick comes 100 ms after the start, and updatePlayback posts each later one
            // 500 ms apart.
            handler.sendEmptyMessageAtTime(0, delayedUptime(100));
        }
        ((ActivePubActivity) mContext).playVoice(recordFile);
    }

    /**
     * 重置录音状态
     */
    private void resetState() {
        playing = false;
        recording = false;
        recordTicks = 0;
        playTicks = 0;
        // SecProgress is the recorded-length ring and ThirProgress the playback ring; both go to
        // 0.
        progressView.setSecProgress(recordTicks);
        progressView.setThirProgress(playTicks);
        if (timeText != null) {
            timeText.setText("00:00");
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


    /**
     * 录音播放时间开始变化
     */
    private void updatePlayback() {
        // Example: with recordTicks 9, ticks arrive at 0.1 s, 0.6 s and so on, so playTicks
        // reaches 9 at 4.1 s, the label shows 4 seconds, and playback ends.
        playTicks++;
        DebugLog.logError("ActiveRecordVoiceViewHolder","mListenProgress = " + playTicks);
        // The clamp keeps the ring and label from passing the recorded length.
        if (playTicks > recordTicks) {
            playTicks = recordTicks;
        }
        progressView.setThirProgress(playTicks);
        if (timeText != null) {
            timeText.setText(FormatUtil.formatMinutesSeconds(playTicks / 2));
        }

        if (playTicks < recordTicks) {
            if (handler != null) {
                handler.sendEmptyMessageAtTime(0, delayedUptime(500));

            }
        } else {
            // At the end the label returns to the try-listen text, which takes onClick out of the
            // playback mode.
            playTicks = 0;
            playing = false;
            stateText.setText(mContext.getString(R.string.try_listen));
            progressView.setThirProgress(0);
            recordImage.setImageResource(R.mipmap.icon_active_start_before);
        }
    }

    /**
     * 更新录制进度
     */
    private void updateRecordProgress() {
        recordTicks++;
        // The cap of 120 ticks is the ring's maximum and is shown as 60 seconds.
        if (recordTicks > 120) {
            recordTicks = 120;
        }
        progressView.setSecProgress(recordTicks);
        if (timeText != null) {
            timeText.setText(FormatUtil.formatMinutesSeconds(recordTicks / 2));
        }

        if (recordTicks < 120) {
            if (handler != null) {
                handler.sendEmptyMessageAtTime(1, delayedUptime(500));
            }
        } else {
            // At the cap the recorder stops as if the user had tapped stop, and resetRecordUi then
            // locks the record button.
            stopRecording();
            resetRecordUi();
        }
    }

    /**
     * 开始录制
     */
    private void startRecording() {
        ((ActivePubActivity) mContext).setActionsEnabled(false);

        stateText.setText(mContext.getString(R.string.recording));
        progressView.setThirProgress(0);
        recordImage.setImageResource(R.mipmap.icon_active_recording);
        // 播放中开始录音时先停止播放
        if (playing) stopPlayback();

        // recording is set before the first tick is posted 100 ms out; the recorder starts last,
        // after its output path is set and it is prepared.
        recording = true;
        if (handler != null) {
            handler.sendEmptyMessageAtTime(1, delayedUptime(100));
        }
        if (confirmButton.getVisibility() == View.VISIBLE) {
            confirmButton.setVisibility(View.INVISIBLE);
        }

        if (deleteButton != null && deleteButton.getVisibility() == View.VISIBLE) {
            deleteButton.setVisibility(View.INVISIBLE);
        }


        // Files go under CommonAppConfig.musicDir, which is created if missing, and each gets a
        // generated name with an .mp3 extension.
        File recordDir = new File(CommonAppConfig.musicDir);
        if (!recordDir.exists()) {
            recordDir.mkdirs();
        }
        // This local variable hides the field; the field is filled later from
        // recorder.getRecordFile().
        File recordFile = new File(recordDir, FormatUtil.concat(FormatUtil.createAndroidName(), ".mp3"));
        recorder.setOutputFile(recordFile.getAbsolutePath());
        recorder.prepare();
        recorder.startRecord();
    }


    /**
     * 停止播放
     */
    private void stopPlayback() {
        // resetPlayback resets the view state, and stopVoice pairs with the playVoice call made in
        // startPlayback.
        resetPlayback();
        ((ActivePubActivity) mContext).stopVoice();
    }
}
