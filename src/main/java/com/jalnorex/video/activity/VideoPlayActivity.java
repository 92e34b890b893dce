/*
 * Plays a list of videos full screen, one per page, in a vertical RecyclerView. start caches a
 * single video under "videoSingle". Other callers cache their own list under their own key and
 * pass that key with a position. afterInit reads the list, clamps the position and hands both to
 * VideoScrollAdapter. The adapter's PlayerListener reports the selected page, which starts playing
 * and is kept in currentView so onPause can pause it. Comment and share events from EventBus
 * update the counts by video id.
 */
package com.jalnorex.video.activity;

import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnorex.video.R;
import com.jalnorex.video.adapter.VideoScrollAdapter;
import com.jalnorex.video.bean.VideoBean;
import com.jalnorex.video.event.CommentEvent;
import com.jalnorex.video.event.VideoShareEvent;
import com.jalnorex.video.media.VideoCache;
import com.jalnorex.video.views.VideoItemView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Full-screen vertical pager of videos. The list is taken from {@link VideoCache} under the
 * "videoKey" extra and opened at "videoPosition"; the page on screen plays, with its comments and
 * share counts kept up to date.
 */
public class VideoPlayActivity extends AbsVideoCommentActivity {
    private VideoScrollAdapter adapter;
    private VideoItemView currentView;

    /**
     * Plays one video on its own.
     */
    public static void start(Context context, VideoBean videoBean) {
        // A mutable copy is stored. Each call replaces whatever "videoSingle" held, so only the
        // latest single video is kept under that key.
        VideoCache.getInstance().putVideos("videoSingle", new ArrayList<>(Collections.singletonList(videoBean)));
        Intent intent = new Intent(context, VideoPlayActivity.class);
        intent.putExtra("videoKey", "videoSingle");
        intent.putExtra("videoPosition", 0);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_play;
    }

    @Override
    protected void afterInit() {
        super.afterInit();
        List<VideoBean> videos = VideoCache.getInstance().getVideos(getIntent().getStringExtra("videoKey"));
        // When the key is missing or its list is empty, there is nothing to page through and the
        // screen closes. adapter then stays null, which the event handlers and onDestroy check.
        if (videos == null || videos.isEmpty()) {
            finish();
            return;
        }
        // Clamps the requested index into the list. With 5 videos, 9 becomes min(9, 4) = 4 and -2
        // becomes max(0, -2) = 0.
        int position = Math.max(0, Math.min(getIntent().getIntExtra("videoPosition", 0), videos.size() - 1));
        findViewById(R.id.btn_back).setOnClickListener(v -> finish());
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(activityContext, LinearLayoutManager.VERTICAL, false));
        // The pager gets its own copy, so later changes to the cached list under the same key do
        // not alter what is on screen.
        adapter = new VideoScrollAdapter(activityContext, new ArrayList<>(videos), position);
        adapter.setListener(new VideoScrollAdapter.PlayerListener() {
            @Override
            public void onPageSelected(VideoItemView selectedView, boolean showLoading) {
                currentView = selectedView;
                // showLoading is not used here. Selection alone starts playback of the new page.
                selectedView.startPlayback();
            }

            @Override
            public void onPageDetached(VideoItemView view) {
                // The reference is cleared only when the detached view is the playing one, so a
                // neighbouring page leaving does not drop it. After a clear, onPause has nothing
                // to pause.
                if (view == currentView) {
                    currentView = null;
                }
            }
        });
        recyclerView.setAdapter(adapter);
        // Registration happens only after the adapter exists. The handlers below run on the main
        // thread, where the adapter's rows are updated.
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCommentEvent(CommentEvent e) {
        if (adapter != null) {
            // The adapter finds the row by video id and sets its comment count.
            adapter.updateComments(e.getVideoId(), e.getCommentNum());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoShareEvent(VideoShareEvent e) {
        if (adapter != null) {
            // Same lookup by video id, for the share count.
            adapter.updateShareCount(e.getVideoId(), e.getShareNum());
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // currentView is null before any page is selected or after the playing page detaches.
        if (currentView != null) {
            currentView.pausePlayback();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters first so no event reaches the adapter while it is being released, then
        // releases the activity's own state.
        EventBus.getDefault().unregister(this);
        if (adapter != null) {
            adapter.release();
        }
        release();
        super.onDestroy();
    }
}
