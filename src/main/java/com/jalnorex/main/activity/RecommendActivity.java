/*
 * Onboarding screen that first shows a profile editor and, after a successful profile update,
 * swaps the same top container to a recommended-lives list. Avatar, nickname, sex and the invite
 * flag arrive as intent extras from start(). uploadUserInfo either uploads a picked avatar file
 * first or goes straight to building the JSON body, and submitInfo sends it via
 * MainApi.updateFields. The loading dialog and uploader are created lazily and then reused across
 * submits. Enter, skip and back all go to MainActivity with showInvite and then finish this
 * screen.
 */
package com.jalnorex.main.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.alibaba.fastjson.JSON;
import com.jalnorex.common.activity.AbsActivity;
import com.jalnorex.common.callback2.ImagePickCallback;
import com.jalnorex.common.http.HttpCallback;
import com.jalnorex.common.upload.UploadBean;
import com.jalnorex.common.upload.UploadCallback;
import com.jalnorex.common.upload.Uploader;
import com.jalnorex.common.upload.WangSuUploader;
import com.jalnorex.common.utils.DialogUtils;
import com.jalnorex.common.utils.MediaPicker;
import com.jalnorex.common.utils.SensitiveWordFilter;
import com.jalnorex.common.utils.ToastUtils;
import com.jalnorex.main.R;
import com.jalnorex.main.api.MainApi;
import com.jalnorex.main.views.ProfileEditView;
import com.jalnorex.main.views.RecommendLivesView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 *
 * 推荐关注
 */
public class RecommendActivity extends AbsActivity implements View.OnClickListener {

    /**
     * Hosts the profile editor first, then the recommend list; loadRecommendList empties it before
     * adding the list.
     */
    private FrameLayout topContainer;
    private RecommendLivesView recommendView;
    private MediaPicker mediaPicker;
    private ProfileEditView avatarView;
    /**
     * Created on the first upload with a file and reused for later submits.
     */
    private Uploader uploader;
    /**
     * Built once on the first submit and re-shown on later ones; every failure path and both HTTP
     * callbacks dismiss it.
     */
    private Dialog loadingDialog;
    /**
     * Read from the intent in afterInit, then handed to both child views and back to MainActivity
     * when leaving.
     */
    private boolean showInvite;

    /**
     *
     * @param context
     * @param inviteValue 是否显示邀请码
     * @param thumb     头像地址
     * @param nickName  昵称
     * @param sex     性别
     */
    public static void start(Context context, boolean inviteValue, String thumb, String nickName, int sex) {
        Intent intent = new Intent(context, RecommendActivity.class);
        // These extra keys must match the ones afterInit reads; any missing extra falls back to
        // the defaults there.
        intent.putExtra("showInvite", inviteValue);
        intent.putExtra("avatar", thumb);
        intent.putExtra("nickName", nickName);
        intent.putExtra("sex", sex);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recommend;
    }

    @Override
    protected void afterInit() {
        // A missing flag defaults to false and a missing sex defaults to 0.
        showInvite = getIntent().getBooleanExtra("showInvite", false);
        String avatar = getIntent().getStringExtra("avatar");
        String nickName = getIntent().getStringExtra("nickName");
        int sex = getIntent().getIntExtra("sex", 0);
        topContainer = findViewById(R.id.fl_top);
        findViewById(R.id.btn_enter).setOnClickListener(this);
        findViewById(R.id.btn_skip).setOnClickListener(this);

        mediaPicker = new MediaPicker(this);
        mediaPicker.setCallback(new ImagePickCallback() {
            @Override
            public void onImagePicked(File file) {
                // A picked image is applied only if the file exists and the editor view exists; a
                // failed pick does nothing.
                if (file != null && file.exists() && avatarView != null) {
                    avatarView.setAvatarFile(file);
                }
            }

            @Override
            public void onPickFailed() {

            }
        });

        // The first profile comes first; a successful submit replaces it with the recommend list.
        avatarView = new ProfileEditView(this, topContainer, avatar, nickName, sex, showInvite);
        avatarView.addToParent();
    }

    /**
     * When a readable file is given, it is uploaded and the remote name becomes the avatar.
     * Otherwise the avatar string is used as-is. For example, no file, avatar "a.png", nickname
     * "Bo", sex 1 gives {"avatar":"a.png","user_nicename":"Bo","sex":"1"}. A non-empty nickname
     * first passes through the sensitive-word filter.
     */
    public void uploadUserInfo(File file, String avatar, String nickName, int sex) {
        if (!TextUtils.isEmpty(nickName)) {
            nickName = SensitiveWordFilter.getInstance().filter(nickName);
        }
        if (loadingDialog == null) {
            loadingDialog = DialogUtils.showLoadingDialogWithText(activityContext, getString(R.string.upload) + "...");
        }
        loadingDialog.show();

        if (uploader == null) {
            uploader = new WangSuUploader(activityContext);
        }

        if (file != null && file.exists()) {
            List<UploadBean> uploadBeanList=new ArrayList<>();
            // The single avatar file goes in as a one-element list with index 0.
            uploadBeanList.add(new UploadBean(file, 0));
            String finalNickName1 = nickName;
            uploader.upload(uploadBeanList, false, new UploadCallback() {
                @Override
                public void onUploadFinished(List<UploadBean> uploadBeanList, boolean b) {
                    // A null or empty result list dismisses the dialog and shows the failure
                    // toast, and no request is sent.
                    if (uploadBeanList != null && uploadBeanList.size() != 0) {
                        StringBuilder avatarResultBuilder = new StringBuilder();
                        for (UploadBean uploadBean : uploadBeanList) {
                            Log.e("fields:---", "onFinish: " + uploadBean.toString());
                            if (uploadBean.isSuccess()) {
                                String remoteFile = uploadBean.getRemoteFileName();
                                if (!TextUtils.isEmpty(remoteFile)) {
                                    // Successful remote names are joined with ";". Two successes
                                    // "x" and "y" give "x;y;", and the next step trims the last
                                    // ";" to "x;y".
                                    avatarResultBuilder.append(remoteFile).append(";");
                                }
                            }
                        }
                        String avatarData = avatarResultBuilder.toString();
                        if (avatarData.length() > 0) {
                            avatarData = avatarData.substring(0, avatarData.length() - 1);
                        }
                        // If no upload succeeded, the string is empty, so the dialog is dismissed
                        // and nothing is submitted.
                        if (TextUtils.isEmpty(avatarData)) {
                            if (loadingDialog != null && loadingDialog.isShowing()) {
                                loadingDialog.dismiss();
                            }
                            ToastUtils.showToastFromRes(R.string.video_pub_failed);
                            return;
                        } else {
                            String jsonStr;
                            // An empty nickname leaves the user_nicename key out. The nickname is
                            // quoted and escaped by fastjson, while avatar and sex are wrapped in
                            // plain quotes.
                            if (TextUtils.isEmpty(finalNickName1)) {
                                jsonStr="{" +
                                        "\"avatar\":" + "\"" + avatarData + "\"" + ","
                                        + "\"sex\":" + "\"" + sex + "\"" +
                                        "}";
                            } else {
                                jsonStr = "{" +
                                        "\"avatar\":" + "\"" + avatarData + "\"" + ","
                                        + "\"user_nicename\":" + JSON.toJSONString(finalNickName1) + ","
                                        + "\"sex\":" + "\"" + sex + "\"" +
                                        "}";
                            }
                            submitInfo(jsonStr);
                        }
                    } else {
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                        ToastUtils.showToastFromRes(R.string.video_pub_failed);
                    }
                }
            });

        } else {
            // Without a file, avatar and nickname are added only when non-empty, each with a
            // trailing comma. Sex is always written last, so the object never ends with a dangling
            // comma.
            StringBuffer jsonStrBf = new StringBuffer();
            jsonStrBf.append("{");
            if (!TextUtils.isEmpty(avatar)) {
                jsonStrBf.append("\"avatar\":\"");
                jsonStrBf.append(avatar);
                jsonStrBf.append("\",");
            }
            if (!TextUtils.isEmpty(nickName)) {
                jsonStrBf.append("\"user_nicename\":");
                jsonStrBf.append(JSON.toJSONString(nickName));
                jsonStrBf.append(",");
            }
            jsonStrBf.append("\"sex\":\"");
            jsonStrBf.append(sex);
            jsonStrBf.append("\"}");
            submitInfo(jsonStrBf.toString());
        }
    }

    public void showPickerDialog() {
        // Choice 0 takes a photo and any other choice opens the gallery. Either result comes back
        // through the callback set in afterInit.
        DialogUtils.showChooseAvatarDialog(activityContext, new DialogUtils.AvatarListener() {
            @Override
            public void onClick(int index) {
                if (index == 0) {
                    //拍照
                    if (mediaPicker != null) {
                        mediaPicker.takePhoto();
                    }
                } else {
                    //从相册选择
                    if (mediaPicker != null) {
                        mediaPicker.chooseFromGallery();
                    }
                }
            }
        });
    }

    /**
     *  初始化推荐关注列表
     *
     */
    public void loadRecommendList() {
        // The profile editor is removed before the list is added, so only one child view occupies
        // the container.
        topContainer.removeAllViews();

        recommendView = new RecommendLivesView(activityContext, topContainer, showInvite);
        recommendView.addToParent();
        recommendView.loadData();
    }

    @Override
    public void onBackPressed() {
        returnToMain();
    }

    /**
     * 返回到主页的时候，传递是否显示邀请码
     *
     */
    private void returnToMain() {
        // finish() removes this screen after MainActivity is started with the invite flag.
        MainActivity.startWithInvite(activityContext, showInvite);
        finish();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        if (id == R.id.btn_enter) {
            onEnterClick();
        } else if (id == R.id.btn_skip) {
            returnToMain();
        }
    }

    private void onEnterClick() {
        // Enter leads to the same exit as skip and back.
        returnToMain();
    }

    private void submitInfo(String infoJson) {
        MainApi.updateFields(infoJson, new HttpCallback() {
            @Override
            public void onError() {
                super.onError();
                // The dialog is touched only while the activity is alive; the error path shows no
                // message of its own here.
                if (!isFinishing() && !isDestroyed()) {
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                }
            }

            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if (!isFinishing() && !isDestroyed()) {
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                    // Code 0 replaces the editor with the recommend list. Any other code shows the
                    // server message and keeps the editor, so the user can submit again.
                    if (code == 0) {
                        loadRecommendList();
                    } else {
                        ToastUtils.showToast(msg);
                    }
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Cancels pending requests under these two tags, which this class does not issue itself.
        MainApi.cancelRequest("getRecommend");
        MainApi.cancelRequest("recommendFollow");
        super.onDestroy();
    }
}
