// Stand-in for the RongCloud IMKit pull-to-refresh state (IM kit not available here).
package io.rong.imkit.widget.refresh.constant;

public enum RefreshState {
    None, Refreshing, Loading, RefreshFinish, LoadFinish
}
