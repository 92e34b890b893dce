/*
 * Frame view that wraps a WebView for remote H5 pages, appends the user's identity to each page
 * address, and exposes a JavaScript bridge named js_ya. loadPage adds uid, token and country query
 * parameters unless they are already present, stores the result as currentUrl and loads it. Link
 * clicks go through openUrl, which keeps same-host pages in the view and hands other hosts to an
 * external Activity. Connection failures, and error titles below Android M, set loadFailed and
 * load about:blank; onPageFinished then swaps the WebView for the error layout, and clicking that
 * layout reloads currentUrl.
 */
package com.jalnorex.common.views;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.jalnorex.common.CommonAppConfig;
import com.jalnorex.common.R;
import com.jalnorex.common.activity.WebViewActivity;
import com.jalnorex.common.bean.JSGameMessage;
import com.jalnorex.common.bean.LiveWebBean;
import com.jalnorex.common.utils.DebugLog;
import com.jalnorex.common.utils.FormatUtil;
import com.jalnorex.common.utils.JsonLogger;
import com.jalnorex.common.utils.RouteNavigator;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class YaYaWebView extends AbsFrameLayout<String> {

    private static final String TAG = WebViewActivity.class.getSimpleName();
    private WebView webView;
    private ProgressBar progressBar;
    private LinearLayout errorLayout;

    /**
     * While true, handleGameMessage drops every bridge message.
     */
    private boolean suppressMessages;
    private boolean loadFailed;
    /**
     * loadPage sets this and onProgressChanged clears it after onPageLoaded, so later navigations
     * through openUrl or retry that reach 100% do not call the listener again.
     */
    private boolean pendingLoadCallback = false;

    /**
     * The address last built by loadPage, including the added parameters. openUrl compares hosts
     * against it, and the retry click reloads it.
     */
    private String currentUrl;

    private OnPageLoadedListener pageLoadedListener;
    private OnGameMessageListener messageListener;

    public YaYaWebView(Context context) {
        super(context);
    }

    public YaYaWebView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public YaYaWebView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setData(String data) {
    }

    private Map<String, String> parseQuery(String url) {
        Map<String, String> map = new HashMap<>();
        //包含?且?不在第一位
        if (url.indexOf("?") > 0) {
            String[] urlArgs = url.split("\\?");
            if (urlArgs.length > 1) {
                String[] params = urlArgs[1].split("&");
                for (int i = 0; i < params.length; i++) {
                    String[] keyValues = params[i].split("=");
                    if (keyValues.length > 1) {
                        map.put(keyValues[0], keyValues[1]);
                    }
                }
            }
        }
        return map;
    }

    /**
     * The WebView is shown again even when currentUrl is null, in which case nothing is reloaded.
     */
    private void onRetryClick(View view) {
        webView.setVisibility(View.VISIBLE);
        errorLayout.setVisibility(View.GONE);
        if (currentUrl != null) {
            loadFailed = false;
            webView.loadUrl(currentUrl);
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void initView() {
        progressBar = findViewById(R.id.progressbar);
        errorLayout = findViewById(R.id.ll_error);
        webView = findViewById(R.id.wv_web);

        webView.setBackgroundColor(Color.TRANSPARENT);

        errorLayout.setOnClickListener(v -> {
            onRetryClick(v);
        });

        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                // The error callbacks set loadFailed before their about:blank load finishes, so
                // this flag picks which of the two views stays visible once loading stops.
                if (loadFailed) {
                    webView.setVisibility(View.GONE);
                    errorLayout.setVisibility(View.VISIBLE);
                } else {
                    webView.setVisibility(View.VISIBLE);
                    errorLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
                errorResponse.getStatusCode();
            }

            @Nullable
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                DebugLog.logError("H5", "" + request.getUrl());
                return super.shouldInterceptRequest(view, request);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                DebugLog.log("H5-------->" + url);
                openUrl(url);
                // Returning true stops the WebView from loading the URL itself; openUrl decides
                // whether it loads here or in another app.
                return true;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // Only host-lookup, connect and timeout errors count as a failed load; any other
                // error code leaves the page shown.
                if (errorCode == WebViewClient.ERROR_HOST_LOOKUP || errorCode == WebViewClient.ERROR_CONNECT || errorCode == WebViewClient.ERROR_TIMEOUT) {
                    view.loadUrl("about:blank");
                    loadFailed = true;
                }
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The listener is called at most once per loadPage, since pendingLoadCallback is
                // cleared right after the call.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);

                    DebugLog.logError(TAG, "isLoader = " + pendingLoadCallback);
                    if (pageLoadedListener != null && pendingLoadCallback) {
                        pageLoadedListener.onPageLoaded();
                        pendingLoadCallback = false;
                    }
                } else {
                    progressBar.setProgress(newProgress);
                }
                DebugLog.logError(TAG, "progress = " + newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // 判断标题 title 中是否包含有“error”字段，如果包含“error”字段，则设置加载失败，显示加载失败的视图
                if(Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    if (title.contains("404") || title.contains("500") || title.contains("Error")) {
                        view.loadUrl("about:blank");
                        loadFailed = true;
                    }
                }
            }
        });

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);


        // The pages are remote; they get no access to the device's files
        settings.setAllowFileAccess(false);
        // 支持缩放
        settings.setSupportZoom(true);
        // 启用内置缩放装置
        settings.setBuiltInZoomControls(true);
        // 启用自适应布局
        settings.setUseWideViewPort(true);
        // 移动的时候适配分辨率
        settings.setLoadWithOverviewMode(true);
        settings.setSupportMultipleWindows(true);
        //开启 Application Caches 功能
        settings.setAppCacheEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setGeolocationEnabled(true);
        //设置缓存模式
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        webView.getSettings().setAllowUniversalAccessFromFileURLs(false);

        // A secure page still shows plain-http images, but loads no plain-http script
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        // Each public @JavascriptInterface method of JsBridge becomes callable from page script as
        // a method of js_ya.
        webView.addJavascriptInterface(new JsBridge(), "js_ya");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_yaya_web;
    }

    /**
     * 显示消息
     */
    public void setOnMessageListener(OnGameMessageListener messageListener) {
        this.messageListener = messageListener;
    }

    public void setOnPageLoadedListener(OnPageLoadedListener pageLoadedListener) {
        this.pageLoadedListener = pageLoadedListener;
    }

    /**
     * A page on the host that loadPage opened stays in this view, where the js_ya bridge serves it;
     * a page of any other site opens in the browser instead.
     */
    private void openUrl(String url) {
        // A URL with no host, or any URL while currentUrl or its host is null, goes to the
        // external intent. Hosts are compared case-insensitively.
        String host = Uri.parse(url).getHost();
        if (host != null && currentUrl != null && host.equalsIgnoreCase(Uri.parse(currentUrl).getHost())) {
            webView.loadUrl(url);
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // If no installed Activity can handle the URL, nothing happens.
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        }
    }

    /**
     * A null url shows the error layout instead of loading anything, and leaves currentUrl as it
     * was.
     */
    public void loadPage(String url) {
        if (url == null) {
            webView.setVisibility(View.GONE);
            errorLayout.setVisibility(View.VISIBLE);
            return;
        }
        webView.setVisibility(View.VISIBLE);
        errorLayout.setVisibility(View.GONE);

        Map<String, String> params = parseQuery(url);
        if (params == null) {
            params = new HashMap<>();
        }
        String replaceUrl = url;
        if (!url.contains("?"))
            replaceUrl = FormatUtil.concat(replaceUrl, "?");
        else
        //加上后缀 ?&,保证uid等参数正常拼接,如原url xxx?a=1&
            replaceUrl = FormatUtil.concat(replaceUrl, "&");
        if (replaceUrl.endsWith("?&"))
            replaceUrl = replaceUrl.substring(0, replaceUrl.length() - 1);

        // Parameters already in the url are not added again, so a caller's own uid, token or
        // country value is kept.
        if (!params.containsKey("uid")) {
            replaceUrl = replaceUrl + "uid=" + CommonAppConfig.getInstance().getUserId() + "&";
        }
        if (!params.containsKey("token")) {
            replaceUrl = replaceUrl + "token=" + CommonAppConfig.getInstance().getToken() + "&";
        }
        //添加国家
        if (!params.containsKey("country")) {
            replaceUrl = replaceUrl + "country=" + CommonAppConfig.getInstance().getCountryCode();
        }
        // Drops the trailing "&" that is left when country was not appended because the url
        // already had it.
        if (replaceUrl.endsWith("&"))
            replaceUrl = replaceUrl.substring(0, replaceUrl.length() - 1);
        currentUrl = replaceUrl;
        // loadFailed and pendingLoadCallback are reset with each new load, so an earlier failure
        // does not keep the error view and the listener fires for this page.
        if (webView != null) {
            loadFailed = false;
            pendingLoadCallback = true;
            webView.loadUrl(replaceUrl);
        }
    }

    public interface OnGameMessageListener {
        void onGameMessage(JSGameMessage fishSilverGameMessage);
    }

    public interface OnPageLoadedListener {
        void onPageLoaded();
    }

    public class JsBridge {

        /**
         * A message reaches the listener only if a listener is set, messages are not suppressed,
         * the JSON parses, the silver number is positive and the user name is non-empty. Parse
         * failures are logged and dropped.
         */
        private void handleGameMessage(String data) {
            if (messageListener != null && !TextUtils.isEmpty(data) && !suppressMessages) {
                try {
                    JSGameMessage message = JSON.parseObject(data, JSGameMessage.class);
                    if (message != null && message.getSilverNum() > 0 && !TextUtils.isEmpty(message.getUserName())) {
                        messageListener.onGameMessage(message);
                    }
                } catch (Exception e) {
                    DebugLog.log("银币游戏回调信息异常:" + e.getMessage());
                }
            }
        }

        /**
         * Bridge methods are called on a WebView background thread, so the work is posted to the
         * UI thread. The cast requires context to be an Activity.
         */
        @JavascriptInterface
        //h5游戏数据回调,端上展示
        public void sendGameMsg(String data) {
            ((Activity) context).runOnUiThread(() -> {
                handleGameMessage(data);
            });
        }

        @JavascriptInterface
        //h5中打开用户主页
        public void showUserHome(int uid) {
            // Does nothing unless CommonAppConfig.isNormalMode() returns true; the same check
            // guards showLive.
            if (!CommonAppConfig.isNormalMode()) {
                return;
            }
            ((Activity) context).runOnUiThread(() -> {
                openUserHome(uid);
            });
        }

        @JavascriptInterface
        public void showNewUrl(String url) {
            DebugLog.log("H5--------> showNewUrl " + url);
            // The url goes through openUrl, so a page on a different host opens in another app
            // instead of in this view.
            if (!TextUtils.isEmpty(url) && webView != null) {
                DebugLog.log("H5--------> loadUrl " + url);
                ((Activity) context).runOnUiThread(() -> loadUrlInWebView(url));
            }
        }

        @JavascriptInterface
        public void rechargeCoin() {
            ((Activity) context).runOnUiThread(() -> {
                RouteNavigator.openMyCoinFromWeb(false);
            });
        }

        @JavascriptInterface
        public void rechargeSilverCoin() {
            ((Activity) context).runOnUiThread(() -> {
                RouteNavigator.openMyCoinFromWeb(true);
            });
        }

        @JavascriptInterface
        //游戏中直播间展示
        public void showLive(String data) {
            if (!CommonAppConfig.isNormalMode()) {
                return;
            }
            // Unlike the other bridge calls, this runs on the bridge's own thread and posts the
            // parsed bean to the default EventBus. Only JSONException is caught here.
            try {
                LiveWebBean bean = JSON.parseObject(data, LiveWebBean.class);
                DebugLog.logError(TAG, "webView -- showLive：" + " + " + data);
                EventBus.getDefault().post(bean);
            } catch (JSONException e) {
                JsonLogger.logJsonError("WebViewA:", e);
            }
        }

        private void openUserHome(int uid) {
            RouteNavigator.openUserHome(context, "" + uid);
        }

        private void loadUrlInWebView(String url) {
            openUrl(url);
        }
    }
}
