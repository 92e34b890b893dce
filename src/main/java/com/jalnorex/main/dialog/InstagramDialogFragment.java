/*
 * Shows a full-screen WebView dialog that loads a page and waits for a redirect carrying a "code="
 * parameter, then returns that code through OAuthListener. Call setUrl and setListener before the
 * view is created, because onActivityCreated loads the stored url at once. The WebView client
 * reports back to the listener. RedirectWebViewClient checks each navigation. A redirect to the
 * fixed prefix yields the code through onComplete, and a load error goes to onError. Either
 * outcome dismisses the dialog.
 */
package com.jalnorex.main.dialog;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.jalnorex.common.dialog.AbsDialogFragment;
import com.jalnorex.main.R;

public class InstagramDialogFragment extends AbsDialogFragment {

    private static String TAG = "InstagramDialog";
    /**
     * Read only once, in onActivityCreated, so setting it after the view exists does not change
     * the shown page.
     */
    private String url;
    /**
     * Called without a null check by the WebView client, so it must be set before any page loads.
     */
    private OAuthListener listener;
    private WebView webView;
    private ProgressBar progressBar;
    /**
     * progressBar is only shown or hidden, while progressView also receives the loading
     * percentage.
     */
    private ProgressBar progressView;


    @Override
    protected int getThemeResId() {
        return R.style.dialog;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dailog_webview;
    }

    @Override
    protected boolean isCancelableDialog() {
        return true;
    }

    @Override
    protected void configureWindow(Window window) {
        WindowManager.LayoutParams wlp = window.getAttributes();
        // Both dimensions match the parent, so the page fills the screen.
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        wlp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(wlp);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        webView = findView(R.id.web_view);
        progressBar = findView(R.id.progressbar);
        progressView = findView(R.id.progress_view);

        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setWebViewClient(new RedirectWebViewClient());
        // Both bars stay visible until the page reports 100 percent, then both are hidden. For
        // example, progress 40 shows them with progressView at 40.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                    progressView.setVisibility(View.GONE);
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                    progressView.setVisibility(View.VISIBLE);
                    progressView.setProgress(newProgress);
                }
            }
        });
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(this.url);
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setListener(OAuthListener listener) {
        this.listener = listener;
    }

    public interface OAuthListener {
        void onComplete(String code);

        void onError(String error);
    }

    private class RedirectWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            Log.d(TAG, "onPageFinished URL: " + url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            Log.d(TAG, "Loading URL: " + url);
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // The error description goes to the listener and the dialog closes, so any reported
            // load error ends the flow.
            Log.d(TAG, "Page error: " + description);
            super.onReceivedError(view, errorCode, description, failingUrl);
            listener.onError(description);
            dismiss();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // the authorization code is not written to the log
            int codeIndex = url.indexOf("code=");
            Log.d(TAG, "Redirecting URL " + (codeIndex >= 0 ? url.substring(0, codeIndex) : url));
            // Only URLs under the fixed redirect prefix are consumed here. Returning false for any
            // other URL lets the WebView go on navigating normally.
            if (url.startsWith("https://test.example/")) {
                // The code is the text after the first "code=", up to any later "code=". For
                // example, a redirect ending in "?code=abc123#_" splits into two parts, and
                // parts[1] is "abc123#_".
                String[] parts = url.split("code=");
                // A redirect to the prefix with no code parameter counts as an error, and the
                // whole URL is passed to onError.
                if (parts.length < 2) {
                    listener.onError(url);
                    dismiss();
                    return true;
                }
                String code = parts[1];
                // A trailing "#_" is stripped, turning "abc123#_" into "abc123".
                if (parts[1].endsWith("#_")) {
                    code = parts[1].substring(0, parts[1].length() - 2);
                }
                // Returning true after dismissing keeps the WebView from loading the redirect
                // target itself.
                listener.onComplete(code);
                dismiss();
                return true;
            } else {
                return false;
            }
        }
    }
}
