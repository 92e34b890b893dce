/*
 * Uploads a list of UploadBean files one at a time, after fetching an upload token and URL over
 * HTTP. upload checks the input, stores the batch in fields and requests the token; the token
 * callback parses the reply, sets up the client with the URL and calls uploadNext. uploadNext
 * skips beans without a file, names the current bean, optionally compresses images with Luban, and
 * passes the bean to uploadFile. A successful send moves on through innerListener, while a failed
 * one marks the bean and moves on as well. The fields index, beans, callback and allSuccess carry
 * state across these asynchronous steps, and each new call to upload resets them.
 */
package com.jalnorex.common.upload;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.jalnorex.common.CommonAppConfig;
import com.jalnorex.common.CommonAppContext;
import com.jalnorex.common.callback2.NoOp;
import com.jalnorex.common.callback2.ResponseCallback;
import com.jalnorex.common.http.CommonHttpUtil;
import com.jalnorex.common.http.HttpCallback;
import com.jalnorex.common.utils.DebugLog;
import com.jalnorex.common.utils.FormatUtil;
import com.jalnorex.common.utils.JsonLogger;

import java.io.File;
import java.util.List;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;
import top.zibin.luban.OnRenameListener;

/**
 *王速云上传图片等
 */
public class WangSuUploader implements Uploader {

    /**
     * Used only to build the Luban compressor; the send itself uses the app-wide context.
     */
    private Context context;
    private List<UploadBean> beans;
    private UploadCallback callback;
    /**
     * Position of the bean being worked on. It is advanced by the skip loop in uploadNext, by
     * innerListener and by the failure handler, and the compression listeners also read it to find
     * the current bean.
     */
    private int index;
    private String uploadUrl;
    /**
     * Replaced on each token reply; uploadFile ends the whole batch with false when it is empty.
     */
    private String token;
    private boolean compress;
    /**
     * Reset to true for each batch and cleared by any failed send; the callback receives it when
     * the last bean is done.
     */
    private boolean allSuccess;
    /**
     * Built on the first compression and then reused; its listeners find the current bean through
     * index because they are shared by every image.
     */
    private Luban.Builder lubanBuilder;
    private ResponseCallback innerListener;
    /**
     * Created on the first upload and reused afterwards; it reads the outer fields, so it acts on
     * whichever batch was started last.
     */
    private HttpCallback tokenCallback;
    /**
     * Last parsed token reply, exposed through getResponse.
     */
    private JSONObject response;

    public JSONObject getResponse() {
        return response;
    }

    public WangSuUploader(Context context) {
        this.context = context;
        // Runs after each successful send. It marks the current bean, removes the temporary
        // compressed file, then either sends the next bean or finishes the batch, with true only
        // when no earlier bean failed.
        innerListener = new ResponseCallback() {
            @Override
            public void onResult(String suffix, NoOp qn, org.json.JSONObject response) {
                DebugLog.log("UploadQnImpl 上传-----ok----> ---response---> "+ (response!=null?response.toString():null));
                // cancel clears the list and nulls the callback, so a result that arrives after
                // cancel stops here without reporting anything.
                if (beans == null || beans.size() == 0) {
                    if (callback != null) {
                        callback.onUploadFinished(beans, false);
                    }
                    return;
                }
                UploadBean bean = beans.get(index);
                bean.setSuccess(true);
                // Only compressed images leave a temporary copy. It is kept when it is the origin
                // file itself, which happens when decoding failed and the origin was reused.
                if (bean.getType() == 0 && compress) {
                    File compressFile = bean.getCompressFile();
                    if (compressFile != null && compressFile.exists()) {
                        File originFile = bean.getOriginFile();
                        if (originFile != null) {
                            String compressFileAbsPath = compressFile.getAbsolutePath();
                            String originFileAbsPath = originFile.getAbsolutePath();
                            if (!compressFileAbsPath.equals(originFileAbsPath)) {
                                compressFile.delete();
                            }
                        }
                    }
                }
                // With three beans, a success at index 2 sets index to 3 and the batch ends;
                // otherwise the next bean is sent.
                index++;
                if (index < beans.size()) {
                    uploadNext();
                } else {
                    if (callback != null) {
                        callback.onUploadFinished(beans, allSuccess);
                    }
                }
            }
        };
    }


    @Override
    public void upload(List<UploadBean> beans, boolean compress, UploadCallback callback) {
        // With a null callback nothing can be reported, so no token is fetched.
        if (callback == null) {
            return;
        }
        if (beans == null || beans.size() == 0) {
            callback.onUploadFinished(beans, false);
            return;
        }
        // When no bean has an origin file there is nothing to send, so the batch counts as done
        // with true.
        boolean hasFile = false;
        for (UploadBean bean : beans) {
            File file = bean.getOriginFile();
            if (file != null) {
                hasFile = true;
                break;
            }
        }
        if (!hasFile) {
            callback.onUploadFinished(beans, true);
            return;
        }
        // Batch state is stored only after the checks pass, so a rejected call leaves the previous
        // batch's fields as they were.
        this.beans = beans;
        this.compress = compress;
        this.callback = callback;
        this.index = 0;
        this.allSuccess = true;
        if (tokenCallback == null) {
            tokenCallback = new HttpCallback() {

                @Override
                public void onError() {
                    super.onError();
                    if (WangSuUploader.this.callback != null) {
                        WangSuUploader.this.callback.onUploadFinished(WangSuUploader.this.beans, false);
                    }
                }

                @Override
                public void onSuccess(int code, String msg, String[] info) {
                    // Uploading starts only on code 0 with a non-null first info entry; an error, a
                    // non-zero code or empty info ends the batch with false.
                    if (code == 0 && info != null && info.length > 0) {
                        if (info[0] != null) {
                            try {
                               // A malformed reply makes fastjson throw JSONException, which ends
                               // the batch with false below.
                               response = JSON.parseObject(info[0]);
                               token = response.getString("wsUploadToken");
                               DebugLog.logError("UploadWsImpl","-------上传的token------>"+(TextUtils.isEmpty(token) ? "empty" : "received"));
                               uploadUrl = response.getString("wsUploadUrl");
                               DebugLog.logError("UploadWsImpl","-------上传的mUrl------>"+uploadUrl);
                               // The client must be set up with the URL from this reply before the
                               // first send, so initClient runs before uploadNext.
                               initClient(uploadUrl);
                                uploadNext();
                            } catch (JSONException e) {
                                JsonLogger.logJsonError("UploadWsImpl:",e);
                                if (WangSuUploader.this.callback != null) {
                                    WangSuUploader.this.callback.onUploadFinished(WangSuUploader.this.beans, false);
                                }
                            }
                        }
                    } else if (WangSuUploader.this.callback != null) {
                        WangSuUploader.this.callback.onUploadFinished(WangSuUploader.this.beans, false);
                    }
                }
            };
        }

        // All further work continues from tokenCallback once the reply arrives.
        CommonHttpUtil.getWangSuToken(tokenCallback);
    }


    /**
     * Called once per token reply with the URL it carried, before any file of the batch is sent.
     */
    private void initClient(String url) {
        // 初始化 万速云通道
        h.a.a.a.d.b.f(url);
        // 创建属于自己的个性化 Config
        h.a.a.a.a ossConfig = new h.a.a.a.a();
        ossConfig.f(10);
        h.a.a.a.d.b.d(ossConfig);
    }


    /**
     * Skips beans without an origin file, names the next bean by its type and sends it. Type 0
     * images are compressed first when asked. When no bean is left, the batch ends, with success
     * only when no bean failed.
     */
    private void uploadNext() {
        UploadBean bean = null;
        // Beans without an origin file are passed over and keep their success flag unchanged.
        while (index < beans.size()) {
            bean = beans.get(index);
            File file = bean.getOriginFile();
            if (file != null) {
                break;
            }
            index++;
        }
        // Reached when the remaining beans had no file: with beans [file, no file], after the
        // first send index is 1, the loop moves it to 2 and the batch ends here.
        if (index >= beans.size()) {
            if (callback != null) {
                callback.onUploadFinished(beans, allSuccess);
            }
            return;
        }
        // The remote name must be set before compression, because the rename listener reads it to
        // name the compressed copy; types outside 0 to 4 keep whatever name they already had.
        if (bean.getType() == 0) {
            bean.setRemoteFileName(FormatUtil.concat(FormatUtil.createAndroidName(), ".jpg"));
        }else if(bean.getType() == 4){
            bean.setRemoteFileName(FormatUtil.concat(FormatUtil.createAndroidName(), ".gif"));
        } else if (bean.getType() == 1) {
            bean.setRemoteFileName(FormatUtil.concat(FormatUtil.createAndroidName(), ".mp4"));
        } else if (bean.getType() == 2) {
            bean.setRemoteFileName(FormatUtil.concat(FormatUtil.createAndroidName(), ".m4a"));
        } else if (bean.getType() == 3) {
            bean.setRemoteFileName(FormatUtil.concat(FormatUtil.createLogFileName(), ".txt"));
        }

        if (bean.getType() == 0 && compress ) {
            // The decoded bitmap is used only as a check that the file is a readable image and is
            // not passed on.
            Bitmap bitmap=BitmapFactory.decodeFile(bean.getOriginFile().getAbsolutePath());
            try {
                // 图片无法解码时此处抛出异常,转为直接上传源文件
                bitmap.getWidth();
                if(lubanBuilder == null){
                    lubanBuilder = Luban.with(context);
                    lubanBuilder.ignoreBy(80);
                    lubanBuilder.k(0);
                    // Compressed copies go to the app files folder; innerListener deletes them
                    // after a successful send.
                    lubanBuilder.setTargetDir(CommonAppConfig.filesDir) ;
                    // 压缩后的文件名使用远端文件名
                    lubanBuilder.setRenameListener(new OnRenameListener() {
                        @Override
                        public String rename(String filePath) {
                            // The guard keeps a list that cancel has cleared from throwing here.
                            if (index < beans.size()) {
                                UploadBean bean = beans.get(index);
                                return bean.getRemoteFileName();
                            }
                            return "";

                        }
                    });
                    lubanBuilder.setCompressListener(new OnCompressListener() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onSuccess(File file) {
                            // Same guard, so a compression that finishes after cancel sends
                            // nothing.
                            if (index < beans.size()) {
                                UploadBean bean = beans.get(index);
                                bean.setCompressFile(file);
                                uploadFile(bean);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // The compressed file is left unset on this path, so uploadFile falls
                            // back to the origin file.
                            if (index < beans.size()) {
                                UploadBean temp = beans.get(index);
                                //如果压缩失败,就直接上传源文件
                                uploadFile(temp);
                            }
                        }
                    });
                }
                // Each image is loaded and launched on the shared builder, and the result comes
                // back through the listeners set above.
                lubanBuilder.load(bean.getOriginFile());
                lubanBuilder.launch();
            } catch (Exception e) {
                UploadBean temp = beans.get(index);
                temp.setCompressFile(bean.getOriginFile());
                uploadFile(temp);
            }
        } else {
            uploadFile(bean);
        }
    }

    private void uploadFile(UploadBean bean) {
        // Both fields get the remote name for types 0 and 3 and the origin file name for every
        // other type; the filled task is handed to the client before the send.
        h.a.a.a.d.c upLoadTaskInfo = new h.a.a.a.d.c();
        if (bean.getType() == 0) {
            upLoadTaskInfo.b = bean.getRemoteFileName();
            upLoadTaskInfo.a = bean.getRemoteFileName();
        } else if (bean.getType() == 3) {
            upLoadTaskInfo.b = bean.getRemoteFileName();
            upLoadTaskInfo.a =  bean.getRemoteFileName();
        } else {
            //其他类型使用源文件名
            upLoadTaskInfo.b = bean.getOriginFile().getName();
            upLoadTaskInfo.a = bean.getOriginFile().getName();
        }

        h.a.a.a.d.b.e(upLoadTaskInfo);

        // A missing token ends the whole batch with false rather than moving on to the next bean.
        if (bean == null || TextUtils.isEmpty(token) || innerListener == null) {
            if (callback != null) {
                callback.onUploadFinished(beans, false);
            }
            return;
        }
        File file = bean.getOriginFile();
        //压缩时优先上传压缩后的文件
        if (bean.getType() == 0 && compress) {
            file = bean.getCompressFile();
            if (file == null || !file.exists()) {
                file = bean.getOriginFile();
            }
        }
        DebugLog.logError("UploadWsImpl", "-------上传开始------>" + file.exists() + " --- " + file.getAbsolutePath());
        // Sends the chosen file with the token; the override c handles a failure and the override
        // h handles a success.
        h.a.a.a.d.b.g(CommonAppContext.instance, token, file, null, new h.a.a.a.g.a() {
            @Override
            public void c(h.a.a.a.e.a error) {
                DebugLog.logError("UploadWsImpl", "-------上传图片失败------>" + beans.size() + "---" + index + "--" + error.b());
                // A failure marks the current bean and clears allSuccess, then moves on. With
                // beans [A, B, C], a failure on B at index 1 moves to index 2 and sends C, while a
                // failure on C ends the batch at once with false.
                if (index >= beans.size()) {
                    if (callback != null) {
                        callback.onUploadFinished(beans, false);
                    }
                    return;
                }
                UploadBean uploadBean = beans.get(index);
                uploadBean.setSuccess(false);
                allSuccess = false;
                if (index < beans.size() - 1) {
                    index++;
                    uploadNext();
                } else {
                    if (callback != null) {
                        callback.onUploadFinished(beans, false);
                    }
                }

            }

            @Override
            public void onProgress(h.a.a.a.f.c request, long currentSize, long totalSize) {
                super.onProgress(request, currentSize, totalSize);
            }

            @Override
            public void h(int code, org.json.JSONObject response) {
                DebugLog.logError("UploadWsImpl", "-------上传图片成功------>" + beans.size() + "---" + index + "--" + response.toString());
                // Passes the remote name to innerListener, which marks the bean, removes any
                // temporary copy and advances the batch.
                innerListener.onResult(upLoadTaskInfo.a, null, null);
            }
        });

    }



    @Override
    public void cancel() {
        // Cancels the pending token request by its tag and empties the list, which is the caller's
        // own list object. It then drops the callback, so results that arrive later are neither
        // reported nor used to advance the batch.
        CommonHttpUtil.cancel("getWangSuToken");
        if (beans != null) {
            beans.clear();
        }
        callback = null;//释放对象
    }
}
