/*
 * A FrameLayout that inflates a pull-to-refresh list layout and drives paging through a
 * DataHelper. Pulling down resets the page to 1 and asks the helper for it with firstPageParams.
 * Loading more raises pageCount and passes nextPageParams, held back by the loading flag. Results
 * come back through setData, which fills a BaseQuickAdapter and shows or hides the empty view.
 * Parameters and child views are set up in onFinishInflate, so this view must be inflated from XML
 * before any of them exist.
 */
package com.jalnorex.common.base;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.jalnorex.common.R;
import com.jalnorex.common.custom.ItemDecoration;
import com.jalnorex.common.utils.DebugLog;
import com.jalnorex.common.utils.EndlessRecyclerOnScrollListener;

import http.entity.api.common.RequestParams;

import java.lang.reflect.Field;
import java.util.List;

/**
 * E is the request parameter type passed to DataHelper.loadPage for every page.
 */
public abstract class BaseRefreshView<E extends RequestParams> extends FrameLayout implements View.OnClickListener {
    protected View contentView;
    protected SmartRefreshLayout refreshLayout;
    protected FrameLayout emptyLayout;
    protected RecyclerView recyclerView;
    protected ClassicsFooter footer;
    protected Context context;

    protected RefreshListener refreshListener;
    protected EndlessRecyclerOnScrollListener scrollListener;
    /**
     * Last page number requested: refresh sets it to 1 and loadMore raises it before each request,
     * so a refresh followed by two load-mores asks for pages 1, 2 and 3.
     */
    protected int pageCount;

    protected OnTouchDownListener touchListener;
    /**
     * Without a helper, refresh and loadMore request nothing.
     */
    protected DataHelper dataHelper;

    // 首次加载刷新的请求参数
    protected E firstPageParams;
    // 滚动加载的请求参数
    protected E nextPageParams;

    /**
     * Page size from crv_itemCount, 20 by default; this class only stores it and exposes it
     * through getItemCount.
     */
    protected int itemCount;
    /**
     * Only ever set to true here, to block overlapping load-more requests. It is protected so the
     * code handling a loaded page can clear it; until then each later loadMore returns at once.
     */
    protected boolean loading;

    //加载失败图
    protected View loadFailureView;

    // 配置项
    protected boolean refreshEnable;
    protected boolean loadMoreEnable;
    protected boolean needLoadNoMore = true;
    /**
     * Defaults to view_refresh_default. A custom layout must contain refreshLayout,
     * no_data_container, load_failure, recyclerView and footer; btn_reload is optional.
     */
    protected int layoutRes;
    /**
     * 0 means unset and is replaced in onFinishInflate by R.color.textColor, so a color value of 0
     * given in XML is treated as unset too.
     */
    protected int textColor;

    public BaseRefreshView(Context context) {
        this(context, null);
    }

    public BaseRefreshView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    // 创建第一页请求参数
    protected abstract E createFirstPageParams();

    protected abstract E createNextPageParams();

    public BaseRefreshView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // Attributes are read once here, and the TypedArray is recycled right after.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CommonRefreshView);
        refreshEnable = ta.getBoolean(R.styleable.CommonRefreshView_crv_refreshEnable, true);
        loadMoreEnable = ta.getBoolean(R.styleable.CommonRefreshView_crv_loadMoreEnable, true);
        layoutRes = ta.getResourceId(R.styleable.CommonRefreshView_crv_layout, R.layout.view_refresh_default);
        itemCount = ta.getInteger(R.styleable.CommonRefreshView_crv_itemCount, 20);
        textColor = ta.getColor(R.styleable.CommonRefreshView_crv_textColor, 0);
        ta.recycle();
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Built once per inflation and reused for every request; the page number travels
        // separately as loadPage's first argument.
        firstPageParams = createFirstPageParams();
        nextPageParams = createNextPageParams();
        // Inflated with attachToRoot false and then added explicitly, so contentView is the
        // layout's own root.
        View content = LayoutInflater.from(context).inflate(layoutRes, this, false);
        this.contentView = content;
        addView(content);

        refreshLayout = content.findViewById(R.id.refreshLayout);
        refreshLayout.E(true);
        refreshLayout.C(true);
        refreshLayout.B(true);

        emptyLayout = content.findViewById(R.id.no_data_container);
        loadFailureView = content.findViewById(R.id.load_failure);
        recyclerView = content.findViewById(R.id.recyclerView);
        recyclerView.setHasFixedSize(true);
        refreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                if (refreshListener != null) {
                    // Only a pull refresh notifies the listener first; the reload button calls
                    // refresh without onRefreshStart.
                    refreshListener.onRefreshStart();
                }
                BaseRefreshView.this.refresh();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // RefreshListener.onLoadMoreStart is not called on this path.
                BaseRefreshView.this.loadMore();
            }
        });

        // Applies the XML flags. The later setters change the layout directly but leave these
        // fields as they are.
        refreshLayout.setEnableRefresh(refreshEnable);
        refreshLayout.setEnableLoadMore(loadMoreEnable);
        View btnReload = content.findViewById(R.id.btn_reload);
        if (btnReload != null) {
            btnReload.setOnClickListener(this);
        }

        if (textColor == 0) {
            textColor = ContextCompat.getColor(context, R.color.textColor);
        }
        // Found by searching the whole tree from this view; a layout without a footer makes the
        // next line throw.
        footer = findViewById(R.id.footer);
        footer.setAccentColor(textColor);
        footer.setTextSizeTitle(14.0F);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            // Only ACTION_DOWN is reported, before the normal intercept decision; the event itself
            // is not consumed here.
            case MotionEvent.ACTION_DOWN:
                if (touchListener != null) {
                    touchListener.onPreTouch(ev);
                }
        }
        return super.onInterceptTouchEvent(ev);
    }

    // 若传入的list为空，显示暂无数据界面
    public void setData(List data) {
        // Any call to setData hides the failure view, even for an empty list.
        if (loadFailureView != null && loadFailureView.getVisibility() == VISIBLE) {
            loadFailureView.setVisibility(INVISIBLE);
        }

        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        // Nothing happens unless the RecyclerView's adapter is a BaseQuickAdapter, normally one
        // set through setRecyclerViewAdapter.
        if (adapter != null && adapter instanceof BaseQuickAdapter) {

            BaseQuickAdapter quickAdapter = (BaseQuickAdapter) adapter;
            if (null != data) {
                if (data == null) {
                    return;
                }
                // Example: 3 items hide the empty view and are shown; 0 items clear the adapter
                // with setNewData(null) and show the empty view.
                if (data.size() > 0) {
                    if (emptyLayout != null && emptyLayout.getVisibility() == VISIBLE) {
                        emptyLayout.setVisibility(INVISIBLE);
                    }
                    quickAdapter.setNewData(data);
                } else {
                    quickAdapter.setNewData(null);
                    if (emptyLayout != null && emptyLayout.getVisibility() != VISIBLE) {
                        emptyLayout.setVisibility(VISIBLE);
                    }
                }
            } else {
                if (quickAdapter != null) {
                    quickAdapter.setNewData(null);
                }
                if (emptyLayout != null && emptyLayout.getVisibility() != VISIBLE) {
                    emptyLayout.setVisibility(VISIBLE);
                }
            }
            if (dataHelper != null) {
                // The helper gets the adapter's list and item count after the update.
                dataHelper.onDataChanged(quickAdapter.getData(), quickAdapter.getItemCount());
            }
        }
    }

    public View getContentView() {
        return contentView;
    }

    public int getItemCount() {
        return itemCount;
    }

    public int getPageCount() {
        return pageCount;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public FrameLayout getmEmptyLayout() {
        return emptyLayout;
    }

    /**
     * 滑动状态
     */
    public interface OnScrollStateListener {
    }

    public void setNeedLoadNoMore(boolean needLoadNoMore) {
        this.needLoadNoMore = needLoadNoMore;
    }


    public void setOnScrollListenerState(OnScrollStateListener listener) {

    }


    /**
     * Replaces the pull-down header with the given one.
     */
    public void setSmartRefreshLayout(com.scwang.smartrefresh.layout.api.RefreshHeader kernel) {
        this.refreshLayout.setRefreshHeader(kernel);
    }

    public void setItemCount(int itemCount) {
        this.itemCount = itemCount;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public <T> void setDataHelper(DataHelper<T, E> dataHelper) {
        this.dataHelper = dataHelper;
    }

    public void setEmptyLayoutId(int layoutId) {
        // Existing children are removed first, so the empty container holds exactly one view.
        if (emptyLayout != null) {
            emptyLayout.removeAllViews();
            View emptyView = LayoutInflater.from(context).inflate(layoutId, emptyLayout, false);
            // Inflating with emptyLayout as the parent gives FrameLayout params, so the cast holds
            // and the view can be centered.
            FrameLayout.LayoutParams params = (LayoutParams) emptyView.getLayoutParams();
            params.gravity = Gravity.CENTER;
            emptyView.setLayoutParams(params);
            emptyLayout.addView(emptyView);
        }
    }

    public void setEmptyView(View emptyView) {
        if (emptyLayout != null) {
            emptyLayout.removeAllViews();
            // Added with its own layout params; unlike setEmptyLayoutId, it is not centered.
            emptyLayout.addView(emptyView);
        }
    }

    public void setOnClickDownListener(OnTouchDownListener listener) {
        this.touchListener = listener;
    }

    public void setItemDecoration(ItemDecoration decoration) {
        // Adds rather than replaces, so calling this twice stacks two decorations.
        recyclerView.addItemDecoration(decoration);
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
    }

    public void setRecyclerViewAdapter(BaseQuickAdapter adapter) {
        if (recyclerView != null) {
            recyclerView.setAdapter(adapter);
        }
    }

    private void loadMore() {
        // A request already in flight blocks this one until loading is cleared.
        if (loading) return;
        loading = true;
        if (dataHelper != null) {
            // The counter rises before the request, so loadPage gets the new number: after a
            // refresh, pageCount 1 becomes loadPage(2, nextPageParams).
            int pageCount = ++this.pageCount;
            if (nextPageParams != null) {
                dataHelper.loadPage(pageCount, nextPageParams);
            }
        }
    }

    private void refresh() {
        DebugLog.logError("RefreshView", "refresh");
        if (dataHelper != null) {
            // Refresh ignores the loading flag and restarts at page 1.
            pageCount = 1;
            if (firstPageParams != null) {
                dataHelper.loadPage(pageCount, firstPageParams);
            }
        }
    }

    public void setRefreshEnable(boolean refreshEnable) {
        // refreshLayout is null only before onFinishInflate.
        if (refreshLayout != null) {
            refreshLayout.setEnableRefresh(refreshEnable);
        }
    }

    public void setLoadMoreEnable(boolean loadMoreEnable) {
        if (refreshLayout != null) {
            refreshLayout.setEnableLoadMore(loadMoreEnable);
        }
    }

    public void setRefreshListener(RefreshListener listener) {
        this.refreshListener = listener;
    }

    /**
     * 点击重新加载按钮时刷新
     */
    @Override
    public void onClick(View v) {
        // Only btn_reload is registered with this listener.
        if (v.getId() == R.id.btn_reload) {
            refresh();
        }
    }


    public void syncRefreshState() {
        // Reads the private mEnableRefresh field of SmartRefreshLayout by reflection and calls finishRefresh()
        // only when it is true. If the field is not found, the error is logged and nothing else
        // happens.
        Class cls = refreshLayout.getClass();
        try {
            // getDeclaredField looks only in the exact runtime class, so a subclass of
            // SmartRefreshLayout also ends in the catch.
            Field field = cls.getDeclaredField("mEnableRefresh");
            field.setAccessible(true);
            boolean fieldValue = field.getBoolean(refreshLayout);
            if (fieldValue) {
                refreshLayout.finishRefresh();
            }

        } catch (Exception e) {
            DebugLog.logError("mEnableRefresh", e.toString());
            e.printStackTrace();
        }
    }


    /**
     * onRefreshStart is called before each pull refresh; this class does not call onLoadMoreStart.
     */
    public interface RefreshListener {
        void onRefreshStart();

        void onLoadMoreStart();
    }

    /**
     * Receives each ACTION_DOWN that passes through this view's onInterceptTouchEvent.
     */
    public interface OnTouchDownListener {
        void onPreTouch(MotionEvent event);
    }

    /**
     * In this class, loadPage is called by refresh and loadMore, and onDataChanged is called by
     * setData; the other methods are not called here.
     */
    public interface DataHelper<T, E extends RequestParams> {

        List<T> getCachedData(String key);

        // 根据参数params进行相应的操作
        void loadPage(int pageCount, E params);

        /**
         * needItemCount receives the adapter's item count after setData has updated it.
         */
        void onDataChanged(List<T> data, int needItemCount);

        void onReset();

        void onEmpty();

        void onAppendData(List<T> newData, int needItemCount);

        BaseQuickAdapter getAdapter();
    }

}
