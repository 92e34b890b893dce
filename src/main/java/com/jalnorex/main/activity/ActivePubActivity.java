/*
 * Builds and sends a post made of text plus either images or one voice clip. Picked images go into
 * ActiveImageAdapter, and the recorder panel hands a finished clip to onVoiceRecorded; each path
 * blocks the other. publish first sends the attached files through WangSuUploader, then joins
 * their remote names and calls MainApi.publishActive from the upload callback. The publishing flag
 * and setActionsEnabled keep a second publish out until the send ends in success (the page closes)
 * or in onPublishFailed. The player, the uploader, the recorder panel and the pending request are
 * all shut down in onDestroy.
 */
package com.jalnorex.main.activity;

import android.content.Intent;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnorex.common.activity.AbsActivity;
import com.jalnorex.common.activity.ChooseImageActivity;
import com.jalnorex.common.http.HttpCallback;
import com.jalnorex.common.upload.UploadBean;
import com.jalnorex.common.upload.WangSuUploader;
import com.jalnorex.common.utils.StringResources;
import com.jalnorex.common.utils.ToastUtils;
import com.jalnorex.main.R;
import com.jalnorex.main.adapter.ActiveImageAdapter;
import com.jalnorex.main.api.MainApi;
import com.jalnorex.main.views.ActiveRecordVoiceViewHolder;
import com.jalnorex.video.event.VideoPublishEvent;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 发布动态: text with up to 9 images, or text with one voice clip. Files go up through the
 * upload service first, then the dynamic is sent. The "needToHome" extra is handed on in the
 * publish event so the main screen can return to its first tab.
 */
public class ActivePubActivity extends AbsActivity implements View.OnClickListener, ActiveImageAdapter.ImageListener {

    /**
     * Request code that onActivityResult matches to tell the image picker's answer apart.
     */
    private static final int REQUEST_IMAGE = 1001;
    private static final int MAX_IMAGES = 9;

    private EditText contentEdit;
    private RecyclerView imageRecycler;
    private ActiveImageAdapter imageAdapter;
    private View imageButton;
    private View voiceButton;
    private View publishButton;
    private View voiceGroup;
    private TextView voiceLengthText;
    private ActiveRecordVoiceViewHolder recordHolder;
    private MediaPlayer player;
    private WangSuUploader uploader;
    private File voiceFile;
    /**
     * Length in seconds of the attached clip; it is sent with every publish and stays 0 when no
     * clip is attached.
     */
    private int voiceLength;
    private boolean needToHome;
    /**
     * Set while an upload or send is under way; publish returns at once while it is true.
     */
    private boolean publishing;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_active;
    }

    @Override
    protected void afterInit() {
        needToHome = getIntent().getBooleanExtra("needToHome", false);
        setTitle(StringResources.getString(R.string.publish));
        contentEdit = findViewById(R.id.edit_content);
        imageRecycler = findViewById(R.id.recyclerView);
        imageButton = findViewById(R.id.btn_image);
        voiceButton = findViewById(R.id.btn_voice);
        publishButton = findViewById(R.id.btn_publish);
        voiceGroup = findViewById(R.id.voice_group);
        voiceLengthText = findViewById(R.id.voice_length);
        imageAdapter = new ActiveImageAdapter(activityContext);
        imageAdapter.setListener(this);
        imageRecycler.setLayoutManager(new GridLayoutManager(activityContext, 3));
        imageRecycler.setAdapter(imageAdapter);
        imageButton.setOnClickListener(this);
        voiceButton.setOnClickListener(this);
        publishButton.setOnClickListener(this);
        voiceGroup.setOnClickListener(this);
        findViewById(R.id.btn_voice_delete).setOnClickListener(this);
        // The voice row starts hidden and only appears once a clip has been recorded.
        voiceGroup.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_image) {
            chooseImages();
        } else if (id == R.id.btn_voice) {
            openRecorder();
        } else if (id == R.id.btn_publish) {
            publish();
        } else if (id == R.id.voice_group) {
            // Tapping the voice row toggles: it stops a clip that is playing, and otherwise plays
            // the attached file from the start.
            if (player != null && player.isPlaying()) {
                stopVoice();
            } else {
                playVoice(voiceFile);
            }
        } else if (id == R.id.btn_voice_delete) {
            removeVoice();
        }
    }

    /**
     * Images and voice exclude each other: the picker only opens while no voice is attached.
     */
    private void chooseImages() {
        if (voiceFile != null) {
            return;
        }
        // Only the slots still free are offered: with 4 images attached the picker is told it may
        // return at most 9 - 4 = 5.
        int left = MAX_IMAGES - imageAdapter.getImageCount();
        if (left <= 0) {
            return;
        }
        Intent intent = new Intent(activityContext, ChooseImageActivity.class);
        intent.putExtra("maxCount", left);
        startActivityForResult(intent, REQUEST_IMAGE);
    }

    private void openRecorder() {
        // The recorder panel is not opened while images are attached, and only one panel exists at
        // a time.
        if (imageAdapter.getImageCount() > 0 || recordHolder != null) {
            return;
        }
        recordHolder = new ActiveRecordVoiceViewHolder(activityContext, findViewById(R.id.voice_container));
        recordHolder.addToParent();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_IMAGE && resultCode == RESULT_OK && data != null) {
            // The picker returns its paths under "chooseImage"; an empty or missing list leaves
            // the grid as it was.
            ArrayList<String> paths = data.getStringArrayListExtra("chooseImage");
            if (paths != null && !paths.isEmpty()) {
                imageAdapter.addImages(paths);
                imageRecycler.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onItemClick(int position) {
    }

    @Override
    public void onAddClick() {
        chooseImages();
    }

    @Override
    public void onEmpty() {
        // Hides the grid when the adapter reports that no image is left.
        imageRecycler.setVisibility(View.GONE);
    }

    /**
     * Called by the recorder panel: while it records, picking images, recording anew and
     * publishing are blocked.
     */
    public void setActionsEnabled(boolean enabled) {
        imageButton.setEnabled(enabled);
        voiceButton.setEnabled(enabled);
        publishButton.setEnabled(enabled);
    }

    /**
     * The recorder panel hands over a finished clip; seconds is its length.
     */
    public void onVoiceRecorded(File file, int seconds) {
        voiceFile = file;
        voiceLength = seconds;
        // Shows the length with a double-quote mark, so 12 seconds reads 12".
        voiceLengthText.setText(seconds + "\"");
        voiceGroup.setVisibility(View.VISIBLE);
        if (recordHolder != null) {
            // The panel is dropped once it has handed over its clip, which lets openRecorder
            // create a new one later.
            recordHolder.removeFromParent();
            recordHolder = null;
        }
    }

    private void removeVoice() {
        // Playback is stopped first so the file is not being read while it is deleted.
        stopVoice();
        if (voiceFile != null && voiceFile.exists()) {
            voiceFile.delete();
        }
        voiceFile = null;
        voiceLength = 0;
        voiceGroup.setVisibility(View.GONE);
    }

    public void playVoice(File file) {
        // Any clip already playing is stopped and released first, so at most one player exists.
        stopVoice();
        if (file == null || !file.exists()) {
            return;
        }
        player = new MediaPlayer();
        try {
            player.setDataSource(file.getAbsolutePath());
            // The player is released as soon as the clip ends, so the next tap on the row plays it
            // again rather than stopping it.
            player.setOnCompletionListener(mp -> stopVoice());
            player.prepare();
            player.start();
        } catch (IOException | IllegalStateException e) {
            // A file the player cannot open or prepare leaves no player behind.
            stopVoice();
        }
    }

    public void stopVoice() {
        if (player != null) {
            try {
                // MediaPlayer.stop throws IllegalStateException in states where stopping is not
                // allowed; release still runs after the catch.
                player.stop();
            } catch (IllegalStateException ignored) {
            }
            player.release();
            player = null;
        }
    }

    private void publish() {
        if (publishing) {
            return;
        }
        String content = contentEdit.getText().toString().trim();
        List<File> images = imageAdapter.getImageFiles();
        // A post needs text, images or a clip; text made only of spaces counts as empty after
        // trim.
        if (TextUtils.isEmpty(content) && images == null && voiceFile == null) {
            ToastUtils.showToastFromRes(R.string.content_empty);
            return;
        }
        publishing = true;
        // Buttons stay disabled until the send fails or the page closes on success.
        setActionsEnabled(false);
        List<UploadBean> uploads = new ArrayList<>();
        // Upload types: 0 for each image and 2 for the clip. When the image list is present it
        // wins and the clip is not uploaded.
        if (images != null) {
            for (File file : images) {
                uploads.add(new UploadBean(file, 0));
            }
        } else if (voiceFile != null) {
            uploads.add(new UploadBean(voiceFile, 2));
        }
        if (uploads.isEmpty()) {
            // Text only: no upload, post type 0 and empty names.
            send(content, 0, "", "");
            return;
        }
        if (uploader == null) {
            uploader = new WangSuUploader(activityContext);
        }
        // The callback's list supplies the remote names. A single failed file fails the whole
        // publish, and nothing is sent.
        uploader.upload(uploads, true, (list, allSuccess) -> {
            if (!allSuccess) {
                onPublishFailed(null);
                return;
            }
            // Joins the remote names with commas, for example "a.jpg,b.jpg", in the order the list
            // returns them.
            StringBuilder names = new StringBuilder();
            for (UploadBean bean : list) {
                if (names.length() > 0) {
                    names.append(",");
                }
                names.append(bean.getRemoteFileName());
            }
            if (images != null) {
                // Post type 1 carries the image names and type 3 the voice name.
                send(content, 1, names.toString(), "");
            } else {
                send(content, 3, "", names.toString());
            }
        });
    }

    private void send(String content, int type, String thumbs, String voice) {
        MainApi.publishActive(content, type, thumbs, voice, voiceLength, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                // Only code 0 counts as published; any other code goes to onPublishFailed with the
                // server's message.
                if (code == 0) {
                    publishing = false;
                    if (!TextUtils.isEmpty(msg)) {
                        ToastUtils.showToast(msg);
                    }
                    // The event carries the "needToHome" flag read at start-up; the page closes
                    // after it is posted.
                    EventBus.getDefault().post(new VideoPublishEvent(needToHome));
                    finish();
                } else {
                    onPublishFailed(msg);
                }
            }

            @Override
            public void onError() {
                super.onError();
                onPublishFailed(null);
            }
        });
    }

    private void onPublishFailed(String msg) {
        publishing = false;
        // Lets the user change the post and publish again.
        setActionsEnabled(true);
        if (!TextUtils.isEmpty(msg)) {
            ToastUtils.showToast(msg);
        }
    }

    @Override
    protected void onDestroy() {
        stopVoice();
        if (uploader != null) {
            uploader.cancel();
        }
        if (recordHolder != null) {
            recordHolder.release();
        }
        // Also cancels a publish request still pending under the "activePublish" tag.
        MainApi.cancelRequest("activePublish");
        super.onDestroy();
    }
}
