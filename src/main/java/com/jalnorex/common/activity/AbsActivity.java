/*
 * Gives every screen the same start-up order: window flags, content layout, back button and stored
 * brightness, then the subclass hooks initData2 and afterInit, and only then onCreate for
 * LifeCycle listeners. Listeners get later lifecycle calls after the framework's own work on the
 * way up (start, restart, resume) and before it on the way down (pause, stop, destroy). Results of
 * activities started for a result go to a single replaceable listener, and a loading dialog built
 * on demand backs the presenter-facing methods.
 */
package com.jalnorex.common.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.jalnorex.common.CommonAppContext;
import com.jalnorex.common.R;
import com.jalnorex.common.lifecycle.LifeCycle;
import com.jalnorex.common.lifecycle.LifeCycleHost;
import com.jalnorex.common.utils.DialogUtils;
import com.jalnorex.common.utils.PreferenceUtils;
import com.jalnorex.common.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the app's screens. onCreate sets the layout of getLayoutId, wires the title bar's back
 * button, then calls initData2 and afterInit. The lifecycle is passed on to registered LifeCycle
 * listeners (views living in the screen).
 */
public abstract class AbsActivity extends AppCompatActivity implements LifeCycleHost {

    protected Context activityContext;
    protected Context mContext;
    /**
     * Three names for the same activity, all set together in onCreate; subclasses may use any of
     * them.
     */
    protected Context context;
    protected CommonAppContext appContext;
    /**
     * Created in onCreate and set to null in onDestroy; the add, remove and dispatch methods check
     * for null, so calls outside that span do nothing.
     */
    protected List<LifeCycle> lifecycleListeners;
    protected ActivityResultListener resultListener;
    // back closes the screen at once instead of going back inside it (intent extra "direct_finish")
    protected boolean finishOnBack;
    /**
     * Built on the first showLoading and reused for the life of the screen.
     */
    private Dialog loadingDialog;

    /**
     * Receives the results of activities started for a result by outside code (sharing, sign-in).
     */
    public interface ActivityResultListener {
        void result(int requestCode, int resultCode, @Nullable Intent data);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityContext = this;
        mContext = this;
        context = this;
        appContext = CommonAppContext.instance;
        lifecycleListeners = new ArrayList<>();
        if (isFullScreen()) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        if (isTransparentStatusBar()) {
            // Lets content extend behind the now transparent status bar; LAYOUT_STABLE keeps the
            // reported insets steady as system bars show and hide.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        setContentLayout();
        // Looked up only after the layout is set; a screen without R.id.btn_back gets no handler.
        View back = findViewById(R.id.btn_back);
        if (back != null) {
            back.setOnClickListener(this::backClick);
        }
        applyBrightness();
        // Listeners that a subclass registers in initData2 or afterInit still get onCreate,
        // because the loop below runs after both.
        initData2(savedInstanceState);
        afterInit();
        // Iterating over a copy lets a listener remove itself from inside its callback without a
        // ConcurrentModificationException.
        for (LifeCycle listener : new ArrayList<>(lifecycleListeners)) {
            listener.onCreate();
        }
    }

    protected void setContentLayout() {
        int layoutId = getLayoutId();
        // A layout id of 0 skips setContentView and leaves the subclass to set its own content,
        // e.g. by overriding this method.
        if (layoutId != 0) {
            setContentView(layoutId);
        }
    }

    protected abstract int getLayoutId();

    /**
     * The title bar's back button (R.id.btn_back): goes back. Screens that must do more first
     * override it.
     */
    public void backClick(View v) {
        onBackPressed();
    }

    protected void initData2(Bundle savedInstanceState) {
    }

    protected void afterInit() {
        // Subclasses that override afterInit must call super, or initViews no longer runs.
        initViews();
    }

    protected void initViews() {
    }

    protected boolean isTransparentStatusBar() {
        return false;
    }

    protected boolean isFullScreen() {
        return false;
    }

    /**
     * Whether the screen can still be updated: not finishing and not destroyed.
     */
    protected boolean isCompatEnabled() {
        return !isFinishing() && !isDestroyed();
    }

    /**
     * Shows the title in the title bar (R.id.titleView) when the layout has one.
     */
    public void setTitle(String title) {
        TextView titleView = findViewById(R.id.titleView);
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    /**
     * Same as setTitle, as is setTitleText below.
     */
    public void setPageTitle(String title) {
        setTitle(title);
    }

    public void setTitleText(String title) {
        setTitle(title);
    }

    /**
     * Applies the stored screen brightness (-1 follows the system setting).
     */
    public void applyBrightness() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Window brightness runs from 0 to 1; the stored value is applied as it is, without
        // clamping.
        lp.screenBrightness = PreferenceUtils.getInstance().getBrightness();
        getWindow().setAttributes(lp);
    }

    // the view side of the screen's presenter (MvpView): messages as toasts, a loading dialog
    public void showToast(String message) {
        ToastUtils.showToast(message);
    }

    public void showError(String message) {
        ToastUtils.showToast(message);
    }

    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = DialogUtils.createLoadingDialog(this, null, false);
        }
        // Showing a dialog over a finishing screen would attach it to a window that is going away,
        // so it is skipped then.
        if (!isFinishing()) {
            loadingDialog.show();
        }
    }

    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    protected void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = getWindow().peekDecorView();
        if (imm != null && view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public void setResultListener(ActivityResultListener listener) {
        // Only one listener is kept; setting another replaces it, and null clears it.
        resultListener = listener;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded, whatever its request code, so the listener has to filter by
        // requestCode itself.
        if (resultListener != null) {
            resultListener.result(requestCode, resultCode, data);
        }
    }

    @Override
    public void addLifeCycleListener(LifeCycle listener) {
        // Duplicates and null are ignored, as are calls before onCreate or after onDestroy.
        if (lifecycleListeners != null && listener != null && !lifecycleListeners.contains(listener)) {
            lifecycleListeners.add(listener);
        }
    }

    @Override
    public void removeLifeCycleListener(LifeCycle listener) {
        if (lifecycleListeners != null) {
            lifecycleListeners.remove(listener);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (lifecycleListeners != null) {
            for (LifeCycle listener : new ArrayList<>(lifecycleListeners)) {
                listener.onStart();
            }
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (lifecycleListeners != null) {
            for (LifeCycle listener : new ArrayList<>(lifecycleListeners)) {
                listener.onRestart();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (lifecycleListeners != null) {
            for (LifeCycle listener : new ArrayList<>(lifecycleListeners)) {
                listener.onResume();
            }
        }
    }

    @Override
    protected void onPause() {
        // Listeners are told before the framework pauses, the reverse of the start-up order, so
        // they still see a running screen.
        if (lifecycleListeners != null) {
            for (LifeCycle listener : new ArrayList<>(lifecycleListeners)) {
                listener.onPause();
            }
        }
        super.onPause();
    }

    @Override
    protected void onStop() {
        if (lifecycleListeners != null) {
            for (LifeCycle listener : new ArrayList<>(lifecycleListeners)) {
                listener.onStop();
            }
        }
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        if (lifecycleListeners != null) {
            for (LifeCycle listener : new ArrayList<>(lifecycleListeners)) {
                listener.onDestroy();
            }
            // Clearing and nulling the list here turns any later add or remove call into a no-op.
            lifecycleListeners.clear();
            lifecycleListeners = null;
        }
        resultListener = null;
        // The loading dialog is dismissed before super.onDestroy, because Android reports a leaked
        // window for a dialog still showing when its activity is destroyed.
        hideLoading();
        super.onDestroy();
    }
}
