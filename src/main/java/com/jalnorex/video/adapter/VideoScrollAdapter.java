/*
 * Drives a full-screen vertical video pager: each row is a VideoItemView wrapped in PlayerHolder,
 * and a PagerSnapHelper makes scrolling stop on one page at a time. Every bind records the row's
 * view in playerViews by position. On each scroll event, updateCurrentPage looks up the first
 * fully visible position, pauses that view and reports it through PlayerListener, together with
 * whether more videos should be loaded. Taps arrive from ItemSlideHelper and start playback.
 * Callers swap or extend the list and push comment, follow, like and share changes; each change
 * ends in a payload notify.
 */
package com.jalnorex.video.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnorex.common.custom.ItemSlideHelper;
import com.jalnorex.common.utils.ClickThrottle;
import com.jalnorex.common.utils.ToastUtils;
import com.jalnorex.video.R;
import com.jalnorex.video.bean.VideoBean;
import com.jalnorex.video.views.VideoItemView;

import java.util.ArrayList;
import java.util.List;

public class VideoScrollAdapter extends RecyclerView.Adapter<VideoScrollAdapter.PlayerHolder>
        implements ItemSlideHelper.SlideCallback {
    
    private Context context;
    private List<VideoBean> videos;
    /**
     * Maps adapter position to the VideoItemView last bound there. Entries are written on every
     * bind and cleared only by replaceVideos.
     */
    private SparseArray<VideoItemView> playerViews;
    /**
     * Page currently reported as selected. It starts at the constructor's value and is moved by
     * updateCurrentPage.
     */
    private int currentPosition;
    private PlayerListener listener;
    /**
     * True until the first bind after construction or replaceVideos. That bind reports the
     * starting page, since no scroll has selected it yet.
     */
    private boolean needsInitialBind;
    
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private Drawable[] placeholders;
    private Handler handler;
    
    public interface PlayerListener {
        void onPageSelected(VideoItemView selectedView, boolean showLoading);
        
        void onPageDetached(VideoItemView view);
    }
    
    public VideoScrollAdapter(Context context, List<VideoBean> videos, int currentPosition) {
        this.context = context;
        // linkVideoUrls needs a non-empty list and returns a new list, so later clear and addAll
        // calls act on the adapter's own list.
        this.videos = linkVideoUrls(videos);
        this.currentPosition = currentPosition;
        playerViews = new SparseArray<>();
        needsInitialBind = true;
    }
    
    class PlayerHolder extends RecyclerView.ViewHolder {
        VideoItemView playerView;
        
        public PlayerHolder(VideoItemView itemView) {
            // The RecyclerView row is the view's content view, while the holder keeps the
            // VideoItemView to drive playback.
            super(itemView.getContentView());
            this.playerView = itemView;
        }
        
        void release() {
            if (playerView != null) {
                playerView.releasePlayer();
            }
        }
        
        void bind(VideoBean bean, int position, Object pl) {
            if (playerView != null) {
                playerViews.put(position, playerView);
                playerView.bindVideo(bean, pl);
            }
        }
    }
    
    @Override
    public int getItemCount() {
        return videos.size();
    }
    
    @Override
    public void onBindViewHolder(@NonNull PlayerHolder holder, int position) {
    }
    
    @Override
    public void onBindViewHolder(@NonNull PlayerHolder holder, int position, @NonNull List<Object> payloads) {
        Object payload = payloads.size() > 0 ? payloads.get(0) : null;
        holder.bind(videos.get(position), position, payload);
        // Only the first bind checks this. If the view for currentPosition is not yet stored by
        // then, the start page is not reported from here. showLoading is true only on the last
        // page of a list of at least 20, for example position 19 of 20.
        if (needsInitialBind) {
            needsInitialBind = false;
            VideoItemView selectedView = playerViews.get(currentPosition);
            if (selectedView != null && listener != null) {
                selectedView.pausePlayback();
                listener.onPageSelected(selectedView, currentPosition == videos.size() - 1
                        && videos.size() >= 20);
            }
        }
    }
    
    @NonNull
    @Override
    public PlayerHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        VideoItemView playerView = new VideoItemView(context, parent);
        playerView.setPlaceholders(placeholders);
        return new PlayerHolder(playerView);
    }
    
    @Override
    public void onViewAttachedToWindow(@NonNull PlayerHolder holder) {
        if (holder.playerView != null) {
            holder.playerView.attach();
        }
    }
    
    @Override
    public void onViewDetachedFromWindow(@NonNull PlayerHolder holder) {
        if (holder.playerView != null) {
            holder.playerView.detach();
            if (listener != null) {
                listener.onPageDetached(holder.playerView);
            }
        }
    }
    
    @Override
    public void onViewRecycled(@NonNull PlayerHolder holder) {
        // Each recycled holder has its player released before reuse.
        holder.release();
    }
    
    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        recyclerView.addOnItemTouchListener(new ItemSlideHelper(context, this));
        
        // Assumes a LinearLayoutManager is set on the RecyclerView before the adapter is attached;
        // any other manager makes this cast fail.
        layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        layoutManager.setInitialPrefetchItemCount(4);
        recyclerView.scrollToPosition(currentPosition);
        new PagerSnapHelper().attachToRecyclerView(recyclerView);
        
        // setOnScrollListener replaces any listener set the same way earlier. Every scroll step
        // calls updateCurrentPage.
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            }
            
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                updateCurrentPage();
            }
        });
    }
    
    private void updateCurrentPage() {
        // Returns -1 while no page is fully visible mid-swipe, so the selection changes only once
        // a page fills the view. Events for the same page are ignored.
        int currentPagePosition = layoutManager.findFirstCompletelyVisibleItemPosition();
        if (currentPagePosition >= 0 && currentPosition != currentPagePosition) {
            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
            }
            VideoItemView selectedView = playerViews.get(currentPagePosition);
            if (selectedView != null && listener != null) {
                selectedView.pausePlayback();
                boolean showLoading = false;
                // Reaching the last page with fewer than 20 videos shows a toast instead of asking
                // to load. Example: with 12 videos, page 11 gives the toast; with 20 videos, page
                // 19 sets showLoading to true.
                if (currentPagePosition == videos.size() - 1) {
                    if (videos.size() < 20) {
                        ToastUtils.showToastFromRes(R.string.video_no_more_video);
                    } else {
                        showLoading = true;
                    }
                }
                listener.onPageSelected(selectedView, showLoading);
            }
            // Updated even when no view or listener was found, so the same page is not reported
            // twice.
            currentPosition = currentPagePosition;
            if (currentPagePosition == 0) {
                ToastUtils.showToastFromRes(R.string.video_scroll_top);
            }
        }
    }
    
    @Override
    public boolean isSlideEnabled() {
        // Sliding is reported as off for every row, so the helper is used here for taps and target
        // lookup.
        return false;
    }
    
    @Override
    public void onItemClick(RecyclerView.ViewHolder vh) {
        // ClickThrottle drops taps that come too fast. An accepted tap starts playback of the
        // tapped page.
        if (!ClickThrottle.allowClick()) {
            return;
        }
        if (vh != null) {
            VideoItemView playerView = ((PlayerHolder) vh).playerView;
            if (playerView != null) {
                playerView.startPlayback();
            }
        }
    }
    
    @Override
    public int getSlideRange(RecyclerView.ViewHolder vh) {
        return 0;
    }
    
    @Override
    public RecyclerView.ViewHolder getChildViewHolder(View child) {
        if (recyclerView != null && child != null) {
            return recyclerView.getChildViewHolder(child);
        }
        return null;
    }
    
    @Override
    public View findTargetView(float x, float y) {
        return recyclerView.findChildViewUnder(x, y);
    }
    
    /**
     * Drops the listener so later scroll and detach events report nothing.
     */
    public void release() {
        listener = null;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        handler = null;
    }
    
    public void setListener(PlayerListener listener) {
        this.listener = listener;
    }
    
    public void replaceVideos(List<VideoBean> videos) {
        // Ignored for a null or empty list, or before the adapter is attached to a RecyclerView.
        if (videos == null || videos.size() <= 0 || this.videos == null || recyclerView == null) {
            return;
        }
        this.videos.clear();
        this.videos.addAll(linkVideoUrls(videos));
        // Old positions no longer match the new items. Stored views are dropped, and the selection
        // restarts at page 0 with a fresh initial report.
        playerViews.clear();
        needsInitialBind = true;
        currentPosition = 0;
        notifyDataSetChanged();
        recyclerView.scrollToPosition(0);
    }
    
    public void appendVideos(List<VideoBean> videos) {
        if (videos == null || videos.size() <= 0 || this.videos == null || recyclerView == null) {
            return;
        }
        int size = this.videos.size();
        this.videos.addAll(linkVideoUrls(videos));
        notifyItemRangeInserted(size, videos.size());
    }
    
    // Each video stores the URL of the video after it
    private List<VideoBean> linkVideoUrls(List<VideoBean> list) {
        List<VideoBean> targetList = new ArrayList<>();
        // Stops one short of the end, so the last item is added without a next URL being set.
        // Example: for [a, b, c], a gets b's href, b gets c's href, and c is added as is. The
        // beans are changed in place.
        for (int i = 0; i < list.size() - 1; i++) {
            VideoBean videoBean = list.get(i);
            videoBean.setVideoUrlNext(list.get(i + 1).getHref());
            targetList.add(videoBean);
        }
        targetList.add(list.get(list.size() - 1));
        return targetList;
    }
    
    public void updateComments(String videoId, String commentNum) {
        if (videos == null || TextUtils.isEmpty(videoId)) {
            return;
        }
        int size = videos.size();
        for (int i = 0; i < size; i++) {
            VideoBean videoBean = videos.get(i);
            // Stops at the first matching id. The "payload" notify makes the row rebind partially.
            if (videoBean != null && videoId.equals(videoBean.getId())) {
                videoBean.setCommentNum(commentNum);
                notifyItemChanged(i, "payload");
                break;
            }
        }
    }
    
    public void updateAttention(boolean ignoreCurrent, String videoId, String userId, int attention) {
        if (videos == null || TextUtils.isEmpty(userId) || TextUtils.isEmpty(videoId)) {
            return;
        }
        int size = videos.size();
        for (int i = 0; i < size; i++) {
            VideoBean videoBean = videos.get(i);
            if (videoBean != null) {
                // Updates every video by userId, not just one. With ignoreCurrent, the video whose
                // id is videoId is skipped.
                if (ignoreCurrent && videoId.equals(videoBean.getId())) {
                    continue;
                }
                if (userId.equals(videoBean.getUid())) {
                    videoBean.setAttent(attention);
                    notifyItemChanged(i, "payload");
                }
            }
        }
    }
    
    public void updateLike(boolean ignoreCurrent, String videoId, int like, String likeNum) {
        if (videos == null || TextUtils.isEmpty(videoId)) {
            return;
        }
        int size = videos.size();
        for (int i = 0; i < size; i++) {
            VideoBean videoBean = videos.get(i);
            if (videoBean != null && videoId.equals(videoBean.getId())) {
                // With ignoreCurrent, the matching video is skipped rather than updated.
                if (ignoreCurrent) {
                    continue;
                }
                videoBean.setLike(like);
                videoBean.setLikeNum(likeNum);
                notifyItemChanged(i, "payload");
                break;
            }
        }
    }
    
    public void updateShareCount(String videoId, String shareNum) {
        if (videos == null || TextUtils.isEmpty(videoId)) {
            return;
        }
        int size = videos.size();
        for (int i = 0; i < size; i++) {
            VideoBean videoBean = videos.get(i);
            // Uses the same lookup as updateComments, changing only the first id match.
            if (videoBean != null && videoId.equals(videoBean.getId())) {
                videoBean.setShareNum(shareNum);
                notifyItemChanged(i, "payload");
                break;
            }
        }
    }
    
}
