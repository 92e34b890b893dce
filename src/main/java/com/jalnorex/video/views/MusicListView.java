/*
 * Abstract base for the music tab lists. It holds the CommonRefreshView, the adapter that
 * subclasses create in their DataHelper, and the MusicListener taken from the constructor args.
 * The public methods let the host clear, reload, update, show or hide a list, and each does
 * nothing before its target exists.
 */
package com.jalnorex.video.views;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.jalnorex.common.custom.CommonRefreshView;
import com.jalnorex.common.views.BaseView;
import com.jalnorex.video.R;
import com.jalnorex.video.adapter.MusicAdapter;
import com.jalnorex.video.callback.MusicListener;

/**
 * 音乐列表
 */

public abstract class MusicListView extends BaseView {

    protected CommonRefreshView refreshView;
    /**
     * Stays null until a subclass's DataHelper creates it, so the methods below check it first.
     */
    protected MusicAdapter adapter;
    /**
     * music listener
     */
    protected MusicListener musicSource;

    public MusicListView(Context context, ViewGroup parentView, MusicListener listener) {
        // The listener travels as a vararg and parseArgs stores it as musicSource.
        super(context, parentView, listener);
    }

    @Override
    public void initViews() {
        refreshView = findViewById(R.id.refreshView);
        refreshView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
    }

    @Override
    protected void parseArgs(Object... args) {
        musicSource = (MusicListener) args[0];
    }

    /**
     * 清空adapter数据
     */
    public void clearAdapter() {
        if (adapter != null) {
            adapter.clearData();
        }
    }

    /**
     * Passes the adapter where the change happened, plus the position and payload type, on to this
     * list's own adapter.
     */
    public void onAdapterItemChanged(MusicAdapter adapter, int position, int payloadType) {
        if (this.adapter != null) {
            this.adapter.onItemChanged(adapter, position, payloadType);
        }
    }

    public void hideContentView() {
        if (contentView != null && contentView.getVisibility() == View.VISIBLE) {
            contentView.setVisibility(View.INVISIBLE);
        }
    }

    public void refreshData() {
        if (refreshView != null) {
            // Does nothing before initViews has set refreshView.
            refreshView.initData();
        }
    }

    public void showContentView() {
        if (contentView != null && contentView.getVisibility() != View.VISIBLE) {
            contentView.setVisibility(View.VISIBLE);
        }
    }

}
