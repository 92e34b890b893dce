/*
 * Wraps a SmartRefreshLayout and RecyclerView inflated from a configurable layout, and turns pull
 * gestures into page requests through a DataHelper. refresh asks for page 1 with refreshCallback,
 * loadMore for page + 1 with loadMoreCallback; both callbacks share the page counter, the adapter
 * and the empty and failure views. A helper must be set with setDataHelper before any request is
 * made, otherwise refresh does nothing and load-more just stops its spinner.
 */
package com.jalnorex.common.custom;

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

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.jalnorex.common.R;
import com.jalnorex.common.adapter.RefreshAdapter;
import com.jalnorex.common.http.HttpCallback;
import com.jalnorex.common.utils.DensityUtils;
import com.jalnorex.common.utils.ToastUtils;

import java.util.List;

/**
 * Pull-to-refresh list with paging. The DataHelper requests a page (pages count from 1) with
 * the HttpCallback it is given; the view parses the answer through the helper, fills the helper's
 * adapter (replacing on page 1, appending after) and shows the empty layout when page 1 is empty
 * or the failure layout when the request fails. A page shorter than itemCount ends load-more.
 */
public class CommonRefreshView extends FrameLayout implements View.OnClickListener {

    private final Context context;
    private View contentView;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private FrameLayout emptyLayout;
    private View loadFailureView;
    private ClassicsFooter footer;
    private DataHelper dataHelper;
    private OnClickDownListener clickDownListener;
    /**
     * Last page shown; 0 until the first successful refresh, so a load-more before that asks for
     * page 1.
     */
    private int page;
    private boolean refreshEnable;
    private boolean loadMoreEnable;
    /**
     * True marks a short page as the end of the data; false leaves load-more open so the user can
     * pull again.
     */
    private boolean needLoadNoMore = true;
    private final int layoutRes;
    /**
     * Expected page size from crv_itemCount, default 20; a page with fewer items counts as the
     * last one.
     */
    private final int itemCount;
    /**
     * A color of 0, including a transparent one given in XML, is treated as unset and replaced by
     * the textColor resource.
     */
    private int textColor;

    public CommonRefreshView(Context context) {
        this(context, null);
    }

    public CommonRefreshView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonRefreshView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CommonRefreshView);
        refreshEnable = ta.getBoolean(R.styleable.CommonRefreshView_crv_refreshEnable, true);
        loadMoreEnable = ta.getBoolean(R.styleable.CommonRefreshView_crv_loadMoreEnable, true);
        layoutRes = ta.getResourceId(R.styleable.CommonRefreshView_crv_layout, R.layout.view_refresh_default);
        itemCount = ta.getInteger(R.styleable.CommonRefreshView_crv_itemCount, 20);
        textColor = ta.getColor(R.styleable.CommonRefreshView_crv_textColor, 0);
        ta.recycle();
        // built here rather than in onFinishInflate so a view created in code works too
        contentView = LayoutInflater.from(context).inflate(layoutRes, this, false);
        addView(contentView);
        // The chosen layout must contain views with ids refreshLayout and recyclerView; the empty
        // container, load_failure, btn_reload and footer are looked up and skipped when absent.
        refreshLayout = contentView.findViewById(R.id.refreshLayout);
        emptyLayout = contentView.findViewById(R.id.no_data_container);
        loadFailureView = contentView.findViewById(R.id.load_failure);
        recyclerView = contentView.findViewById(R.id.recyclerView);
        recyclerView.setHasFixedSize(true);
        refreshLayout.setOnRefreshListener((RefreshLayout layout) -> refresh());
        refreshLayout.setOnLoadMoreListener((RefreshLayout layout) -> loadMore());
        refreshLayout.setEnableRefresh(refreshEnable);
        refreshLayout.setEnableLoadMore(loadMoreEnable);
        View btnReload = contentView.findViewById(R.id.btn_reload);
        if (btnReload != null) {
            btnReload.setOnClickListener(this);
        }
        if (textColor == 0) {
            textColor = ContextCompat.getColor(context, R.color.textColor);
        }
        footer = contentView.findViewById(R.id.footer);
        if (footer != null) {
            footer.setAccentColor(textColor);
            footer.setTextSizeTitle(14.0F);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Only reports the touch down to the listener; returning the super result means the
        // gesture still reaches the list.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN && clickDownListener != null) {
            clickDownListener.onClickDown(ev);
        }
        return super.onInterceptTouchEvent(ev);
    }

    @SuppressWarnings("unchecked")
    public <T> void setDataHelper(DataHelper<T> dataHelper) {
        this.dataHelper = dataHelper;
        // An adapter already on the list is kept, so replacing the helper does not swap adapters
        // until the next successful refresh does.
        if (dataHelper != null && recyclerView.getAdapter() == null) {
            RefreshAdapter<T> adapter = dataHelper.getAdapter();
            if (adapter != null) {
                recyclerView.setAdapter(adapter);
            }
        }
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
    }

    public void setItemDecoration(RecyclerView.ItemDecoration decoration) {
        recyclerView.addItemDecoration(decoration);
    }

    public void setRecyclerViewAdapter(RecyclerView.Adapter adapter) {
        recyclerView.setAdapter(adapter);
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public FrameLayout getmEmptyLayout() {
        return emptyLayout;
    }

    public void setEmptyLayoutId(int layoutId) {
        if (emptyLayout != null) {
            emptyLayout.removeAllViews();
            View emptyView = LayoutInflater.from(context).inflate(layoutId, emptyLayout, false);
            // The cast holds because the view was inflated with emptyLayout, a FrameLayout, as
            // parent; earlier empty views were removed just before.
            FrameLayout.LayoutParams params = (LayoutParams) emptyView.getLayoutParams();
            params.gravity = Gravity.CENTER;
            emptyView.setLayoutParams(params);
            emptyLayout.addView(emptyView);
        }
    }

    /**
     * Shows the layout on top of the list, heightDp high; the list starts below it.
     */
    public void setHeaderLayout(int layoutId, int heightDp) {
        int height = DensityUtils.dp2px(heightDp);
        View header = LayoutInflater.from(context).inflate(layoutId, this, false);
        addView(header, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, height, Gravity.TOP));
        FrameLayout.LayoutParams params = (LayoutParams) contentView.getLayoutParams();
        // The header is a sibling in this FrameLayout, so without this margin it would cover the
        // top of the list.
        params.topMargin = height;
        contentView.setLayoutParams(params);
    }

    public void setRefreshEnable(boolean refreshEnable) {
        this.refreshEnable = refreshEnable;
        refreshLayout.setEnableRefresh(refreshEnable);
    }

    public void setLoadMoreEnable(boolean loadMoreEnable) {
        this.loadMoreEnable = loadMoreEnable;
        refreshLayout.setEnableLoadMore(loadMoreEnable);
    }

    /**
     * Whether a short last page is shown as "no more data" (true) or just ends loading.
     */
    public void setNeedLoadNoMore(boolean needLoadNoMore) {
        this.needLoadNoMore = needLoadNoMore;
    }

    public void setOnClickDownListener(OnClickDownListener listener) {
        clickDownListener = listener;
    }

    public void initRefresh() {
        // Reapplies the stored flags to the refresh layout without requesting anything.
        refreshLayout.setEnableRefresh(refreshEnable);
        refreshLayout.setEnableLoadMore(loadMoreEnable);
    }

    /**
     * First load of the list.
     */
    public void initData() {
        refresh();
    }

    public void reloadData() {
        refresh();
    }

    /**
     * Requests page 1 again.
     */
    public void refresh() {
        if (dataHelper == null) {
            return;
        }
        // page is not reset here; it becomes 1 only when the answer succeeds, so a failed refresh
        // leaves load-more where it was.
        dataHelper.onRefreshStart();
        dataHelper.loadData(1, refreshCallback);
    }

    private void loadMore() {
        if (dataHelper == null) {
            refreshLayout.finishLoadMore();
            return;
        }
        // page moves forward before the answer; loadMoreCallback steps it back on an error or an
        // empty page so the next pull asks again for the same number.
        page++;
        dataHelper.loadData(page, loadMoreCallback);
    }

    public void stopRefresh() {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    public void finishRefresh() {
        refreshLayout.finishRefresh();
    }

    public void showEmpty() {
        if (emptyLayout != null) {
            emptyLayout.setVisibility(VISIBLE);
        }
        if (loadFailureView != null) {
            loadFailureView.setVisibility(INVISIBLE);
        }
    }

    /**
     * Shows the list: hides the empty and the load-failure views.
     */
    public void showContent() {
        hideEmpty();
        if (loadFailureView != null) {
            loadFailureView.setVisibility(INVISIBLE);
        }
    }

    private void hideEmpty() {
        if (emptyLayout != null) {
            emptyLayout.setVisibility(INVISIBLE);
        }
    }

    /**
     * Shows the given list as the whole content, or the empty layout for an empty one.
     */
    @SuppressWarnings("unchecked")
    public void setData(List data) {
        if (loadFailureView != null) {
            loadFailureView.setVisibility(INVISIBLE);
        }
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter instanceof RefreshAdapter) {
            // Unlike the refresh path, this touches neither page nor the no-more state, and does
            // nothing when the adapter is not a RefreshAdapter.
            if (data != null && data.size() > 0) {
                hideEmpty();
                ((RefreshAdapter) adapter).replaceData(data);
            } else {
                ((RefreshAdapter) adapter).clearData();
                showEmpty();
            }
        }
    }

    @SuppressWarnings("unchecked")
    private int countOf(List list, String[] info) {
        // A CountedDataHelper supplies the total from the answer; otherwise the count is the size
        // of this page, 0 for a null list.
        if (dataHelper instanceof CountedDataHelper) {
            return ((CountedDataHelper) dataHelper).getDataCount(info);
        }
        return list == null ? 0 : list.size();
    }

    private final HttpCallback refreshCallback = new HttpCallback() {
        @Override
        @SuppressWarnings("unchecked")
        public void onSuccess(int code, String msg, String[] info) {
            if (dataHelper == null) {
                return;
            }
            // Any nonzero code is handled as failure: the toast shows its message and the list,
            // page and views stay as they were.
            if (code != 0) {
                ToastUtils.showToast(msg);
                dataHelper.onRefreshFailure();
                return;
            }
            if (loadFailureView != null) {
                loadFailureView.setVisibility(INVISIBLE);
            }
            page = 1;
            List list = dataHelper.processData(info);
            RefreshAdapter adapter = dataHelper.getAdapter();
            // The helper may return a new adapter for a refresh; it is put on the list before the
            // data goes in.
            if (adapter != null && recyclerView.getAdapter() != adapter) {
                recyclerView.setAdapter(adapter);
            }
            if (list != null && list.size() > 0) {
                hideEmpty();
                if (adapter != null) {
                    adapter.replaceData(list);
                }
                // With itemCount 20, a first page of 12 items sets no-more when needLoadNoMore is
                // true; 20 items keeps load-more open.
                if (list.size() < itemCount) {
                    refreshLayout.setNoMoreData(needLoadNoMore);
                } else {
                    refreshLayout.setNoMoreData(false);
                }
            } else {
                // A null list from the helper is treated as empty: the adapter is cleared, the
                // empty layout shown and onLoadEmpty called, then the success hooks still run with
                // that null list.
                if (adapter != null) {
                    adapter.clearData();
                }
                showEmpty();
                dataHelper.onLoadEmpty();
            }
            dataHelper.onRefreshSuccess(list, countOf(list, info));
            dataHelper.onPageChanged(list, page);
        }

        @Override
        public void onError() {
            if (dataHelper == null) {
                return;
            }
            RefreshAdapter adapter = dataHelper.getAdapter();
            // The failure view replaces the list only when nothing is shown; with items already
            // present they stay and only onRefreshFailure reports the error.
            if (adapter == null || adapter.getItemCount() == 0) {
                hideEmpty();
                if (loadFailureView != null) {
                    loadFailureView.setVisibility(VISIBLE);
                }
            }
            dataHelper.onRefreshFailure();
        }

        @Override
        public void onFinish() {
            // Placed in onFinish so the spinner stops and onRefreshEnd runs whether onSuccess or
            // onError came before.
            super.onFinish();
            refreshLayout.finishRefresh();
            if (dataHelper != null) {
                dataHelper.onRefreshEnd();
            }
        }
    };

    private final HttpCallback loadMoreCallback = new HttpCallback() {
        @Override
        @SuppressWarnings("unchecked")
        public void onSuccess(int code, String msg, String[] info) {
            if (dataHelper == null) {
                return;
            }
            if (code != 0) {
                // Undoes the page++ of loadMore, and finishLoadMore(false) reports the load as
                // failed to the refresh layout.
                page--;
                ToastUtils.showToast(msg);
                refreshLayout.finishLoadMore(false);
                dataHelper.onLoadMoreFailure();
                return;
            }
            List list = dataHelper.processData(info);
            if (list != null && list.size() > 0) {
                RefreshAdapter adapter = dataHelper.getAdapter();
                if (adapter != null) {
                    adapter.addData(list);
                }
                // With itemCount 20, a page of 7 items ends load-more with the no-more footer when
                // needLoadNoMore is true, otherwise loading just finishes.
                if (list.size() < itemCount && needLoadNoMore) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    refreshLayout.finishLoadMore();
                }
            } else {
                // An empty page is not kept: page goes back so a later pull requests the same
                // number again.
                page--;
                if (needLoadNoMore) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    refreshLayout.finishLoadMore();
                }
            }
            dataHelper.onLoadMoreSuccess(list, countOf(list, info));
            // Reports the number that was requested: after an empty page 3, page is back to 2 and
            // onPageChanged still gets 3.
            dataHelper.onPageChanged(list, list != null && list.size() > 0 ? page : page + 1);
        }

        @Override
        public void onError() {
            // Undoes loadMore's page++ so a retry asks for the same page again.
            page--;
            refreshLayout.finishLoadMore(false);
            if (dataHelper != null) {
                dataHelper.onLoadMoreFailure();
            }
        }
    };

    @Override
    public void onClick(View v) {
        // Only btn_reload is registered with this listener in the constructor, and it re-runs page
        // 1.
        if (v.getId() == R.id.btn_reload) {
            refresh();
        }
    }

    public interface OnClickDownListener {
        void onClickDown(MotionEvent event);
    }

    /**
     * Feeds the list: the adapter, the request of a page and the parsing of its answer. Helpers
     * name these hooks differently; each default passes on to the next name, so a helper
     * overrides whichever name it uses.
     */
    public interface DataHelper<T> {
        /**
         * Used by setDataHelper and after each refresh; null is allowed, then items are not shown
         * but the hooks still run.
         */
        RefreshAdapter<T> getAdapter();

        // request of page p, answered through callback
        default void loadData(int p, HttpCallback callback) {
            // Each of the four request names forwards to the next; requestData, the last, does
            // nothing, so a helper that overrides none of them sends no request.
            requestPage(p, callback);
        }

        default void requestPage(int p, HttpCallback callback) {
            loadPage(p, callback);
        }

        default void loadPage(int p, HttpCallback callback) {
            requestData(p, callback);
        }

        default void requestData(int p, HttpCallback callback) {
        }

        // the items of an answer
        default List<T> processData(String[] info) {
            return parseData(info);
        }

        default List<T> parseData(String[] info) {
            return parseItems(info);
        }

        default List<T> parseItems(String[] info) {
            return parseList(info);
        }

        default List<T> parseList(String[] info) {
            // A null result is handled like an empty page by both callbacks.
            return null;
        }

        // refresh started / ended (either way)
        default void onRefreshStart() {
            // Runs before each page 1 request; the chain ends in onRefresh, which does nothing by
            // default.
            onRequestStart();
        }

        default void onRequestStart() {
            onRefreshBegin();
        }

        default void onRefreshBegin() {
            onStart();
        }

        default void onStart() {
            onRefresh();
        }

        default void onRefresh() {
        }

        /**
         * Called from refreshCallback.onFinish, after onRefreshSuccess or onRefreshFailure.
         */
        default void onRefreshEnd() {
            onRequestEnd();
        }

        default void onRequestEnd() {
            onRefreshFinish();
        }

        default void onRefreshFinish() {
            onRefreshDone();
        }

        default void onRefreshDone() {
            onEnd();
        }

        default void onEnd() {
            onLoadFinished();
        }

        default void onLoadFinished() {
        }

        // page 1 arrived: its items and their count
        default void onRefreshSuccess(List<T> list, int count) {
            // count is the total from a CountedDataHelper or the list size; list may be null or
            // empty here, since this runs after an empty page too.
            onDataSet(list, count);
        }

        default void onDataSet(List<T> list, int count) {
            onDataRefreshed(list, count);
        }

        default void onDataRefreshed(List<T> list, int count) {
            onRefreshComplete(list, count);
        }

        default void onRefreshComplete(List<T> list, int count) {
            onDataLoaded(list, count);
        }

        default void onDataLoaded(List<T> list, int count) {
        }

        // a further page arrived
        default void onLoadMoreSuccess(List<T> list, int count) {
            // Also runs for an empty or null further page, after page has been stepped back.
            onDataAdded(list, count);
        }

        default void onDataAdded(List<T> list, int count) {
            onDataAppended(list, count);
        }

        default void onDataAppended(List<T> list, int count) {
            onLoadMoreComplete(list, count);
        }

        default void onLoadMoreComplete(List<T> list, int count) {
            onLoadMore(list, count);
        }

        default void onLoadMore(List<T> list, int count) {
            onPageLoaded(list, count);
        }

        default void onPageLoaded(List<T> list, int count) {
        }

        // after every page, with its number
        default void onPageChanged(List<T> list, int p) {
            // p is the page just shown, or for an empty further page the number that was
            // requested.
            cacheData(list, p);
        }

        default void cacheData(List<T> list, int p) {
        }

        // page 1 came back empty
        default void onLoadEmpty() {
        }

        /**
         * Runs for a nonzero code as well as a request error; on a nonzero code the failure view
         * is not shown.
         */
        default void onRefreshFailure() {
        }

        /**
         * Runs on a nonzero code and on a request error alike, after page has been stepped back.
         */
        default void onLoadMoreFailure() {
            onLoadMoreFinish();
        }

        default void onLoadMoreStart() {
        }

        default void onLoadMoreFinish() {
        }
    }

    /**
     * A helper whose answers also carry the total number of items.
     */
    public interface CountedDataHelper<T> extends DataHelper<T> {
        default int getDataCount(String[] info) {
            // Its result replaces the list size as the count given to the success hooks.
            return countItems(info);
        }

        default int countItems(String[] info) {
            // Without an override the count is 0, not the page size.
            return 0;
        }
    }
}
