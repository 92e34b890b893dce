// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh), which no registry here serves.
package com.scwang.smartrefresh.layout.listener;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshListener {
    /** The layout was pulled down past the header (or autoRefresh ran): reload the first page. */
    void onRefresh(@NonNull RefreshLayout refreshLayout);
}
