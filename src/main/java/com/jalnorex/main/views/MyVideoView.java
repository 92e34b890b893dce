/*
 * Shows one user's published videos in a three-column grid that CommonRefreshView pages through,
 * and opens the player when a video is tapped. initData must run before loadData. It builds the
 * refresh view, the adapter and the data helper, while loadData only calls refreshView.initData()
 * to start fetching. Each page comes from MainApi.getHomeVideo for targetUid, and its string array
 * is parsed into VideoBean items. A tap stores the loaded items in VideoCache under "myVideo",
 * which VideoPlayActivity reads back by the same key.
 */
package com.jalnorex.main.views;

import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;

import com.alibaba.fastjson.JSON;
import com.jalnorex.common.adapter.RefreshAdapter;
import com.jalnorex.common.custom.CommonRefreshView;
import com.jalnorex.common.http.HttpCallback;
import com.jalnorex.common.views.BaseView;
import com.jalnorex.main.R;
import com.jalnorex.main.adapter.VideoHomeAdapter;
import com.jalnorex.main.api.MainApi;
import com.jalnorex.video.activity.VideoPlayActivity;
import com.jalnorex.video.bean.VideoBean;
import com.jalnorex.video.media.VideoCache;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Paged grid (three columns) of the videos a user published. Tapping one plays the loaded list
 * from that video on.
 */
public class MyVideoView extends BaseView {
    /**
     * This key reaches VideoPlayActivity through the "videoKey" extra. Each tap in this view
     * replaces the list stored under it.
     */
    private static final String VIDEO_KEY = "myVideo";
    private String targetUid;
    private CommonRefreshView refreshView;
    private VideoHomeAdapter adapter;

    public MyVideoView(Context context, ViewGroup parentView, Object... args) {
        super(context, parentView, args);
    }

    @Override
    protected void setArguments(Object... args) {
        // args[0] is the uid whose videos are listed.
        if (args != null && args.length > 0) {
            // With no arguments, targetUid stays null and is passed to the request as null.
            targetUid = (String) args[0];
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_my_video;
    }

    @Override
    public void initData() {
        refreshView = findViewById(R.id.refreshView);
        refreshView.setLayoutManager(new GridLayoutManager(context, 3));
        adapter = new VideoHomeAdapter(context);
        adapter.setListener((bean, position) -> {
            // A copy of the loaded items is cached, so the player's list matches the grid's order
            // at tap time. The player then opens at position, an index into that same list.
            VideoCache.getInstance().putVideos(VIDEO_KEY, new ArrayList<>(adapter.getData()));
            Intent intent = new Intent(context, VideoPlayActivity.class);
            intent.putExtra("videoKey", VIDEO_KEY);
            intent.putExtra("videoPosition", position);
            context.startActivity(intent);
        });
        refreshView.setDataHelper(new CommonRefreshView.DataHelper<VideoBean>() {
            @Override
            public RefreshAdapter<VideoBean> getAdapter() {
                return adapter;
            }

            @Override
            public void loadData(int p, HttpCallback callback) {
                MainApi.getHomeVideo(targetUid, p, callback);
            }

            @Override
            public List<VideoBean> processData(String[] info) {
                if (info == null || info.length == 0) {
                    return new ArrayList<>();
                }
                // Arrays.toString joins the elements as "[a, b]", so each JSON object string
                // becomes one element of a JSON array. For example, two strings {..} and {..}
                // become "[{..}, {..}]", which gives two VideoBeans.
                return JSON.parseArray(Arrays.toString(info), VideoBean.class);
            }

            @Override
            public void onRefreshSuccess(List<VideoBean> list, int p) {
            }

            @Override
            public void onRefreshFailure() {
            }
        });
    }

    @Override
    public void loadData() {
        refreshView.initData();
    }

    @Override
    public void release() {
        // Cancels the pending page request by the name "getHomeVideo" before the base view's own
        // teardown.
        MainApi.cancelRequest("getHomeVideo");
        super.release();
    }
}
