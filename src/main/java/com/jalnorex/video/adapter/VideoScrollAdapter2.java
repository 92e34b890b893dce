/*
 * Full-screen vertical video pager: each row wraps a VideoItemView, a PagerSnapHelper stops
 * scrolling on one page, and every bind stores the row's view in playerViews by position. On each
 * scroll event, updateCurrentPage finds the first fully visible page, pauses its view and reports
 * it through PlayerListener2, with a flag for loading more. Taps from ItemSlideHelper start
 * playback, while detach and recycle events detach and release players. The list passed to the
 * constructor is kept as is and shared with the caller; no method here changes it.
 */
package com.jalnorex.video.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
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

import java.util.List;

public class VideoScrollAdapter2 extends RecyclerView.Adapter<VideoScrollAdapter2.PlayerHolder2>
        implements ItemSlideHelper.SlideCallback {

    private Context context;
    private List<VideoBean> videos;
    /**
     * Position-to-view map, filled on each bind and never cleared here.
     */
    private SparseArray<VideoItemView> playerViews;
    private int currentPosition;
    private PlayerListener2 listener;
    /**
     * True until the first bind, which reports the starting page once.
     */
    private boolean needsInitialBind;

    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private Drawable[] placeholders;
    private  Handler handler;

    public interface PlayerListener2 {
        void onPageSelected(VideoItemView selectedView, boolean showLoading);

        void onPageDetached(VideoItemView view);
    }

    public VideoScrollAdapter2(Context context, List<VideoBean> videos, int currentPosition) {
        this.context = context;
        // The caller's list is used directly, so getItemCount reads whatever size it has at the
        // time. Changes made elsewhere reach the screen only through a notify call.
        this.videos = videos;
        this.currentPosition = currentPosition;
        playerViews = new SparseArray<>();
        needsInitialBind = true;
    }

    class PlayerHolder2 extends RecyclerView.ViewHolder {
        VideoItemView playerView;

        public PlayerHolder2(VideoItemView itemView) {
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

    private void updateCurrentPage() {
        // Returns -1 while no page is fully visible, so nothing changes mid-swipe.
        int currentPagePosition = layoutManager.findFirstCompletelyVisibleItemPosition();
        if (currentPagePosition >= 0 && currentPosition != currentPagePosition) {
            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
            }
            VideoItemView selectedView = playerViews.get(currentPagePosition);
            if (selectedView != null && listener != null) {
                selectedView.pausePlayback();
                boolean showLoading = false;
                // On the last page, fewer than 20 videos shows a toast, and 20 or more sets
                // showLoading. Example: with 20 videos, page 19 gives showLoading true.
                if (currentPagePosition == videos.size() - 1) {
                    if (videos.size() < 20) {
                        ToastUtils.showToastFromRes(R.string.video_no_more_video);
                    } else {
                        showLoading = true;
                    }
                }
                listener.onPageSelected(selectedView, showLoading);
            }
            // Moved even when no view or listener was found.
            currentPosition = currentPagePosition;
            if (currentPagePosition == 0) {
                ToastUtils.showToastFromRes(R.string.video_scroll_top);
            }
        }
    }
    
    @Override
    public void onItemClick(RecyclerView.ViewHolder vh) {
        // Drops taps that ClickThrottle rejects. The cast expects holders created by this adapter.
        if (!ClickThrottle.allowClick()) {
            return;
        }
        if (vh != null) {
            VideoItemView playerView = ((PlayerHolder2) vh).playerView;
            if (playerView != null) {
                playerView.startPlayback();
            }
        }
    }

    @Override
    public View findTargetView(float x, float y) {
        return recyclerView.findChildViewUnder(x, y);
    }

    @Override
    public RecyclerView.ViewHolder getChildViewHolder(View child) {
        if (recyclerView != null && child != null) {
            return recyclerView.getChildViewHolder(child);
        }
        return null;
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    @Override
    public void onBindViewHolder(@NonNull PlayerHolder2 holder, int position, @NonNull List<Object> payloads) {
        Object payload = payloads.size() > 0 ? payloads.get(0) : null;
        holder.bind(videos.get(position), position, payload);
        // Only the first bind checks this. If the view for currentPosition is not stored yet, this
        // report is skipped for good.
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
    public PlayerHolder2 onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        VideoItemView playerView = new VideoItemView(context, parent);
        playerView.setPlaceholders(placeholders);
        return new PlayerHolder2(playerView);
    }

    @Override
    public void onViewAttachedToWindow(@NonNull PlayerHolder2 holder) {
        if (holder.playerView != null) {
            holder.playerView.attach();
        }
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull PlayerHolder2 holder) {
        if (holder.playerView != null) {
            holder.playerView.detach();
            if (listener != null) {
                // The listener is told after the view's detach call.
                listener.onPageDetached(holder.playerView);
            }
        }
    }

    @Override
    public void onViewRecycled(@NonNull PlayerHolder2 holder) {
        // Releases the player of each recycled holder before reuse.
        holder.release();
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        recyclerView.addOnItemTouchListener(new ItemSlideHelper(context, this));

        // Requires a LinearLayoutManager to be set before attaching.
        layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        layoutManager.setInitialPrefetchItemCount(4);
        recyclerView.scrollToPosition(currentPosition);
        new PagerSnapHelper().attachToRecyclerView(recyclerView);

        // Replaces any listener set with setOnScrollListener. Each scroll step runs
        // updateCurrentPage.
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            }
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                updateCurrentPage();
            }
        });
    }

    @Override
    public boolean isSlideEnabled() {
        // Slide is off for every row, so the helper serves taps and target lookup.
        return false;
    }

    @Override
    public int getSlideRange(RecyclerView.ViewHolder vh) {
        return 0;
    }

    /**
     * Empty because binding happens in the payload overload.
     */
    @Override
    public void onBindViewHolder(@NonNull PlayerHolder2 holder, int position) {
    }

    public void setListener(PlayerListener2 listener) {
        this.listener = listener;
    }

}
