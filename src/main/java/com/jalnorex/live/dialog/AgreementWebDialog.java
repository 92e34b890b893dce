/*
 * Shows a fixed-size, centered dialog that loads the page set by setUrl into a WebView built at
 * runtime, with a progress bar that tracks loading. Tapping agree stores acceptance in
 * preferences, notifies the listener and closes the dialog, while the close button only dismisses
 * it. Call setUrl, and setListener if acceptance should be stored, before the fragment's activity
 * is created, because onActivityCreated reads url once. The WebView is detached and destroyed in
 * onDestroy.
 */
package com.jalnorex.live.dialog;

import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.jalnorex.common.dialog.AbsDialogFragment;
import com.jalnorex.common.utils.DensityUtils;
import com.jalnorex.common.utils.PreferenceUtils;
import com.jalnorex.live.R;

/**
 * 用户协议弹窗
 */
public class AgreementWebDialog extends AbsDialogFragment {

    private ProgressBar progressBar;
    private LinearLayout containerLayout;
    private WebView webView;
    private String url;

    private void onAgreeClicked(View view) {
        // The preference flag is written only when a listener is set; with no listener the dialog
        // still closes but acceptance is not recorded.
        if (listener != null) {
            PreferenceUtils.getInstance().putBooleanCommit("pub_agreement", true);
            listener.onAgreed();
        }
        dismiss();
    }

    private void onCloseClicked(View view) {
        dismiss();
    }

    @Override
    protected int getThemeResId() {
        return R.style.dialog;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_show_agreement;
    }

    @Override
    protected void configureWindow(Window window) {
        WindowManager.LayoutParams params = window.getAttributes();
        // 300 by 420 dp are converted to pixels and the window is centered on screen.
        params.width = DensityUtils.dp2px(300);
        params.height = DensityUtils.dp2px(420);
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        progressBar = findView(R.id.progressbar);
        containerLayout = findView(R.id.ll_contain);
        // The WebView is created with the fragment context and added to the container rather than
        // inflated, which lets onDestroy detach and destroy it.
        webView = new WebView(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        webView.setLayoutParams(params);
        containerLayout.addView(webView);
        webView.setVerticalScrollbarOverlay(true);
        webView.setScrollContainer(true);
        webView.setVerticalScrollBarEnabled(true);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar is hidden and nothing shows it again; values below 100 move its
                // position.
                if (newProgress == 100) {
                    // 网页加载完成
                    progressBar.setVisibility(View.GONE);
                } else {
                    // 加载中
                    progressBar.setProgress(newProgress);
                }
            }
        });

        WebSettings webSettings = webView.getSettings();
        // 设置与Js交互的权限
        webSettings.setJavaScriptEnabled(true);
        // 设置允许JS弹窗
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // 设置是否允许访问文件数据
        webSettings.setAllowFileAccess(true);
        // 不支持缩放
        webSettings.setSupportZoom(false);
        //设置内置的缩放控件。若为false，则该WebView不可缩放
        webSettings.setBuiltInZoomControls(false);
        // 开启Application Cache功能
        webSettings.setAppCacheEnabled(true);
        // 开启DOM storage API 功能
        webSettings.setDomStorageEnabled(true);
        webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        webView.getSettings().setAllowFileAccessFromFileURLs(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // 以兼容模式加载混合内容
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webView.loadUrl(url);
        findView(R.id.i_agree).setOnClickListener((v) -> onAgreeClicked(v));
        findView(R.id.image_close).setOnClickListener((v) -> onCloseClicked(v));
    }

    @Override
    public void onDestroy() {
        if (webView != null) {
            // Removed from its parent before destroy, then set to null so a repeated onDestroy
            // skips this block.
            containerLayout.removeView(webView);
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    @Override
    protected boolean isCancelableDialog() {
        // Not cancelable; in this class it closes through the agree and close buttons.
        return false;
    }

    public interface AgreeListener {
        void onAgreed();
    }

    /**
     * Set through setListener; when it is null, agreeing does not write the preference flag.
     */
    private AgreeListener listener;

    public void setListener(AgreeListener listener) {
        this.listener = listener;
    }
}
