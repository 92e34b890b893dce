/*
 * Bottom sheet of actions for one video, read from the "videoBean" argument: sharing to four named
 * platforms, copying the video link, deleting your own video or reporting anyone else's, and
 * saving the video file. onActivityCreated wires the views and puts the action list into a
 * five-column grid, whose adapter reports clicks to onItemClick. That method dismisses the sheet
 * and dispatches on the item's type string. Sharing builds a ShareData with the thumbnail and a
 * link made of getBaseUrlWithId() plus the video id, and hands it to MobShareUtil; only shareToMob
 * attaches a callback, which on success asks the server to count the share and posts a
 * VideoShareEvent. Saving asks for storage permissions, downloads into CommonAppConfig.videoDir
 * behind a progress dialog, and registers the file through VideoLoader.
 */
package com.jalnorex.video.dialog;

import android.Manifest;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.almetro.share.mob.MobBean;
import cn.almetro.share.mob.MobCallback;
import cn.almetro.share.mob.MobShareUtil;
import cn.almetro.share.mob.ShareData;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.jalnorex.common.CommonAppConfig;
import com.jalnorex.common.activity.AbsActivity;
import com.jalnorex.common.bean.ConfigBean;
import com.jalnorex.common.callback2.ItemClickListener;
import com.jalnorex.common.custom.CircleProgress;
import com.jalnorex.common.dialog.AbsDialogFragment;
import com.jalnorex.common.http.HttpCallback;
import com.jalnorex.common.utils.DateUtil;
import com.jalnorex.common.utils.DensityUtils;
import com.jalnorex.common.utils.DialogUtils;
import com.jalnorex.common.utils.DebugLog;
import com.jalnorex.common.utils.FileDownloader;
import com.jalnorex.common.utils.FormatUtil;
import com.jalnorex.common.utils.JsonLogger;
import com.jalnorex.common.utils.ProcessResultHelper;
import com.jalnorex.common.utils.StringResources;
import com.jalnorex.common.utils.ToastUtils;
import com.jalnorex.video.R;
import com.jalnorex.video.adapter.VideoShareAdapter;
import com.jalnorex.video.bean.VideoBean;
import com.jalnorex.video.event.VideoShareEvent;
import com.jalnorex.video.http.MusicApi;
import com.jalnorex.video.media.VideoLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/*分享菜单*/
public class VideoShareDialogFragment extends AbsDialogFragment implements ItemClickListener<MobBean> {
    /**
     * Used by both share methods; each one creates a new instance if this is null.
     */
    private MobShareUtil shareUtil = new MobShareUtil();
    private VideoBean video;
    /**
     * Bound to the host activity in onActivityCreated; saveVideo does nothing while it is null.
     */
    private ProcessResultHelper permissionHelper;
    /**
     * Holds the dialog of the current download so both download callbacks can close it; it is
     * reset to null when the download ends.
     */
    private Dialog progressDialog;
    /**
     * Created on the first save and reused for later downloads.
     */
    private FileDownloader downloader;
    private ClipboardManager clipboard;
    private RecyclerView shareRecyclerView;
    private RecyclerView gridRecyclerView;
    /**
     * The video of the latest shareToMob call. The single shared callback reads it when a share
     * succeeds, so a later share changes which video gets counted.
     */
    private VideoBean shareVideo;
    private MobCallback shareCallback;    //魔窗分享回调，分享成功后调用服务器接口，增加分享数量
    /**
     * Read once when the fragment is created; shareToMob returns early while it is null.
     */
    private ConfigBean config = CommonAppConfig.getInstance().getConfig();
    private String logTag = "VideoSharDialogFragment";
    /**
     * Progress updates are posted through this handler so the progress views change on the main
     * thread.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    private TextView cancelText;

    @Override
    protected int getThemeResId() {
        return R.style.dialog2;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_video_share;
    }

    @Override
    protected void configureWindow(Window window) {
        // Slides up from the bottom, full width and a fixed 270 dp tall.
        window.setWindowAnimations(R.style.bottomToTopAnim);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = DensityUtils.dp2px(270);
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle bundle = getArguments();
        // Without arguments or a video the method stops before any view is set up, so the grid
        // stays empty and the cancel text has no listener.
        if (bundle == null) {
            return;
        }
        video = bundle.getParcelable("videoBean");
        if (video == null) {
            return;
        }
        shareRecyclerView = (RecyclerView) findView(R.id.recyclerView);
        shareRecyclerView.setHasFixedSize(true);
        shareRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));

        gridRecyclerView = (RecyclerView) findView(R.id.recyclerView_2);
        gridRecyclerView.setHasFixedSize(true);
        // With five columns, the seven actions built in initShareList fill one row of five and a
        // second row of two.
        gridRecyclerView.setLayoutManager(new GridLayoutManager(context, 5));

        cancelText = (TextView) findView(R.id.tv_cancel);
        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // The cast requires the host to be an AbsActivity; any other host throws
        // ClassCastException here.
        permissionHelper = new ProcessResultHelper((AbsActivity) getContext());
        initShareList();
    }

    private void initShareList() {
        // List order is grid order: four platforms, copy link, delete or report, then download.
        List<MobBean> list = new ArrayList<>();

        list.add(createShareBean("facebook_share", R.string.facebook, R.mipmap.icon_fb));
        list.add(createShareBean("facebookMessenger", R.string.messager, R.mipmap.icon_messager));
        list.add(createShareBean("line_share", R.string.line_friend, R.mipmap.icon_line));
        list.add(createShareBean("instagram", R.string.mob_ig, R.mipmap.icon_share_ins_1));
        MobBean bean = new MobBean();
        bean.setType("copy_link");
        bean.setName(R.string.copy_link);
        bean.setIcon1(R.mipmap.icon_copy);
        list.add(bean);
        MobBean bean2 = new MobBean();

        // Delete is offered only when the video's uid equals the signed-in user's id; everyone
        // else gets report.
        if (video.getUid().equals(CommonAppConfig.getInstance().getUserId())) {
            bean2.setType("delete");
            bean2.setName(R.string.delete);
            bean2.setIcon1(R.mipmap.icon_share_video_delete);
        } else {
            bean2.setType("report");
            bean2.setName(R.string.report);
            bean2.setIcon1(R.mipmap.icon_report);
        }

        list.add(bean2);
        MobBean bean3 = new MobBean();
        bean3.setType("save");
        bean3.setName(R.string.download);
        bean3.setIcon1(R.mipmap.icon_download);
        list.add(bean3);
        VideoShareAdapter adapter = new VideoShareAdapter(context, list);
        adapter.setShareListener(this);
        gridRecyclerView.setAdapter(adapter);
    }

    /**
     * name and icon1 are a string resource id and a mipmap resource id, as passed by
     * initShareList.
     */
    private MobBean createShareBean(String type, int name, int icon1) {
        MobBean mobBean = new MobBean();
        mobBean.setType(type);
        mobBean.setName(name);
        mobBean.setIcon1(icon1);
        return mobBean;
    }


    /**
     * 点击分享，举报，下载，删除,
     */
    @Override
    public void onItemClick(MobBean mobBean, int position) {
        // Nothing happens unless allowClick() returns true. The sheet is dismissed before any
        // action, so the report, delete-confirm or progress dialogs opened below don't appear
        // underneath it.
        if (!allowClick()) return;
        dismiss();
        switch (mobBean.getType()) {
            case "facebook_share"://fb
                // For the four named platforms the thumbnail (getThumbs) is passed as the fourth
                // argument, which shareToPlatform uses as the share image URL. These go through
                // shareToPlatform with no callback, so the server share count is not increased.
                shareToPlatform("facebook", video.getId(), video.getTitle(), video.getThumbs());
                break;
            case "facebookMessenger"://fb_messager
                shareToPlatform("facebookMessenger", video.getId(), video.getTitle(), video.getThumbs());
                break;
            case "line_share"://line
                shareToPlatform("line", video.getId(), video.getTitle(), video.getThumbs());
                break;
            case "instagram"://instagram
                shareToPlatform("instagram", video.getId(), video.getTitle(), video.getThumbs());
                break;
            case "copy_link":
                copyLink(video);
                break;
            // The report screen gets only the video id and is shown through the host activity's
            // fragment manager, which again requires an AbsActivity.
            case "report":
                VideoReportFragment fragment = new VideoReportFragment();
                Bundle bundle = new Bundle();
                bundle.putString("videoId", video.getId());
                fragment.setArguments(bundle);
                fragment.show(((AbsActivity) context).getSupportFragmentManager(), "VideoReportFragment");
                break;
            case "delete":
                confirmDelete(video);
                break;
            case "save":
                saveVideo(video);
                break;
            // Types not matched above go to shareToMob, the only path that reports a successful
            // share to the server.
            default:
                shareToMob(mobBean.getType(), video);
                break;
        }
    }

    /**
     * 通过魔窗分享视频，分享成功后通知服务器
     *
     * @param type  分享的平台类型
     * @param video 相应的视频信息
     */
    public void shareToMob(String type, VideoBean video) {
        // Returns silently, with no share started, when the video or the app config is missing.
        if (video == null || config == null) {
            return;
        }
        // The callback is built once and reused across shares; it reads the shareVideo field at
        // success time instead of capturing a video.
        if (shareCallback == null) {
            shareCallback = new MobCallback() {
                @Override
                public void onGetShareUrlSuccess(String url) {

                }

                @Override
                public void onSuccess(Object result) {
                    // 分享成功后，再请求服务器
                    if (shareVideo == null) {
                        return;
                    }
                    MusicApi.addVideoShare(shareVideo.getId(), new HttpCallback() {
                        @Override
                        public void onSuccess(int code, String msg, String[] info) {
                            // Only code 0 with a non-null first info entry counts as success. That
                            // entry is parsed as a JSON object, and its "shares" value, as a
                            // string, is posted with the video id in a VideoShareEvent. Any other
                            // result shows the server message as a toast.
                            if (code == 0 && info != null && info.length > 0 && info[0] != null && shareVideo != null) {
                                try {
                                    JSONObject object = JSON.parseObject(info[0]);
                                    EventBus.getDefault().post(new VideoShareEvent(shareVideo.getId(), object.getString("shares")));
                                } catch (JSONException e) {
                                    JsonLogger.logJsonError("VideoShareDF:", e);
                                }
                            } else {
                                ToastUtils.showToast(msg);
                            }
                        }
                    });
                }

                @Override
                public void onError() {

                }

                @Override
                public void onCancel() {

                }

                @Override
                public void onFinish() {

                }
            };
        }

        // Set before execute so the callback counts this video if this share succeeds.
        shareVideo = video;
        ShareData shareData = new ShareData();
        shareData.setImgUrl(video.getThumbs());
        // The link is the video id appended to getBaseUrlWithId(); e.g. id 42 gives that prefix
        // followed by "42".
        shareData.setWebUrl(FormatUtil.concat(CommonAppConfig.getInstance().getBaseUrlWithId(), video.getId()));
        if (shareUtil == null) {
            shareUtil = new MobShareUtil();
        }
        shareUtil.execute((AbsActivity) getContext(), type, shareData, shareCallback);
    }

    /**
     * Shares with a null callback, so nothing is sent to the server afterwards. The avatar comes
     * from the dialog's own video field, while the id, title and thumbnail come from the
     * parameters.
     */
    public void shareToPlatform(String platFormName, String videoId, String videoTitle, String videoThumb) {
        ShareData shareData = new ShareData();
        shareData.setImgUrl(videoThumb);
        shareData.setWebUrl(CommonAppConfig.getInstance().getBaseUrlWithId() + videoId);

        if (video != null && video.getUserBean() != null) {
            shareData.setAvatar(video.getUserBean().getAvatar());
        }
        if (shareUtil == null) {
            shareUtil = new MobShareUtil();
        }
        shareUtil.execute((AbsActivity) getActivity(), platFormName, shareData, null);
    }

    public void copyLink(VideoBean video) {
        if (video == null) {
            return;
        }
        // Looked up once and cached for later copies.
        if (clipboard == null) {
            clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        }
        // Copies the same link form used for sharing, under the label "text", and confirms with a
        // toast.
        ClipData clipData = ClipData.newPlainText("text", CommonAppConfig.getInstance().getBaseUrlWithId() + video.getId());
        clipboard.setPrimaryClip(clipData);
        ToastUtils.showToastFromRes(R.string.copy_success);
    }

    /**
     * The delete request is sent only after the user confirms. The server message is shown for any
     * result code, and nothing else changes locally.
     */
    public void confirmDelete(final VideoBean video) {
        DialogUtils.showConfirmDialog(context, StringResources.getString(R.string.confirm_delete),
                new DialogUtils.ConfirmListener() {
                    @Override
                    public void onConfirm(Dialog dialog, String str) {
                        MusicApi.deleteVideo(video.getId(), new HttpCallback() {

                            @Override
                            public void onSuccess(int code, String msg, String[] info) {
                                ToastUtils.showToast(msg);

                            }
                        });
                    }
                });
    }


    public void saveVideo(final VideoBean video) {
        // Returns with no message when there is no permission helper, no video, or an empty
        // download URL in getHrefW.
        if (permissionHelper == null || video == null || TextUtils.isEmpty(video.getHrefW())) {
            return;
        }
        // The download is started from this Runnable, which is handed to ProcessResultHelper
        // together with the read and write storage permissions.
        permissionHelper.requestPermissions(new String[]{
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new Runnable() {
                    public void run() {
                        progressDialog = DialogUtils.createProgressDialog(context);
                        final TextView textView = progressDialog.findViewById(R.id.textView);
                        final CircleProgress circleProgress = progressDialog.findViewById(R.id.progress);
                        // Progress arrives as a percentage, so the circle runs from 0 to 100.
                        circleProgress.setMaxProgress(100);
                        progressDialog.show();
                        if (downloader == null) {
                            downloader = new FileDownloader();
                        }
                        // For example, title "a/b" at timestamp T gives "YB_VIDEO_a_b_T.mp4".
                        String fileName = "YB_VIDEO_" + toFileNamePart(video.getTitle()) + "_" + DateUtil.currentTimestamp() + ".mp4";

                        // Saves the file from the getHrefW URL into CommonAppConfig.videoDir under
                        // the name built above.
                        downloader.download(video.getTag(), CommonAppConfig.videoDir,
                                fileName, video.getHrefW(), new FileDownloader.DownloadCallback() {
                                    @Override
                                    public void onSuccess(File file) {
                                        ToastUtils.showToastFromRes(R.string.video_success_save_to_photo);
                                        // The dialog is closed and cleared on both success and
                                        // error, so a finished download leaves no dialog behind.
                                        if (progressDialog != null && progressDialog.isShowing()) {
                                            progressDialog.dismiss();
                                        }
                                        progressDialog = null;
                                        String path = file.getAbsolutePath();
                                        MediaMetadataRetriever retriever = null;
                                        try {
                                            retriever = new MediaMetadataRetriever();
                                            retriever.setDataSource(path);
                                            // METADATA_KEY_DURATION gives milliseconds as text.
                                            // Only a value that passes FormatUtil.isSignedInteger
                                            // leads to the VideoLoader insert, so a missing or
                                            // non-numeric duration skips it. Any exception is
                                            // printed, and the downloaded file stays on disk.
                                            String time = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                                            if (FormatUtil.isSignedInteger(time)) {
                                                long duration = Long.parseLong(time);
                                                VideoLoader.insertVideo(context, path, duration);
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        } finally {
                                            // Released in finally whether reading succeeded or
                                            // threw; an error on release is only printed.
                                            if (retriever != null) {
                                                try {
                                                    retriever.release();
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        }

                                    }

                                    @Override
                                    public void onError(Throwable throwable) {
                                        ToastUtils.showToastFromRes(R.string.video_download_failed);
                                        if (progressDialog != null && progressDialog.isShowing()) {
                                            progressDialog.dismiss();
                                        }
                                        progressDialog = null;
                                    }

                                    @Override
                                    public void onProgress(final int progress) {
                                        // Every progress value is logged under logTag.
                                        DebugLog.logError(logTag, "progress = " + progress);
                                        if (textView != null) {
                                            // For example, progress 42 shows "42%" and sets the
                                            // circle to 42 of 100.
                                            mainHandler.post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    textView.setText(progress + "%");
                                                    circleProgress.setCurProgress(progress);
                                                }
                                            });

                                        }
                                    }

                                });
                    }
                });
    }

    /**
     * String.valueOf turns a null title into "null". Slashes, backslashes and NUL characters
     * become underscores so the title cannot add path parts to the file name; e.g. "a/b\c" becomes
     * "a_b_c".
     */
    private static String toFileNamePart(String text) {
        return String.valueOf(text).replace('/', '_').replace('\\', '_').replace('\0', '_');
    }

    /**
     * Returning true lets the sheet be cancelled by the system as well as closed through the
     * cancel text.
     */
    @Override
    protected boolean isCancelableDialog() {
        return true;
    }
}
