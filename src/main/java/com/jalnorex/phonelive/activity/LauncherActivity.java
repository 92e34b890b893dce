/*
 * Splash screen that decides where the app goes after launch. onCreate reads the stored uid and
 * token; when both are present it restarts the message session and prefetches boot data.
 * Push-notification extras become a sticky PushEvent, and AdCacheUtil is asked for ads. Its
 * answer, through onAdsReady or onFail, leads to a cached image ad (ImageView, with a WebView
 * fallback) under a countdown driven by timerHandler, or to a cached or freshly downloaded video
 * played by TXLivePlayer. The exits funnel into goToMain, which the canJump flag lets run only
 * once; it opens MainActivity with the deep link when logged in, or the login screen otherwise.
 */
package com.jalnorex.phonelive.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.jalnorex.common.CommonAppContext;
import com.jalnorex.common.bean.ActiveBean;
import com.jalnorex.common.bean.ActiveUserBean;
import com.jalnorex.common.bean.AdBean;
import com.jalnorex.common.bean.FrameAvBean;
import com.jalnorex.common.bean.UserBean;
import com.jalnorex.common.callback2.ResultCallback2;
import com.jalnorex.common.custom.CircleProgress;
import com.jalnorex.common.http.CommonHttpUtil;
import com.jalnorex.common.http.HttpCallback;
import com.jalnorex.common.image.ImageLoader;
import com.jalnorex.common.utils.FileDownloader;
import com.jalnorex.common.utils.FormatUtil;
import com.jalnorex.common.utils.ImageUtils;
import com.jalnorex.common.utils.DebugLog;
import com.jalnorex.common.utils.Md5Util;
import com.jalnorex.common.utils.PreferenceUtils;
import com.jalnorex.common.utils.StringResources;
import com.jalnorex.common.utils.ToastUtils;
import com.jalnorex.common.utils.mqtt.MyMqttClient;
import com.jalnorex.common.views.ClickWebView;
import com.jalnorex.live.bean.LiveBean;
import com.jalnorex.live.bean.PushEvent;
import com.jalnorex.live.chat.MessageManager;
import com.jalnorex.live.views.AdPlayerView;
import com.jalnorex.main.activity.LoginPreActivity;
import com.jalnorex.main.activity.MainActivity;
import com.jalnorex.main.api.AppApi;
import com.jalnorex.main.api.MainApi;
import com.jalnorex.phonelive.ad.AdCacheUtil;
import com.jalnorex.video.bean.VideoBean;

import io.rong.imkit.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Routed splash activity that handles clicks on both skip buttons and the ad container, and
 * receives the ad-prefetch result as the AdCacheUtil callback.
 */
@Route(path = "/app/LauncherActivity")
public class LauncherActivity extends AppCompatActivity implements View.OnClickListener, AdCacheUtil.AdCacheCallback {
    /**
     * Filled from preferences in onCreate and read again in goToMain; the user counts as logged in
     * only when both uid and token are non-empty.
     */
    String uid=null;
    String token=null;
    /**
     * Message 1 is one 100 ms countdown tick handled by onTimer; message 2 leaves the splash only
     * while videoAdd is false. goToMain sets this to null, so the null checks below drop any later
     * scheduling.
     */
    private Handler timerHandler;
    protected Context hostContext;
    private ViewGroup rootView;
    private ImageView imgIcon;
    private ViewGroup viewContainer;//广告容器
    private CircleProgress progressView;
    /**
     * Set by onAdsReady; showIndex and the rotation logic in showAd index into it.
     */
    private List<AdBean> adList;
    /**
     * Collects the ad views created in showAd; showWebAd adds to it, so it must already exist when
     * the WebView fallback runs.
     */
    private List<View> adViews;
    /**
     * Countdown bounds in milliseconds: progressMax is copied from adTime, and progress grows by
     * 100 per tick.
     */
    private int progressMax;
    private int progress;
    /**
     * Index in adList of the ad on screen, so a click opens that ad's own link.
     */
    private int showIndex;

    private View btnSkipImg;
    private View btnSkipTxt;


    private TXCloudVideoView videoView;
    private TXLivePlayer player;

    private AdPlayerView adPlayerView;

    /**
     * Set in onPause and cleared in onResume, so a playing video is unmuted only after a real trip
     * to the background.
     */
    private boolean inBackground;
    /**
     * Last playback position in ms reported by the player; two equal reports in a row count as the
     * end of the video.
     */
    private int lastProgress;
    /**
     * Becomes true on the first goToMain call, and every later call then returns at once, so the
     * app never opens the next screen twice.
     */
    private boolean canJump;
    /**
     * True once any ad file is cached or a video starts playing; while it is true, message 2 of
     * timerHandler does not leave the splash.
     */
    private volatile boolean videoAdd = false;
    /**
     * Reset in onCreate and in onPause; onStop logs the time elapsed since the latest reset.
     */
    private long startTime;
    /**
     * Deep-link data string of the launch intent, handed to MainActivity; null when the intent
     * carries no data.
     */
    private String linkData;
    /**
     * 默认时间间隔（2秒）
     */
    private int adTime = 2000;

    /**
     * Push extras are turned into a sticky event before the task-root check, so even an instance
     * that finishes at once still delivers the event.
     */
    @SuppressLint("HandlerLeak")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The theme must be set before super.onCreate so the window is built with it.
        setTheme(R.style.LauncherAppTheme);
        super.onCreate(savedInstanceState);
        setFullScreen();
        if (CommonAppContext.instance != null) {
            String[] strings = PreferenceUtils.getInstance().getStrings("uid", "token");
            if (strings != null && strings.length >= 2) {
                uid = strings[0];
                token = strings[1];
            }
            // Only a logged-in user gets a fresh message session and the boot-data requests.
            if (!TextUtils.isEmpty(uid) && !TextUtils.isEmpty(token)) {
                MessageManager.getInstance().resetAll();
                MessageManager.getInstance().startSession();
                loadBootInfo();
            }
        }
        startTime = System.currentTimeMillis();
        Intent intent = getIntent();

        linkData = getIntent().getDataString();
        DebugLog.logError("launcherActivity", "linkData=====" + linkData);

        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            // Every extra is copied as a string through String.valueOf, so a null extra becomes
            // the text "null" in the map.
            Map map = new HashMap();
            for (String key : bundle.keySet()) {
                Object value = bundle.get(key);
                map.put(key, String.valueOf(value));
                DebugLog.logError("LauncherActivity", "extra key = " + key + " value " + value);
            }
            // Without a non-empty, all-digit type no event is posted at all.
            if (map.containsKey("type") && !TextUtils.isEmpty((String) map.get("type"))) {
                if (FormatUtil.isDigitsOnly((String) map.get("type"))) {
                    int type = Integer.parseInt((String) map.get("type"));
                    //封装对象
                    String pushJson = JSON.toJSONString(map);
                    JSONObject jsonObject = JSON.parseObject(pushJson);
                    // Author and avatar-frame fields shared by the dynamic (3) and video (4)
                    // cases; other cases ignore this bean.
                    ActiveUserBean userBean = new ActiveUserBean();
                    FrameAvBean avBean = new FrameAvBean();
                    if (jsonObject.containsKey("avatar_thumb")) {
                        userBean.setAvatar(jsonObject.getString("avatar_thumb"));
                    }
                    if (jsonObject.containsKey("identityicon")) {
                        userBean.setIdentityicon(jsonObject.getString("identityicon"));
                    }
                    if (jsonObject.containsKey("user_nicename")) {
                        userBean.setUserNiceName(jsonObject.getString("user_nicename"));
                    }
                    if (jsonObject.containsKey("header_frame_id")) {
                        avBean.setId(jsonObject.getString("header_frame_id"));
                    }
                    if (jsonObject.containsKey("header_frame_thumb")) {
                        avBean.setThumb(jsonObject.getString("header_frame_thumb"));
                    }
                    userBean.setHeader_frame(avBean);
                    PushEvent event=new PushEvent();
                    // Handled types are 1, 3, 4, 5, 15 and 17; any other digit type still posts an
                    // event with its type but no data.
                    switch (type) {
                        case 1://开播
                            // 直播
                            LiveBean liveBean = new LiveBean();
                            // These fields are read from the original bundle, while pull_url comes
                            // from the string map.
                            liveBean.setRoomid((String) bundle.get("roomid"));
                            liveBean.setStream((String) bundle.get("stream"));
                            liveBean.setUid((String) bundle.get("uid"));
                            liveBean.setGoodNum((String) bundle.get("goodnum"));
                            // Live type falls back to 1 when the push carries no live_type.
                            if (jsonObject.containsKey("live_type")) {
                                liveBean.setType(jsonObject.getInteger("live_type"));
                            } else {
                                liveBean.setType(1);
                            }
                            liveBean.setUserNiceName((String) bundle.get("user_nicename"));
                            liveBean.setAvatar((String) bundle.get("avatar"));
                            liveBean.setPullUrl((String) map.get("pull_url"));
                            String anchorLevel = (String) bundle.get("anchor_level");
                            // An anchor level that does not parse is only logged, and the level
                            // stays unset.
                            if (!TextUtils.isEmpty(anchorLevel)) {
                            try {
                                    liveBean.setLevelAnchor(Integer.parseInt(anchorLevel));
                            } catch (Exception e) {
                                    DebugLog.log("主播等级转换失败：" + anchorLevel);
                            }
                            }
                            // Without a room id the event keeps type 1 but carries no live data.
                            if (!TextUtils.isEmpty(liveBean.getRoomid())) {
                                event.setData(liveBean);
                            }
                            break;
                        case 3://动态
                            ActiveBean activeBean = JSON.parseObject(pushJson, ActiveBean.class);
                            if (jsonObject.containsKey("dynamic_type")) {
                                activeBean.setActiveType(jsonObject.getInteger("dynamic_type"));
                            }
                            if (jsonObject.containsKey("dynamic_thumbs")) {
                                // A value such as "a.jpg,b.jpg" becomes a two-item image list.
                                activeBean.setImageList(Arrays.asList(jsonObject.getString("dynamic_thumbs").split(",")));
                            }

                            activeBean.setUserBean(userBean);
                            event.setData(activeBean);
                            break;
                        case 17:
                            event.setData(jsonObject.getString("url"));
                            break;
                        case 5://私信
                            // Missing name or id fields become empty strings, so the ChatInfo is
                            // still built.
                            String name = jsonObject.containsKey("user_nicename") ? jsonObject.getString("user_nicename") : "";
                            String id = jsonObject.containsKey("id") ? jsonObject.getString("id") : "";
                            ChatInfo chat = new ChatInfo();
                            chat.setType(1);
                            chat.setId(id);
                            chat.setChatName(name);
                            event.setData(chat);

                            break;
                        case 4://视频
                            VideoBean videoBean = JSON.parseObject(pushJson, VideoBean.class);
                            videoBean.setUserBean(userBean);
                            event.setData(videoBean);
                            break;
                        case 15:
                            event.setData(jsonObject.getString("certUrl"));
                            break;
                    }
                    event.setType(type);
                    // Posted sticky, so a subscriber that registers later still receives the last
                    // event.
                    EventBus.getDefault().postSticky(event);
                }
            }
        }

        // A launcher-icon start while the app already has a task finishes this copy, which takes
        // the user back to the running task instead of showing a second splash.
        if (!isTaskRoot()
                && intent.hasCategory(Intent.CATEGORY_LAUNCHER)
                && intent.getAction() != null
                && intent.getAction().equals(Intent.ACTION_MAIN)) {
            finish();
            return;
        }

        // setSystemUiVisibility replaces the whole flag set, so the hide-navigation flags set by
        // setFullScreen are overwritten here.
        setTransparentStatusBar();
        setContentView(R.layout.activity_launcher);
        // Portrait is requested on every API level except 26.
        if (Build.VERSION.SDK_INT!=Build.VERSION_CODES.O){
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }


        hostContext = this;
        rootView = findViewById(R.id.root);
        imgIcon = findViewById(R.id.img_guide_icon);
        progressView = findViewById(R.id.progress);
        // The ad container comes from the Material R class; onClick matches the same id to open
        // the ad link.
        viewContainer = findViewById(com.google.android.material.R.id.container);
        btnSkipImg = findViewById(R.id.btn_skip_img);
        btnSkipTxt = findViewById(R.id.btn_skip_txt);
        // Both skip controls go to the same onClick branch.
        btnSkipImg.setOnClickListener(this);
        btnSkipTxt.setOnClickListener(this);
        // Created on the main thread, so its messages run on the UI thread; each message is
        // dropped once the activity is finishing or destroyed.
        timerHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (isFinishing() || isDestroyed()) {
                    return;
                }

                switch (msg.what) {
                    case 1:
                        onTimer();
                        break;
                    case 2:
                        if (!videoAdd) {
                            // Pending ticks are removed first, so a queued countdown message
                            // cannot run again before the jump.
                            timerHandler.removeCallbacksAndMessages(null);
                            goToMain();
                        }
                        break;
                }
            }
        };
        // The callback is registered before the prefetch so the answer reaches this activity;
        // onDestroy clears it again.
        AdCacheUtil.setCallback(this);
        AdCacheUtil.prefetchAds();

        MyMqttClient.Companion.getInstance().unregister(); //解除注册
    }

    @Override
    protected void onDestroy() {
        // Clearing the callback first keeps a late ad result from calling showAd on a destroyed
        // activity.
        AdCacheUtil.setCallback(null);
        if (adViews != null && adViews.size() > 0) {
            adViews.clear();
        }
        if (EventBus.getDefault() != null) {
            EventBus.getDefault().unregister(this);
        }

        if (timerHandler != null) {
            timerHandler.removeCallbacksAndMessages(null);
            timerHandler = null;
        }
        // Cancels pending requests by tag so their callbacks do not reach the finished screen.
        CommonHttpUtil.cancel("getGuide");
        AppApi.cancelRequest("firstUseToday");
        // Stops the player and detaches its listener before the views are torn down, so no
        // playback event calls goToMain afterwards.
        stopVideoPlayer();
        if (adPlayerView != null) {
            adPlayerView.cancelAnimators();
            adPlayerView.release();
        }
        adPlayerView = null;
        super.onDestroy();
        if (adViews != null && !adViews.isEmpty()) {
            View imageView = adViews.get(0);
            if (imageView instanceof ImageView) {
                ImageUtils.recycleImage((ImageView) imageView);
            }
            adViews.clear();
        }
        ImageUtils.recycleImage(imgIcon);
        if (null != viewContainer)
            viewContainer.removeAllViews();
    }


    @Override
    protected void onPause() {
        // A playing video is muted rather than stopped, so it carries on silently and onResume can
        // unmute it.
        inBackground = true;
        if (player != null && player.isPlaying()) {
            player.setMute(true);
        }
        super.onPause();
        // onStop logs the time measured from this moment.
        startTime = System.currentTimeMillis();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (inBackground) {
            if (player != null && player.isPlaying()) {
                player.setMute(false);
            }
        }
        inBackground = false;
    }


    @Override
    public void onClick(View v) {
        // The skip controls are made unclickable before the jump, so fast repeated taps cannot
        // queue more work.
        switch (v.getId()) {
            case R.id.btn_skip_img:
            case R.id.btn_skip_txt:
                if (btnSkipImg != null) {
                    btnSkipImg.setClickable(false);
                }
                if (btnSkipTxt != null) {
                    btnSkipTxt.setClickable(false);
                }
                goToMain();
                break;
            case com.google.android.material.R.id.container:
                openAdLink();
                break;
        }
    }

    /**
     * Example with adTime 2000: progress runs 100, 200, up to 2000, which equals progressMax and
     * leaves. With 2050 the tick after 2000 reaches 2100, which is above the maximum and leaves
     * through the first check.
     */
    private void onTimer() {
        //每100毫秒推进一次倒计时进度
        progress += 100;
        if (progress > progressMax) {
            goToMain();
            return;
        }
        if (progressView != null) {
            progressView.setCurProgress(progress);
        }
        if (progress < progressMax) {
            if (timerHandler != null)
                timerHandler.sendEmptyMessageDelayed(1, 100);
        } else if (progress == progressMax) {
            goToMain();
        }
    }

    /**
     * canJump is set before the finishing check, so after any call, even one that returns early,
     * the later calls do nothing.
     */
    private void goToMain() {
        if (canJump) {
            return;
        }
        canJump = true;
        if (timerHandler != null) {
            timerHandler.removeCallbacksAndMessages(null);
            timerHandler = null;
        }
        if (isFinishing() || isDestroyed()) {
            return;
        }
        // Credentials are read again at jump time, so the route follows what is stored now, not
        // what onCreate saw.
        String[] strings = PreferenceUtils.getInstance().getStrings("uid", "token");
        if (strings != null && strings.length >= 2) {
            uid = strings[0];
            token = strings[1];

        }
        if (!TextUtils.isEmpty(uid) && !TextUtils.isEmpty(token))
            MainActivity.startWithLink(hostContext,linkData);
        else
            LoginPreActivity.startLoginActivity();
        // The video is stopped before finish so the player ends no later than the activity.
        stopVideoPlayer();
        finish();
    }

    /**
     * Opens the link of the ad at showIndex in an AdPlayerView panel over the root view. It stops
     * the countdown and the video first, so the splash waits until the panel is closed.
     */
    private void openAdLink() {
        DebugLog.log("ad click-->"+showIndex);
        // No list, an index out of range, a null entry or an empty link all leave the splash
        // untouched.
        if (adList == null || adList.size() <= showIndex) {
            return;
        }
        AdBean bean = adList.get(showIndex);
        if (bean == null) {
            return;
        }
        String link = bean.getLink();
        if (TextUtils.isEmpty(link)) {
            return;
        }
        if (timerHandler != null) {
            timerHandler.removeCallbacksAndMessages(null);
        }
        stopVideoPlayer();
        // Only one panel is created; further clicks while it exists do nothing.
        if (adPlayerView == null) {
            adPlayerView = new AdPlayerView(hostContext, rootView, link);
            adPlayerView.setup();
            adPlayerView.onPanelShown();
            adPlayerView.showPanel();
            adPlayerView.setOnDismissListener(() -> onAdViewDismissed());
        }
    }

    /**
     * Releases the closed panel and then leaves the splash, since the countdown was cancelled when
     * the panel opened.
     */
    private void onAdViewDismissed() {
        adPlayerView.cancelAnimators();
        adPlayerView.release();
        adPlayerView = null;
        goToMain();
    }

    @Override
    public void onBackPressed() {
        // Back while the panel shows releases it and goes on to the next screen; otherwise the
        // default back behaviour runs.
        if (adPlayerView != null && adPlayerView.isPanelShown()) {
            adPlayerView.cancelAnimators();
            adPlayerView.release();
            goToMain();
            return;
        }
        super.onBackPressed();
    }


    /**
     * 播放启动页广告
     */
    private void showAd(boolean isImageAd) {
        // Any exception is logged and the splash then leaves.
        try {
            // Picks one cached image ad and shows it. The rotation continues from the position
            // saved on the last launch while the first ad URL stays the same, and it skips ads
            // that are not cached yet.
            if (viewContainer == null || isFinishing() || isDestroyed()) {
                return;
            }
            if (isImageAd) {
                if (adList == null) {
                    goToMain();
                    return;
                }
                int length = adList.size();
                if (length <= 0) {
                    goToMain();
                    return;
                }
                // adList_down runs parallel to adList: each entry is true when that ad's URL is
                // already cached.
                adViews = new ArrayList<>();
                List<Boolean> adList_down = new ArrayList<>();
                boolean needdown;
                String adUrl;
                for (int i = 0; i < length; i++) {
                    adUrl = adList.get(i).getUrl();
                    if (adUrl != null) {
                        needdown = AdCacheUtil.isCached(adUrl);
                        // videoAdd is set in the image path too, so any cached ad keeps message 2
                        // of timerHandler from leaving.
                        if (needdown) videoAdd = true;
                        DebugLog.log("ad--> " + adUrl + " " + needdown);
                        adList_down.add(needdown);
                    } else {
                        adList_down.add(false);
                    }
                }
                // With nothing cached there is nothing to show, and the splash leaves at once.
                if (!videoAdd) {
                    goToMain();
                    return;
                }
                String first = PreferenceUtils.getInstance().getString("ad_last_first");
                String uUuid = adList.get(0) != null ? adList.get(0).getUrl() : null;
                long lastPosition = -1;
                // A changed first URL means a new ad list, so lastPosition stays -1 and the
                // rotation restarts at slot 0.
                if (!TextUtils.isEmpty(first) && adList.get(0) != null && first.equals(uUuid)) {
                    //首条广告未变，沿用上次的播放位置
                    lastPosition = PreferenceUtils.getInstance().getLong("ad_play_position", -1);
                }
                long position = lastPosition + 1;
                DebugLog.log("ad-->最初需要显示的广告位置:" + position);
                //获取真实广告
                int rPosition = (int) (position % adList.size());
                boolean isDown = adList_down.get(rPosition);
                // Searches forward from the chosen slot, then wraps to the start. Each probe adds
                // 1 to position, so the saved value still maps to the slot found. Example: four
                // ads, position 6 (slot 2), cached [true,false,false,false]: slot 3 misses (7),
                // slot 0 hits (8), and 8 % 4 = 0.
                if (!isDown) {
                    int found = -1;
                    // From the last slot there is nothing after it, so only the wrap-around search
                    // runs.
                    if (rPosition != adList.size() - 1) {
                        //查找rPosition之后已缓存的广告
                        for (int n = rPosition + 1; n < adList.size() && found == -1; n++) {
                            if (adList_down.get(n)) {
                                found = n;
                            }
                            position++;
                        }
                    }
                    if (found == -1) {
                        //没有找到再从起始位置查找
                        for (int n = 0; n < rPosition && found == -1; n++) {
                            if (adList_down.get(n)) {
                                found = n;
                            }
                            position++;
                        }
                    }
                    rPosition = found;
                }
                final long showPosition = position;
                final int showAdIndex = rPosition;
                DebugLog.log("ad-->实际的position位置:" + showPosition + ",真实广告位置:" + showAdIndex);
                //如果未下载好广告
                if (showAdIndex < 0 || showAdIndex >= adList.size()) {
                    videoAdd = false;
                    goToMain();
                    return;
                }
                DebugLog.log("ad--> 当前显示广告位置:" + showAdIndex + ",当前显示广告:" + adList.get(showAdIndex).getUrl());
                //显示广告
                final String showUrl = adList.get(showAdIndex).getUrl();

                // Set before the view appears, so a click at any moment opens the link of this ad.
                showIndex = showAdIndex;

                final ImageView imageView = new ImageView(hostContext);
                imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageView.setBackgroundColor(Color.WHITE);
                adViews.add(imageView);
                //1)优先使用ImageView进行加载显示
                ImageLoader.loadThumbnail(hostContext,
                        AdCacheUtil.getLocalPath(showUrl),
                        new ImageLoader.SimpleCallback() {
                            @Override
                            public void onSuccess(Drawable resource) {
                                if (isFinishing() || isDestroyed()) {
                                    return;
                                }
                                ImageLoader.loadPlaceImage(hostContext, AdCacheUtil.getLocalPath(showUrl), imageView);
                                if (imgIcon != null && imgIcon.getVisibility() == View.VISIBLE) {
                                    imgIcon.setVisibility(View.INVISIBLE);
                                }
                                DebugLog.log("ad-->加载成功，显示图片");
                                imageView.setOnClickListener(view -> openAdLink());
                                viewContainer.addView(imageView);
                                startCountdown(showAdIndex, showPosition);
                            }

                            @Override
                            public void onFailure() {
                                if (isFinishing() || isDestroyed()) {
                                    return;
                                }
                                // Only a URL containing ".jpeg" in any case, such as "AD.jpeg", is
                                // retried in a WebView; any other failure leaves the splash.
                                if (showUrl.toUpperCase().contains(".JPEG")) {
                                    //2)加载失败，再使用webView加载
                                    DebugLog.log("ad-->使用imageview加载失败，使用webview加载");
                                    showWebAd(showUrl, showAdIndex, showPosition);
                                } else {
                                    goToMain();
                                }
                            }
                        });
            } else {
                // The video path uses only the first ad, cached under the MD5 of its URL in the
                // app cache directory.
                if (adList == null || adList.size() == 0) {
                    goToMain();
                    return;
                }
                String videoUrl = adList.get(0).getUrl();
                if (TextUtils.isEmpty(videoUrl)) {
                    goToMain();
                    return;
                }
                String fileName = Md5Util.md5(videoUrl);
                if (TextUtils.isEmpty(fileName)) {
                    goToMain();
                    return;
                }
                File videoFile = new File(getCacheDir(), fileName);
                if (videoFile.exists()) {
                    playVideoAd(videoFile);
                    return;
                }
                // No countdown runs while the file downloads; playback or an error decides when
                // the splash ends.
                downloadAdVideo(videoUrl, fileName);
            }
        } catch (Exception e) {
            DebugLog.logError("LauncherActivity", "播放广告异常:" + e.getMessage());
            goToMain();
        }
    }

    /**
     * The file is saved under the same MD5 name that showAd checks, so a later launch plays it
     * straight from the cache.
     */
    private void downloadAdVideo(String videoUrl, String fileName) {
        FileDownloader fileDownloader = new FileDownloader();
        fileDownloader.download("ad_video", getCacheDir(), fileName, videoUrl, new FileDownloader.DownloadCallback() {
            @Override
            public void onComplete(File file) {
                // A download that finishes after the splash is gone is ignored.
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                playVideoAd(file);
            }

            @Override
            public void onError(Throwable e) {
                goToMain();
            }

            @Override
            public void onProgress(int progress) {

            }
        });
    }

    /**
     * Plays a local ad video across the container and leaves when it ends, stalls or fails.
     * videoAdd is set to true, and only the text skip button is shown, since no countdown runs for
     * video.
     */
    private void playVideoAd(File videoFile) {
        videoAdd = true;
        if (btnSkipTxt != null && btnSkipTxt.getVisibility() != View.VISIBLE) {
            btnSkipTxt.setVisibility(View.VISIBLE);
        }
        videoView = new TXCloudVideoView(hostContext);
        videoView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        videoView.setRenderMode(TXLiveConstants.RENDER_MODE_FULL_FILL_SCREEN);
        viewContainer.addView(videoView);
        player = new TXLivePlayer(hostContext);
        player.setPlayerView(videoView);
        player.setAutoPlay(true);
        //播放监听
        player.setPlayListener(new ITXLivePlayListener() {
            @Override
            public void onPlayEvent(int id, Bundle bundle) {
                if (id == TXLiveConstants.PLAY_EVT_PLAY_END) {
                    //视频播放结束
                    goToMain();
                    DebugLog.logError("LauncherActivity", "视频播放结束------>");
                } else if (id == TXLiveConstants.PLAY_EVT_CHANGE_RESOLUTION) {
                    //视频分辨率改变
                    float videoWidth = bundle.getInt("EVT_PARAM1", 0);
                    float videoHeight = bundle.getInt("EVT_PARAM2", 0);
                    if (videoView == null || videoWidth <= 0 || videoHeight <= 0) {
                        return;
                    }
                    // The cast needs the container to be a FrameLayout, which holds these layout
                    // params.
                    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) videoView.getLayoutParams();
                    int requiredHeight;
                    if (videoWidth < videoHeight) {
                        requiredHeight = ViewGroup.LayoutParams.MATCH_PARENT;
                    } else {
                        params.gravity = Gravity.CENTER_VERTICAL;
                        requiredHeight = (int) (videoView.getWidth() / videoWidth * videoHeight);
                    }
                    if (requiredHeight != params.height) {
                        params.height = requiredHeight;
                        videoView.requestLayout();
                    }
                } else if (id == TXLiveConstants.PLAY_EVT_RCV_FIRST_I_FRAME) {
                    //视频第一帧到达,修复出现的黑色区域
                    if (imgIcon != null && imgIcon.getVisibility() == View.VISIBLE) {
                        imgIcon.setVisibility(View.INVISIBLE);
                    }
                } else if (id == TXLiveConstants.PLAY_ERR_NET_DISCONNECT
                        || id == -2303) {
                    //播放失败
                    ToastUtils.showToast(StringResources.getString(R.string.live_play_error));
                    goToMain();

                } else if (id == TXLiveConstants.PLAY_EVT_PLAY_PROGRESS) {
                    //进度未变化视为播放结束
                    int progress = bundle.getInt(TXLiveConstants.EVT_PLAY_PROGRESS_MS);
                    if (lastProgress == progress) {
                        DebugLog.logError("LauncherActivity", "视频播放结束------>");
                        goToMain();
                    } else {
                        lastProgress = progress;
                    }
                }
            }

            @Override
            public void onNetStatus(Bundle bundle) {

            }
        });
        player.startPlay(videoFile.getAbsolutePath(), TXLivePlayer.PLAY_TYPE_LOCAL_VIDEO);
    }

    /**
     * Removing the listener stops late player events from calling goToMain; after player is set to
     * null, another call does nothing.
     */
    private void stopVideoPlayer() {
        if (null != player) {
            player.stopPlay(false);
            player.setPlayListener(null);
        }
        player = null;
    }

    /**
     * Hides the navigation bar in immersive mode and makes both system bars transparent; any
     * exception is only logged, so startup goes on.
     */
    private void setFullScreen() {
        try {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
            getWindow().setNavigationBarColor(Color.TRANSPARENT);
        } catch (Exception e) {
            DebugLog.log("全屏异常:" + e.getMessage());
        }
    }

    /**
     * Keeps the layout behind a transparent status bar; the light-status-bar flag gives dark
     * status icons on levels that support it.
     */
    private void setTransparentStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }

    /**
     * Shows the image skip button and schedules the first tick 100 ms later. The first ad URL and
     * the chosen position are committed at once, so the next launch can continue the rotation.
     */
    private void startCountdown(int showIndex, long position) {
        if (btnSkipImg != null && btnSkipImg.getVisibility() != View.VISIBLE) {
            btnSkipImg.setVisibility(View.VISIBLE);
        }
        progressMax = adTime;
        if (progressView != null) {
            progressView.setMaxProgress(progressMax);
        }
        if (timerHandler != null)
            timerHandler.sendEmptyMessageDelayed(1, 100);
        PreferenceUtils.getInstance().putStringCommit("ad_last_first", adList.get(0).getUrl());
        PreferenceUtils.getInstance().putLongCommit("ad_play_position", position);
    }

    /**
     * Fallback that shows the cached ad file in a transparent WebView. File access is allowed, but
     * cross-file and universal file-URL access stay off. The countdown starts without waiting for
     * the page to load.
     */
    private void showWebAd(String url, int showIndex, long position) {
        final ClickWebView webView = new ClickWebView(hostContext);
        webView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        webView.setBackgroundColor(0);
        WebSettings settings = webView.getSettings();
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setAllowFileAccess(true);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setJavaScriptEnabled(true);
        settings.setDefaultTextEncodingName("utf-8");
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // 不使用缓存
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        /**
         * 加载本地路径
         */
        webView.loadUrl(AdCacheUtil.getLocalFileUrl(url));
        // adViews must already exist here; showAd creates it before any load starts.
        adViews.add(webView);
        viewContainer.addView(webView);
        if (imgIcon != null && imgIcon.getVisibility() == View.VISIBLE) {
            imgIcon.setVisibility(View.INVISIBLE);
        }
        /**
         * 点击打开广告链接
         */
        webView.setOnTouchScreenListener(new ClickWebView.OnTouchScreenListener() {
            @Override
            public void onTouchUp() {
                openAdLink();
            }

            @Override
            public void onTouchDown() {

            }
        });
        startCountdown(showIndex, position);
    }

    @Override
    public void onAdsReady(List<AdBean> adList, int time, int isAd) {
        DebugLog.logError("CacheAdImageUtil", "guide-->请求成功，回调:" + adList.size() + ",时间间隔:" + time + ",是否是广告(0):" + isAd);
        this.adList = adList;
        this.adTime = time;
        DebugLog.logError("CacheAdImageUtil", "启动页广告加载");
        showAd(isAd == 0);
    }

    @Override
    public void onFail() {
        DebugLog.logError("CacheAdImageUtil", "guide-->无广告或者广告数据异常");
        goToMain();
    }

    @Override
    protected void onStop() {
        super.onStop();
        DebugLog.logError("LauncherActivity","首页启动时间:"+(System.currentTimeMillis()-startTime));
    }

    /**
     * 获取基础信息并缓存启动页信息
     */
    private void loadBootInfo() {
        CommonHttpUtil.getBaseInfo(new ResultCallback2<UserBean>() {
            @Override
            public void onSuccess(UserBean baseBean) {
            }
        });
        MainApi.getHot(1,0, new HttpCallback() {

            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if (info != null && info.length > 0 && info[0] != null) {
                    PreferenceUtils.getInstance().putString("bootPageInfo", info[0]);
                }
            }
        });
     }
}
