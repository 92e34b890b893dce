/*
 * Pages through live rooms in a RecyclerView that must use a LinearLayoutManager. Each page shows
 * a cover, a loading overlay and a container that an OnPageListener fills with playback. Every
 * bind records its holder in holders under its adapter position. currentPosition, moved by the
 * scroll listener, picks which holder gets playback requests, the fade animation and handler
 * messages. The first bind asks for immediate playback and later page changes ask with immediate
 * false; a page leaving the window is reset to its loading state and reports its uid.
 */
package com.jalnorex.live.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Message;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnorex.common.image.ImageLoader;
import com.jalnorex.common.utils.MyPagerSnapHelper;
import com.jalnorex.common.utils.DebugLog;
import com.jalnorex.live.R;
import com.jalnorex.live.bean.LiveBean;

import java.util.List;

public class LiveRoomScrollAdapter extends RecyclerView.Adapter<LiveRoomScrollAdapter.PageHolder> {
    private Context context;
    private List<LiveBean> items;
    private LayoutInflater inflater;
    private int currentPosition;
    private LinearLayoutManager layoutManager;
    private OnPageListener pageListener;
    /**
     * Maps adapter position to the holder last bound there; a rebind at the same position
     * overwrites the entry.
     */
    private SparseArray<PageHolder> holders;
    private Handler handler;
    private AnimationDrawable loadingDrawable;
    /**
     * One Animation is shared by all pages: each PageHolder constructor replaces it, and its end
     * listener acts on the holder at currentPosition rather than on the one that started it.
     */
    private Animation loadAnimation;

    @SuppressLint("HandlerLeak")
    public LiveRoomScrollAdapter(Context context, List<LiveBean> list, int position) {
        this.context = context;
        this.items = list;
        this.inflater = LayoutInflater.from(context);
        this.currentPosition = position;
        this.firstBind = true;
        holders = new SparseArray<>();
        loadingDrawable = (AnimationDrawable) ContextCompat.getDrawable(this.context,
                R.drawable.loading_animation);
        // Any message posted to this handler requests non-immediate playback for the current page;
        // pending messages are dropped in release.
        handler = new Handler() {
            @Override
            public void handleMessage(@NonNull Message msg) {
                PageHolder holder = holders.get(currentPosition);
                if (holder != null) {
                    holder.notifyPlayback(false);
                }
            }
        };
    }

    @Override
    public int getItemCount() {
        if (items != null) {
            return items.size();
        }
        return 0;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        // The cast requires a LinearLayoutManager, and the field must be set before scrolling
        // because the scroll listener reads it.
        layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        layoutManager.setInitialPrefetchItemCount(4);
        recyclerView.scrollToPosition(currentPosition);
        new MyPagerSnapHelper().attachToRecyclerView(recyclerView);
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // A page counts as current only once it is completely visible; -1 or an unchanged
                // position is ignored. Example: scrolling from page 2 until page 3 fills the view
                // sets currentPosition to 3 and asks holder 3 for playback; if nothing is bound at
                // 3 yet, no request is made.
                int findPosition = layoutManager.findFirstCompletelyVisibleItemPosition();
                if (findPosition >= 0 && currentPosition != findPosition) {
                    PageHolder holder = holders.get(findPosition);
                    currentPosition = findPosition;
                    if (holder != null) {
                        holder.notifyPlayback(false);
                    }
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

            }
        });
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    /**
     * Fades the current page's loading overlay, but only while it is still visible; the animation
     * end hides it and clears the gif.
     */
    public void startCurrentLoad() {
        PageHolder holder = holders.get(currentPosition);
        if (holder != null) {
            holder.startLoadAnimation();
        }
    }

    /**
     * True until the first bind finishes; bind reads it, so the first bound page skips the cover
     * load and hides its overlay.
     */
    private boolean firstBind;
    @Override
    public void onBindViewHolder(@NonNull PageHolder holder, int position) {
        if (items != null) {
            DebugLog.logError("LiveRoomScrollAdapter",
                    "position = " + position);
            // bind runs before firstBind is cleared, so the first page also takes the firstBind
            // branch inside bind.
            holder.bind(items.get(position), position);
            if (firstBind) {
                firstBind = false;
                // Only this first bound page requests immediate playback; other pages wait for the
                // scroll listener or the handler.
                holder.notifyPlayback(true);
            }
        } else {
            DebugLog.logError("LiveRoomScrollAdapter",
                    "list = null");
        }
    }

    @NonNull
    @Override
    public PageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PageHolder(inflater.inflate(R.layout.item_live_room, parent, false));
    }

    @Override
    public void onViewAttachedToWindow(@NonNull PageHolder holder) {
        super.onViewAttachedToWindow(holder);
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull PageHolder page) {
        page.onAttached();
    }

    /**
     * After release, handler and pageListener are null, so later notifyPlayback or onAttached
     * calls only touch the page's own views.
     */
    public void release() {
        pageListener = null;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        handler = null;
        if (loadAnimation != null) {
            loadAnimation.setAnimationListener(null);
            loadAnimation.cancel();
        }
    }

    class PageHolder extends RecyclerView.ViewHolder {

        ViewGroup container;
        ConstraintLayout loadView;
        ImageView coverView, coverGifView;
        TextView titleView;
        LiveBean bean;

        public PageHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.container);
            coverView = itemView.findViewById(R.id.cover);
            coverGifView = itemView.findViewById(R.id.cover_gif);
            titleView = itemView.findViewById(R.id.cover_title);
            loadView = itemView.findViewById(R.id.load_view);

            // Each new holder reloads the animation and replaces the shared loadAnimation field.
            loadAnimation = AnimationUtils.loadAnimation(context, R.anim.image_animal_out);

            // Returning false lets touches on the cover pass on to normal handling.
            coverView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return false;
                }
            });
            if (loadAnimation != null) {
                //添加loadAnimation 动画监听
                loadAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // Hides the overlay of the page at currentPosition, not necessarily this
                        // holder's, and removes the loading drawable from its gif view.
                        holders.get(currentPosition).loadView.setVisibility(View.INVISIBLE);
                        holders.get(currentPosition).coverGifView.setImageDrawable(null);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
            }
        }

        void startLoadAnimation() {
            // Only a visible overlay is animated, so a second call after the fade has hidden it
            // does nothing.
            if (loadView != null && loadView.getVisibility() == View.VISIBLE) {
                loadView.startAnimation(loadAnimation);
            }
        }

        void onAttached() {
            // Restores the overlay and, if the gif view is hidden, shows it running the loading
            // drawable, which is one instance shared by every page.
            if (loadView != null && loadView.getVisibility() != View.VISIBLE) {
                loadView.setVisibility(View.VISIBLE);
            }
            if (coverGifView != null && coverGifView.getVisibility() != View.VISIBLE) {
                coverGifView.setImageDrawable(loadingDrawable);
                loadingDrawable.start();
                coverGifView.setVisibility(View.VISIBLE);
            }


            // Reports the uid of the bean last bound to this page; bean is set in bind.
            if (pageListener != null) {
                pageListener.onUidReady(bean.getUid());
            }
        }

        void notifyPlayback(boolean immediate) {
            if (pageListener != null) {
                pageListener.onPlayRequested(bean, container, immediate);
            }
        }

        void bind(LiveBean bean, int position) {
            this.bean = bean;
            holders.put(position, this);
            // Later pages tag the cover with the avatar URL and load it with a placeholder; the
            // first page instead hides its overlay and loads no cover.
            if (!firstBind) {
                coverView.setTag(bean.getAvatar());
                String coverUrl = bean.getAvatar();
                ImageLoader.loadWithPlaceholder(context, coverUrl, coverView,
                        R.mipmap.icon_bg_live_room);
            } else {
                loadView.setVisibility(View.INVISIBLE);
            }
            // The title is always cleared, whatever the bean holds.
            titleView.setText("");
            DebugLog.logError("LiveRoomScrollAdapter",
                    "setCover position = " + position);
        }
    }

    public void setPageListener(OnPageListener listener) {
        pageListener = listener;
    }

    public interface OnPageListener {
        void onUidReady(String targetUid);

        void onPlayRequested(LiveBean bean, ViewGroup container, boolean immediate);
    }
}
