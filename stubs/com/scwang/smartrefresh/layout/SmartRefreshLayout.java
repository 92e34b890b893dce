// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh), which no registry here serves:
// a layout around one scrolling content view (with an optional header view before it and a
// ClassicsFooter after it, as laid out in XML). Pulling the content down past the header starts a
// refresh, pulling it up at its end (or scrolling a RecyclerView to its end) loads more; both call
// their listeners, and the finish* calls put the content back.
package com.scwang.smartrefresh.layout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.core.view.ScrollingView;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Unlike the library, this stub does not act as a nested-scrolling parent, so it starts a pull
 * only from the touch events it intercepts itself.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {
    private static final int STATE_NONE = 0;
    private static final int STATE_PULL_DOWN = 1;
    private static final int STATE_PULL_UP = 2;
    private static final int STATE_REFRESHING = 3;
    private static final int STATE_LOADING = 4;

    // Field names read by callers through reflection (mEnableRefresh).
    private boolean mEnableRefresh = true;
    private boolean mEnableLoadMore = false;
    private boolean mManualLoadMore = false;
    private boolean mNoMoreData = false;
    private boolean mEnableAutoLoadMore = true;
    // Other switches the callers set by their obfuscated names; kept as given.
    private boolean mFlagA, mFlagB, mFlagC = true, mFlagE = true;

    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;

    private View mHeaderView;
    private View mContentView;
    /** The view whose scrolling decides whether a pull refreshes or loads: the content or a child of it. */
    private View mScrollableView;
    private ClassicsFooter mFooterView;

    private int mState = STATE_NONE;
    /** Offset of the content: positive while the header shows, negative while the footer shows. */
    private int mSpinner;
    private float mDownY;
    private float mLastY;
    private final int mTouchSlop;
    private final int mDefaultExtent;
    private ValueAnimator mAnimator;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mDefaultExtent = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, getResources().getDisplayMetrics());
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        View content = null;
        View header = null;
        // the content is the child holding the scrolling view; without one, the last plain child
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Only a ClassicsFooter is taken as the footer here, whereas the library accepts any
            // view implementing its RefreshFooter interface.
            if (child instanceof ClassicsFooter) {
                mFooterView = (ClassicsFooter) child;
            } else if (content == null && findScrollable(child) != null) {
                content = child;
            }
        }
        for (int i = getChildCount() - 1; i >= 0 && content == null; i--) {
            if (getChildAt(i) != mFooterView) content = getChildAt(i);
        }
        // With no header child this stub shows no header, and with no ClassicsFooter no footer,
        // while the library creates its default header and footer views when the layout gives
        // none.
        for (int i = 0; i < getChildCount() && header == null; i++) {
            View child = getChildAt(i);
            if (child != mFooterView && child != content) header = child;
        }
        mHeaderView = header;
        setContentView(content);
        if (mFooterView != null && !mManualLoadMore) {
            mEnableLoadMore = true;
        }
    }

    private void setContentView(View content) {
        mContentView = content;
        mScrollableView = findScrollable(content);
        if (mScrollableView == null) {
            mScrollableView = content;
        }
        if (mScrollableView instanceof RecyclerView) {
            ((RecyclerView) mScrollableView).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    // reaching the end of the list loads the next page without a pull
                    if (mEnableAutoLoadMore && dy > 0 && !recyclerView.canScrollVertically(1)) {
                        startLoadMore();
                    }
                }
            });
        }
    }

    private static View findScrollable(View view) {
        if (view instanceof ScrollingView || view instanceof AbsListView || view instanceof ScrollView) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findScrollable(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    // ---- switches ----

    public RefreshLayout setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
        return this;
    }

    public RefreshLayout setEnableLoadMore(boolean enabled) {
        mManualLoadMore = true;
        mEnableLoadMore = enabled;
        return this;
    }

    /** false: reaching the end of the list no longer loads more by itself (pulling up still does). */
    public RefreshLayout setEnableAutoLoadMore(boolean enabled) {
        mEnableAutoLoadMore = enabled;
        return this;
    }

    /** Once set, load-more neither pulls nor runs, and the footer says there is no more. */
    public RefreshLayout setNoMoreData(boolean noMoreData) {
        mNoMoreData = noMoreData;
        if (mFooterView != null) {
            mFooterView.showState(noMoreData ? ClassicsFooter.STATE_NO_MORE : ClassicsFooter.STATE_PULL);
        }
        return this;
    }

    public RefreshLayout A(boolean enabled) {
        mFlagA = enabled;
        return this;
    }

    public RefreshLayout B(boolean enabled) {
        mFlagB = enabled;
        return this;
    }

    public RefreshLayout C(boolean enabled) {
        mFlagC = enabled;
        return this;
    }

    public RefreshLayout E(boolean enabled) {
        mFlagE = enabled;
        return this;
    }

    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        mEnableLoadMore = mEnableLoadMore || !mManualLoadMore;
        return this;
    }

    /** Shows this header above the content instead of the one from XML. */
    public RefreshLayout setRefreshHeader(RefreshHeader header) {
        if (mHeaderView != null) {
            removeView(mHeaderView);
        }
        mHeaderView = header.getView();
        if (mHeaderView != null) {
            addView(mHeaderView, 0);
        }
        return this;
    }

    // ---- refresh / load more ----

    /**
     * Opens the header and refreshes as if pulled; false when refresh is off or busy. A listener
     * set just after this call still gets the refresh: with none set yet, it is told on the next
     * frame, once the header has opened.
     */
    public boolean autoRefresh() {
        if (!mEnableRefresh || mState == STATE_REFRESHING || mState == STATE_LOADING) {
            return false;
        }
        if (mRefreshListener != null) {
            startRefresh();
        } else {
            mState = STATE_REFRESHING;
            new android.os.Handler(android.os.Looper.getMainLooper()).post(this::startRefresh);
        }
        return true;
    }

    private void startRefresh() {
        mState = STATE_REFRESHING;
        animateSpinner(headerExtent());
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh(this);
        } else {
            finishRefresh();
        }
    }

    private void startLoadMore() {
        if (!mEnableLoadMore || mNoMoreData || mState == STATE_REFRESHING || mState == STATE_LOADING) {
            return;
        }
        mState = STATE_LOADING;
        if (mFooterView != null) {
            mFooterView.showState(ClassicsFooter.STATE_LOADING);
        }
        animateSpinner(-footerExtent());
        if (mLoadMoreListener != null) {
            mLoadMoreListener.onLoadMore(this);
        } else {
            finishLoadMore();
        }
    }

    public RefreshLayout finishRefresh() {
        return finishRefresh(true);
    }

    /**
     * The success flag is ignored in this stub; the library passes it to the header, which can
     * then show a finished or failed message before closing.
     */
    public RefreshLayout finishRefresh(boolean success) {
        if (mState == STATE_REFRESHING || mSpinner > 0) {
            mState = STATE_NONE;
            animateSpinner(0);
        }
        return this;
    }

    public RefreshLayout finishLoadMore() {
        return finishLoadMore(true);
    }

    /**
     * The success flag is ignored in this stub; the library passes it to the footer, which can
     * then show a finished or failed message.
     */
    public RefreshLayout finishLoadMore(boolean success) {
        if (mState == STATE_LOADING || mSpinner < 0) {
            mState = STATE_NONE;
            animateSpinner(0);
        }
        if (mFooterView != null) {
            mFooterView.showState(mNoMoreData ? ClassicsFooter.STATE_NO_MORE : ClassicsFooter.STATE_PULL);
        }
        return this;
    }

    public RefreshLayout finishLoadMoreWithNoMoreData() {
        finishLoadMore(true);
        return setNoMoreData(true);
    }

    /** Puts back whatever header or footer is open, ending its refresh or load. */
    public RefreshLayout closeHeaderOrFooter() {
        mState = STATE_NONE;
        animateSpinner(0);
        if (mFooterView != null) {
            mFooterView.showState(mNoMoreData ? ClassicsFooter.STATE_NO_MORE : ClassicsFooter.STATE_PULL);
        }
        return this;
    }

    // ---- touch ----

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = mLastY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (mState != STATE_NONE || mScrollableView == null) break;
                float dy = ev.getY() - mDownY;
                if (dy > mTouchSlop && mEnableRefresh && !mScrollableView.canScrollVertically(-1)) {
                    mState = STATE_PULL_DOWN;
                    mLastY = ev.getY();
                    return true;
                }
                if (dy < -mTouchSlop && mEnableLoadMore && !mNoMoreData && !mScrollableView.canScrollVertically(1)) {
                    mState = STATE_PULL_UP;
                    mLastY = ev.getY();
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                return mState == STATE_PULL_DOWN || mState == STATE_PULL_UP;
            case MotionEvent.ACTION_MOVE:
                if (mState == STATE_PULL_DOWN || mState == STATE_PULL_UP) {
                    // the content follows the finger at half speed
                    int spinner = mSpinner + (int) ((ev.getY() - mLastY) / 2);
                    mLastY = ev.getY();
                    // Unlike the library, which damps the pull so the content slows toward a
                    // maximum drag, this stub lets the offset grow without limit.
                    spinner = mState == STATE_PULL_DOWN ? Math.max(0, spinner) : Math.min(0, spinner);
                    moveSpinner(spinner);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mState == STATE_PULL_DOWN) {
                    if (mSpinner >= headerExtent() && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                        startRefresh();
                    } else {
                        mState = STATE_NONE;
                        animateSpinner(0);
                    }
                    return true;
                }
                if (mState == STATE_PULL_UP) {
                    mState = STATE_NONE;
                    if (-mSpinner >= footerExtent() && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                        startLoadMore();
                    } else {
                        animateSpinner(0);
                    }
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    private int headerExtent() {
        return mHeaderView != null && mHeaderView.getMeasuredHeight() > 0 ? mHeaderView.getMeasuredHeight() : mDefaultExtent;
    }

    private int footerExtent() {
        return mFooterView != null && mFooterView.getMeasuredHeight() > 0 ? mFooterView.getMeasuredHeight() : mDefaultExtent;
    }

    private void animateSpinner(int target) {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        if (mSpinner == target) {
            return;
        }
        mAnimator = ValueAnimator.ofInt(mSpinner, target);
        mAnimator.setDuration(250);
        mAnimator.addUpdateListener(a -> moveSpinner((Integer) a.getAnimatedValue()));
        mAnimator.start();
    }

    private void moveSpinner(int spinner) {
        mSpinner = spinner;
        requestLayout();
    }

    // ---- measure / layout ----

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int innerWidth = Math.max(0, width - getPaddingLeft() - getPaddingRight());
        int innerHeight = Math.max(0, height - getPaddingTop() - getPaddingBottom());
        int contentHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            int childWidth = MeasureSpec.makeMeasureSpec(innerWidth, MeasureSpec.EXACTLY);
            int childHeight;
            if (child == mContentView) {
                childHeight = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED
                        ? MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
                        : MeasureSpec.makeMeasureSpec(innerHeight, MeasureSpec.EXACTLY);
            } else {
                childHeight = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            }
            child.measure(childWidth, childHeight);
            if (child == mContentView) {
                contentHeight = child.getMeasuredHeight();
            }
        }
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            height = contentHeight + getPaddingTop() + getPaddingBottom();
        }
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int bottom = getMeasuredHeight() - getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            if (child == mContentView) {
                child.layout(left, top + mSpinner, left + w, top + mSpinner + h);
            } else if (child == mHeaderView) {
                child.layout(left, top + mSpinner - h, left + w, top + mSpinner);
            } else if (child == mFooterView) {
                child.layout(left, bottom + mSpinner, left + w, bottom + mSpinner + h);
            } else {
                child.layout(left, top, left + w, top + h);
            }
        }
    }
}
