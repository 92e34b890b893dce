/*
 * Shows operator items as a carousel of LiveOperatorItemView web pages with a row of dot
 * indicators, and calls the listener given to setOnLoadWebFinishListener once, then drops it, when
 * every item's page has loaded or ten seconds after setData, whichever comes first. setupViews
 * creates the banner and the adapter over the shared items list, and setData refills that list,
 * rebuilds the dots, resets loadedItems and starts the timeout. The adapter hands each item view
 * it creates the live uid and the shared finish and click listeners. release must be the last
 * call, since it nulls banner and handler, which setData uses.
 */
package com.jalnorex.live.views;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnorex.common.activity.WebViewActivity;
import com.jalnorex.common.utils.DebugLog;
import com.jalnorex.common.utils.DensityUtils;
import com.jalnorex.common.views.AbsFrameLayout;
import com.jalnorex.common.views.AbsLinearView;
import com.jalnorex.live.R;
import com.jalnorex.live.activity.LiveActivity;
import com.jalnorex.live.bean.OperatorItem;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.listener.OnPageChangeListener;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class LiveOperatorBannerView extends AbsLinearView<List<OperatorItem>> {

    private Banner<OperatorItem, OperatorBannerAdapter> banner;
    /**
     * Used as both the width and height of each dot, and half of it as the margin on each side, so
     * neighbouring dots are one dot-width apart; if dp(5) gives 10px, each dot is 10px with a 10px
     * gap.
     */
    private final int indicatorSize = DensityUtils.dp(5);

    private OperatorBannerAdapter adapter;
    /**
     * The same list instance is handed to the adapter in setupViews, so setData changes it in
     * place instead of replacing it.
     */
    private List<OperatorItem> items;
    private ImageView[] indicators;
    private LinearLayout indicatorLayout;
    /**
     * Number of distinct items whose pages must report loaded before the finish listener fires.
     */
    private int itemCount;
    /*** 已绑定数据的item view，释放时统一清理 */
    private final List<LiveOperatorItemView> itemViews = new ArrayList<>();
    private String liveUid;
    private Handler handler = new Handler();
    /*** 10秒后如果页面还未加载完成，直接显示 */
    private final Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            DebugLog.log("operator-->10秒后仍未加载完成页面，直接显示");
            if (onLoadWebFinishListener != null) {
                onLoadWebFinishListener.onFinish();
                onLoadWebFinishListener = null;
            }
            if (handler != null && timeoutRunnable != null) {
                handler.removeCallbacks(timeoutRunnable);
            }
        }
    };
    /**
     * A HashSet uses OperatorItem's equals and hashCode, so an item whose page finishes loading
     * more than once counts only once toward itemCount.
     */
    private final Set<OperatorItem> loadedItems = new HashSet<>();
    private OnLoadWebFinishListener onLoadWebFinishListener;

    public LiveOperatorBannerView(Context context) {
        super(context);
    }

    public LiveOperatorBannerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public LiveOperatorBannerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_live_operator_banner;
    }

    @Override
    public void setData(List<OperatorItem> operatorItems) {
        // A null or empty list is ignored, leaving the current items, dots and timeout untouched.
        if (operatorItems != null && !operatorItems.isEmpty()) {
            items.clear();
            items.addAll(operatorItems);
            adapter.notifyDataSetChanged();
            itemCount = items.size();
            // True for two or more items; a single item gets no dot row.
            boolean startPos = itemCount != 1;
            // Cleared so loading is counted again for the new item set against the new itemCount.
            loadedItems.clear();
            DebugLog.log("operator-->活动栏数量:" + itemCount);
            banner.start();
            if (startPos) {
                indicatorLayout.setVisibility(VISIBLE);
                showIndicators(operatorItems);
            } else {
                indicatorLayout.setVisibility(GONE);
            }
            // Refilled by onBindView as item views are bound.
            itemViews.clear();
            DebugLog.log("operator-->10秒后如果未显示，显示");
            // The ten seconds count from this call; if every page loads first, onPageLoaded
            // removes this post.
            handler.postDelayed(timeoutRunnable, 10_000L);
        }
    }

    public void onPageChanged(int position){
    }

    private void showIndicators(List<OperatorItem> operatorItems) {
        indicatorLayout.removeAllViews();
        indicators = new ImageView[operatorItems.size()];
        for (int i = 0; i < operatorItems.size(); i++) {
            ImageView imageView = new ImageView(context);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(indicatorSize, indicatorSize);
            int margin = indicatorSize / 2;
            params.setMargins(margin, 0, margin, 0);
            params.gravity = Gravity.CENTER_VERTICAL;
            imageView.setLayoutParams(params);
            indicators[i] = imageView;
            // The first dot starts selected to match the banner's first page.
            if (i == 0) {
                indicators[i].setBackgroundResource(R.drawable.bg_operator_selected);
            } else {
                indicators[i].setBackgroundResource(R.drawable.bg_operator_unselected);
            }
            indicatorLayout.addView(indicators[i]);
        }
    }

    /**
     * Stops and destroys the banner, cancels the timeout and breaks every listener link, so item
     * views and their WebViews no longer call back into this view; each tracked item view also
     * destroys its WebView.
     */
    public void release() {
        DebugLog.log("operator-->清除operator");
        if (banner != null) {
            banner.stop();
            banner.destroy();
            banner = null;
        }
        if (handler != null && timeoutRunnable != null) {
            handler.removeCallbacks(timeoutRunnable);
        }
        // From here on setData must not be called, since it uses handler and banner, which are now
        // null.
        handler = null;
        onLoadWebFinishListener = null;
        itemClickListener = null;
        itemFinishListener = null;
        if (itemViews != null && !itemViews.isEmpty()) {
            for (LiveOperatorItemView view : itemViews) {
                view.release();
                view.setOnFinishListener(null);
                view.setOnViewClickListener(null);
            }
        }
        if (itemViews != null) {
            itemViews.clear();
        }
        indicators = null;
    }

    @Override
    protected void setupViews() {
        // Must be created before the adapter, which keeps a reference to this list.
        items = new ArrayList<>();
        banner = findViewById(R.id.banner_operator);
        indicatorLayout = findViewById(R.id.indicator);
        adapter = new OperatorBannerAdapter(items);
        banner.setAdapter(adapter);
        banner.addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // indicators stays null until showIndicators runs, which happens only for two or
                // more items, and position must be below its length; for 3 dots and position 1,
                // dot 1 becomes selected and dots 0 and 2 unselected.
                if (indicators != null) {
                    for (int i = 0; i < indicators.length; i++) {
                        indicators[position].setBackgroundResource(R.drawable.bg_operator_selected);
                        if (position != i) {
                            indicators[i].setBackgroundResource(R.drawable.bg_operator_unselected);
                        }
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Adds each reported item to loadedItems; with itemCount 3, reports for A, B and A again leave
     * the size at 2 and nothing fires, then C brings it to 3 and the outer listener fires once.
     */
    private LiveOperatorItemView.OnItemFinishListener itemFinishListener = new LiveOperatorItemView.OnItemFinishListener() {
        @Override
        public void onPageLoaded(OperatorItem data) {
            if (loadedItems != null) {
                loadedItems.add(data);
            }
            if (loadedItems != null && loadedItems.size() == itemCount) {
                DebugLog.log("operator-->页面都已加载完成，直接显示");
                if (onLoadWebFinishListener != null) {
                    onLoadWebFinishListener.onFinish();
                    onLoadWebFinishListener = null;
                    // Nulling this field also means item views created later get a null finish
                    // listener from onCreateHolder.
                    itemFinishListener = null;
                    if (itemViews != null && !itemViews.isEmpty()) {
                        for (LiveOperatorItemView view : itemViews) {
                            view.setOnFinishListener(null);
                        }
                    }
                    // Cancels the pending timeout so it cannot try to fire a second time.
                    if (handler != null && timeoutRunnable != null) {
                        handler.removeCallbacks(timeoutRunnable);
                    }
                }
            }
        }
    };

    public void setLiveUid(String liveUid) {
        this.liveUid = liveUid;
    }

    public void setOnLoadWebFinishListener(OnLoadWebFinishListener onLoadWebFinishListener) {
        this.onLoadWebFinishListener = onLoadWebFinishListener;
    }

    private AbsFrameLayout.OnViewClickListener<OperatorItem> itemClickListener = data -> onItemClick(data);

    /**
     * Opens the item's target in WebViewActivity; inside LiveActivity only while isChatEnabled
     * returns true, in any other context whenever the target is non-empty.
     */
    private void onItemClick(OperatorItem operatorItem) {
        DebugLog.log("operator->点击事件:" + operatorItem.getTarget());
        if (operatorItem != null && !TextUtils.isEmpty(operatorItem.getTarget())) {
            if (context instanceof LiveActivity) {
                if (((LiveActivity) context).isChatEnabled()) {
                    WebViewActivity.startWebView(context, operatorItem.getTarget());
                }
            } else {
                WebViewActivity.startWebView(context, operatorItem.getTarget());
            }
        }
    }

    private class OperatorBannerAdapter extends BannerAdapter<OperatorItem, OperatorBannerAdapter.ItemViewHolder<LiveOperatorItemView>> {

        public OperatorBannerAdapter(List<OperatorItem> operatorItems) {
            super(operatorItems);
        }

        @Override
        public ItemViewHolder<LiveOperatorItemView> onCreateHolder(ViewGroup parent, int viewType) {
            LiveOperatorItemView itemView = new LiveOperatorItemView(parent.getContext());
            itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // The uid is read when the view is created, so setLiveUid must run before the banner
            // creates its holders for the id to reach the page URL.
            itemView.setLiveUid(liveUid);
            // Passes the field's current value, which is null once all pages have loaded.
            itemView.setOnFinishListener(itemFinishListener);
            itemView.setOnViewClickListener(itemClickListener);
            return new ItemViewHolder<>(itemView);
        }

        @Override
        public void onBindView(ItemViewHolder<LiveOperatorItemView> holder, OperatorItem operatorItem, int position, int size) {
            LiveOperatorItemView itemView = (LiveOperatorItemView) holder.itemView;
            // Each bound view is tracked once so release can reach it.
            if (itemView != null && !itemViews.contains(itemView)) {
                itemViews.add(itemView);
            }
            itemView.setData(operatorItem);
        }

        /**
         * Bare holder that only wraps the item view for RecyclerView.
         */
        class ItemViewHolder<T extends View> extends RecyclerView.ViewHolder {

            public ItemViewHolder(@NonNull T itemView) {
                super(itemView);
            }
        }
    }

    public interface OnLoadWebFinishListener {
        void onFinish();
    }
}
