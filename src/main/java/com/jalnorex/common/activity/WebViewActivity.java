/*
 * Hosts web pages in a WebView that is built in code and connected to the native app. Static
 * starters append uid, token and country query parameters (plus liveuid or familyid in two
 * variants) and launch the activity with the result as the "url" extra. afterInit reads the
 * extras, builds the WebView and its clients, and registers JsBridge under "js_ya" so pages can
 * call native screens. The page asks for native actions through custom URL schemes or bridge
 * calls, and native code answers by calling JavaScript functions such as onPayGuard, XGUpdateCoin
 * and updateCoin. The game flags, the pending file-chooser callbacks and the EventBus registration
 * are shared across the lifecycle methods.
 */
package com.jalnorex.common.activity;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.jalnorex.common.CommonAppConfig;
import com.jalnorex.common.R;
import com.jalnorex.common.bean.LiveWebBean;
import com.jalnorex.common.event.BuyGuardEvent;
import com.jalnorex.common.http.CommonHttpUtil;
import com.jalnorex.common.http.HttpCallback;
import com.jalnorex.common.httpjava.JavaHttpCallback;
import com.jalnorex.common.utils.DensityUtils;
import com.jalnorex.common.utils.DebugLog;
import com.jalnorex.common.utils.FormatUtil;
import com.jalnorex.common.utils.JsonLogger;
import com.jalnorex.common.utils.PreferenceUtils;
import com.jalnorex.common.utils.RouteNavigator;
import com.jalnorex.common.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class WebViewActivity extends AbsActivity {
    private static final String TAG = WebViewActivity.class.getSimpleName();
    /**
     * Static, so the value is shared by every instance. startGameWebView sets it before the
     * activity starts, afterInit overwrites it from the "is_game" extra, and isFullScreen reads
     * it.
     */
    private static boolean isGame = false;
    /**
     * Per-instance copy of the game flag. It hides the container, makes back close the page,
     * refreshes coins on resume, and triggers endGame on destroy.
     */
    private boolean isGamePage = false;
    private WebView webView;
    /**
     * Query parameters of the launch URL, parsed once in afterInit to check the "link" switch.
     */
    private Map<String, String> urlParams;
    private ProgressBar progressBar;
    private FrameLayout webViewContainer;
    /**
     * Pending single-Uri file callback. handleUploadResult completes it under request code 100 and
     * then clears it.
     */
    private ValueCallback<Uri> uploadMessage;
    /**
     * Pending multi-Uri callback stored by onShowFileChooser. Request code 200 completes it, so
     * the page's file input can fire again.
     */
    private ValueCallback<Uri[]> uploadMessageAboveL;
    /**
     * Game id passed to endGame on destroy. It stays -1 when the "game_id" extra is absent.
     */
    private int gameId = -1;
    /**
     * 打电话
     */
    private void dialPhone(String phone) {
        // ACTION_DIAL only opens the dialer with the number filled in. The user still has to press
        // call.
        Intent dialIntent = new Intent(Intent.ACTION_DIAL);
        dialIntent.setData(Uri.parse("tel:" + phone));
        startActivity(dialIntent);
    }

    /**
     * 复制到剪切板
     */
    private void copyToClipboard(String msg) {
        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setPrimaryClip(ClipData.newPlainText("text", msg));
        // The toast confirms the copy, because the clipboard change is otherwise invisible to the
        // user.
        ToastUtils.showToastFromRes(R.string.copy_success);
    }

    /**
     * 打开h5页面
     *
     * @param context 上下文
     * @param url     页面地址
     */
    public static void startWebView(Context context, String url) {
        if (url == null) {
            return;
        }
        // Delegates with cbBack true. The flag is not used in building the URL.
        startWebViewWithUser(context, url, true);
    }

    public static void startLiveWebView(Context context, String url,String liveuid) {
        if (url == null) {
            return;
        }
        //拼接通用参数
        String newUrl = null;
        if (!url.contains("?")) {
            newUrl = FormatUtil.concat(url, "?");
        } else {
            newUrl = FormatUtil.concat(url, "&");
        }
        // A URL already ending in "?" becomes "...?&" after the join. Trimming the last character
        // leaves "...?" so the first parameter follows directly.
        if (newUrl.endsWith("?&")) {
            newUrl = newUrl.substring(0, newUrl.length() - 1);
        }
        Map<String, String> paramsMap = parseQueryParams(newUrl);
        if (paramsMap == null) {
            paramsMap = new HashMap<>();
        }
        // Each parameter is only added when the page URL lacks it, so values already in the link
        // win. Example: "page" gives "page?uid=U&token=T&liveuid=L&country=C". A null liveuid is
        // sent as an empty value.
        if (!paramsMap.containsKey("uid")) {
            newUrl = newUrl + "uid=" + CommonAppConfig.getInstance().getUid() + "&";
        }
        if (!paramsMap.containsKey("token")) {
            newUrl += "token=" + CommonAppConfig.getInstance().getToken() + "&";
        }
        if (!paramsMap.containsKey("liveuid")) {
            newUrl += "liveuid=" + (liveuid == null ? "" : liveuid);
        }
        if (!paramsMap.containsKey("country")) {
            newUrl += "&country=" + CommonAppConfig.getInstance().getCountry();
        }
        // Strips a trailing "&", which remains when liveuid and country were both already present
        // but earlier pairs were added.
        if (newUrl.endsWith("&")) {
            newUrl = newUrl.substring(0, newUrl.length() - 1);
        }
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url", newUrl);
        context.startActivity(intent);
    }

    public static void startWebViewWithUser(Context context, String url, boolean cbBack) {
        if (url == null) {
            return;
        }
        // The existing keys are read from the original URL before "?" or "&" is appended, so the
        // map reflects only what the caller passed.
        Map<String, String> paramsMap = parseQueryParams(url);
        if (paramsMap == null) {
            paramsMap = new HashMap<>();
        }
        String newUrl = url;
        if (!url.contains("?")) {
            newUrl = FormatUtil.concat(newUrl, "?");
        } else {
            newUrl = FormatUtil.concat(newUrl, "&");
        }
        if (newUrl.endsWith("?&")) {
            newUrl = newUrl.substring(0, newUrl.length() - 1);
        }
        //拼接参数
        if (!paramsMap.containsKey("uid")) {
            newUrl = newUrl + "uid=" + CommonAppConfig.getInstance().getUid() + "&";
        }
        if (!paramsMap.containsKey("token")) {
            newUrl = newUrl + "token=" + CommonAppConfig.getInstance().getToken();
        }
        if (!paramsMap.containsKey("country")) {
            newUrl += "&country=" + CommonAppConfig.getInstance().getCountry();
        }
        // Removes a leftover "&" when token and country were both already present but uid was
        // appended.
        if (newUrl.endsWith("&")) {
            newUrl = newUrl.substring(0, newUrl.length() - 1);
        }
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url", newUrl);
        context.startActivity(intent);
    }

    public static void startWebViewDirectFinish(Context context, String url, boolean directFinish, boolean cbBack) {
        if (url == null) {
            return;
        }
        Map<String, String> paramsMap = parseQueryParams(url);
        if (paramsMap == null) {
            paramsMap = new HashMap<>();
        }
        String newUrl = url;
        if (!url.contains("?")) {
            newUrl = FormatUtil.concat(newUrl, "?");
        } else {
            newUrl = FormatUtil.concat(newUrl, "&");
        }
        if (newUrl.endsWith("?&")) {
            newUrl = newUrl.substring(0, newUrl.length() - 1);
        }
        //拼接参数
        if (!paramsMap.containsKey("uid")) {
            newUrl = newUrl + "uid=" + CommonAppConfig.getInstance().getUid() + "&";
        }
        if (!paramsMap.containsKey("token")) {
            newUrl = newUrl + "token=" + CommonAppConfig.getInstance().getToken();
        }
        if (!paramsMap.containsKey("country")) {
            newUrl += "&country=" + CommonAppConfig.getInstance().getCountry();
        }
        if (newUrl.endsWith("&")) {
            newUrl = newUrl.substring(0, newUrl.length() - 1);
        }
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url", newUrl);
        // "direct_finish" is read in afterInit into the inherited finishOnBack field.
        intent.putExtra("direct_finish", directFinish);
        context.startActivity(intent);
    }

    public static void startFamilyWebView(Context context, String url, String familyId) {
        if (url == null) {
            return;
        }
        Map<String, String> paramsMap = parseQueryParams(url);
        if (paramsMap == null) {
            paramsMap = new HashMap<>();
        }
        String newUrl = url;
        if (!url.contains("?")) {
            newUrl = FormatUtil.concat(newUrl, "?");
        } else {
            newUrl = FormatUtil.concat(newUrl, "&");
        }
        if (newUrl.endsWith("?&")) {
            newUrl = newUrl.substring(0, newUrl.length() - 1);
        }
        //拼接参数
        if (!paramsMap.containsKey("uid")) {
            newUrl = newUrl + "uid=" + CommonAppConfig.getInstance().getUid() + "&";
        }
        if (!paramsMap.containsKey("token")) {
            newUrl = newUrl + "token=" + CommonAppConfig.getInstance().getToken();
        }
        if (!paramsMap.containsKey("country")) {
            newUrl += "&country=" + CommonAppConfig.getInstance().getCountry();
        }
        // familyid is joined with a leading "&" after country. It is appended as given, so a null
        // familyId becomes the text "null".
        if (!paramsMap.containsKey("familyid")) {
            newUrl = newUrl + "&familyid=" + familyId;
        }
        if (newUrl.endsWith("&")) {
            newUrl = newUrl.substring(0, newUrl.length() - 1);
        }
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url", newUrl);
        context.startActivity(intent);
    }

    public static void startGameWebView(Context context, String url, int id) {
        if (url == null) {
            return;
        }
        // Set before the intent is built and before the try, so isFullScreen sees true for the new
        // instance even if building the URL fails afterwards.
        isGame = true;
        try {
            Map<String, String> paramsMap = parseQueryParams(url);
            if (paramsMap == null) {
                paramsMap = new HashMap<>();
            }
            String newUrl = url;
            if (!url.contains("?")) {
                newUrl = FormatUtil.concat(newUrl, "?");
            } else {
                newUrl = FormatUtil.concat(newUrl, "&");
            }
            if (newUrl.endsWith("?&")) {
                newUrl = newUrl.substring(0, newUrl.length() - 1);
            }
            //拼接参数
            if (!paramsMap.containsKey("uid")) {
                newUrl = newUrl + "uid=" + CommonAppConfig.getInstance().getUid() + "&";
            }
            if (!paramsMap.containsKey("token")) {
                newUrl = newUrl + "token=" + CommonAppConfig.getInstance().getToken();
            }
            if (!paramsMap.containsKey("country")) {
                newUrl += "&country=" + CommonAppConfig.getInstance().getCountry();
            }
            if (newUrl.endsWith("&")) {
                newUrl = newUrl.substring(0, newUrl.length() - 1);
            }
            Intent intent = new Intent(context, WebViewActivity.class);
            intent.putExtra("url", newUrl);
            // Both extras are read in afterInit. "is_game" enables keep-screen-on, hides the
            // container and changes back handling. "game_id" is sent to endGame when the activity
            // is destroyed.
            intent.putExtra("is_game", true);
            intent.putExtra("game_id", id);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 解析url获取要的字段的值
     */
    private static Map<String, String> parseQueryParams(String url) {
        Map<String, String> paramsMap = new HashMap<>();
        // Requires "?" after position 0, so a URL starting with "?" yields an empty map. The map
        // is never null, though callers still check for null.
        if (url.indexOf("?") > 0) {
            // Only the text between the first and second "?" is parsed. Pairs without "=" or with
            // an empty value, such as "a" or "a=", are skipped. For "a=b=c" only "b" is kept as
            // the value of "a".
            String[] urlParts = url.split("\\?");
            if (urlParts.length > 1) {
                String[] pairs = urlParts[1].split("&");
                for (int i = 0; i < pairs.length; i++) {
                    String[] keyValue = pairs[i].split("=");
                    if (keyValue.length > 1) {
                        paramsMap.put(keyValue[0], keyValue[1]);
                    }
                }
            }
        }
        return paramsMap;
    }

    /**
     * 去掉url的参数部分，避免日志中出现token
     */
    private static String stripQuery(String url) {
        if (url == null) {
            return null;
        }
        int index = url.indexOf('?');
        // Example: "page?uid=1&token=T" logs as "page", so the query values never reach the log
        // lines that call this.
        return index >= 0 ? url.substring(0, index) : url;
    }

    /**
     * 根据url更新底部导航栏的显示状态
     *
     * @param url H5页面Url
     */
    private void updateNavBarVisibility(String url) {
        Map<String, String> urlParams = parseQueryParams(url);
        // The container is hidden when the URL has a "navbar" key with a non-empty value, or on
        // any game page. Otherwise it is shown, so each finished navigation can toggle it back.
        if ((urlParams != null && urlParams.size() > 0 && urlParams.containsKey("navbar")) || isGamePage) {
            webViewContainer.setVisibility(View.GONE);
        } else {
            webViewContainer.setVisibility(View.VISIBLE);
        }
    }

    private boolean isAuthSuccessPage() {
        if (webView != null) {
            String url = webView.getUrl();
            if (!TextUtils.isEmpty(url)) {
                // Matches plain substrings of the WebView's current URL. A true result makes back
                // close the activity instead of going back through page history.
                return url.contains("g=Appapi&m=Auth&a=success")
                        || url.contains("g=Appapi&m=Family&a=home")
                        || url.contains("Appapi/Auth/succ");
            }
        }
        return false;
    }

    private void openPaymentApp(String uri) {
        // Any failure to start the activity, including no app handling the scheme, is caught and
        // shown as a toast instead of crashing.
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(uri));
            startActivity(intent);
        } catch (Exception e) {
            ToastUtils.showToastFromRes(R.string.load_go_pay_tip);
        }
    }

    private void handleUploadResult(int resultCode, Intent data) {
        if (uploadMessage == null) {
            return;
        }
        // A cancelled or empty result still delivers null. The WebView waits for exactly one value
        // per request, and another file chooser cannot open until that value arrives.
        Uri uri = null;
        if (resultCode == Activity.RESULT_OK && data != null) {
            uri = data.getData();
            uploadMessage.onReceiveValue(uri);
        } else {
            uploadMessage.onReceiveValue(null);
        }
        uploadMessage = null;
    }

    @RequiresApi(api = 21)
    private void handleFileChooserResult(int resultCode, Intent data) {
        if (uploadMessageAboveL == null) {
            return;
        }
        if (resultCode == Activity.RESULT_OK && data != null) {
            // parseResult turns the returned intent into the Uri array that the page callback
            // expects.
            uploadMessageAboveL.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data));
        } else {
            uploadMessageAboveL.onReceiveValue(null);
        }
        uploadMessageAboveL = null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_webview;
    }

    @Override
    protected boolean isFullScreen() {
        // Reads the static flag. On a game launch, startGameWebView has already set it before this
        // instance exists.
        return isGame;
    }

    @Override
    protected void afterInit() {
        // Paired with the unregister in onDestroy. It lets this activity receive BuyGuardEvent.
        EventBus.getDefault().register(this);
        String url = getIntent().getStringExtra("url");
        finishOnBack = getIntent().getBooleanExtra("direct_finish", false);
        DebugLog.log("H5--->" + stripQuery(url));
        TextView tvUrl = findViewById(R.id.tv_url);
        // The full URL, including the token, is shown in tv_url. Only the log line uses
        // stripQuery.
        tvUrl.setText(url);
        webViewContainer = findViewById(R.id.webview_fl);
        LinearLayout layoutRoot = findViewById(R.id.rootView);
        progressBar = findViewById(R.id.progressbar);
        // The WebView is created in code with activityContext and added to rootView. onDestroy
        // removes it from its parent before destroying it.
        webView = new WebView(activityContext);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // A 1dp top margin offsets the WebView inside the LinearLayout root.
        layoutParams.topMargin = DensityUtils.dpToPx(1);
        webView.setLayoutParams(layoutParams);
        webView.setOverScrollMode(WebView.OVER_SCROLL_NEVER);
        layoutRoot.addView(webView);
        // Re-reads the game flag from the intent, so a normal launch resets the static value that
        // an earlier game launch left true.
        isGame = getIntent().getBooleanExtra("is_game", false);
        isGamePage = isGame;
        gameId = getIntent().getIntExtra("game_id", -1);
        if (isGame) {
            // 游戏页面保持屏幕常亮
            webView.setKeepScreenOn(true);
        }
        // 一些链接用外部浏览器打开
        urlParams = parseQueryParams(url);
        // With link=browser the URL goes to an external browser and the activity finishes. If no
        // app resolves the intent, execution falls through and the page loads here instead.
        if (urlParams != null && urlParams.size() > 0
                && urlParams.containsKey("link")
                && "browser".equals(urlParams.get("link"))) {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            Uri content_url = Uri.parse(url);
            intent.setData(content_url);
            if (intent.resolveActivity(getPackageManager()) != null) {
                startActivity(intent);
                finish();
            }
        }
        // 根据URL更新底部导航栏的显示状态
        updateNavBarVisibility(url);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                DebugLog.logError("H5-------->   onPageFinished", "" + stripQuery(url));
                // The activity title follows the loaded document's title after each page finishes,
                // unless setWebViewTitle sets it later.
                WebViewActivity.this.setTitle(view.getTitle());
                // 根据URL更新底部导航栏的显示状态
                updateNavBarVisibility(url);
            }

            @Nullable
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                // Only logs the request path and returns the default, so every resource loads
                // normally.
                DebugLog.logError("H5-------->   shouldInterceptRequest", "" + stripQuery(String.valueOf(request.getUrl())));
                return super.shouldInterceptRequest(view, request);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                DebugLog.logError("H5-------->   shouldOverrideUrlLoading", stripQuery(url));
                if (url.startsWith("copy://")) {
                    // 复制文字到剪切板
                    String msg = url.substring(7);
                    if (!TextUtils.isEmpty(msg)) {
                        copyToClipboard(msg);
                    }
                } else if (url.startsWith("tel://")) {
                    // 打电话
                    String phoneNumber = url.substring(6);
                    if (!TextUtils.isEmpty(phoneNumber)) {
                        dialPhone(phoneNumber);
                    }
                } else if (url.startsWith("gojek://")) {
                    openPaymentApp(url);
                } else if (url.startsWith("https://mol_return")) {
                    finish();
                } else {
                    Map<String, String> urlParams = parseQueryParams(url);
                    // Any other URL is checked for link=browser on its own query. Unlike
                    // afterInit, this path starts the activity without resolveActivity, so a
                    // missing handler would throw here.
                    if (urlParams != null
                            && urlParams.size() > 0
                            && urlParams.containsKey("link")
                            && "browser".equals(urlParams.get("link"))) {
                        Intent intent = new Intent();
                        intent.setAction("android.intent.action.VIEW");
                        Uri content_url = Uri.parse(url);
                        intent.setData(content_url);
                        startActivity(intent);
                    } else {
                        view.loadUrl(url);
                    }
                }
                // Always returns true, so the WebView never navigates on its own. Every allowed
                // URL is loaded explicitly through view.loadUrl above.
                return true;
            }
        });


        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {

                // The bar is hidden at 100. The shown code never makes it visible again, so later
                // navigations do not show progress.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);

                } else {

                    progressBar.setProgress(newProgress);

                }
            }

            @RequiresApi(api = 21)
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                             FileChooserParams fileChooserParams) {
                // The callback is kept until onActivityResult handles code 200. Returning true
                // tells the WebView that the chooser will be completed later.
                uploadMessageAboveL = filePathCallback;
                Intent intent = fileChooserParams.createIntent();
                startActivityForResult(intent, 200);
                return true;
            }
        });

        WebSettings settings = webView.getSettings();

        //开启JS支持

        settings.setJavaScriptEnabled(true);

        // Lets scripts open windows without a user gesture. Together with
        // setSupportMultipleWindows this governs window.open behaviour.
        settings.setJavaScriptCanOpenWindowsAutomatically(true);

        settings.setAllowFileAccess(true);

        //支持缩放
        settings.setSupportZoom(true);

        //设置可以缩放
        settings.setBuiltInZoomControls(true);

        //自适应屏幕
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);


        //多窗口

        settings.setSupportMultipleWindows(true);

        //启用应用缓存
        settings.setAppCacheEnabled(true);

        //启用DOM存储
        settings.setDomStorageEnabled(true);

        //启用地理定位
        settings.setGeolocationEnabled(true);

        //设置为不使用缓存
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        webView.getSettings().setAllowFileAccessFromFileURLs(false);
        // 允许混合内容
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Compatibility mode lets an https page load some http content, such as images, that
            // the default mode would block.
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // Registered before loadUrl so the bridge exists when the page's scripts first run. Pages
        // reach it as window.js_ya.
        webView.addJavascriptInterface(new JsBridge(), "js_ya");
        webView.loadUrl(url);
    }

    protected boolean canWebViewGoBack() {
        // Guards against a null WebView so onBackPressed can call this at any time.
        return webView != null && webView.canGoBack();
    }

    @Subscribe
    public void buyGuardEvent(BuyGuardEvent e) {
        // A result of 0 tells the page through its onPayGuard function. Other results are ignored.
        if (e.getResult() == 0) {
            // 购买守护之后，通知H5
            webView.loadUrl("javascript:onPayGuard()");
        }
    }

    @RequiresApi(api = 21)
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 200:
                // Request codes must match those used to start the choosers: 200 is used in
                // onShowFileChooser, and 100 selects the single-Uri callback.
                handleFileChooserResult(resultCode, data);
                break;
            case 100:
                handleUploadResult(resultCode, data);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // 认证成功页不允许返回
        if (isAuthSuccessPage() || isGamePage) {
            //关闭
            WebViewActivity.this.finish();
            return;
        }
        if (canWebViewGoBack()) {
            webView.goBack();
        } else {
            //关闭
            WebViewActivity.this.finish();
        }
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // Detaching the WebView before destroy and disabling JavaScript stop callbacks into
            // the activity during teardown.
            ViewGroup parent = (ViewGroup) webView.getParent();
            if (parent != null) {
                parent.removeView(webView);
            }
            webView.stopLoading();
            webView.getSettings().setJavaScriptEnabled(false);
            webView.clearHistory();
            webView.clearView();
            webView.removeAllViews();
            webView.destroy();
        }
        // Unregistering before super.onDestroy keeps EventBus from delivering events to a
        // destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        if (isGamePage) {
            // Runs only for game launches and uses the game_id extra, which is -1 if none was
            // given.
            CommonHttpUtil.endGame(gameId, new EndGameCallback());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (webView != null && isGamePage) {
            // Calls the page's XGUpdateCoin on every return to a game page, so the page can
            // refresh its coin display.
            webView.loadUrl("javascript:XGUpdateCoin()");
        }
        // The "change_coin" preference marks that the coin balance changed elsewhere. It is
        // cleared only after a parsed, non-empty coin value has been handled, so a failed request
        // retries on the next resume.
        boolean changeCoin = PreferenceUtils.getInstance().getBooleanWithDefault("change_coin", Boolean.FALSE);
        if (changeCoin) {
            CommonHttpUtil.getCoin(new HttpCallback() {
                @Override
                public void onSuccess(int code, String msg, String[] info) {
                    if (code == 0 && info != null && info.length > 0 && info[0] != null) {
                        try {
                            DebugLog.log("live_gift-->onResume更新金币数:" + info[0]);
                            JSONObject obj = JSON.parseObject(info[0]);
                            if (obj == null) {
                                JsonLogger.logJson("LiveGiftGiftViewHolder getCoin JSON数据错误:信息为空");
                                return;
                            }
                            String coinStr = obj.getString("coin");
                            if (TextUtils.isEmpty(coinStr)) {
                                JsonLogger.logJson("LiveGiftGiftViewHolder getCoin JSON数据错误:coin为空");
                                return;
                            }
                            if (webView != null) {
                                // The coin text is placed inside single quotes in a JavaScript
                                // call, so the page receives it as a string argument.
                                webView.loadUrl("javascript:updateCoin('" + coinStr + "')");
                            }
                            // putBooleanCommit writes the cleared flag right away, so a quick
                            // re-resume does not fetch the coin again.
                            PreferenceUtils.getInstance().putBooleanCommit("change_coin", false);
                            DebugLog.log("coin--> 重新请求礼物并设置金币数，金币状态更改清除");
                        } catch (JSONException e) {
                            JsonLogger.logJson("LiveGiftGiftViewHolder getCoin JSON数据转换失败:" + e.getMessage());
                        }
                    }
                }
            });
        }
    }

    /**
     * Bridge methods run on a WebView background thread. Methods that touch views or start screens
     * post their work with runOnUiThread.
     */
    public class JsBridge {
        @JavascriptInterface
        public void back() {
            WebViewActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    //关闭
                    WebViewActivity.this.finish();
                }
            });
        }

        @JavascriptInterface
        public void back(Object object) {
            WebViewActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    //关闭
                    WebViewActivity.this.finish();
                }
            });
        }

        @JavascriptInterface
        public void openWithBrowser(String url) {
            // An empty URL is ignored before anything is posted. Failures such as no browser being
            // installed show the same toast as the payment-app path.
            if (TextUtils.isEmpty(url)) {
                return;
            }

            WebViewActivity.this.runOnUiThread(() -> {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    startActivity(intent);
                } catch (Exception e) {
                    ToastUtils.showToastFromRes(R.string.load_go_pay_tip);
                }

            });

        }

        @JavascriptInterface
        public void goEmail(String msg) {
            try {
                Intent intent = new Intent(Intent.ACTION_SENDTO);
                // The page passes the address part of a mailto URI. ACTION_SENDTO with a mailto
                // URI opens only apps that handle email.
                String url = "mailto:" + msg;
                Uri data = Uri.parse(url);
                intent.setData(data);
                startActivity(intent);
            } catch (Exception e) {
                ToastUtils.showToast("Mailbox client not found");

            }

        }

        @JavascriptInterface
        public void openPage(final String page, final String key) {
            try {
                WebViewActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // "editinfo" opens profile editing. Any other page value opens a user
                        // home, with key as the user id.
                        if (page.equals("editinfo")) {
                            // 进入编辑个人资料页面
                            RouteNavigator.openUserInformationEditor();
                        } else {
                            RouteNavigator.openUserHome(activityContext, key);
                        }

                    }
                });
            } catch (Exception ignore) {
            }

        }

        @JavascriptInterface
        public void openShare(String datas) {
            WebViewActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    RouteNavigator.openShare(activityContext, datas);
                }
            });
        }

        @JavascriptInterface
        public void openFame(String datas) {
            try {
                // The argument must be JSON with a "touid" key. Malformed input or a missing key
                // does nothing beyond an error log.
                JSONObject object = JSON.parseObject(datas);
                if (object.containsKey("touid")) {
                    WebViewActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            RouteNavigator.openUserMedal(object.getString("touid"));
                        }
                    });
                }
            } catch (Exception e) {
                DebugLog.logError("WebViewA:", e.toString());
            }
        }

        @JavascriptInterface
        public void rechargeCoin() {
            WebViewActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    RouteNavigator.openMyCoinFromWeb(false);

                }
            });
        }

        @JavascriptInterface
        public void rechargeSilverCoin() {
            WebViewActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    RouteNavigator.openMyCoinFromWeb(true);
                }
            });
        }


        @JavascriptInterface
        public void showUserHome(int uid) {
            // Ignored unless the app is in normal mode. The numeric uid is converted to a string
            // for the navigator.
            if (!CommonAppConfig.isNormalMode()) {
                return;
            }
            WebViewActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    RouteNavigator.openUserHome(activityContext, uid + "");
                }
            });
        }

        @JavascriptInterface
        public void showNewUrl(String url) {
            DebugLog.log("H5--------> showNewUrl " + url);
            // Loads the new URL in this same WebView on the UI thread, so it is added to the back
            // history.
            if (!TextUtils.isEmpty(url) && webView != null) {
                DebugLog.log("H5--------> loadUrl " + url);
                WebViewActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        WebViewActivity.this.webView.loadUrl(url);
                    }
                });
            }
        }

        @JavascriptInterface
        public void showLive(String datas) {
            // Same normal-mode gate as showUserHome. The parsed bean is posted to EventBus from
            // the bridge thread for other screens to handle.
            if (!CommonAppConfig.isNormalMode()) {
                return;
            }
            try {
                LiveWebBean bean = JSON.parseObject(datas, LiveWebBean.class);
                DebugLog.logError(TAG, "webView -- showLive： + " + datas);
                EventBus.getDefault().post(bean);
            } catch (JSONException e) {
                JsonLogger.logJsonError("WebViewA:", e);
            }
        }

        @JavascriptInterface
        public void starDiamondLottery() {
            WebViewActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    RouteNavigator.openLotteryDiamond();
                }
            });
        }

        /**
         * 打开守护购买页面
         */
        @JavascriptInterface
        public void payGuard(String uid) {
            WebViewActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Despite its name, the argument is a JSON object that carries both "uid" and
                    // "avatar". After purchase, BuyGuardEvent comes back here and calls
                    // onPayGuard.
                    JSONObject obj = JSON.parseObject(uid);
                    String uids = obj.getString("uid");
                    String avatar = obj.getString("avatar");
                    RouteNavigator.openOpenGuard(activityContext, uids, avatar);
                }
            });
        }
        @JavascriptInterface
        public int getStatusBarHeight() {
            int result = 0;
            // Looks up the platform's status_bar_height dimension. If it is missing the result
            // stays 0, and the pixel value is converted to dp for the page.
            int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (resourceId > 0) {
                result = getResources().getDimensionPixelSize(resourceId);
            }
            return DensityUtils.pxToDp(result);
        }
        @JavascriptInterface
        public void setWebViewTitle(String title) {
            WebViewActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // An empty title is ignored, so onPageFinished's document title remains in
                    // place.
                    if (!TextUtils.isEmpty(title)) {
                        WebViewActivity.this.setTitle(title);
                    }
                }
            });
        }

    }

    /**
     * Completion handler for endGame. It is static, so it holds no reference to the destroyed
     * activity.
     */
    private static class EndGameCallback extends JavaHttpCallback {
        @Override
        public void onSuccess(String data, String message) {

        }
    }
}
