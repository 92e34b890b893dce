/*
 * Runs the real-name authentication form: the user enters a name, an ID number and an optional
 * eight-character agent ID, then picks front and back ID card photos and an introduction video
 * before submitting. afterInit wires the text watchers and click handlers, then calls
 * loadAuthInfo, whose server record lands in authInfo and is shown by fillForm according to its
 * state. After each input change, isFormValid decides whether the save button is enabled.
 * Submission is a chain: submit uploads any local ID photos, publishIntroVideo uploads a local
 * video, and submitAuth posts authInfo. Each step writes its remote names into authInfo before the
 * next step reads them. The submitting flag makes leaving ask for confirmation while the chain
 * runs.
 */
package com.jalnorex.main.activity;

import android.app.Dialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.jalnorex.common.activity.AbsActivity;
import com.jalnorex.common.dialog.ActiveVideoPreviewDialog;
import com.jalnorex.common.http.HttpCallback;
import com.jalnorex.common.image.ImageLoader;
import com.jalnorex.common.callback2.ImagePickCallback;
import com.jalnorex.common.upload.UploadBean;
import com.jalnorex.common.upload.UploadCallback;
import com.jalnorex.common.upload.WangSuUploader;
import com.jalnorex.common.utils.DialogUtils;
import com.jalnorex.common.utils.JsonLogger;
import com.jalnorex.common.utils.MediaPicker;
import com.jalnorex.common.utils.StringResources;
import com.jalnorex.common.utils.ToastUtils;
import com.jalnorex.main.R;
import com.jalnorex.main.api.MainApi;
import com.jalnorex.main.bean.LiveAuthRealBean;
import com.jalnorex.video.activity.VideoChooseActivity;
import com.jalnorex.video.upload.UploadTask;
import com.jalnorex.video.upload.VideoUploadCallback;
import com.jalnorex.video.upload.VideoUploader;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

@Route(path = "/main/activity/LiveAuthActivity")
public class LiveAuthActivity extends AbsActivity implements View.OnClickListener {
    private EditText realNameEdit, idNumberEdit, agentIdEdit;
    /**
     * Created on the first submit that has local photos and kept afterwards, because
     * publishIntroVideo reads its last response to pass upload tokens to the video uploader.
     */
    private WangSuUploader imageUploader;
    private ImageView videoImage, frontPhotoImage, backPhotoImage, stateImage;
    /**
     * Picker used by pickPhoto for both ID card photos; its callback is replaced on each pick, so
     * the captured request code decides front or back.
     */
    private MediaPicker photoPicker;
    private TextView saveButton;
    /**
     * Local introduction video chosen on this screen; null when none is picked or after
     * clearVideo. submit uploads it only when it exists and is non-empty.
     */
    private File videoFile;
    private VideoUploader videoUploader;
    private MediaPicker pictureHelper;
    /**
     * Local paths of the picked ID photos; the upload callback in submit compares returned files
     * with these paths to tell front from back.
     */
    private String frontImagePath, backImagePath;
    private Dialog progressDialog;
    /**
     * Character limits enforced by the name and ID watchers, which cut longer text back to these
     * lengths.
     */
    private int maxNameLength = 63;
    private int maxIdLength = 100;
    /**
     * Copy of the server state used by onClick; it stays 3 until fillForm sees another state, and
     * 0 blocks picking photos and video.
     */
    private int authState = 3;
    /**
     * True from the start of the upload chain until a step fails or the post answers with a
     * non-zero code; while true, leaving asks for confirmation.
     */
    private boolean submitting;
    /**
     * Record that is both shown and sent: loaded from the server, then filled by submit and the
     * upload callbacks with the text fields and remote file names.
     */
    private LiveAuthRealBean authInfo;
    private View agentIdLayout;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_live_auth;
    }

    @Override
    protected void afterInit() {
        // Views are bound before the watchers and listeners that read them, and loadAuthInfo runs
        // last, so every view is bound before fillForm can use it.
        realNameEdit = findViewById(R.id.edit_name);
        idNumberEdit = findViewById(R.id.edit_id);
        agentIdEdit = findViewById(R.id.edit_agent_id);
        videoImage = findViewById(R.id.img_video);
        frontPhotoImage = findViewById(R.id.img_front_photo);
        backPhotoImage = findViewById(R.id.img_back_photo);
        stateImage = findViewById(R.id.img_state);
        agentIdLayout = findViewById(R.id.ll_agent_id);

        realNameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Text past the limit is cut back and the cursor is placed at the end. setText
                // fires this watcher again, and that second pass, now within the limit, updates
                // the save button. For example, pasting 70 characters keeps the first 63.
                if (realNameEdit.getText().length() > maxNameLength) {
                    realNameEdit.setText(realNameEdit.getText().subSequence(0, maxNameLength));
                    realNameEdit.setSelection(maxNameLength);
                    ToastUtils.showToastRes(R.string.edit_profile_length_font);
                } else {
                    if (saveButton != null && isFormValid()) {
                        saveButton.setEnabled(true);
                    } else {
                        saveButton.setEnabled(false);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        idNumberEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same trimming as the name field with the 100-character limit, followed by the
                // same save button refresh on the re-entered pass.
                if (idNumberEdit.getText().length() > maxIdLength) {
                    idNumberEdit.setText(idNumberEdit.getText().subSequence(0, maxIdLength));
                    idNumberEdit.setSelection(maxIdLength);
                    ToastUtils.showToastRes(R.string.edit_profile_length_font);
                } else {
                    if (saveButton != null && isFormValid()) {
                        saveButton.setEnabled(true);
                    } else {
                        saveButton.setEnabled(false);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        agentIdEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Agent IDs are capped at 8 characters; isFormValid accepts only an empty value or
                // exactly 8, so a 7-character entry keeps the button disabled.
                if (agentIdEdit.getText().length() > 8) {
                    agentIdEdit.setText(agentIdEdit.getText().subSequence(0, 8));
                    agentIdEdit.setSelection(8);
                    ToastUtils.showToastRes(R.string.edit_profile_length_font);
                } else {
                    if (saveButton != null && isFormValid()) {
                        saveButton.setEnabled(true);
                    } else {
                        saveButton.setEnabled(false);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        findViewById(R.id.ll_holder).setOnClickListener(this);
        findViewById(R.id.ll_photo_back).setOnClickListener(this);
        findViewById(R.id.ll_photo_front).setOnClickListener(this);
        findViewById(R.id.rl_video).setOnClickListener(this);
        videoImage.setOnClickListener(this);
        findViewById(R.id.delete_video).setOnClickListener(this);
        saveButton = findViewById(R.id.btn_save);
        saveButton.setOnClickListener(this);
        pictureHelper = new MediaPicker(this);
        if (photoPicker == null) {
            photoPicker = new MediaPicker(this);
        }
        loadAuthInfo();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and results without data are ignored, so the current selections stay
        // unchanged.
        if (resultCode == RESULT_OK) {
            if (data == null) {
                return;
            }
            // 10001: front photo, 10002: video, 10003: back photo
            if (requestCode == 10001) {
                handleImageResult(data, false);
            } else if (requestCode == 10002) {
                handleVideoResult(data);
            } else if (requestCode == 10003) {
                handleImageResult(data, true);
            }
        }
    }

    private void handleImageResult(Intent intent, boolean isBack) {
        // Only the first path in the chooseImage list is used. Files over 10 MiB (10,485,760
        // bytes) are rejected with a toast and the previous selection is kept; a path that does
        // not exist passes this check.
        ArrayList<String> pictureImageList = intent.getStringArrayListExtra("chooseImage");
        if (pictureImageList == null || pictureImageList.size() == 0) {
            return;
        }
        File imageFile = new File(pictureImageList.get(0));
        if (imageFile.exists() && imageFile.length() > 10 * 1024 * 1024) {
            ToastUtils.showToastRes(R.string.select_file_tip_ten);
            return;
        }
        if (isBack) {
            backImagePath = pictureImageList.get(0);
            ImageLoader.loadFile(activityContext, imageFile, backPhotoImage);
        } else {
            frontImagePath = pictureImageList.get(0);
            ImageLoader.loadFile(activityContext, new File(pictureImageList.get(0)), frontPhotoImage);
        }
        if (saveButton != null && isFormValid()) {
            saveButton.setEnabled(true);
        } else {
            saveButton.setEnabled(false);
        }
    }


    /**
     * Receives the file from pickPhoto's callback and applies the same 10 MiB limit and front/back
     * assignment as handleImageResult. It stores the absolute path so the upload callback can
     * match it later.
     */
    private void handleImageFile(File file, boolean isBack) {
        if (file.exists() && file.length() > 10 * 1024 * 1024) {
            ToastUtils.showToastRes(R.string.select_file_tip_ten);
            return;
        }
        if (isBack) {
            backImagePath = file.getAbsolutePath();
            ImageLoader.loadFile(activityContext, file, backPhotoImage);
        } else {
            frontImagePath = file.getAbsolutePath();
            ImageLoader.loadFile(activityContext, file, frontPhotoImage);
        }
        if (saveButton != null && isFormValid()) {
            saveButton.setEnabled(true);
        } else {
            saveButton.setEnabled(false);
        }
    }

    private void handleVideoResult(Intent data) {
        // checkVideoFile returns true when the video is rejected, so a rejected pick leaves
        // videoFile and the thumbnail as they were.
        String videoPath = data.getStringExtra("videoPathReal");
        Log.e("LiveAuth", "setVideo: " + videoPath);
        if (TextUtils.isEmpty(videoPath)) {
            return;
        }
        if (checkVideoFile(videoPath)) {
            return;
        }
        videoFile = new File(videoPath);
        ImageLoader.loadFileUri(activityContext, videoFile, videoImage);
        if (saveButton != null && isFormValid()) {
            saveButton.setEnabled(true);
        } else {
            saveButton.setEnabled(false);
        }
    }


    @Override
    public void onBackPressed() {
        confirmExit();
    }

    @Override
    public void onClick(View view) {
        if (!isCompatEnabled()) {
            return;
        }
        int id = view.getId();
        // Tapping the background only hides the keyboard.
        if (id == R.id.ll_holder) {
            hideKeyboard();
        } else if (id == R.id.ll_photo_back) {
            // state 0: application pending, no changes allowed
            if (authState == 0) {
                return;
            }
            pickPhoto(10003);
        } else if (id == R.id.ll_photo_front) {
            if (authState == 0) {
                return;
            }
            pickPhoto(10001);
        } else if (id == R.id.rl_video) {
            if (authState == 0) {
                return;
            }
            chooseVideo();
        } else if (id == R.id.delete_video) {
            // Deleting is allowed in any state and also blanks the server video name, so a new
            // video is needed before the form is valid again.
            clearVideo();
        } else if (id == R.id.img_video) {
            // The thumbnail tap opens the chooser when no video is picked locally and previews the
            // local file otherwise. A video known only from the server counts as none here.
            if (videoFile == null) {
                chooseVideo();
            } else {
                previewVideo();
            }
        } else if (id == R.id.btn_save) {
            submit();
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels the fetch and post requests by their tags, releases pictureHelper and cancels
        // any image upload before the activity is torn down.
        MainApi.cancelRequest("GetRealNameInfo");
        MainApi.cancelRequest("PostRealNameInfo");
        if(pictureHelper != null){
            pictureHelper.release();
        }
        pictureHelper = null;
        if (imageUploader != null) {
            imageUploader.cancel();
        }
        imageUploader = null;
        progressDialog = null;
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 音量减
        if (submitting && keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            confirmExit();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void confirmExit() {
        // While a submission runs, leaving needs a confirmation whose accept action finishes the
        // activity; otherwise the screen closes at once. Uploads and the post are not stopped
        // here; onDestroy cancels the requests and the image upload.
        if (submitting) {
            DialogUtils.showConfigDialog(activityContext, StringResources.getString(R.string.cancel_apply) + "?",
                    StringResources.getString(R.string.cancel), StringResources.getString(R.string.sure),
                    false, this::onCancelConfirmed);
        } else {
            finish();
        }
    }

    private void onCancelConfirmed(Dialog confirmDialog, String content) {
        finish();
    }

    //提交
    private void submit() {
        // authInfo is still null if the load answered with a non-zero code or has not answered
        // yet, so an empty record is created to collect the fields.
        if (authInfo == null) {
            authInfo = new LiveAuthRealBean();
        }
        String realname = realNameEdit.getText().toString().trim();
        if (TextUtils.isEmpty(realname)) {
            return;
        }
        authInfo.setReal_name(realname);
        String idNumber = idNumberEdit.getText().toString().trim();
        if (TextUtils.isEmpty(idNumber)) {
            return;
        }
        authInfo.setId_number(idNumber);
        String agentID = agentIdEdit.getText().toString().trim();
        authInfo.setId_agent(agentID);
        // Each ID side needs either a local file that still exists or a remote name already in
        // authInfo, as on a resubmission. Otherwise a toast is shown and nothing is sent.
        if ((TextUtils.isEmpty(backImagePath) || !new File(backImagePath).exists()) && TextUtils.isEmpty(authInfo.getId_card_back())) {
            ToastUtils.showToastRes(R.string.refresh_footer_failed);
            return;
        }
        //身份证正面
        if ((TextUtils.isEmpty(frontImagePath) || !new File(frontImagePath).exists()) && TextUtils.isEmpty(authInfo.getId_card_front())) {
            ToastUtils.showToastRes(R.string.refresh_footer_failed);
            return;
        }
        // From here on, the progress dialog stays up until a step of the chain fails or the post
        // answers.
        showProgress();
        submitting = true;
        //上传图片
        List<UploadBean> uploadFiles = new ArrayList<>();
        // Only sides with a local file are uploaded, back first and then front; a side already on
        // the server keeps its stored name.
        if (!TextUtils.isEmpty(backImagePath) && new File(backImagePath).exists()) {
            uploadFiles.add(new UploadBean(new File(backImagePath), 0));
        }
        if (!TextUtils.isEmpty(frontImagePath) && new File(frontImagePath).exists()) {
            uploadFiles.add(new UploadBean(new File(frontImagePath), 0));
        }
        if (uploadFiles.size() > 0) {
            if (imageUploader == null) {
                imageUploader = new WangSuUploader(activityContext);
            }
            imageUploader.upload(uploadFiles, true, new UploadCallback() {
                @Override
                public void onUploadFinished(List<UploadBean> contents, boolean success) {
                    if (!success) {
                        ToastUtils.showToastRes(R.string.refresh_footer_failed);
                        dismissProgress();
                        submitting = false;
                    } else {
                        if (contents.size() > 0) {
                            // With one file, the match is by elimination: if its local path is not
                            // the back path, it is taken as the front. For example, a resubmission
                            // with only a new front photo uploads one file whose path differs from
                            // the null back path, so it becomes id_card_front.
                            if (contents.size() == 1) {
                                String remoteName = contents.get(0).getRemoteFileName();
                                String localPath = contents.get(0).getOriginFile().getAbsolutePath();
                                if (localPath.equals(backImagePath)) {
                                    authInfo.setId_card_back(remoteName);
                                } else {
                                    authInfo.setId_card_front(remoteName);
                                }
                            } else {
                                // With two files, each result is compared with both stored paths
                                // and written to the side it matches.
                                for (int i = 0; i < contents.size(); i++) {
                                    String remoteName = contents.get(i).getRemoteFileName();
                                    String localPath = contents.get(i).getOriginFile().getAbsolutePath();
                                    if (!TextUtils.isEmpty(backImagePath) && localPath.equals(backImagePath)) {
                                        authInfo.setId_card_back(remoteName);
                                    }
                                    if (!TextUtils.isEmpty(frontImagePath) && localPath.equals(frontImagePath)) {
                                        authInfo.setId_card_front(remoteName);
                                    }
                                }
                            }
                        }
                        // The video is sent only after the image names are recorded. The submit
                        // path then continues in publishIntroVideo, which calls submitAuth on
                        // success, or goes straight to submitAuth when no local video exists.
                        if (videoFile != null && videoFile.length() > 0 && videoFile.exists()) {
                            publishIntroVideo(null);
                        } else {
                            runOnUiThread(() -> submitAuth());
                        }

                    }
                }
            });
        } else {
            // Nothing to upload means both photos are already remote names, so the chain goes
            // straight to the video step or to submitAuth.
            if (videoFile != null && videoFile.length() > 0 && videoFile.exists()) {
                publishIntroVideo(null);
            } else {
                submitAuth();
            }
        }
    }

    //上传视频
    private void publishIntroVideo(final File imageFile) {
        // The work is posted to the UI thread because this method is also called from the image
        // upload callback.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (videoUploader == null) {
                    videoUploader = new VideoUploader();
                }
                if (imageUploader != null) {
                    // If photos were uploaded with imageUploader, its last response supplies
                    // tokens to the video uploader; otherwise loadTokens is skipped.
                    JSONObject response = imageUploader.getResponse();
                    if (response != null) {
                        videoUploader.loadTokens(response);
                    }
                }
                // The second file is whatever the caller passes; submit always passes null.
                UploadTask uploadTask = new UploadTask(videoFile, imageFile);
                videoUploader.start(uploadTask, new VideoUploadCallback() {
                    @Override
                    public void onSuccess(UploadTask task) {
                        // A success without a URL counts as a failure. On a real success, the URL
                        // is stored as the introduction video and task.deleteFiles runs before the
                        // post.
                        if (task != null && !TextUtils.isEmpty(task.getUrl())) {
                            authInfo.setIntroduce_video(task.getUrl());
                            task.deleteFiles();
                            submitAuth();
                        } else {
                            dismissProgress();
                            ToastUtils.showToastRes(com.jalnorex.video.R.string.video_pub_failed);
                            submitting = false;
                        }
                    }

                    @Override
                    public void onFailure() {
                        dismissProgress();
                        ToastUtils.showToastRes(com.jalnorex.video.R.string.video_pub_failed);
                        submitting = false;
                    }
                });
            }
        });

    }

    //提交信息
    private void submitAuth() {
        // Final gate: all three remote names must be set. A video that was never picked and is not
        // on the server fails here, after any photos have already been uploaded.
        if (TextUtils.isEmpty(authInfo.getId_card_back())
                || TextUtils.isEmpty(authInfo.getId_card_front())
                || TextUtils.isEmpty(authInfo.getIntroduce_video())) {
            dismissProgress();
            ToastUtils.showToastRes(R.string.refresh_footer_failed);
            submitting = false;
            return;
        }
        MainApi.postRealNameInfo(authInfo, new HttpCallback() {
            @Override
            public void onError() {
                // A network error only closes the progress dialog and clears submitting; the form
                // keeps its values for another attempt.
                super.onError();
                dismissProgress();
                submitting = false;
            }

            @Override
            public void onSuccess(int code, String msg, String[] info) {
                dismissProgress();
                if (code == 0) {
                    if (info != null && info.length > 0 && info[0] != null) {
                        try {
                            JSONObject realObj = JSON.parseObject(info[0]);
                            ToastUtils.showToast(realObj.getString("msg"));
                        } catch (JSONException e) {
                            JsonLogger.logJsonError( "EditNameA:", e);
                        }
                    }
                    Intent intent = getIntent();
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    ToastUtils.showToast(msg);
                    submitting = false;
                }
            }
        });
    }

    private void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Blanking introduce_video makes isFormValid require a fresh video; otherwise the server video
     * would still satisfy it.
     */
    private void clearVideo() {
        videoFile = null;
        if (videoImage != null) {
            videoImage.setImageDrawable(null);
        }
        if(authInfo != null){
            authInfo.setIntroduce_video("");
        }
        if (saveButton != null && isFormValid()) {
            saveButton.setEnabled(true);
        } else {
            saveButton.setEnabled(false);
        }
    }

    private void showProgress() {
        // The loading dialog is built once and reused for later submissions.
        if (progressDialog == null) {
            progressDialog = DialogUtils.showLoadingDialogWithText(activityContext, StringResources.getString(R.string.video_pub_ing));
        }
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    private void pickPhoto(final int requestCode) {
        // The callback is set anew on each call, so the request code captured here decides whether
        // the picked file becomes the back (10003) or front (10001) photo.
        photoPicker.setCallback(new ImagePickCallback() {
            @Override
            public void onPicked(File file) {
                if (file != null && file.exists()) {
                    handleImageFile(file, requestCode == 10003);
                }
            }

            @Override
            public void onCancel() {

            }
        });
        photoPicker.chooseFromGallery();
    }

    private void chooseVideo() {
        // The chooser's result comes back with request code 10002 and its path under
        // videoPathReal, which handleVideoResult reads.
        Intent intent = new Intent(activityContext, VideoChooseActivity.class);
        intent.putExtra("videoDuration", 0x01);
        startActivityForResult(intent, 10002);
    }

    private void loadAuthInfo() {
        // onError leaves an empty record so submit and isFormValid have one. A non-zero code only
        // shows msg and leaves authInfo null, which keeps isFormValid returning false.
        MainApi.getRealNameInfo(new HttpCallback() {
            @Override
            public void onError() {
                super.onError();
                authInfo = new LiveAuthRealBean();
            }

            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if (code == 0) {
                    if (info != null && info.length > 0 && info[0] != null) {
                        try {
                            // A parse failure is only logged, and authInfo keeps its previous
                            // value.
                            authInfo = JSON.parseObject(info[0], LiveAuthRealBean.class);
                            fillForm();
                        } catch (JSONException e) {
                            JsonLogger.logJsonError( "EditNameA:", e);
                        }
                    }
                } else {
                    ToastUtils.showToast(msg);
                }
            }
        });
    }

    /**
     * Called after each input change to decide the save button state. A record in state 0 never
     * validates, so a pending application cannot be sent again from this screen.
     */
    private boolean isFormValid() {
        String realname = realNameEdit.getText().toString().trim();
        if (TextUtils.isEmpty(realname)) {
            return false;
        }
        String idNumber = idNumberEdit.getText().toString().trim();
        if (TextUtils.isEmpty(idNumber)) {
            return false;
        }
        if (authInfo == null) {
            return false;
        }
        if (authInfo.getState() == 0) {
            return false;
        }
        // The form counts as complete in two cases. One is when the server record already holds
        // both ID card images and the video, as on a refused application being resubmitted. The
        // other is when each of the three was picked locally on this screen or is on the server.
        boolean authFrontBackVideoExist = !(TextUtils.isEmpty(authInfo.getId_card_back()) || TextUtils.isEmpty(authInfo.getId_card_front()) || TextUtils.isEmpty(authInfo.getIntroduce_video()));
        boolean imagesExist = !((TextUtils.isEmpty(frontImagePath) && TextUtils.isEmpty(authInfo.getId_card_front())) || (TextUtils.isEmpty(backImagePath) && TextUtils.isEmpty(authInfo.getId_card_back())) || (videoFile == null && TextUtils.isEmpty(authInfo.getIntroduce_video())));

        // Example: the server holds both photos but no video, and no local video is picked. The
        // video part of imagesExist fails and authFrontBackVideoExist is false, so the form is
        // invalid.
        if (!authFrontBackVideoExist && !imagesExist) {
            return false;
        }
        // The agent ID is optional, but when given it must be exactly 8 characters after trimming.
        if (TextUtils.isEmpty(agentIdEdit.getText().toString().trim()) || agentIdEdit.getText().toString().trim().length() == 8) {

        } else {
            return false;
        }
        return true;
    }

    /**
     * Returns true to reject. A file over 100 MiB is rejected first; otherwise the duration is
     * read by preparing a MediaPlayer, which is released either way. A read error leaves the
     * duration at 0, so such a file is rejected as too short; 9,999 ms is rejected and 10,000 ms
     * is accepted.
     */
    private boolean checkVideoFile(String videoPath) {
        File videoFile = new File(videoPath);
        if (videoFile.exists() && videoFile.length() > 100 * 1024 * 1024) {
            ToastUtils.showToastRes(R.string.select_file_tip);
            return true;
        }
        MediaPlayer mediaPlayer = new MediaPlayer();
        int duration = 0;
        try {
            mediaPlayer.setDataSource(videoPath);
            mediaPlayer.prepare();
            duration = mediaPlayer.getDuration();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            mediaPlayer.release();
        }
        if (duration < 10 * 1000) {
            ToastUtils.showToastRes(R.string.auth_introduction_video);
            return true;
        }
        if(duration >= 10 * 1000){
            return false;
        }
        return true;
    }

    private void fillForm() {
        if (authInfo == null) {
            return;
        }
        // A saved agent ID hides its row but is still put into the field, so isFormValid checks
        // the stored value.
        if (!TextUtils.isEmpty(authInfo.getId_agent())) {
            agentIdLayout.setVisibility(View.GONE);
            agentIdEdit.setText(authInfo.getId_agent());
        }
        // state 3: not applied yet
        if (authInfo.getState() == 3) {
            stateImage.setVisibility(View.INVISIBLE);
            return;
        } else {
            stateImage.setVisibility(View.VISIBLE);
        }
        // Any state other than 3 is copied to authState, so onClick can block picking while the
        // application is pending.
        authState = authInfo.getState();
        realNameEdit.setText(authInfo.getReal_name());
        idNumberEdit.setText(authInfo.getId_number());
        // Server images are shown, but frontImagePath and backImagePath stay empty, so submit
        // keeps the stored names unless new photos are picked.
        ImageLoader.loadUrl(activityContext, authInfo.getId_card_back(), backPhotoImage);
        ImageLoader.loadUrl(activityContext, authInfo.getId_card_front(), frontPhotoImage);
        // state 2: refused, may be resubmitted
        if (authInfo.getState() == 2) {
            stateImage.setImageDrawable(ContextCompat.getDrawable(activityContext, R.mipmap.icon_auth_state_resubmit));
            saveButton.setEnabled(true);
        } else {
            // Any state other than 2 and 3, such as pending 0, locks the name and ID fields and
            // disables the save button.
            stateImage.setImageDrawable(ContextCompat.getDrawable(activityContext, R.mipmap.icon_auth_state_pending));
            saveButton.setEnabled(false);
            idNumberEdit.setEnabled(false);
            realNameEdit.setEnabled(false);
        }
        // The thumbnail is loaded from the server URL, but videoFile stays null, so tapping it
        // opens the chooser rather than a preview.
        ImageLoader.loadUrl(activityContext, authInfo.getIntroduce_video(), videoImage);
    }

    private void previewVideo() {
        if (videoFile == null) {
            return;
        }
        ActiveVideoPreviewDialog previewDialog = new ActiveVideoPreviewDialog();
        // Deleting from the preview clears the video in the same way as the delete button.
        previewDialog.setActionListener(new ActiveVideoPreviewDialog.ActionListener() {
            @Override
            public void onDeleteClick() {
                clearVideo();
            }
        });
        Bundle args = new Bundle();
        args.putString("videoPathReal", videoFile.getAbsolutePath());
        previewDialog.setArguments(args);
        previewDialog.show(getSupportFragmentManager(), "ActiveVideoPreviewDialog");
    }
}
