/*
 * Base dialog fragment that turns a subclass's theme and root view into an ImmersiveDialog,
 * applies its cancel rules and window setup, and reports creation and destruction to optional
 * listeners. onCreateDialog clears the show guard, stores the activity as context, and calls the
 * overridable inflateView to fill rootView. It then hands the dialog's window to configureWindow,
 * which may pin it to the bottom before calling setupWindow and then applyWindowParams. show()
 * adds the fragment at most once per tag. onDestroy calls the lifecycle listener first, then the
 * dismiss listener, before the superclass runs.
 */
package com.jalnorex.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.jalnorex.common.base.basemvp.MvpView;
import com.jalnorex.common.utils.ClickThrottle;

import java.lang.ref.WeakReference;

public abstract class AbsDialogFragment extends DialogFragment implements MvpView {
    /**
     * context and mContext hold the same activity, both assigned in onCreateDialog, so subclasses
     * may read either.
     */
    public Context context;
    protected Context mContext;
    protected View rootView;
    /**
     * Copied from rootView right after inflateView, so an overriding inflateView must assign
     * rootView for both fields to be set.
     */
    protected View mRootView;
    private LifecycleListener lifecycleListener;
    private DismissListener dismissListener;
    /**
     * Set when show() commits an add and cleared in onCreateDialog; it blocks a second show()
     * while the commit is still queued and isAdded() and findFragmentByTag can still miss the
     * fragment.
     */
    private boolean showPending;

    /*
     * Lifecycle callback.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (lifecycleListener != null) {
            lifecycleListener.onDialogCreated(this);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        showPending = false;
        // The weak reference is dereferenced at once, so context ends up holding the activity
        // itself.
        context = new WeakReference<>(getActivity()).get();
        mContext = context;
        // Must run before setContentView because it is what assigns rootView.
        inflateView();
        mRootView = rootView;
        ImmersiveDialog dialog = new ImmersiveDialog(context, getThemeResId());
        // Subclasses opt out of immersive mode just by implementing the NonImmersiveDialog marker.
        dialog.setImmersiveEnabled(!(this instanceof NonImmersiveDialog));
        dialog.setContentView(rootView);
        // Back-press cancelling and outside-touch cancelling follow the same flag.
        dialog.setCancelable(isCancelableDialog());
        dialog.setCanceledOnTouchOutside(isCancelableDialog());
        Window window = dialog.getWindow();
        configureWindow(window);
        return dialog;
    }

    @Override
    public void onDestroy() {
        if (lifecycleListener != null) {
            lifecycleListener.onDialogDestroy(this);
        }
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
        // Only the lifecycle listener is cleared here; the dismiss listener stays assigned.
        lifecycleListener = null;
        super.onDestroy();
    }

    public interface LifecycleListener {
        public void onDialogCreated(AbsDialogFragment dialog);

        public void onDialogDestroy(AbsDialogFragment dialog);
    }

    public interface DismissListener {
        public void onDismiss();
    }

    /**
     * Adds the dialog only once per tag and commits allowing state loss.
     */
    @Override
    public void show(FragmentManager manager, String tag) {
        // A second call returns early if the fragment is added, an add is still pending, or any
        // fragment already holds this tag, even a different one.
        if (isAdded() || showPending || (manager.findFragmentByTag(tag) != null)) {
            return;
        } else {
            showPending = true;
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.add(this, tag);
            // Allowing state loss means no IllegalStateException when called after the host saved
            // its state; the add is then not kept in saved state.
            transaction.commitAllowingStateLoss();
        }
    }

    /**
     * 是否点空白区域可以关闭dialog
     *
     * @return true点击空白区域会关闭
     */
    protected boolean isCancelableDialog() {
        // By default this chains to isCanceledOnTouchOutside(), so a subclass can override either
        // method.
        return isCanceledOnTouchOutside();
    }

    protected boolean isCanceledOnTouchOutside() {
        return true;
    }

    /**
     * 设置dialog使用的style
     *
     * @return R.style.xxx
     */
    protected abstract int getThemeResId();

    /**
     * @return R.layout.xxx
     */
    protected int getLayoutResId() {
        // Delegates to getLayoutId(), which returns 0 unless a subclass overrides one of the two.
        return getLayoutId();
    }

    protected int getLayoutId() {
        return 0;
    }

    protected boolean allowClick() {
        return ClickThrottle.allowClick();
    }

    protected <T extends View> T findViewById(int id) {
        return findView(id);
    }

    protected <T extends View> T findView(int id) {
        // Returns null before onCreateDialog has assigned rootView.
        if (rootView != null) {
            return rootView.findViewById(id);
        }
        return null;
    }

    public void setViewsInvisible(boolean invisible, View... views) {
        // A null array and null entries are skipped; false makes every view VISIBLE.
        if (views != null && views.length > 0) {
            for (View v : views) {
                if (v != null) {
                    v.setVisibility(invisible ? View.INVISIBLE : View.VISIBLE);
                }
            }
        }
    }

    public void setViewsGone(boolean gone, View... views) {
        if (views != null && views.length > 0) {
            for (View v : views) {
                if (v != null) {
                    v.setVisibility(gone ? View.GONE : View.VISIBLE);
                }
            }
        }
    }

    public boolean isShowingDialog() {
        // False when detached, hidden, or no dialog has been created yet.
        if (!isDetached() && !isHidden() && getDialog() != null) {
            return getDialog().isShowing();
        }
        return false;
    }

    /**
     * @return If Current Dialog Is Transparent
     */
    protected boolean isTransparentBackground() {
        return false;
    }

    /**
     * Configure Window Before Shown
     *
     * @param window DialogFragment's Window
     */
    protected void configureWindow(Window window) {
        // The bottom layout is applied first; a subclass that overrides configureWindow without
        // calling super skips this and the setupWindow chain.
        if (isBottomSheet()) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.BOTTOM;
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);
        }
        setupWindow(window);
    }

    /**
     * Whether the dialog sits at the bottom, as wide as the screen.
     */
    protected boolean isBottomSheet() {
        return false;
    }

    protected void setupWindow(Window window) {
        applyWindowParams(window);
    }

    /**
     * Empty last step of the configureWindow chain, for subclasses to fill.
     */
    protected void applyWindowParams(Window window) {
    }

    public void setDismissListener(DismissListener listener) {
        dismissListener = listener;
    }

    public void setLifecycleListener(LifecycleListener listener) {
        this.lifecycleListener = listener;
    }


    @Override
    public void hideLoading() {
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void showToast(String message) {
        com.jalnorex.common.utils.ToastUtils.showToast(message);
    }

    @Override
    public void showError(String message) {
        com.jalnorex.common.utils.ToastUtils.showToast(message);
    }

    protected void inflateView() {
        // Inflating with a null parent means the layout's own root layout attributes have no
        // parent to apply to.
        rootView = LayoutInflater.from(context).inflate(getLayoutResId(), null);
    }

    /**
     * Dialog dismiss, routed through onDismiss() with the current dialog.
     */
    @Override
    public void dismiss() {
        onDismiss(getDialog());
    }
}
