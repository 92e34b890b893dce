// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh), which no registry here serves.
package com.scwang.smartrefresh.layout.listener;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnLoadMoreListener {
    /** The content reached its end and was pulled up (or scrolled to the end): load the next page. */
    void onLoadMore(@NonNull RefreshLayout refreshLayout);
}
