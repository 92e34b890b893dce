/*
 * Uploads a task's video, then its cover if it has one, and reports through an UploadCallback on
 * the handler's thread. start either reuses the stored URL and short token or first fetches them
 * with CommonHttpUtil.getWangSuToken, then calls initUploadUrl and uploadVideo. Each step posts
 * message 3 on failure. The video step either continues into uploadCover or posts 6, and the cover
 * step posts 6. The tokens and URL stay in fields between runs and can also be set by loadTokens.
 */
package com.jalnorex.video.upload;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.jalnorex.common.CommonAppContext;
import com.jalnorex.common.http.CommonHttpUtil;
import com.jalnorex.common.http.HttpCallback;
import com.jalnorex.common.utils.JsonLogger;
import com.jalnorex.common.utils.FormatUtil;
import com.jalnorex.common.utils.DebugLog;

import java.io.File;

import org.json.JSONObject;

/**
 * 视频上传
 */
public class VideoUploader implements Uploader {

    /**
     * Cleared by cancel, so any message still queued after that is dropped by handleMessage.
     */
    private UploadCallback callback;
    private UploadTask task;
    /**
     * token is used for the cover upload and shortToken for the video upload. Both come from the
     * same response or from loadTokens.
     */
    private String token;
    private String shortToken;
    private String uploadUrl;

    private int retryCount;

    /**
     * Codes 2 and 6 both deliver onSuccess with the current task, and 3 delivers onFailure. Any
     * obj attached to a message is ignored.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 2:
                    if (callback != null) {
                        callback.onSuccess(task);
                    }
                    break;
                case 3:
                    if (callback != null) {
                        callback.onFailure();
                    }
                    break;
                case 6:
                    if (callback != null) {
                        callback.onSuccess(task);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void start(UploadTask task, UploadCallback callback) {
        if (task == null || callback == null) {
            return;
        }
        this.task = task;
        this.callback = callback;
        // Both the URL and the short token must be non-empty to skip the token request. The cover
        // token is not checked here and only matters in uploadCover.
        if (!TextUtils.isEmpty(uploadUrl) && !TextUtils.isEmpty(shortToken)) {
            initUploadUrl(uploadUrl);
            uploadVideo(this.task.getVideoFile());
        } else {
            // An error, a non-zero code or empty info ends the attempt here, and the callback gets
            // onFailure.
            CommonHttpUtil.getWangSuToken(new HttpCallback() {
                @Override
                public void onError() {
                    super.onError();
                    handler.sendEmptyMessage(3);
                }

                @Override
                public void onSuccess(int code, String msg, String[] info) {
                    if (code == 0 && info != null && info.length > 0 && info[0] != null) {
                        try {
                            // info[0] must be a JSON object string. If one of the two token keys
                            // is missing, that field stays null, and uploadVideo or uploadCover
                            // then posts failure.
                            com.alibaba.fastjson.JSONObject obj = JSON.parseObject(info[0]);
                            shortToken = obj.getString("shortvideo_wsUploadToken");
                            token = obj.getString("wsUploadToken");
                            DebugLog.logError("VideoUploadWSImpl", "-------上传的token------>" + shortToken);
                            uploadUrl = obj.getString("wsUploadUrl");
                            DebugLog.logError("VideoUploadWSImpl", "-------上传的mUrl------>" + uploadUrl);
                            initUploadUrl(uploadUrl);
                            retryCount = 0;
                            uploadVideo(VideoUploader.this.task.getVideoFile());
                        } catch (JSONException e) {
                            JsonLogger.logJsonError("VideoUploadWSImpl:", e);
                            handler.sendEmptyMessage(3);
                        }
                    } else {
                        handler.sendEmptyMessage(3);
                    }
                }
            });
        }
    }

    /**
     * 初始化上传路径
     */
    private void initUploadUrl(String url) {
        h.a.a.a.d.b.f(url);
        h.a.a.a.a request = new h.a.a.a.a();
        request.f(10);
        h.a.a.a.d.b.d(request);
    }

    /**
     * 上传封面
     */
    private void uploadCover(final File file) {
        // Without a cover token the cover is skipped, and failure is posted.
        if (TextUtils.isEmpty(token)) {
            handler.sendEmptyMessage(3);
            return;
        }
        //发起上传
        h.a.a.a.d.c request2 = new h.a.a.a.d.c();
        // The cover keeps its own file name in both request fields, and that same name is what
        // setToken later records.
        request2.b = file.getName();
        request2.a = file.getName();
        h.a.a.a.d.b.e(request2);
        h.a.a.a.d.b.g(CommonAppContext.instance, token, file, null, new h.a.a.a.g.a() {
            @Override
            public void c(h.a.a.a.e.a error) {
                DebugLog.logError("VideoUploadWSImpl", "-------上传图片失败------>" + error.b());
                Message msg = new Message();
                msg.what = 3;
                // The error text is attached as msg.obj, but handleMessage reads only what, so the
                // callback gets a plain onFailure.
                msg.obj = error.b();
                handler.sendMessage(msg);
            }

            @Override
            public void h(int i, JSONObject jsonObject) {
                DebugLog.logError("VideoUploadWSImpl", "-------上传图片成功------>" + jsonObject.toString());
                Message msg = new Message();
                // The cover name is stored before message 6 is posted, so onSuccess sees it on the
                // task.
                task.setToken(file.getName());
                msg.what = 6;
                msg.obj = jsonObject.toString();
                handler.sendMessage(msg);
            }
        });
    }

    /**
     * 上传视频
     */
    private void uploadVideo(final File file) {
        // With no short token or no file, nothing is uploaded and failure is posted.
        if (TextUtils.isEmpty(shortToken) || file == null) {
            handler.sendEmptyMessage(3);
            return;
        }
        h.a.a.a.d.c request = new h.a.a.a.d.c();
        String uploadName = file.getName();
        request.b = file.getName();
        // A file whose name already starts with "android_" is uploaded under that name. Any other
        // file gets FormatUtil.createAndroidName() plus ".mp4". request.b keeps the local name in
        // both cases.
        if (file.getName().startsWith("android_")) {
            request.a = file.getName();
        } else {
            uploadName = FormatUtil.concat(FormatUtil.createAndroidName(), ".mp4");
            request.a = uploadName;
        }
        h.a.a.a.d.b.e(request);
        // Copied into a final local so the anonymous callback can read the chosen name.
        final String finalUploadName = uploadName;
        h.a.a.a.d.b.g(CommonAppContext.instance, shortToken, file, null, new h.a.a.a.g.a() {
            @Override
            public void c(h.a.a.a.e.a error) {
                DebugLog.logError("VideoUploadWSImpl", "-------上传视频失败------>" + error.toString());
                Message msg = new Message();
                msg.what = 3;
                msg.obj = error.toString();
                handler.sendMessage(msg);
            }

            @Override
            public void h(int i, JSONObject jsonObject) {
                DebugLog.logError("VideoUploadWSImpl", "-------上传视频成功------>" + file.getName());
                try {
                    // The chosen upload name, not the local file name, becomes the task URL. When
                    // a cover exists, success is reported only after the cover step.
                    task.setUrl(finalUploadName);
                    if (task.getCoverFile() != null) {
                        uploadCover(task.getCoverFile());
                    } else {
                        Message msg = new Message();
                        msg.what = 6;
                        msg.obj = jsonObject.toString();
                        handler.sendMessage(msg);
                    }
                } catch (Exception e) {
                    Message msg = new Message();
                    msg.what = 3;
                    msg.obj = jsonObject.toString();
                    handler.sendMessage(msg);
                }
            }
        });
    }

    @Override
    public void cancel() {
        h.a.a.a.d.b.a(CommonAppContext.instance);
        h.a.a.a.d.b.b(CommonAppContext.instance, "VideoUploadWSImpl");
        h.a.a.a.d.b.b(CommonAppContext.instance, "uploadWaterFile");
        CommonHttpUtil.cancel("getWangSuToken");
        callback = null;
    }

    /**
     * Reads the same three keys as the token response, so a later start with a non-empty URL and
     * short token skips the network request. info must not be null.
     */
    public void loadTokens(com.alibaba.fastjson.JSONObject info) {
        shortToken = info.getString("shortvideo_wsUploadToken");
        this.token = info.getString("wsUploadToken");
        DebugLog.logError("VideoUploadWSImpl", "-------上传的token------>" + shortToken);
        uploadUrl = info.getString("wsUploadUrl");
        DebugLog.logError("VideoUploadWSImpl", "-------上传的mUrl------>" + uploadUrl);
    }
}
