// Stand-in for the RongCloud IMKit UI events (IM kit not available here).
package io.rong.imkit.event;

import io.rong.imkit.widget.refresh.constant.RefreshState;

public class Event {

    /** Tells a list that a refresh or load-more finished. */
    public static class RefreshEvent {
        public final RefreshState state;

        public RefreshEvent(RefreshState state) {
            this.state = state;
        }
    }
}
