// Stand-in for the RongCloud IMKit pull-to-refresh layout (IM kit not available here). A drag down
// past the slop while the content is at its top starts a refresh; a drag up while the content is at
// its end starts a load-more. The header (top) or footer (bottom) shows until the matching finish
// call.
package io.rong.imkit.widget.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import io.rong.imkit.widget.refresh.api.RefreshLayout;
import io.rong.imkit.widget.refresh.constant.RefreshState;
import io.rong.imkit.widget.refresh.listener.OnLoadMoreListener;
import io.rong.imkit.widget.refresh.listener.OnRefreshListener;
import io.rong.imkit.widget.refresh.wrapper.RongRefreshHeader;

/**
 * A plain FrameLayout whose spinner header or footer appears at once when a drag passes the touch
 * slop at an edge. The content never follows the finger, and a finish call hides both indicators
 * with no closing animation. The real SmartRefreshLayout instead drags the header out with the
 * pull and animates it back.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private final int touchSlop;
    private RongRefreshHeader header;
    private RongRefreshHeader footer;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private RefreshState state = RefreshState.None;
    private float downY;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public SmartRefreshLayout setRefreshHeader(RongRefreshHeader view) {
        header = replace(header, view, Gravity.TOP);
        return this;
    }

    public SmartRefreshLayout setRefreshFooter(RongRefreshHeader view) {
        footer = replace(footer, view, Gravity.BOTTOM);
        return this;
    }

    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    public SmartRefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        return this;
    }

    @Override
    public RefreshLayout finishRefresh() {
        return finish(RefreshState.Refreshing);
    }

    @Override
    public RefreshLayout finishLoadMore() {
        return finish(RefreshState.Loading);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && state == RefreshState.None) {
            View content = content();
            float dy = ev.getY() - downY;
            if (dy > touchSlop && refreshListener != null && (content == null || !content.canScrollVertically(-1))) {
                start(RefreshState.Refreshing, header);
                refreshListener.onRefresh(this);
            } else if (dy < -touchSlop && loadMoreListener != null && (content == null || !content.canScrollVertically(1))) {
                start(RefreshState.Loading, footer);
                loadMoreListener.onLoadMore(this);
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

    private void start(RefreshState newState, View indicator) {
        state = newState;
        if (indicator != null) {
            indicator.setVisibility(VISIBLE);
            indicator.bringToFront();
        }
    }

    private RefreshLayout finish(RefreshState running) {
        if (state == running) {
            state = RefreshState.None;
        }
        if (header != null) {
            header.setVisibility(GONE);
        }
        if (footer != null) {
            footer.setVisibility(GONE);
        }
        return this;
    }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != header && child != footer) {
                return child;
            }
        }
        return null;
    }

    private RongRefreshHeader replace(RongRefreshHeader old, RongRefreshHeader view, int gravity) {
        if (old != null) {
            removeView(old);
        }
        if (view != null) {
            view.setVisibility(GONE);
            addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, gravity));
        }
        return view;
    }
}
