/*
 * Callback with a single no-argument method that requests a data refresh.
 */
package com.jalnorex.main.callback;

/**
 * 刷新数据的回调
 */
public interface RefreshListener {
    void onRefresh();
}
