/*
 * Lists local videos in a four-column grid, or shows the empty view when the loader returns none.
 * Tapping a video copies it from its content URI into the app's video directory on a worker
 * thread. It then returns the copy's path, the original path and the duration as the activity
 * result. onDestroy cancels the loader and clears the view fields, and the load callback checks
 * those fields for null before using them.
 */
package com.jalnorex.video.activity;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnorex.common.CommonAppConfig;
import com.jalnorex.common.CommonAppContext;
import com.jalnorex.common.activity.AbsActivity;
import com.jalnorex.common.callback2.ItemClickListener;
import com.jalnorex.common.callback2.ResultCallback2;
import com.jalnorex.common.custom.ItemDecoration;
import com.jalnorex.common.utils.DateUtil;
import com.jalnorex.common.utils.DebugLog;
import com.jalnorex.common.utils.FileUtils2;
import com.jalnorex.common.utils.StringResources;
import com.jalnorex.video.R;
import com.jalnorex.video.adapter.VideoChooseAdapter;
import com.jalnorex.video.bean.VideoChooseBean;
import com.jalnorex.video.media.VideoLoader;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public class VideoChooseActivity extends AbsActivity implements ItemClickListener<VideoChooseBean> {

    private RecyclerView recyclerView;
    private View emptyView;
    private VideoLoader videoLoader;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_choose;
    }

    @Override
    protected void afterInit() {
        setTitle(StringResources.getString(R.string.video_local));
        getIntent().getLongExtra("videoDuration", 1000 * 15);
        emptyView =  findViewById(R.id.no_data);
        recyclerView =  findViewById(R.id.recyclerView);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new GridLayoutManager(activityContext, 4, GridLayoutManager.VERTICAL, false));
        ItemDecoration itemDecoration = new ItemDecoration(activityContext, 0, 1, 1);
        itemDecoration.setIncludeEdge(true);
        recyclerView.addItemDecoration(itemDecoration);
        videoLoader = new VideoLoader();
        videoLoader.loadVideos(new ResultCallback2<List<VideoChooseBean>>() {
            @Override
            public void onResult(List<VideoChooseBean> videos) {

                // A null or empty result shows the empty view and leaves the grid without an
                // adapter.
                if (videos == null || videos.size() == 0) {
                    if (emptyView != null && emptyView.getVisibility() != View.VISIBLE) {
                        emptyView.setVisibility(View.VISIBLE);
                    }
                    return;
                }

                // recyclerView is null after onDestroy, so a result that arrives later is ignored.
                if (recyclerView != null) {
                    VideoChooseAdapter adapter = new VideoChooseAdapter(activityContext, videos);
                    adapter.setListener(VideoChooseActivity.this);
                    recyclerView.setAdapter(adapter);
                }
            }
        });

    }

    @Override
    public void onItemClick(VideoChooseBean item, int position) {
        // The copy can take long for a large video, so it runs off the main thread.
        new Thread(() -> {
            InputStream inputStream = null;
            FileOutputStream fileOutputStream = null;
            File file = null;
            try {
                // Reads through the item's content URI rather than its file path.
                inputStream = CommonAppContext.instance.getContentResolver().openInputStream(item.getUri());
                File filepath = new File(CommonAppConfig.getInstance().videoDir);
                DebugLog.logError("VideoChooseActivity", "filepath = " + filepath.getAbsolutePath());
                // The result of mkdirs is only logged. If the directory still cannot be used,
                // createNewFile throws an IOException, which is caught below.
                if (!filepath.exists()) {
                    DebugLog.logError("VideoChooseActivity", "mkdir = " + filepath.mkdirs());
                }
                // Two copies made within the same timestamp get the same name. createNewFile then
                // returns false, and FileOutputStream overwrites the existing file.
                String fileName = DateUtil.currentTimestamp() + ".mp4";
                file = new File(filepath, fileName);
                file.createNewFile();
                fileOutputStream = new FileOutputStream(file);
                FileUtils2.copyStream(inputStream, fileOutputStream, file);
                // The streams are closed here so the file is complete before its path is returned.
                // The finally block closes them again, which has no effect on an already closed
                // stream.
                fileOutputStream.close();
                inputStream.close();
                Intent intent = new Intent();
                intent.putExtra("videoPath", file.getAbsolutePath());
                intent.putExtra("videoPathReal", item.getVideoPath());
                intent.putExtra("videoDuration", item.getDuration());
                // setResult and finish run on the UI thread because this code is on the worker
                // thread.
                runOnUiThread(() -> {
                    setResult(RESULT_OK, intent);
                    finish();
                });
            } catch (IOException e) {
                DebugLog.logError("VideoChooseActivity", e.toString());
                e.printStackTrace();
                if (file != null) {
                    file.delete();
                }
            } finally {
                closeQuietly(fileOutputStream);
                closeQuietly(inputStream);
            }
        }).start();
    }

    /**
     * Closes a stream while ignoring null and any IOException, so the cleanup in finally cannot
     * replace an earlier exception.
     */
    private static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * Cancels the loader before the fields are nulled, so a pending load has no views to update.
     */
    @Override
    protected void onDestroy() {
        if (videoLoader != null) {
            videoLoader.cancel();
        }
        videoLoader = null;
        recyclerView = null;
        emptyView = null;
        super.onDestroy();
    }
}
