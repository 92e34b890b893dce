/*
 * Hot-songs music list built on MusicListView's refresh list. It installs a DataHelper that loads
 * pages through MusicApi.getHotMusicList, parses them into MusicBean items and shows the general
 * no-music empty layout. None of its refresh or load-more callbacks does anything.
 */
package com.jalnorex.video.views;

import android.content.Context;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.jalnorex.common.adapter.RefreshAdapter;
import com.jalnorex.common.custom.CommonRefreshView;
import com.jalnorex.common.http.HttpCallback;
import com.jalnorex.common.utils.JsonLogger;
import com.jalnorex.video.R;
import com.jalnorex.video.adapter.MusicAdapter;
import com.jalnorex.video.bean.MusicBean;
import com.jalnorex.video.callback.MusicListener;
import com.jalnorex.video.http.MusicApi;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 热歌--音乐列表
 */

public class MusicHotView extends MusicListView {

    public MusicHotView(Context context, ViewGroup parentView, MusicListener dataSource) {
        super(context, parentView, dataSource);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_video_music_hot;
    }

    @Override
    public void initViews() {
        // The base class sets refreshView before the empty layout and data helper are attached.
        super.initViews();
        refreshView.setEmptyLayoutId(R.layout.view_no_data_music);
        refreshView.setDataHelper(new CommonRefreshView.DataHelper<MusicBean>() {
            @Override
            public RefreshAdapter<MusicBean> getAdapter() {
                // The adapter is created once, on first request, and tied to the music listener
                // from the constructor.
                if (adapter == null) {
                    adapter = new MusicAdapter(context);
                    adapter.setMusicListener(musicSource);
                }
                return adapter;
            }

            @Override
            public void loadData(int p, HttpCallback callback) {
                MusicApi.getHotMusicList(p, callback);
            }

            @Override
            public List<MusicBean> processData(String[] info) {
                if (info != null && info.length > 0) {
                    try {
                        // Joins the JSON object strings into array text, e.g. {"{...}", "{...}"}
                        // becomes "[{...}, {...}]". A JSONException is logged, and it falls
                        // through to an empty list like null or empty input.
                        return JSON.parseArray(Arrays.toString(info), MusicBean.class);
                    } catch (JSONException e) {
                        JsonLogger.logJsonError("VideoMusicHotVH:", e);
                    }
                }
                return new ArrayList<>();
            }

            // Success and failure callbacks are left empty; the list updates come from the refresh
            // view and adapter.
            @Override
            public void onRefreshSuccess(List<MusicBean> list, int len) {

            }

            @Override
            public void onRefreshFailure() {

            }

            @Override
            public void onLoadMoreSuccess(List<MusicBean> list, int position) {

            }

            @Override
            public void onLoadMoreFailure() {

            }
        });
    }

}
