/*
 * Slide-up panel that shows a web page in a WebView built in code and added to the panel's
 * LinearLayout container. setArgs supplies the URL, and onPanelShown loads it on the first showing
 * and reloads on later ones. release detaches and destroys the WebView.
 */
package com.jalnorex.live.views;

import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jalnorex.common.utils.DebugLog;
import com.jalnorex.common.views.SlidePanelPresenter;
import com.jalnorex.live.R;
import com.jalnorex.live.activity.LiveAudienceActivity;

public class LiveWebView extends SlidePanelPresenter implements View.OnClickListener {
    /**
     * Set from the first setArgs argument and loaded on the first onPanelShown.
     */
    private String url;
    private ProgressBar progressBar;
    private TextView titleView;
    private WebView webView;

    @Override
    protected int getLayoutId() {
        return R.layout.view_live_web_view;
    }

    @Override
    public void initViews() {
        super.initViews();
        titleView = (TextView) findView(R.id.title);
        progressBar = (ProgressBar) findView(R.id.progressbar);
        // Created with the panel context and later added to container, which must be a
        // LinearLayout for that cast to succeed.
        webView = new WebView(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        webView.setLayoutParams(params);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // The title bar shows the page title once each page finishes loading.
                if (titleView != null) {
                    titleView.setText(view.getTitle());
                }
            }
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every link followed from the page is logged and loaded in this same WebView.
                DebugLog.log("H5-------->" + url);
                view.loadUrl(url);
                return true;                //返回值是true的时候控制去WebView打开，为false调用系统浏览器或第三方浏览器打开
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Below 70 the bar shows the value, so 45 sets progress 45; at 70 or above, for
                // example 80, the bar is hidden.
                if (newProgress >= 70) {
                    if (progressBar.getVisibility() == View.VISIBLE) {
                        progressBar.setVisibility(View.GONE);
                    }
                } else {
                    progressBar.setProgress(newProgress);
                }
            }
        });
        webView.getSettings().setJavaScriptEnabled(true);
        //如果是安卓5.0及以上的WebView默认是不允许加载http和https混合内容的，需要设置webView以兼容模式加载混合网络协议内容
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        ((LinearLayout) container).addView(webView);
    }

    @Override
    protected void setArgs(Object... args) {
        url = (String) args[0];
    }


    @Override
    public void release() {
        super.release();
        if (webView != null) {
            // The WebView is removed from its parent before destroy() so that it is no longer
            // attached to the view hierarchy.
            ViewGroup parent=(ViewGroup)webView.getParent();
            if(parent!=null){
                parent.removeView(webView);
            }
            webView.destroy();
            // Nulling the field makes a second release skip this block.
            webView = null;
        }
    }
    @Override
    public void onPanelShown() {
        // panelOpen records that the URL has been loaded. The first showing loads url, and each
        // later showing reloads the current page.
        if(!panelOpen){
            panelOpen=true;
            webView.loadUrl(url);
        }else{
            webView.reload();
        }

    }
    @Override
    public void onHideAnimationEnd() {
        // After the hide animation ends, an audience activity unfreezes its list.
        if (context != null && context instanceof LiveAudienceActivity) {
            ((LiveAudienceActivity) context).setListFrozen(false);
        }
    }

    protected LiveWebView() {
        // Passes null context and container to SlidePanelPresenter.
        super(null, null);
    }

}
