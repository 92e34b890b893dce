package com.jalnorex.common.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.inputmethod.InputMethodManager;

import com.jalnorex.common.activity.AbsActivity;
import com.jalnorex.common.lifecycle.LifeCycle;
import com.jalnorex.common.utils.ClickThrottle;

/**
 * A piece of screen that is not itself a View: it inflates getLayoutId() (not attached) for a
 * parent, and is added to or removed from that parent on demand. The constructor hands the extra
 * arguments to the argument hooks (subclasses override the one they name), inflates the layout
 * and then calls the init hooks. Subscribed to its AbsActivity, it follows the screen's lifecycle.
 */
public abstract class BaseView implements LifeCycle {

    protected Context mContext;
    protected Context context;
    protected ViewGroup parentView;
    protected ViewGroup container;
    protected View contentView;
    protected View rootView;
    private boolean lifeCycleSubscribed;

    public BaseView(Context context, ViewGroup parentView, Object... args) {
        this.mContext = context;
        this.context = context;
        this.parentView = parentView;
        this.container = parentView;
        parseArgs(args);
        if (args.length > 0) { // its overrides read args[0]: views built with no arguments skip it
            processArguments(args);
        }
        bindArgs(args);
        setArguments(args);
        applyArguments(args);
        handleArgs(args);
        bindData(args);
        setArgs(args);
        int layoutId = getLayoutId();
        if (context != null && layoutId != 0) {
            contentView = LayoutInflater.from(context).inflate(layoutId, parentView, false);
        }
        rootView = contentView;
        init();
        initView();
        initViews();
        setupAnimators();
    }

    protected int getLayoutId() {
        return 0;
    }

    // argument hooks, called in this order before the layout is inflated
    protected void parseArgs(Object... args) {
    }

    protected void processArguments(Object... args) {
    }

    protected void bindArgs(Object... args) {
    }

    protected void setArguments(Object... args) {
    }

    protected void applyArguments(Object... args) {
    }

    protected void handleArgs(Object... args) {
    }

    protected void bindData(Object... args) {
    }

    protected void setArgs(Object... args) {
    }

    // init hooks, called after the layout is inflated
    public void init() {
    }

    public void initView() {
    }

    public void initViews() {
    }

    public void setupAnimators() {
    }

    public void cancelAnimators() {
    }

    public void initData() {
    }

    public void loadData() {
    }

    public View getContentView() {
        return contentView;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findViewById(int id) {
        return contentView == null ? null : (T) contentView.findViewById(id);
    }

    public <T extends View> T findView(int id) {
        return findViewById(id);
    }

    public void addToParent() {
        if (parentView != null && contentView != null && contentView.getParent() == null) {
            parentView.addView(contentView);
        }
    }

    public void removeFromParent() {
        if (contentView != null) {
            ViewParent parent = contentView.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(contentView);
            }
        }
    }

    public void detachFromParent() {
        removeFromParent();
    }

    public void show() {
        addToParent();
        if (contentView != null) {
            contentView.setVisibility(View.VISIBLE);
        }
    }

    public void hide() {
        if (contentView != null) {
            contentView.setVisibility(View.GONE);
        }
    }

    /**
     * Registers with the hosting AbsActivity so the lifecycle callbacks below follow the screen.
     */
    public void subscribeActivityLifeCycle() {
        if (mContext instanceof AbsActivity && !lifeCycleSubscribed) {
            ((AbsActivity) mContext).addLifeCycleListener(this);
            lifeCycleSubscribed = true;
        }
    }

    protected void unsubscribeActivityLifeCycle() {
        if (mContext instanceof AbsActivity && lifeCycleSubscribed) {
            ((AbsActivity) mContext).removeLifeCycleListener(this);
            lifeCycleSubscribed = false;
        }
    }

    protected void hideKeyboard() {
        if (mContext == null || contentView == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(contentView.getWindowToken(), 0);
        }
    }

    /** As in AbsDialogFragment: true when the shared throttle lets this tap through. */
    protected boolean allowClick() {
        return ClickThrottle.allowClick();
    }

    public void release() {
        onRelease();
    }

    public void onRelease() {
    }

    public void releaseView() {
        removeFromParent();
        release();
    }

    @Override
    public void onCreate() {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onRestart() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onDestroy() {
        cancelAnimators();
        unsubscribeActivityLifeCycle();
    }
}
