/*
 * Shows one operator item as a transparent WebView page, reports to its finish listener whenever a
 * page finishes loading, and forwards taps on the holder as view clicks carrying the current item.
 * initViews configures the WebView once; setData then loads the item's URL with the live uid
 * appended as the id parameter, so setLiveUid has to come before setData to take effect. The
 * finish callback sends the item last passed to setData. release clears the listener and destroys
 * the WebView, after which setData must not be called.
 */
package com.jalnorex.live.views;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.jalnorex.common.utils.DebugLog;
import com.jalnorex.common.views.AbsFrameLayout;
import com.jalnorex.live.R;
import com.jalnorex.live.bean.OperatorItem;

public class LiveOperatorItemView extends AbsFrameLayout<OperatorItem> {

    private WebView webView;
    private FrameLayout holder;

    private OperatorItem data;
    private OnItemFinishListener finishListener;
    private String liveUid;

    public LiveOperatorItemView(Context context) {
        super(context);
    }

    public LiveOperatorItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public LiveOperatorItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_live_operator_item;
    }

    @Override
    protected void initViews() {
        holder = (FrameLayout) findView(R.id.fl_holder);
        webView = (WebView) findView(R.id.wv_web);
        webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        webView.setBackgroundColor(Color.TRANSPARENT);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setAppCacheEnabled(true);//是否使用缓存
        webSettings.setDomStorageEnabled(true);//DOM Storage
        webSettings.setUseWideViewPort(true);//将图片调整到适合webView的大小
        webSettings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        // No-cache mode makes each load fetch from the network instead of reusing cached copies.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Compatibility mode lets a secure page load some insecure resources; the setter
            // exists only from API 21, hence the version check.
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // Page scripts can call onLive through this bridge, and onLive only logs the score it is
        // given.
        webView.addJavascriptInterface(new JsBridge(), "js_ya");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                DebugLog.log("operator-->页面加载完成:" + url);
                if (finishListener != null) {
                    finishListener.onPageLoaded(data);
                }
            }
        });
        holder.setOnClickListener(view -> onSelfClick(view));
    }

    @Override
    public void setData(OperatorItem operatorItem) {
        // A null item is ignored, so the page already loaded stays on screen.
        if (operatorItem == null) {
            return;
        }
        data = operatorItem;
        DebugLog.log("operator-->加载网页地址:" + data.getUrl());
        // Appends the live uid, when set, as the id parameter, for example a url ending in /page
        // with uid 42 loads /page?id=42, and /page?a=1 loads /page?a=1&id=42.
        String url = data.getUrl();
        if (liveUid != null) {
            url = url + (url != null && url.contains("?") ? "&" : "?") + "id=" + liveUid;
        }
        webView.loadUrl(url);
        // Zeroing the background alpha keeps the view see-through after each load.
        if (webView.getBackground() != null) {
            webView.getBackground().setAlpha(0);
        }
    }

    private void onSelfClick(View view) {
        DebugLog.log("operator--> item自身点击事件:");
        // Sends the current item, which is null if setData has not run yet.
        notifyViewClick(data);
    }
    public void release() {
        // Cleared first so a page that finishes while loading is being stopped is not reported.
        finishListener = null;
        if (webView != null) {
            webView.stopLoading();
            webView.destroy();
            webView = null;
        }
    }

    public OperatorItem getData() {
        return data;
    }

    public void setLiveUid(String liveUid) {
        this.liveUid = liveUid;
    }

    public void setOnFinishListener(OnItemFinishListener finishListener) {
        this.finishListener = finishListener;
    }

    public class JsBridge {
        @JavascriptInterface
        public void onLive(int score) {
            DebugLog.log("operator-->更改积分值:" + score);
        }
    }

    public interface OnItemFinishListener {
        void onPageLoaded(OperatorItem data);
    }
}
