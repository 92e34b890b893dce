package com.jalnorex.live.views;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * The panel a launch ad opens when tapped: its link, shown in a web page over the splash. It
 * slides up from the bottom, and its close button (or the host) dismisses it.
 */
public class AdPlayerView {

    private final Context context;
    private final ViewGroup parent;
    private final String link;
    private FrameLayout panel;
    private WebView webView;
    private ObjectAnimator animator;
    private boolean panelShown;
    private Runnable onDismissListener;

    public AdPlayerView(Context context, ViewGroup parent, String link) {
        this.context = context;
        this.parent = parent;
        this.link = link;
    }

    /** Builds the panel: the web page filling it and a close button in its top corner. */
    public void setup() {
        panel = new FrameLayout(context);
        panel.setBackgroundColor(Color.WHITE);
        webView = new WebView(context);
        webView.setWebViewClient(new WebViewClient());
        panel.addView(webView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        TextView close = new TextView(context);
        close.setText("✕");
        close.setTextSize(22);
        close.setTextColor(Color.DKGRAY);
        close.setPadding(32, 32, 32, 32);
        close.setOnClickListener(v -> dismiss());
        panel.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
    }

    /** Loads the ad's link into the panel. */
    public void onPanelShown() {
        if (webView != null) {
            webView.loadUrl(link);
        }
    }

    public void showPanel() {
        if (panel == null || panelShown) {
            return;
        }
        parent.addView(panel, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        panelShown = true;
        int height = parent.getHeight() > 0 ? parent.getHeight() : context.getResources().getDisplayMetrics().heightPixels;
        animator = ObjectAnimator.ofFloat(panel, "translationY", height, 0f);
        animator.setDuration(300);
        animator.start();
    }

    public boolean isPanelShown() {
        return panelShown;
    }

    public void setOnDismissListener(Runnable listener) {
        onDismissListener = listener;
    }

    private void dismiss() {
        if (onDismissListener != null) {
            onDismissListener.run();
        }
    }

    public void cancelAnimators() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    /** Takes the panel off the screen and frees its web page. */
    public void release() {
        if (panel != null) {
            parent.removeView(panel);
            panel = null;
        }
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
        panelShown = false;
    }
}
