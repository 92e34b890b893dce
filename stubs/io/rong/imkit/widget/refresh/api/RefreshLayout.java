// Stand-in for the RongCloud IMKit pull-to-refresh layout API (IM kit not available here).
package io.rong.imkit.widget.refresh.api;

public interface RefreshLayout {
    RefreshLayout finishRefresh();

    RefreshLayout finishLoadMore();
}
