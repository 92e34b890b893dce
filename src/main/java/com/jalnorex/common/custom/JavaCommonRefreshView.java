/*
 * Shows a paged list, with pull to refresh, load-more and an empty view, inside a layout inflated
 * from a shared resource. All requests and parsing go through a DataHelper. refresh sets page back
 * to 1, replaces the adapter's items and shows the empty layout when the answer has no items.
 * loadMore asks for the next page and appends its items. The page field links the two: loadMore
 * raises it before the request and lowers it again when that page is empty or fails. setDataHelper
 * must be called before any load can run.
 */
package com.jalnorex.common.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.jalnorex.common.R;
import com.jalnorex.common.adapter.RefreshAdapter;
import com.jalnorex.common.httpjava.JavaHttpCallback;

import java.util.List;

/**
 * CommonRefreshView for lists served by the Java service (JavaHttpCallback answers, data as one
 * JSON text): pull to refresh page 1, load more at the end, empty layout when page 1 is empty.
 * Its helper is a {@link DataHelper}.
 */
public class JavaCommonRefreshView extends FrameLayout {

    /**
     * Expected page size, used to detect the last page: a page of 12 items turns load-more off,
     * while a page of 20 leaves it on.
     */
    private static final int PAGE_SIZE = 20;
    private final SmartRefreshLayout refreshLayout;
    private final RecyclerView recyclerView;
    private final FrameLayout emptyLayout;
    /**
     * Kept as a raw type so the callbacks can pass the parsed List to the adapter without knowing
     * T. While it is null, refresh does nothing and loadMore only closes its indicator.
     */
    private DataHelper dataHelper;
    /**
     * 1-based number of the last page requested.
     */
    private int page;

    /**
     * The list's helper: loadData requests page p, processData parses the answer's data into
     * items, onRefreshSuccess / onLoadMoreSuccess receive the items of page 1 / of a further page
     * with their count, onRefreshFailure / onLoadMoreFailure report a failed refresh / load-more,
     * getAdapter gives the list's adapter.
     */
    public interface DataHelper<T> {
        RefreshAdapter<T> getAdapter();

        void loadData(int p, JavaHttpCallback callback);

        List<T> processData(String data);

        void onRefreshSuccess(List<T> list, int count);

        void onRefreshFailure();

        void onLoadMoreSuccess(List<T> list, int count);

        void onLoadMoreFailure();
    }

    public JavaCommonRefreshView(Context context) {
        this(context, null);
    }

    public JavaCommonRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflated against this view only to get matching layout params, then added explicitly.
        View content = LayoutInflater.from(context).inflate(R.layout.view_refresh_default, this, false);
        addView(content);
        refreshLayout = content.findViewById(R.id.refreshLayout);
        recyclerView = content.findViewById(R.id.recyclerView);
        // findViewById returns null when the layout has no such id, which is why every use of
        // emptyLayout is null-checked.
        emptyLayout = content.findViewById(R.id.no_data_container);
        refreshLayout.setOnRefreshListener((RefreshLayout layout) -> refresh());
        refreshLayout.setOnLoadMoreListener((RefreshLayout layout) -> loadMore());
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
    }

    public void setEmptyLayoutId(int layoutId) {
        if (emptyLayout != null) {
            emptyLayout.removeAllViews();
            View emptyView = LayoutInflater.from(getContext()).inflate(layoutId, emptyLayout, false);
            ((LayoutParams) emptyView.getLayoutParams()).gravity = Gravity.CENTER;
            emptyLayout.addView(emptyView);
        }
    }

    public <T> void setDataHelper(DataHelper<T> helper) {
        dataHelper = helper;
        if (helper != null) {
            // The adapter is attached only here. Later loads change whatever getAdapter returns,
            // so the helper should keep returning this same instance.
            recyclerView.setAdapter(helper.getAdapter());
        }
    }

    /**
     * Loads page 1 again.
     */
    @SuppressWarnings("unchecked")
    public void refresh() {
        if (dataHelper == null) {
            return;
        }
        // After a refresh the next loadMore always asks for page 2, however far the list had been
        // paged.
        page = 1;
        dataHelper.loadData(page, new JavaHttpCallback() {
            @Override
            public void onSuccess(String msg, String data) {
                List list = dataHelper.processData(data);
                RefreshAdapter adapter = dataHelper.getAdapter();
                // A null list and an empty list are handled alike: the items are cleared and the
                // empty layout is shown.
                boolean empty = list == null || list.isEmpty();
                if (adapter != null) {
                    if (empty) {
                        adapter.clearData();
                    } else {
                        adapter.replaceData(list);
                    }
                }
                if (emptyLayout != null) {
                    // INVISIBLE rather than GONE, so the empty layout keeps its place in the
                    // layout.
                    emptyLayout.setVisibility(empty ? VISIBLE : INVISIBLE);
                }
                // Also clears a no-more-data state left by earlier load-mores whenever page 1 is
                // full, e.g. a 20-item first page.
                refreshLayout.setNoMoreData(empty || list.size() < PAGE_SIZE);
                // The count is 0 when the list is empty, and the list passed on may be null.
                dataHelper.onRefreshSuccess(list, empty ? 0 : list.size());
            }

            @Override
            public void onError() {
                dataHelper.onRefreshFailure();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                refreshLayout.finishRefresh();
            }
        });
    }

    @SuppressWarnings("unchecked")
    private void loadMore() {
        if (dataHelper == null) {
            refreshLayout.finishLoadMore();
            return;
        }
        // Raised before the request, so the first loadMore after a refresh asks for page 2.
        page++;
        dataHelper.loadData(page, new JavaHttpCallback() {
            @Override
            public void onSuccess(String msg, String data) {
                List list = dataHelper.processData(data);
                if (list == null || list.isEmpty()) {
                    // Undoes the increment, so the next loadMore asks for the same page again: if
                    // page 3 is empty, page goes back to 2 and the next request is for 3.
                    page--;
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    RefreshAdapter adapter = dataHelper.getAdapter();
                    if (adapter != null) {
                        adapter.addData(list);
                    }
                    // A short page is still appended, but it closes loading for good.
                    if (list.size() < PAGE_SIZE) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        refreshLayout.finishLoadMore();
                    }
                }
                // Reached on both the empty and the non-empty branch; the list may be null, with a
                // count of 0.
                dataHelper.onLoadMoreSuccess(list, list == null ? 0 : list.size());
            }

            @Override
            public void onError() {
                // A failed request undoes the increment as well, so a retry asks for the same
                // page; false marks the load-more as failed.
                page--;
                refreshLayout.finishLoadMore(false);
                dataHelper.onLoadMoreFailure();
            }
        });
    }
}
