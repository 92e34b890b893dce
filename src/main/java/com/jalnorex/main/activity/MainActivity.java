/*
 * The main tabbed screen hosts five lazily built pages in a pager kept in step with a tab bar, and
 * routes deep links, push intents and sticky push events into live rooms, web pages and other
 * screens. It also starts the IM session, then keeps three system conversations (official, team,
 * secretary) filled with server messages. Each feed is fetched into a buffer, compared with the
 * last id already inserted, and only newer entries are written as incoming IM messages. A weak
 * handler repeats two jobs: refreshing the system feeds every thirty minutes and checking a remote
 * flag file every ten. Pending pop-ups are shown in a fixed order once config, and any update
 * prompt, has been handled.
 */
package com.jalnorex.main.activity;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.messaging.FirebaseMessaging;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;
import com.jalnorex.common.AppConstants;
import com.jalnorex.common.CommonAppConfig;
import com.jalnorex.common.CommonAppContext;
import com.jalnorex.common.activity.WebViewActivity;
import com.jalnorex.common.adapter.ViewPagerAdapter;
import com.jalnorex.common.bean.ActiveBean;
import com.jalnorex.common.bean.ConfigBean;
import com.jalnorex.common.bean.HomeEntranceBean;
import com.jalnorex.common.bean.LiveWebBean;
import com.jalnorex.common.callback2.ResultCallback2;
import com.jalnorex.common.custom.TabButton;
import com.jalnorex.common.custom.TabButtonGroup;
import com.jalnorex.common.custom.FloatManager;
import com.jalnorex.common.event.CoinCount;
import com.jalnorex.common.event.DiamondCount;
import com.jalnorex.common.event.FollowEvent;
import com.jalnorex.common.event.LeaveHomeEvent;
import com.jalnorex.common.event.LiveEnterEvent;
import com.jalnorex.common.event.RongTokenEvent;
import com.jalnorex.common.event.TicketCount;
import com.jalnorex.common.event.UserRankInfo;
import com.jalnorex.common.http.CommonHttpUtil;
import com.jalnorex.common.http.HttpCallback;
import com.jalnorex.common.http.HttpClient;
import com.jalnorex.common.httpjava.JavaHttpCallback;
import com.jalnorex.common.manager.ActivityCallbackManager;
import com.jalnorex.common.billing.GooglePayHelper;
import com.jalnorex.common.utils.AppUpdateHelper;
import com.jalnorex.common.utils.BuriedPointUtils;
import com.jalnorex.common.utils.DateUtil;
import com.jalnorex.common.utils.DebugLog;
import com.jalnorex.common.utils.DensityUtils;
import com.jalnorex.common.utils.DeviceIdUtils;
import com.jalnorex.common.utils.DialogUtils;
import com.jalnorex.common.utils.FormatUtil;
import com.jalnorex.common.utils.GiftDownloadManager;
import com.jalnorex.common.utils.LocationUtil;
import com.jalnorex.common.utils.PreferenceUtils;
import com.jalnorex.common.utils.ProcessResultHelper;
import com.jalnorex.common.utils.ResourceUriUtil;
import com.jalnorex.common.utils.RouteNavigator;
import com.jalnorex.common.utils.StringResources;
import com.jalnorex.common.utils.ToastUtils;
import com.jalnorex.common.utils.WeakHandler;
import com.jalnorex.common.utils.mqtt.MqttLoginUtil;
import com.jalnorex.live.LiveConfig;
import com.jalnorex.live.activity.LiveAnchorActivity;
import com.jalnorex.live.activity.LiveAudienceActivity;
import com.jalnorex.live.api.LiveHttpApi;
import com.jalnorex.live.bean.BagGiftBean;
import com.jalnorex.live.bean.LiveBean;
import com.jalnorex.live.bean.LiveBeforeBean;
import com.jalnorex.live.bean.PushEvent;
import com.jalnorex.live.bean.VideoRoomLikeBean;
import com.jalnorex.live.chat.MessageManager;
import com.jalnorex.live.dialog.AgreementWebDialog;
import com.jalnorex.live.dialog.NewUserGiftDialogFragment;
import com.jalnorex.live.utils.GiftPreloader;
import com.jalnorex.live.utils.LiveListCache;
import com.jalnorex.live.views.ZegoStreamManager;
import com.jalnorex.main.R;
import com.jalnorex.main.activity.rc_im.RongConversationRoomActivity;
import com.jalnorex.main.api.AppApi;
import com.jalnorex.main.api.MainApi;
import com.jalnorex.main.bean.IMUserInfoBean;
import com.jalnorex.main.dialog.UserInfoDialog;
import com.jalnorex.main.event.ClosePlayerEvent;
import com.jalnorex.main.event.ShowHomeLiveEvent;
import com.jalnorex.main.interfaces.OnStatusChangeListener;
import com.jalnorex.main.presenter.AudienceEntryPresenter;
import com.jalnorex.main.utils.PushNotificationHelper;
import com.jalnorex.main.views.ConversationListHolder;
import com.jalnorex.main.views.EntertainmentCenterView;
import com.jalnorex.main.views.MainHomeBaseView;
import com.jalnorex.main.views.MainHomeTabViewHolder;
import com.jalnorex.main.views.MainSquareView;
import com.jalnorex.main.views.UserMeView;
import com.jalnorex.tx_im.event.FirebaseEvent;
import com.jalnorex.tx_im.thirdpush.HUAWEIHmsMessageService;
import com.jalnorex.video.activity.AbsVideoCommentActivity;
import com.jalnorex.video.activity.VideoPlayActivity;
import com.jalnorex.video.bean.VideoBean;
import com.jalnorex.video.event.HomeVideoEvent;
import com.jalnorex.video.event.VideoPublishEvent;
import com.jalnorex.video.media.VideoCache;

import im.zego.zegoexpress.ZegoExpressEngine;

import io.rong.imkit.RongIM;
import io.rong.imkit.bean.BaseMsgBean;
import io.rong.imkit.bean.OfficialMsgBean;
import io.rong.imkit.bean.SecretaryMsgBean;
import io.rong.imkit.bean.TeamMsgBean;
import io.rong.imkit.bean.UserInfoExtraBean;
import io.rong.imkit.message.OfficialMessage;
import io.rong.imkit.message.SecretaryMessage;
import io.rong.imkit.message.SystemCardMessage;
import io.rong.imkit.message.YayaTeamMessage;
import io.rong.imkit.utils.RouteUtils;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

/**
 * The activity also acts as the home page's status listener and as the EventBus subscriber for
 * follow, token, push, publish, unread and level events; it registers in afterInit and unregisters
 * in onDestroy.
 */
public class MainActivity extends AbsVideoCommentActivity implements OnStatusChangeListener {
    /**
     * Tag used for the activity's Log and DebugLog output.
     */
    private final String logTag = MainActivity.class.getCanonicalName();
    /**
     * Static count of live MainActivity instances; onBackPressed asks for a second press only
     * while it is at most 1.
     */
    private static int activityCount;
    private ViewPager viewPager;
    private TabButtonGroup tabGroup;
    private TabButton homeTabButton;
    private TabButton nearTabButton;
    private TabButton msgTabButton;
    private TabButton mineTabButton;
    private TabButton centerTabButton;
    private TextView unreadMsgText;
    private TextView unreadMeText;
    /**
     * Index of the page last selected; the tab re-tap check compares against it to pause the
     * page's refresh.
     */
    private int currentPage;
    private AudioManager audioManager;
    /**
     * Page views indexed 0-4, filled lazily by selectPage; a null slot means that page has not
     * been built yet.
     */
    private MainHomeBaseView[] pageViews;
    /**
     * Five empty containers handed to the pager adapter up front, so the adapter always has five
     * items while the real page views are added into them later.
     */
    private List<FrameLayout> pageLayouts;
    /**
     * True until the first onResume, which builds page 0 and asks for location permission just
     * once.
     */
    private boolean firstResume;
    /**
     * Time of the last back press that showed the exit toast, used for the two-second double-press
     * window.
     */
    private long lastBackPressTime;
    private ProcessResultHelper permissionHelper;
    private AudienceEntryPresenter livePresenter;
    /**
     * Kept so a running margin animation can be cancelled before a new one starts, avoiding two
     * animators writing the same layout params.
     */
    private ValueAnimator marginAnimator;
    private UserInfoDialog userInfoDialog;
    private Dialog gameCenterDialog;
    private NewUserGiftDialogFragment newUserGiftDialog;
    private GooglePayHelper purchaseHelper;
    /**
     * Set by a mission jump; the next back press then opens the mission center instead of leaving,
     * and clears the flag.
     */
    private boolean showMissionOnBack = false;
    private MainHomeTabViewHolder homePageView;
    private ConstraintLayout livePlayLayout;
    /**
     * Both margins are converted from dp to pixels once, at construction; the badge sits at the
     * top margin on most tabs and slides to the bottom margin on tab 2.
     */
    private final int unreadMarginTop = DensityUtils.dp2px(28);
    private final int unreadMarginBottom = DensityUtils.dp2px(17);
    /**
     * Interval between scheduled refreshes of the three system message feeds, in milliseconds.
     */
    private long systemMsgDelay = 30 * 60 * 1000;//30mins
    /**
     * Interval between checks of the remote server flag, in milliseconds.
     */
    private long urlCheckDelay = 10 * 60 * 1000;//10mins

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    /**
     * Builds the screen after the layout is set: views, pager, tab bar, IM, push token, EventBus,
     * intent handling, and the first remote-URL check. Order matters here, since pageViews must
     * exist before handleMissionJump can change the page.
     */
    @Override
    protected void afterInit() {
        // if is ban mode set gray mode view
        if (CommonAppConfig.getInstance().isBlackWhiteMode()) {
            setGrayscale();
        }
        // Marks the device as no longer new once at least one day has passed since the stored
        // first-launch time; with no stored time the default is now, giving 0 days, so the flag
        // stays "0".
        if (PreferenceUtils.getInstance().getStringWithDefault("device_new", "0").equals("0")) {
            long now = System.currentTimeMillis();
            long last = PreferenceUtils.getInstance().getLong("branchFirstTime", now);
            int count = DateUtil.daysBetween(last, now);
            if (count > 0) {
                PreferenceUtils.getInstance().putStringCommit("device_new", "1");
            }
        }
        // Counted here and decremented in onDestroy, so the value tracks how many instances are
        // alive.
        activityCount++;
        audioManager = (AudioManager) activityContext.getSystemService(Context.AUDIO_SERVICE);
        unreadMsgText = findViewById(R.id.tv_unread_msg);
        unreadMeText = findViewById(R.id.tv_unread_me);
        ViewGroup rootView = findViewById(R.id.rootView);
        tabGroup = findViewById(R.id.tab_group);
        viewPager = findViewById(R.id.viewPager);
        homeTabButton = findViewById(R.id.tab_button_home);
        nearTabButton = findViewById(R.id.tab_button_near);
        msgTabButton = findViewById(R.id.tab_button_msg);
        mineTabButton = findViewById(R.id.tab_button_mine);
        centerTabButton = findViewById(R.id.tab_button_center);
        livePlayLayout = findViewById(R.id.main_live_play_cl);
        // Tab icons must be set before initIm, because IM callbacks can update the unread badges
        // right away.
        setTabLabels();
        initIm();

        // An offscreen limit of 5 covers all five pages, so the pager never destroys a page
        // container once created.
        viewPager.setOffscreenPageLimit(5);
        pageLayouts = new ArrayList<>();
        // Each container fills the pager page; the page view built later in selectPage is attached
        // inside it.
        for (int i = 0; i < 5; i++) {
            FrameLayout frameLayout = new FrameLayout(activityContext);
            frameLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            pageLayouts.add(frameLayout);
        }
        //创建viewpager的adapter
        PagerAdapter pagerAdapter = new ViewPagerAdapter(pageLayouts);
        //viewPager添加适配器
        viewPager.setAdapter(pagerAdapter);

        //viewPager添加页改变监听
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int i) {
                // Every page switch posts ClosePlayerEvent before the new page is selected.
                EventBus.getDefault().post(new ClosePlayerEvent());
                // currentPage is updated before selectPage so the tab re-tap listener sees the new
                // index.
                currentPage = i;
                DebugLog.log("main exception pageSelected" + i);
                selectPage(i, true);
                // Only the newly selected page is marked loaded; every other built page is marked
                // not loaded.
                if (pageViews != null) {
                    int len = pageViews.length;
                    for (int j = 0; j < len; j++) {
                        MainHomeBaseView pageView = pageViews[j];
                        if (pageView != null) {
                            pageView.setLoaded(i == j);
                        }
                    }
                }
                // Leaving page 0 posts events so the home feed can stop its video; returning to
                // page 0 resumes video only when the home view is on its tab 2.
                if (i != 0) {
                    //通知首页滑动到非首页
                    EventBus.getDefault().post(new LeaveHomeEvent());
                    EventBus.getDefault().post(new HomeVideoEvent(false));
                } else {
                    // homePageView is set when page 0 is first built; page 0 is built on first
                    // resume before any user swipe can reach here.
                    if (homePageView.getCurrentTab() == 2) {
                        EventBus.getDefault().post(new HomeVideoEvent(true));
                    }
                }
                //调整 未读消息数 的 布局
                LinearLayout.LayoutParams markParams = (LinearLayout.LayoutParams) unreadMsgText.getLayoutParams();
                int topMargin = markParams.topMargin;
                // An INVISIBLE badge is made VISIBLE first, so it then takes the animated branch;
                // a GONE badge stays hidden and its margin is only set directly.
                if (unreadMsgText.getVisibility() == View.INVISIBLE) {
                    unreadMsgText.setVisibility(View.VISIBLE);
                }
                // Tab 2 wants the lower margin and the others the upper one. For a visible badge
                // the move to tab 2 is animated while the move away snaps; the topMargin <=
                // unreadMarginBottom test prevents re-applying an already correct margin.
                if (unreadMsgText.getVisibility() == View.VISIBLE) {
                    if (i == 2 && topMargin > unreadMarginBottom) {
                        animateUnreadMargin(markParams, topMargin, unreadMarginBottom);
                    } else if (i != 2 && topMargin <= unreadMarginBottom) {
                        markParams.topMargin = unreadMarginTop;
                        unreadMsgText.setLayoutParams(markParams);
                    }
                } else {
                    // A hidden badge gets the same target margins without animation, so it is
                    // already in place when it next becomes visible.
                    if (i == 2 && topMargin > unreadMarginBottom) {
                        markParams.topMargin = unreadMarginBottom;
                        unreadMsgText.setLayoutParams(markParams);
                    } else if (i != 2 && topMargin <= unreadMarginBottom) {
                        markParams.topMargin = unreadMarginTop;
                        unreadMsgText.setLayoutParams(markParams);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        //tabButtonGroup添加ViewPager
        tabGroup.setViewPager(viewPager);
        // Tapping the tab of the page already shown calls pauseRefresh on that page; taps on other
        // tabs only switch pages through the pager.
        tabGroup.setOnCheckListener(new TabButtonGroup.OnCheckListener() {
            @Override
            public void onCheck(int group) {
                if (group == currentPage && pageViews != null && pageViews.length > group) {

                    pageViews[group].pauseRefresh();
                }

            }
        });
        // Allocated after the listeners are attached; until then selectPage returns at once on a
        // null array.
        pageViews = new MainHomeBaseView[5];
        ActivityCallbackManager.getInstance().register(this);
        permissionHelper = new ProcessResultHelper(this);
        CommonAppConfig.getInstance().stubBooleanSetter(true);
        // Read by onResume to do first-time work once.
        firstResume = true;
        //获取 firebaseMessaging Token 并上报
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new OnCompleteListener<String>() {

            @Override
            public void onComplete(@NonNull @NotNull Task<String> task) {
                // A failed token task is dropped silently; the token is fetched again the next
                // time this activity is created.
                if (!task.isSuccessful()) {
                    return;
                }
                String msg = task.getResult();
                Log.e(logTag, "main: fcm Token  ");
                // The token is uploaded and the "android" topic subscribed only when the stored
                // user id is not "-1".
                if ("-1".equals(CommonAppConfig.getInstance().getUserId())) {
                    return;
                }
                CommonHttpUtil.updatePushId(msg);
                //订阅频道  android
                FirebaseMessaging.getInstance().subscribeToTopic("android");
            }
        });
        EventBus.getDefault().register(this);
        GiftDownloadManager.getInstance().resume();
        // Intent extras are handled at creation here and again in onNewIntent when the activity is
        // reused.
        handleMissionJump(getIntent());
        handleDeepLink(getIntent());
        // DateUtil.nowCompact() is read as a number so it can be compared with the stored time of
        // the first saved video-room like.
        long time = Long.parseLong(DateUtil.nowCompact());
        List<VideoRoomLikeBean> videoRoomLikes = PreferenceUtils.loadList(activityContext, "video_room_like", VideoRoomLikeBean.class);
        // The saved likes are cleared when the first entry has no time (0) or the current compact
        // time is greater than that entry's time; later entries are not checked.
        if (videoRoomLikes.size() > 0 && (videoRoomLikes.get(0).getTime() == 0 || time > videoRoomLikes.get(0).getTime())) {
            PreferenceUtils.getInstance().removeKeysNow("video_room_like");
        }
        // Conversation screens opened through the IM library's router use
        // RongConversationRoomActivity.
        RouteUtils.registerActivity(RouteUtils.RongActivityType.ConversationActivity, RongConversationRoomActivity.class);
        // Starts the remote URL check loop: the handler runs the check and then reposts itself
        // every urlCheckDelay.
        if (systemMsgHandler != null) {
            systemMsgHandler.sendEmptyMessage(UPDATE_REMOTE_URL);
        }
    }

    /**
     * Used after the agreement dialog for the video live button; on grant it runs
     * startLiveRunnable.
     */
    private void requestLiveStartPermissions() {
        permissionHelper.requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO}, startLiveRunnable);
    }

    /**
     * Voice live needs no camera, so CAMERA is left out; on grant hideLivePlayRunnable opens the
     * voice anchor screen.
     */
    private void requestVoicePermissions() {
        permissionHelper.requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO}, hideLivePlayRunnable);
    }

    /**
     * Same permissions and action as requestLiveStartPermissions, used by the open-live button's
     * agreement dialog.
     */
    private void requestOpenLivePermissions() {
        permissionHelper.requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO}, startLiveRunnable);
    }

    /**
     * Handler message codes: 0x11 refreshes the system feeds, 0x12 checks the remote URL flag;
     * each case reposts itself with its delay.
     */
    private static final int UPDATE_SYSTEM_MSG = 0x11;
    private static final int UPDATE_REMOTE_URL = 0x12;

    /**
     * Sets the top margin from the animation's fraction rather than its int value: with fromMargin
     * 84 and totalMargin -33, a fraction of 0.5 gives 84 - 16.5 = 67.5, cast to 67.
     */
    private void updateUnreadMargin(LinearLayout.LayoutParams markParams, int fromMargin, int totalMargin, ValueAnimator animation) {
        DebugLog.logError("unread_msg", "margin top:" + animation.getAnimatedValue());
        markParams.topMargin = (int) (fromMargin + totalMargin * animation.getAnimatedFraction());
        unreadMsgText.setLayoutParams(markParams);
    }

    // 动画移动未读消息数的上边距
    private void animateUnreadMargin(LinearLayout.LayoutParams markParams, int fromMargin, int toMargin) {
        // A badge still moving from an earlier page switch is stopped so it does not keep writing
        // old values.
        if (marginAnimator != null && marginAnimator.isRunning()) {
            marginAnimator.cancel();
        }
        // The distance is negative when moving up toward the bottom margin, e.g. 51 - 84 = -33
        // pixels.
        int totalMargin = toMargin - fromMargin;
        DebugLog.logError("unread_msg", "需要移动的距离:" + totalMargin);
        marginAnimator = ObjectAnimator.ofInt(0, totalMargin);
        marginAnimator.addUpdateListener(animation -> updateUnreadMargin(markParams, fromMargin, totalMargin, animation));
        marginAnimator.start();
    }

    /**
     * Runs after voice permissions are granted: opens the voice anchor screen, hides the
     * start-live panel and re-enables both start buttons.
     */
    private void hideLivePlay() {
        RouteNavigator.openVoiceAnchor();
        livePlayLayout.setVisibility(View.GONE);
        findViewById(R.id.main_live_play_video_iv).setClickable(true);
        findViewById(R.id.main_live_play_voice_iv).setClickable(true);
    }

    /**
     * Dismiss listener of the game center dialog; dropping the reference stops showPendingDialogs
     * from showing it again.
     */
    private void clearGameCenterDialog(DialogInterface dialoginterface) {
        if (gameCenterDialog != null) {
            gameCenterDialog = null;
        }
    }

    /**
     * 新用户大礼包和活动弹框
     */
    private void showPendingDialog() {
        // Called when the new-user gift dialog closes; clearing it lets the game center dialog,
        // the next in order, show.
        newUserGiftDialog = null;
        if (gameCenterDialog != null && !gameCenterDialog.isShowing()) {
            gameCenterDialog.show();
        }
    }

    //谷歌支付
    private void recordPayment(String detail) {
        // Logs a "havePay" analytics event keyed by the purchase JSON, device id and user id, then
        // passes the same JSON to the tracking utility. Empty input logs nothing.
        if (TextUtils.isEmpty(detail)) {
            return;
        }
        String fid = DeviceIdUtils.getDeviceId(activityContext);
        Bundle orderParams = new Bundle();
        orderParams.putString("orderid", detail);
        orderParams.putString("fid", fid);
        orderParams.putString("uid", CommonAppConfig.getInstance().getUserId());
        FirebaseAnalytics.getInstance(activityContext).logEvent("havePay", orderParams);
        DateUtil.getRelativeDay(PreferenceUtils.getInstance().getLong("branchFirstTime", 0));
        BuriedPointUtils.Companion.getLazyInstance().trackPayment(detail, "havePay", activityContext);
    }

    /**
     * Asks the server whether this is the first use today and forwards any non-empty, non-"0"
     * answer to the step tracker.
     */
    private void reportBuriedPoint() {
        AppApi.firstUseToday(new JavaHttpCallback() {
            @Override
            public void onSuccess(String code, String msg) {
                if (!TextUtils.isEmpty(msg) && !msg.equals("0")) {
                    String uid = CommonAppConfig.getInstance().getUserId();
                    String did = DeviceIdUtils.getDeviceId(CommonAppContext.instance);
                    Map<String, String> param = new HashMap<>();
                    param.put("uid", uid);
                    param.put("fid", did);
                    BuriedPointUtils.Companion.getLazyInstance().trackStep(msg, activityContext);
                }
            }
        });
    }

    private void clearUserInfoDialog() {
        if (userInfoDialog != null) {
            userInfoDialog = null;
        }
    }

    /**
     * Runs on every onResume, so a new billing helper is built each time; its listener callbacks
     * do nothing here.
     */
    private void initPurchase() {
        purchaseHelper = new GooglePayHelper(activityContext, new GooglePayHelper.PayListener() {

            @Override
            public void onPaySuccess(String purchaseJson, String success) {

            }

            @Override
            public void onPayFailed(String error) {

            }

            @Override
            public void onPayMismatch(String purchaseJson, String msg) {

            }

            @Override
            public void onError(String error) {

            }
        });
        // 补发未通知服务端的谷歌支付
        String purchaseJson = PreferenceUtils.getInstance().getString("purchaseJson");
        // A purchase JSON left in preferences is reported again to the server; it stays stored
        // until that report succeeds.
        if (!TextUtils.isEmpty(purchaseJson)) {
            notifyPayFailed(purchaseJson);
        }
    }

    /**
     * On success the stored purchase keys are removed so the report is not sent again and the
     * payment is logged; on error the keys remain and the next onResume retries.
     */
    private void notifyPayFailed(String purchaseJson) {
        CommonHttpUtil.payFailNotify(purchaseJson, new HttpCallback() {
            @Override
            public void onError() {
                super.onError();
            }

            @Override
            public void onSuccess(int code, String msg, String[] info) {
                // Both keys are removed before recordPayment, so a failure while logging cannot
                // cause a second server report.
                PreferenceUtils.getInstance().removeKeysNow("purchaseJson");
                PreferenceUtils.getInstance().removeKeysNow("purchaseOrder");
                recordPayment(purchaseJson);
            }
        });
    }

    /**
     * Reached only once, through imListener.onConfigLoaded; a null config is ignored and no
     * dialogs are shown for it.
     */
    private void loadConfig() {
        CommonAppConfig.getInstance().fetchConfig(new ResultCallback2<ConfigBean>() {
            @Override
            public void callback(ConfigBean configBean) {
                if (configBean == null) {
                    return;
                }
                applyConfig(configBean);
            }
        });
    }

    /**
     * Black-and-white mode: the whole window is drawn without colour.
     */
    private void setGrayscale() {
        // A saturation of 0 turns every colour to grey.
        android.graphics.ColorMatrix matrix = new android.graphics.ColorMatrix();
        matrix.setSaturation(0);
        android.graphics.Paint paint = new android.graphics.Paint();
        paint.setColorFilter(new android.graphics.ColorMatrixColorFilter(matrix));
        // A hardware layer drawn with the filtered paint makes the whole window, including later
        // views, render in grey.
        getWindow().getDecorView().setLayerType(View.LAYER_TYPE_HARDWARE, paint);
    }

    private void applyConfig(ConfigBean configBean) {
        // MQTT is started each time a config is applied. Pending
        // dialogs wait for the update dialog to close when the version is outdated, and otherwise
        // show at once.
        if (homePageView != null) {
            // The home page is refreshed and its optional tabs added only if page 0 has already
            // been built.
            homePageView.refreshPage();
            homePageView.addOptionalTabs();
        }
        MqttLoginUtil.Companion.getInstance(CommonAppContext.instance).start();
        if (configBean != null) {
            // When the app version is not at most the config version, the update dialog is shown
            // and pending dialogs wait for its callback, onVersionChecked.
            if (!AppUpdateHelper.isVersionAtMost(configBean.getVersion())) {
                AppUpdateHelper.showUpdateDialog(this, configBean, "", () -> onVersionChecked());
            } else {
                showPendingDialogs();
            }
        } else {
            showPendingDialogs();
        }
        if (CommonAppConfig.getInstance().isBlackWhiteMode()) {
            setGrayscale();
        }
    }

    // 选中页面，页面视图在首次选中时创建
    private void selectPage(int i, boolean refresh) {
        // Pages 0-4 are created on first selection, added to their container and loaded. An index
        // without a layout or a known page type returns without syncing the pager. refreshPage
        // only runs when refresh is true.
        DebugLog.log("main exception " + i + "," + refresh + "," + (pageViews == null));
        if (pageViews == null) {
            return;
        }
        // For i 0-4 a null slot means the page is still to be built; the array size is 5, so any
        // other i throws here.
        MainHomeBaseView pageView = pageViews[i];
        if (pageView == null) {
            if (pageLayouts == null || i >= pageLayouts.size()) {
                return;
            }
            FrameLayout contentFrameLayout = pageLayouts.get(i);
            if (contentFrameLayout == null) {
                return;
            }
            // Page 0 is also stored in homePageView, since many handlers reach the home tabs
            // directly; its page listener posts ClosePlayerEvent.
            if (i == 0) {
                homePageView = new MainHomeTabViewHolder(activityContext, contentFrameLayout);
                homePageView.setScrollListener(this);
                pageView = homePageView;
                homePageView.setPageListener(this::postClosePlayerEvent);
            } else if (i == 1) {
                pageView = new MainSquareView(activityContext, contentFrameLayout);
            } else if (i == 2) {
                pageView = new EntertainmentCenterView(activityContext, contentFrameLayout);
            } else if (i == 3) {
                pageView = new ConversationListHolder(activityContext, contentFrameLayout);
            } else if (i == 4) {
                pageView = new UserMeView(activityContext, contentFrameLayout);
            }
            if (pageView == null) {
                return;
            }
            // The view is stored before addToParent and loadData, so a re-entrant call for the
            // same index finds it and does not build a second one.
            pageViews[i] = pageView;
            pageView.addToParent();
            pageView.loadData();
        }
        if (refresh) {
            if (pageView != null) {
                pageView.refreshPage();
            }
        }
        //同步 viewpager 选择位置
        if (viewPager != null) {
            // setCurrentItem fires onPageSelected, which calls selectPage again with refresh true;
            // by then the pager already reports i, so that nested call does not move the pager
            // again.
            if (viewPager.getCurrentItem() != i) {
                viewPager.setCurrentItem(i);
                tabGroup.setCurPosition(i);
            }
        }
        // A second check keeps the tab bar right when the pager already shows i but the tab
        // highlight differs.
        if (tabGroup != null) {
            if (tabGroup.getCurPosition() != i) {
                viewPager.setCurrentItem(i);
                tabGroup.setCurPosition(i);
            }
        }
    }

    /**
     * Starts the activity with a link kept in the "linkData" extra, which handleDeepLink reads on
     * create or on new intent.
     */
    public static void startWithLink(Context context,String data) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("showInvite", false);
        intent.putExtra("linkData", data);
        context.startActivity(intent);
    }

    /**
     * Starts the activity with only the "showInvite" extra.
     */
    public static void startWithInvite(Context context, boolean showInvite) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("showInvite", showInvite);
        context.startActivity(intent);
    }

    /**
     * The dialog is built only when the entry's isShow is 1; it is shown later by
     * showPendingDialogs or when the gift dialog closes.
     */
    public void showGameCenterDialog(HomeEntranceBean bean) {
        if (bean.getIsShow() == 1) {
            gameCenterDialog = DialogUtils.showGameDialog(activityContext, bean, GameCenterActivity.class);
            gameCenterDialog.setOnDismissListener(dialog -> clearGameCenterDialog(dialog));
        }
    }

    // 比较消息 id：1 全部为新消息，0 部分为新消息，-1 没有新消息
    private int compareMessageId(String teamLastMessageId, String firstMessageId, String lastMassageId) {
        // Ids are compared as numbers written in text: a shorter id is smaller, and equal lengths
        // compare by characters. The result is 1 when the known id is empty, the first buffered id
        // is empty, or the first buffered id sorts after the known id.
        if (!TextUtils.isEmpty(teamLastMessageId) && !TextUtils.isEmpty(firstMessageId)
                && firstMessageId.length() <= teamLastMessageId.length()
                && (firstMessageId.length() < teamLastMessageId.length() || firstMessageId.compareTo(teamLastMessageId) <= 0)) {
            // The first id is at or before the known id here; 0 means the last buffered id is
            // after it, so a tail is new. With known "103" and buffer "101".."105" the result is
            // 0; with buffer "101".."103" it is -1.
            if (lastMassageId.length() >= teamLastMessageId.length() && (lastMassageId.length() != teamLastMessageId.length()
                    || lastMassageId.compareTo(teamLastMessageId) > 0)) {
                return 0;
            } else {
                return -1;
            }
        } else {
            return 1;
        }
    }

    // 二分查找第一个 id 大于 teamLastMessageId 的位置
    public <T extends BaseMsgBean> int binarySearchMessage(List<T> list, String teamLastMessageId) {
        // Requires the list sorted ascending in the same length-then-text order that
        // compareMessageId uses; on an empty list it returns 0.
        int low = 0;
        int high = list.size() - 1;
        int mid;
        while (low <= high) {
            // Computes the floor of (low + high) / 2 from bit operations, so the sum is never
            // formed and cannot overflow.
            mid = (low & high) + ((low ^ high) >> 1);
            // The search moves right while the key sorts at or after the id at mid: either the key
            // is longer, or it has the same length and is not smaller. An id equal to the key (the
            // message inserted last) is skipped too.
            if (teamLastMessageId.length() >= list.get(mid).getId().length()
                    && (teamLastMessageId.length() != list.get(mid).getId().length() || teamLastMessageId.compareTo(list.get(mid).getId()) >= 0)) {
                low = mid + 1;
            } else {
                high = mid - 1;
            }
        }
        // Returns the first index whose id is after the key, or list.size() when no id is after
        // the key. For ids "101","103","105","107" and key "104", it returns 2. For key "103", it
        // returns 2 as well.
        return low;
    }

    // 弹出排在最前面的弹框
    public void showPendingDialogs() {
        // The new-user gift always goes before the game center dialog. The gift is shown only when
        // it has not been shown yet, and it then marks it shown so it cannot show twice.
        if (newUserGiftDialog != null) {
            if (!newUserGiftDialog.isShowingDialog()) {
                if (!CommonAppConfig.getInstance().isNewUserGiftShown()) {
                    newUserGiftDialog.show(getSupportFragmentManager(), "newUserDialogFragment");
                    CommonAppConfig.getInstance().setNewUserGiftShown(true);
                }
            }
        } else if (gameCenterDialog != null && !gameCenterDialog.isShowing()) {
            // The game center dialog is only considered when no gift dialog is pending.
            gameCenterDialog.show();
        }
    }

    /**
     * Builds the gift dialog but does not show it; showPendingDialogs does that, and its dismiss
     * hands over to the game center dialog.
     */
    public void showNewUserGift(List<BagGiftBean> gifts) {
        List<LiveBean> liveList = new ArrayList<>();
        liveList.addAll(LiveListCache.getInstance().getLiveList("liveHome"));
        newUserGiftDialog = new NewUserGiftDialogFragment();
        newUserGiftDialog.setDismissListener(() -> showPendingDialog());
        newUserGiftDialog.setGifts(gifts);
        if (liveList.size() > 0) {
            // The room is picked among at most the first ten cached home lives: 25 entries give an
            // index 0-9, 3 entries give 0-2; with none cached no room is attached.
            int size = liveList.size() <= 10 ? liveList.size() : 10;
            Random random = new Random();
            int randomPosition = random.nextInt(size);
            LiveBean liveBean = liveList.get(randomPosition);
            newUserGiftDialog.setLiveInfo(liveBean, randomPosition, "liveHome");
        }
    }

    /**
     * Only one profile dialog exists at a time; later calls are ignored until its dismiss clears
     * the field.
     */
    public void showUserInfoDialog(int viewType, boolean isEditNameFirst, boolean isEditAvatarFirst, int fromWhere) {
        if (userInfoDialog == null) {
            userInfoDialog = new UserInfoDialog();
            userInfoDialog.setMode(viewType);
            userInfoDialog.setCheckStates(isEditNameFirst, isEditAvatarFirst);
            userInfoDialog.onModeReset(fromWhere);
            userInfoDialog.setDismissListener(() -> clearUserInfoDialog());
            userInfoDialog.show(getSupportFragmentManager(), "userInfoDialogFragment");
        }
    }

    /**
     * homePageView is null until page 0 is first built in onResume.
     */
    public int getHomeCurrentTab() {
        return homePageView.getCurrentTab();
    }

    /**
     * Same as enterLive with a pageFrom of 0.
     */
    public void enterLiveRoom(LiveBean liveBean, String mutiList, int advertId) {
        enterLive(liveBean, mutiList, advertId, 0);
    }

    /**
     * On grant the location helper starts and posts its results as events.
     */
    public void requestLocationPermission() {
        permissionHelper.requestPermissions(new String[]{
                Manifest.permission.ACCESS_FINE_LOCATION
        }, () -> startLocationTracking());
    }

    /**
     * The presenter is made once and shared with startLiveFromPush; onDestroy asks it to report
     * room charges.
     */
    public void enterLive(LiveBean liveBean, String mutiList, int advertId, int pageFrom) {
        if (livePresenter == null) {
            livePresenter = new AudienceEntryPresenter(activityContext);
        }
        livePresenter.enterRoomWithLevel(liveBean, mutiList, advertId, pageFrom);
    }

    public int getViewPagerPosition() {
        return viewPager.getCurrentItem();
    }

    /**
     * Sets the five tab icon sets, then shows the "me" badge when the user's red status is above
     * 0.
     */
    public void setTabLabels() {
        homeTabButton.setIconArray(R.array.main_tab_home, false);
        nearTabButton.setIconArray(R.array.main_tab_near, false);
        msgTabButton.setIconArray(R.array.main_tab_msg, false);
        mineTabButton.setIconArray(R.array.main_tab_me, false);
        centerTabButton.setIconArray(R.array.main_tab_center, false);
        if (CommonAppConfig.getInstance().getUser() != null) {
            int status = CommonAppConfig.getInstance().getUser().getRed_status();
            unreadMeText.setVisibility(status > 0 ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Buffers filled by the feed HTTP callbacks and drained by the insert methods, which clear
     * them under the activity lock after each pass.
     */
    List<OfficialMsgBean> officialMsgs = new ArrayList<>();
    List<TeamMsgBean> teamMsgs = new ArrayList<>();
    List<SecretaryMsgBean> secretaryMsgs = new ArrayList<>();
    /**
     * Each flag turns true only after the IM library confirms a card insert, so the card is
     * written at most once per activity once a write has succeeded.
     */
    private boolean officialCardInserted = false, teamCardInserted = false, secretaryCardInserted = false, newUserCardInserted = false;

    /**
     * Appends the team feed to its buffer, then inserts only entries newer than the last id
     * already written to the team conversation.
     */
    public void loadTeamMessages() {
        CommonHttpUtil.getTeamMsg(new JavaHttpCallback() {
            @Override
            public void onSuccess(String code, String result) {
                try {
                    DebugLog.logError("insertMessage getTeamMsg", "result=" + result);
                    if (!TextUtils.isEmpty(result)) {
                        // Entries are appended, so results from overlapping requests all reach the
                        // next insert pass, which dedups them by id.
                        teamMsgs.addAll(JSON.parseArray(result, TeamMsgBean.class));
                    }
                    DebugLog.logError("insertMessage getTeamMsg", "teamLastMessageId=" + teamLastMessageId + "   list.size=" + teamMsgs.size());
                    // With no known last id, the newest local team message sets the baseline, so
                    // restarting the app does not insert the same feed again.
                    if (TextUtils.isEmpty(teamLastMessageId)) {
                        DebugLog.logError("insertMessage getTeamMsg", "getLatestMessages");
                        // Asks for one message, the newest in the team system conversation.
                        RongIM.getInstance().getLatestMessages(Conversation.ConversationType.SYSTEM, AppConstants.yayaTeamMsgKey, 1, new RongIMClient.ResultCallback<List<io.rong.imlib.model.Message>>() {
                            @Override
                            public void onSuccess(List<io.rong.imlib.model.Message> messages) {
                                DebugLog.logError("insertMessage getTeamMsg", "messages.size=" + messages.size());
                                if (messages != null && messages.size() > 0) {
                                    DebugLog.logError("insertMessage getTeamMsg", "list.size=" + teamMsgs.size());
                                    if (teamMsgs != null && teamMsgs.size() > 0) {
                                        MessageContent content = messages.get(0).getContent();
                                        // If the newest local message is the card rather than a
                                        // team message, the baseline stays empty and
                                        // compareMessageId returns 1, inserting the whole buffer.
                                        if (content instanceof YayaTeamMessage) {
                                            TeamMsgBean teamMsgBean = JSON.parseObject(((YayaTeamMessage) content).getContent(), TeamMsgBean.class);
                                            teamLastMessageId = teamMsgBean.getId();
                                        }
                                        // Runs only when the buffer holds entries; with an empty
                                        // buffer nothing is inserted.
                                        insertTeamMessages();
                                    }
                                } else {
                                    //处理没有 team消息
                                    if (!teamCardInserted) {
                                        // The card time falls back to now when the buffer is
                                        // empty.
                                        long pushTime = System.currentTimeMillis();
                                        if (teamMsgs != null && teamMsgs.size() > 0) {
                                            // Server push times are seconds; multiplying by 1000
                                            // gives milliseconds, and 500 ms less places the card
                                            // before the first message, e.g. push time 1000 gives
                                            // 999500.
                                            pushTime = teamMsgs.get(0).getPushTime() * 1000L - 500L;
                                        }
                                        // The card uses received flag 1, which the IM library
                                        // treats as read, while feed messages use 0.
                                        io.rong.imlib.model.Message.ReceivedStatus sentStatus = new io.rong.imlib.model.Message.ReceivedStatus(1);

                                        SystemCardMessage systemCardMessage = new SystemCardMessage(AppConstants.yayaTeamName);

                                        // The card is inserted asynchronously; insertTeamMessages
                                        // below can run before it completes.
                                        RongIM.getInstance().insertIncomingMessage(Conversation.ConversationType.SYSTEM,
                                                AppConstants.yayaTeamMsgKey, AppConstants.yayaTeamMsgKey, sentStatus, systemCardMessage, pushTime, new RongIMClient.ResultCallback<io.rong.imlib.model.Message>() {
                                                    @Override
                                                    public void onSuccess(io.rong.imlib.model.Message message) {
                                                        teamCardInserted = true;
                                                    }

                                                    @Override
                                                    public void onError(RongIMClient.ErrorCode e) {

                                                    }
                                                });
                                    }
                                    // With no local history every buffered entry is new, because
                                    // the baseline is still empty.
                                    insertTeamMessages();
                                }
                            }

                            @Override
                            public void onError(RongIMClient.ErrorCode errorCode) {

                            }
                        });
                    } else {
                        // 更新系统消息内容
                        if (teamMsgs != null && teamMsgs.size() > 0) {
                            // With a baseline known, the fetched entries are merged right away,
                            // and only ids after it are inserted.
                            insertTeamMessages();
                        }
                    }
                } catch (Exception e) {
                    DebugLog.logError("insertMessage getTeamMsg", e.toString());
                }
            }
        });
    }

    /**
     * Last inserted id for each system conversation; empty means unknown and forces a lookup in
     * local IM history.
     */
    private String teamLastMessageId = "", officialLastMessageId = "", secretaryLastMessageId = "";
    /**
     * A weak-referencing handler keeps the two repeating loops; each case reschedules itself, and
     * onDestroy removes all its messages.
     */
    private WeakHandler systemMsgHandler = new WeakHandler(this) {
        @Override
        public void onMessage(Message msg) {
            super.onMessage(msg);
            switch (msg.what) {
                case UPDATE_SYSTEM_MSG:
                    DebugLog.logError("insertMessage  customHandleMessage", "UPDATE_SYSTEM_MSG");
                    loadTeamMessages();
                    loadOfficialMessages();
                    loadSecretaryMessages();
                    // Rescheduling after the loads keeps one pending refresh while the loop runs.
                    systemMsgHandler.sendEmptyMessageDelayed(UPDATE_SYSTEM_MSG, systemMsgDelay);
                    break;
                case UPDATE_REMOTE_URL:
                    checkRemoteUrlFlag();
                    // The remote flag is checked again every urlCheckDelay milliseconds until
                    // destroy.
                    systemMsgHandler.sendEmptyMessageDelayed(UPDATE_REMOTE_URL, urlCheckDelay);
                    break;
            }
        }
    };

    /**
     * configLoaded makes the config fetch happen once per activity; imConnected is set on the
     * first unread change.
     */
    private boolean configLoaded = false;
    private boolean imConnected = false;
    private final MessageManager.IMStateListener imListener = new MessageManager.IMStateListener() {
        @Override
        public void onConfigLoaded(ConfigBean config) {
            // Skipped while finishing, so a late callback does not fetch config or show dialogs on
            // a closing screen.
            if (!configLoaded) {
                if (!isFinishing()) {
                    configLoaded = true;
                    loadConfig();
                }
            }
        }

        @Override
        public void onUnreadChanged(int totalUnread) {
            // The flag is set only while the activity is not finishing.
            if (!imConnected) {
                if (!isFinishing()) {
                    imConnected = true;
                }
            }
        }

        @Override
        public void onConnected(boolean enable) {
            // The first IM connect (not a reconnect) triggers a full reset: the conversations are
            // re-pinned and all three system message lists are fetched.
            if (!enable) {
                // Logs the flag and then rebuilds the system conversations and restarts the
                // refresh loop.
                DebugLog.logError("insertMessage", "reconnect=" + enable);
                resetImConversations();
            }
        }
    };

    /**
     * Synchronized on the activity, the same lock the insert methods use, so a reset and an insert
     * pass do not interleave on the buffers.
     */
    private synchronized void resetImConversations() {
        // The official conversation is pinned while team and secretary are unpinned; the true
        // fourth argument creates each conversation if it does not exist.
        RongIM.getInstance().setConversationToTop(Conversation.ConversationType.SYSTEM, AppConstants.officialMsgKey, true, true, null);
        RongIM.getInstance().setConversationToTop(Conversation.ConversationType.SYSTEM, AppConstants.yayaTeamMsgKey, false, true, null);
        RongIM.getInstance().setConversationToTop(Conversation.ConversationType.SYSTEM, AppConstants.secretaryMsgKey, false, true, null);
        loadTeamMessages();
        loadOfficialMessages();
        loadSecretaryMessages();
        // 每半小时请求一次 信息流数据
        if (systemMsgHandler != null) {
            // Removing first keeps a single pending refresh, even when reset runs several times.
            systemMsgHandler.removeMessages(UPDATE_SYSTEM_MSG);
            systemMsgHandler.sendEmptyMessageDelayed(UPDATE_SYSTEM_MSG, systemMsgDelay);
        }
    }

    /**
     * Drains the official buffer: the compare result picks all, a tail, or nothing; the chosen
     * entries are inserted and the buffer is cleared in every case.
     */
    public void insertOfficialMessages() {
        synchronized (this) {
            List<OfficialMsgBean> msgList = new ArrayList<>();
            if (officialMsgs != null && officialMsgs.size() != 0) {
                // Relies on the buffer being sorted ascending by id, since only the first and last
                // ids are compared.
                int result = compareMessageId(officialLastMessageId, officialMsgs.get(0).getId(), officialMsgs.get(officialMsgs.size() - 1).getId());
                switch (result) {
                    case 0:
                        // With known "103" and buffer "101","103","105" the offset is 2, so only
                        // "105" is inserted and becomes the new last id.
                        int offset = binarySearchMessage(officialMsgs, officialLastMessageId);
                        msgList.addAll(officialMsgs.subList(offset, officialMsgs.size()));
                        break;
                    case 1:
                        msgList.addAll(officialMsgs);
                        break;
                    case -1:
                    default:
                        break;
                }
                if (msgList.size() > 0) {
                    // The baseline moves to the last inserted id before the inserts, so a later
                    // pass skips these even though the inserts run asynchronously.
                    officialLastMessageId = msgList.get(msgList.size() - 1).getId();
                    for (OfficialMsgBean chat : msgList) {
                        io.rong.imlib.model.Message.ReceivedStatus sentStatus = new io.rong.imlib.model.Message.ReceivedStatus(0);

                        io.rong.imkit.message.OfficialMessage yayaOfficialMessage = new io.rong.imkit.message.OfficialMessage(JSON.toJSONString(chat));

                        RongIM.getInstance().insertIncomingMessage(Conversation.ConversationType.SYSTEM,
                                AppConstants.officialMsgKey, AppConstants.officialMsgKey, sentStatus, yayaOfficialMessage, chat.getPushTime() * 1000L, null);
                    }
                }
                // Entries at or before the baseline are dropped with the rest, so nothing is
                // retried.
                officialMsgs.clear();
            }
        }
    }

    public void insertSecretaryMessages() {
        synchronized (this) {
            List<SecretaryMsgBean> msgList = new ArrayList<>();
            if (secretaryMsgs != null && secretaryMsgs.size() != 0) {
                // Same dedup as the official feed, on the secretary ids.
                int result = compareMessageId(secretaryLastMessageId, secretaryMsgs.get(0).getId(), secretaryMsgs.get(secretaryMsgs.size() - 1).getId());
                switch (result) {
                    case 0:
                        int offset = binarySearchMessage(secretaryMsgs, secretaryLastMessageId);
                        msgList.addAll(secretaryMsgs.subList(offset, secretaryMsgs.size()));
                        break;
                    case 1:
                        msgList.addAll(secretaryMsgs);
                        break;
                    case -1:
                    default:
                        break;
                }
                if (msgList.size() > 0) {
                    secretaryLastMessageId = msgList.get(msgList.size() - 1).getId();
                    for (SecretaryMsgBean chat : msgList) {
                        String msgStr;
                        // Types 1-4, 6 and 7 replace the server content with local text, some
                        // formatted with the user level or the platform norms text; type 5 and any
                        // other type keep the content from the server.
                        switch (chat.getType()) {
                            case 1:
                                chat.setContent(StringResources.getString(R.string.secretary_content_old_user));
                                break;
                            case 2:
                                chat.setContent(StringResources.getFormattedString(R.string.secretary_content_level, String.valueOf(chat.getUserLevel())));
                                break;
                            case 3:
                                msgStr = StringResources.getFormattedString(R.string.secretary_content_avatar, StringResources.getString(R.string.yaya_platform_norms));
                                chat.setContent(msgStr);
                                break;
                            case 4:
                                msgStr = StringResources.getFormattedString(R.string.secretary_content_dynamic, StringResources.getString(R.string.yaya_platform_norms));
                                chat.setContent(msgStr);
                                break;
                            case 5:
                            default:
                                break;
                            case 6:
                                chat.setContent(StringResources.getString(R.string.private_chat_assistant_pass));
                                break;
                            case 7:
                                msgStr = StringResources.getFormattedString(R.string.private_chat_assistant_fail, StringResources.getString(R.string.yaya_platform_norms));
                                chat.setContent(msgStr);
                                break;
                        }
                        io.rong.imlib.model.Message.ReceivedStatus sentStatus = new io.rong.imlib.model.Message.ReceivedStatus(0);

                        io.rong.imkit.message.SecretaryMessage sMessage = new io.rong.imkit.message.SecretaryMessage(JSON.toJSONString(chat));

                        RongIM.getInstance().insertIncomingMessage(Conversation.ConversationType.SYSTEM,
                                AppConstants.secretaryMsgKey, AppConstants.secretaryMsgKey, sentStatus, sMessage, chat.getPushTime() * 1000L, null);
                    }
                }
                secretaryMsgs.clear();
            }
        }
    }

    /**
     * Same dedup and insert as the other feeds, on the team ids; the lock object MainActivity.this
     * is the same as this.
     */
    public void insertTeamMessages() {
        synchronized (MainActivity.this) {
            DebugLog.logError("insertMessage", "insertTeam   list.size=" + teamMsgs.size());
            List<TeamMsgBean> msgList = new ArrayList<>();
            if (teamMsgs != null && teamMsgs.size() != 0) {
                int result = compareMessageId(teamLastMessageId, teamMsgs.get(0).getId(), teamMsgs.get(teamMsgs.size() - 1).getId());
                switch (result) {
                    case 0:
                        int offset = binarySearchMessage(teamMsgs, teamLastMessageId);
                        msgList.addAll(teamMsgs.subList(offset, teamMsgs.size()));
                        break;
                    case 1:
                        msgList.addAll(teamMsgs);
                        break;
                    case -1:
                    default:
                        break;
                }
                DebugLog.logError("insertMessage", "insertTeam   msgList.size=" + msgList.size());
                if (msgList.size() > 0) {
                    teamLastMessageId = msgList.get(msgList.size() - 1).getId();
                    for (TeamMsgBean chat : msgList) {
                        io.rong.imlib.model.Message.ReceivedStatus sentStatus = new io.rong.imlib.model.Message.ReceivedStatus(0);

                        YayaTeamMessage teamMessage = new YayaTeamMessage(JSON.toJSONString(chat));
                        DebugLog.logError("insertMessage getTeamMsg", "message=" + teamMessage.toString());
                        RongIM.getInstance().insertIncomingMessage(Conversation.ConversationType.SYSTEM,
                                AppConstants.yayaTeamMsgKey, AppConstants.yayaTeamMsgKey, sentStatus, teamMessage, chat.getPushTime() * 1000L, null);
                    }
                }
                // The buffer is cleared even when every entry was old.
                teamMsgs.clear();
            }
        }
    }

    /**
     * Appends the official feed and, like loadTeamMessages, uses the newest local official message
     * as the baseline when none is known.
     */
    public void loadOfficialMessages() {
        CommonHttpUtil.getOfficialMsg(new JavaHttpCallback() {
            @Override
            public void onSuccess(String code, String result) {

                try {
                    if (!TextUtils.isEmpty(result)) {
                        officialMsgs.addAll(JSON.parseArray(result, OfficialMsgBean.class));
                    }
                    if (TextUtils.isEmpty(officialLastMessageId)) {
                        RongIM.getInstance().getLatestMessages(Conversation.ConversationType.SYSTEM, AppConstants.officialMsgKey, 1, new RongIMClient.ResultCallback<List<io.rong.imlib.model.Message>>() {
                            @Override
                            public void onSuccess(List<io.rong.imlib.model.Message> messages) {
                                if (messages != null && messages.size() > 0) {
                                    if (officialMsgs != null && officialMsgs.size() > 0) {
                                        MessageContent content = messages.get(0).getContent();
                                        // A card or other content leaves the baseline empty, so
                                        // the whole buffer is inserted.
                                        if (content instanceof OfficialMessage) {
                                            OfficialMsgBean officialMsgBean = JSON.parseObject(((OfficialMessage) content).getContent(), OfficialMsgBean.class);
                                            officialLastMessageId = officialMsgBean.getId();
                                        }
                                        insertOfficialMessages();
                                    }
                                } else {
                                    // Now is used when the buffer is empty; otherwise the card is
                                    // placed 500 ms before the first entry.
                                    long pushTime = System.currentTimeMillis();
                                    if (!officialCardInserted) {
                                        if (officialMsgs != null && officialMsgs.size() > 0) {
                                            pushTime = officialMsgs.get(0).getPushTime() * 1000L - 500L;
                                        }
                                        io.rong.imlib.model.Message.ReceivedStatus sentStatus = new io.rong.imlib.model.Message.ReceivedStatus(1);

                                        SystemCardMessage systemCardMessage = new SystemCardMessage(AppConstants.officialName);

                                        RongIM.getInstance().insertIncomingMessage(Conversation.ConversationType.SYSTEM,
                                                AppConstants.officialMsgKey, AppConstants.officialMsgKey, sentStatus, systemCardMessage, pushTime, new RongIMClient.ResultCallback<io.rong.imlib.model.Message>() {
                                                    @Override
                                                    public void onSuccess(io.rong.imlib.model.Message message) {
                                                        officialCardInserted = true;
                                                    }

                                                    @Override
                                                    public void onError(RongIMClient.ErrorCode e) {

                                                    }
                                                });
                                    }
                                    // Runs even when the card insert is still pending or failed.
                                    insertOfficialMessages();
                                }
                            }

                            @Override
                            public void onError(RongIMClient.ErrorCode errorCode) {

                            }
                        });
                    } else {
                        if (officialMsgs != null && officialMsgs.size() > 0) {
                            insertOfficialMessages();
                        }
                    }
                } catch (Exception e) {
                    DebugLog.logError("getOfficialMsg", e.toString());
                }
            }
        });
    }

    /**
     * Fetches the IM token, stores it, and starts a fresh IM session with this activity's state
     * listener.
     */
    private void loadRongToken() {
        CommonHttpUtil.getRYunToken(new JavaHttpCallback() {
            @Override
            public void onError() {
                // On failure the session still starts, using whatever token is already stored.
                super.onError();
                MessageManager.getInstance().setStateListener(imListener);
                MessageManager.getInstance().resetAll();
                MessageManager.getInstance().startSession();
            }

            @Override
            public void onSuccess(String code, String msg) {
                Log.e(logTag, "onSuccess: ====融云token ");
                // An empty reply returns before any session start.
                if (TextUtils.isEmpty(msg)) {
                    return;
                }
                JSONObject jsonObject = null;
                try {
                    jsonObject = JSON.parseObject(msg);
                } catch (Exception e) {
                    DebugLog.logError(logTag, e.toString());
                }
                // A JSON reply such as {"token":"abc","type":1} stores "abc" and sets the
                // first-run flag; a reply that is not JSON is stored as-is as the token.
                if (jsonObject != null && jsonObject.containsKey("token")) {
                    msg = jsonObject.getString("token");
                    CommonAppConfig.isFirstRun = jsonObject.getIntValue("type") == 1;
                    Log.e(logTag, "onSuccess: ====融云登录");
                }
                // Stored before startSession so the session can read the new token.
                PreferenceUtils.getInstance().putString("cloud_token", msg);
                MessageManager.getInstance().setStateListener(imListener);
                MessageManager.getInstance().resetAll();
                MessageManager.getInstance().startSession();
            }
        });
    }

    /**
     * Called from afterInit before the pager exists; the token fetch is asynchronous, so IM
     * callbacks arrive later.
     */
    private void initIm() {
        reportBuriedPoint();
        loadRongToken();
        // The NONE type watches the total unread across conversation types and forwards it to
        // updateUnread.
        RongIM.getInstance().addUnReadMessageCountChangedObserver(unreadObserver, Conversation.ConversationType.NONE);
        // The true flag lets the IM library cache returned user info; non-system users are filled
        // in later by an HTTP callback.
        RongIM.getInstance().setUserInfoProvider(s -> provideUserInfo(s), true);

        boolean hasUnread = MessageManager.getInstance().hasUnread();
        // A reset is only forced here when MessageManager already reports unread messages.
        // Otherwise the first reset waits for the first IM connect.
        if (hasUnread) {
            DebugLog.logError("insertMessage", "initUserAndIM");
            resetImConversations();
        }
    }

    /**
     * Appends the secretary feed; with no local history it also adds a one-time new-user card,
     * besides the system card.
     */
    private void loadSecretaryMessages() {
        CommonHttpUtil.getSecretaryMsg(new JavaHttpCallback() {
            @Override
            public void onSuccess(String code, String result) {
                try {
                    if (!TextUtils.isEmpty(result)) {
                        secretaryMsgs.addAll(JSON.parseArray(result, SecretaryMsgBean.class));
                    }
                    if (TextUtils.isEmpty(secretaryLastMessageId)) {
                        RongIM.getInstance().getLatestMessages(Conversation.ConversationType.SYSTEM, AppConstants.secretaryMsgKey, 1, new RongIMClient.ResultCallback<List<io.rong.imlib.model.Message>>() {
                            @Override
                            public void onSuccess(List<io.rong.imlib.model.Message> messages) {

                                if (messages != null && messages.size() > 0) {
                                    if (secretaryMsgs != null && secretaryMsgs.size() > 0) {
                                        MessageContent content = messages.get(0).getContent();
                                        if (content instanceof SecretaryMessage) {
                                            SecretaryMsgBean secretaryMsgBean = JSON.parseObject(((SecretaryMessage) content).getContent(), SecretaryMsgBean.class);
                                            secretaryLastMessageId = secretaryMsgBean.getId();
                                        }
                                        insertSecretaryMessages();
                                    }
                                } else {
                                    long pushTime = System.currentTimeMillis();
                                    if (!secretaryCardInserted) {
                                        if (secretaryMsgs != null && secretaryMsgs.size() > 0) {
                                            pushTime = secretaryMsgs.get(0).getPushTime() * 1000L - 500L;
                                        }
                                        io.rong.imlib.model.Message.ReceivedStatus sentStatus = new io.rong.imlib.model.Message.ReceivedStatus(1);

                                        SystemCardMessage systemCardMessage = new SystemCardMessage(AppConstants.secretaryName);

                                        RongIM.getInstance().insertIncomingMessage(Conversation.ConversationType.SYSTEM,
                                                AppConstants.secretaryMsgKey, AppConstants.secretaryMsgKey, sentStatus, systemCardMessage, pushTime, new RongIMClient.ResultCallback<io.rong.imlib.model.Message>() {
                                                    @Override
                                                    public void onSuccess(io.rong.imlib.model.Message message) {
                                                        secretaryCardInserted = true;
                                                    }

                                                    @Override
                                                    public void onError(RongIMClient.ErrorCode e) {

                                                    }
                                                });
                                    }
                                    // insert新用户大礼包 消息
                                    if (CommonAppConfig.isNewUser && !newUserCardInserted) {
                                        // The new-user card is unread (flag 0) and uses a locally
                                        // built type 0 bean.
                                        io.rong.imlib.model.Message.ReceivedStatus sentStatus = new io.rong.imlib.model.Message.ReceivedStatus(0);

                                        SecretaryMsgBean secretaryMsgBean = new SecretaryMsgBean();
                                        secretaryMsgBean.setType(0);
                                        secretaryMsgBean.setContent(StringResources.getString(R.string.secretary_content_new_user));
                                        io.rong.imkit.message.SecretaryMessage sMessage = new io.rong.imkit.message.SecretaryMessage(JSON.toJSONString(secretaryMsgBean));
                                        // Account creation time plus 500 ms, moved to 500 ms after
                                        // the system card when not later. Example: first push time
                                        // 200 s puts the card at 199500 ms; a creation time of 100
                                        // s gives 100500, so it becomes 200000.
                                        long time = CommonAppConfig.getInstance().getUser().getCreate_time() * 1000L + 500L;
                                        if (time <= pushTime) {
                                            time = pushTime + 500L;
                                        }
                                        RongIM.getInstance().insertIncomingMessage(Conversation.ConversationType.SYSTEM,
                                                AppConstants.secretaryMsgKey, AppConstants.secretaryMsgKey, sentStatus, sMessage, time, new RongIMClient.ResultCallback<io.rong.imlib.model.Message>() {
                                                    @Override
                                                    public void onSuccess(io.rong.imlib.model.Message message) {
                                                        newUserCardInserted = true;
                                                    }

                                                    @Override
                                                    public void onError(RongIMClient.ErrorCode e) {

                                                    }
                                                });
                                    }
                                    // Inserts every buffered entry, as the baseline is still empty
                                    // here.
                                    insertSecretaryMessages();
                                }
                            }

                            @Override
                            public void onError(RongIMClient.ErrorCode errorCode) {

                            }
                        });
                    } else {
                        // 更新系统消息内容
                        if (secretaryMsgs != null && secretaryMsgs.size() > 0) {
                            insertSecretaryMessages();
                        }
                    }
                } catch (Exception e) {
                    DebugLog.logError("getSecretaryMsg", e.toString());
                }
            }
        });
    }

    /**
     * Splits at "?" and then "&" and "=", keeping only the text between the first and second "?".
     * Example: "x?a=1&b=&c=x=y" gives a=1 and c=x; b has no value and is skipped.
     */
    private Map<String, String> parseQueryParams(String data) {
        Map<String, String> params = new HashMap<>();
        int ssIndex = data.indexOf("?");
        // A "?" at index 0 or a missing "?" gives an empty map. Values are not URL-decoded here,
        // and a repeated key keeps its last value.
        if (ssIndex > 0) {
            String[] key = data.split("\\?");
            if (key.length > 1) {
                String url = key[1];
                String[] queryPares = url.split("&");
                for (int i = 0; i < queryPares.length; i++) {
                    String queryKey = queryPares[i];
                    // A value containing "=" is cut at it, because only item[1] is kept.
                    String[] item = queryKey.split("=");
                    if (item.length > 1) {
                        String itemKey = item[0];
                        String itemValue = item[1];
                        params.put(itemKey, itemValue);
                    }
                }
            }
        }
        return params;
    }

    /**
     * Handles links with the app scheme for host "enterroom", and http or https links carrying
     * enter=1; any other link is ignored.
     */
    private void handleDeepLink(Intent intent) {
        String data = intent.getStringExtra("linkData");
        if (!TextUtils.isEmpty(data)) {
            String key = "jalnorex://";
            if (data.startsWith(key)) {
                // The regex "\//" matches "//", so a scheme link has at least two parts.
                String[] comps = data.split("\\//");
                if (comps.length > 1) {
                    // For "<scheme>://enterroom?uid=7&type=1", url is "enterroom?uid=7&type=1" and
                    // the domain is "enterroom".
                    String url = data.substring(data.indexOf("//") + 2);
                    String[] domainKey = url.split("\\?");
                    if (domainKey.length > 0) {
                        String domain = domainKey[0];
                        Map<String, String> params = parseQueryParams(url);
                        switch (domain) {
                            case "enterroom":
                                LiveBean liveBean = new LiveBean();
                                // Both liveid and uid set the anchor uid; when both are present,
                                // uid is applied later and wins.
                                if (params.containsKey("liveid")) {
                                    liveBean.setUid(params.get("liveid"));
                                }
                                if (params.containsKey("roomid")) {
                                    liveBean.setRoomid(params.get("roomid"));
                                }
                                if (params.containsKey("uid")) {
                                    liveBean.setUid(params.get("uid"));
                                }
                                if (params.containsKey("stream")) {
                                    liveBean.setStream(params.get("stream"));
                                }
                                if (params.containsKey("avatar")) {
                                    liveBean.setAvatar(params.get("avatar"));
                                }
                                if (params.containsKey("pull_url")) {
                                    liveBean.setPullUrl(params.get("pull_url"));
                                }
                                if (params.containsKey("type")) {
                                    // type is applied only when it is all digits; other values
                                    // keep the bean's default type.
                                    if (!TextUtils.isEmpty(params.get("type")) && FormatUtil.isDigitsOnly(params.get("type"))) {
                                        liveBean.setType(Integer.parseInt(params.get("type")));
                                    }
                                }

                                if (params.containsKey("user_nicename")) {

                                    try {
                                        liveBean.setUserNiceName(URLDecoder.decode(params.get("user_nicename"), "UTF-8"));
                                    } catch (UnsupportedEncodingException e) {
                                        DebugLog.logError("MainAct", e.toString());
                                    }
                                }
                                // The room is opened only in normal mode; otherwise the parsed
                                // bean is dropped.
                                if (CommonAppConfig.isNormalMode()) {
                                    LiveAudienceActivity.start(MainActivity.this, liveBean, 0, 0, "", 0, 0);
                                }
                                break;
                        }
                    }
                }
            } else if (data.startsWith("https://") || data.startsWith("http://")) {
                // Web links open a room only when the query has enter=1.
                Map<String, String> params = parseQueryParams(data);
                if (params.containsKey("enter") && "1".equals(params.get("enter"))) {
                    LiveBean liveBean = new LiveBean();
                    if (params.containsKey("liveid")) {
                        liveBean.setUid(params.get("liveid"));
                    }
                    // goodnum is used as both the stream and the room id.
                    if (params.containsKey("goodnum")) {
                        liveBean.setStream(params.get("goodnum"));
                        liveBean.setRoomid(params.get("goodnum"));
                    }
                    if (params.containsKey("avatar")) {
                        liveBean.setAvatar(params.get("avatar"));
                    }
                    if (params.containsKey("pull_url")) {
                        liveBean.setPullUrl(params.get("pull_url"));
                    }
                    if (params.containsKey("name")) {
                        try {
                            liveBean.setUserNiceName(URLDecoder.decode(params.get("name"), "UTF-8"));
                        } catch (UnsupportedEncodingException e) {
                            DebugLog.logError("MainAct", e.toString());
                        }
                    }
                    if (CommonAppConfig.isNormalMode()) {
                        LiveAudienceActivity.start(MainActivity.this, liveBean, 0, 0, "", 0, 0);
                    }
                }
            }
        }
    }

    /**
     * On each touch down, a tap outside the focused text field hides the keyboard; the event is
     * then dispatched as usual, so the tap still reaches its target.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {

            View v = getCurrentFocus();

            if (isTouchOutsideEditText(v, event)) {

                hideKeyboard();

            }

        }

        return super.dispatchTouchEvent(event);
    }

    /**
     * Returns true when the focused view is an EditText and the point is not strictly inside its
     * window bounds. With left 10 and width 100, x 10 and x 110 both count as outside.
     */
    public static boolean isTouchOutsideEditText(View v, MotionEvent event) {

        if (v != null && v instanceof EditText) {

            // 获取 EditText 在窗口中的位置

            int[] location = {0, 0};

            // The window location is compared with the event coordinates, which dispatchTouchEvent
            // gives relative to the window.
            v.getLocationInWindow(location);

            int left = location[0];

            int top = location[1];

            int bottom = top + v.getHeight();

            int right = left + v.getWidth();


            // 如果点击事件不在 EditText 的范围内，表示点击了空白区域

            return !(event.getX() > left) || !(event.getX() < right)

                    || !(event.getY() > top) || !(event.getY() < bottom);

        }

        return false;

    }

    // 检测外域文件标志
    private void checkRemoteUrlFlag() {
        // With the stored flag set, the server URL is updated directly; otherwise the remote flag
        // file is read on a new thread, off the main thread.
        if (PreferenceUtils.getInstance().getBoolean("sp_auto_ya_mi")) {
            HttpClient.getInstance().updateYamiUrl();
        } else {
            new Thread() {
                @Override
                public void run() {
                    BufferedReader bufferedReader = null;
                    try {
                        DebugLog.logError(logTag, "readTxt: ----------md5Url:");
                        URL url = new URL(CommonAppConfig.getMetaString("REMOTE_CONFIG_URL"));
                        bufferedReader = new BufferedReader(new InputStreamReader(url.openStream()));
                        String line;
                        while ((line = bufferedReader.readLine()) != null) {
                            DebugLog.log("readTxt: ---------:" + line);
                            // Each line exactly "1" switches the server and calls switchUrl, so
                            // several such lines switch several times; other lines are ignored.
                            if (!TextUtils.isEmpty(line) && line.equals("1")) {
                                CommonAppConfig.useYamiServer = true;
                                HttpClient.getInstance().switchUrl();
                            }
                        }
                        // The finally block closes the reader again; a second close is caught and
                        // ignored.
                        bufferedReader.close();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    } finally {
                        if (bufferedReader != null) {
                            try {
                                bufferedReader.close();
                            } catch (Exception ignored) {
                            }
                        }
                    }
                }
            }.start();
        }
    }

    // 任务跳转到首页指定位置
    private void handleMissionJump(Intent intent) {
        // Moves the pager to main_bottom_position (0-4) and, for child positions 0 or 1, the home
        // page to its first tab; out-of-range positions only remove the extra.
        if (intent != null && intent.hasExtra("main_bottom_position")) {
            int mainPositionIntent = intent.getIntExtra("main_bottom_position", -1);
            int childPosition = intent.getIntExtra("main_bottom_child_position", -1);
            DebugLog.log("main exception jumpMission " + mainPositionIntent);
            DebugLog.logError(logTag, "任务跳转首页位置:" + mainPositionIntent);
            // Setting the page triggers onPageSelected, which builds the page through selectPage
            // if needed.
            if (mainPositionIntent >= 0 && mainPositionIntent < 5) {
                if (viewPager != null) {
                    currentPage = mainPositionIntent;
                    viewPager.setCurrentItem(currentPage);
                    tabGroup.setCurPosition(currentPage);
                }
                // Both child values need homePageView; while page 0 is still unbuilt, the child
                // tab and the back-to-mission flag are skipped.
                switch (childPosition) {
                    case 0:
                        if (homePageView != null) {
                            homePageView.setCurrentTab(0);
                            if (homePageView != null) {
                                homePageView.onResumeTabs();
                            }
                            showMissionOnBack = true;
                        }
                        break;
                    case 1:
                        if (homePageView != null) {
                            homePageView.setCurrentTab(0);
                            showMissionOnBack = true;
                        }
                        break;
                    default:
                        break;
                }
            }
            // Removing the extra stops the same intent from jumping again if it is handled once
            // more.
            intent.removeExtra("main_bottom_position");
        }
    }

    /**
     * Called after location permission is granted; setPostEvent(true) makes results go out as
     * events.
     */
    private void startLocationTracking() {
        LocationUtil.getInstance().start(this);
        LocationUtil.getInstance().setPostEvent(true);
    }

    /**
     * Callback of the update dialog: clears it, then shows the pending pop-ups.
     */
    private void onVersionChecked() {
        AppUpdateHelper.clearDialog();
        showPendingDialogs();
    }

    private UserInfo provideUserInfo(String uid) {
        return buildUserInfo(uid);
    }

    /**
     * Returns at once; system ids get fixed names and icons, while any other id gets an empty name
     * first and is filled later by the IM cache refresh.
     */
    private UserInfo buildUserInfo(String uid) {
        UserInfo userInfo = new UserInfo(uid, "", null);
        if (uid.equals(AppConstants.officialMsgKey)) {
            userInfo.setName(AppConstants.officialName);
            userInfo.setPortraitUri(ResourceUriUtil.getUri(activityContext, R.mipmap.icon_official));
        } else if (uid.equals(AppConstants.yayaTeamMsgKey)) {
            userInfo.setName(AppConstants.yayaTeamName);
            userInfo.setPortraitUri(ResourceUriUtil.getUri(activityContext, R.mipmap.icon_team));
        } else if (uid.equals(AppConstants.secretaryMsgKey)) {
            userInfo.setName(StringResources.getString(R.string.yaya_secretary));
            userInfo.setPortraitUri(ResourceUriUtil.getUri(activityContext, R.mipmap.icon_secretary));
        } else {
            // The async reply updates the same UserInfo object already returned and then refreshes
            // the IM user cache, so conversation lists redraw with the name.
            AppApi.getUserInfos(uid, new JavaHttpCallback() {
                @Override
                public void onSuccess(String code, String msg) {
                    if (!TextUtils.isEmpty(msg)) {
                        try {
                            List<IMUserInfoBean> beans = JSON.parseArray(msg, IMUserInfoBean.class);
                            if (beans != null && beans.size() > 0) {
                                // Each bean overwrites the same object, so with several results
                                // the last one is what remains.
                                for (IMUserInfoBean imUserInfo : beans) {
                                    userInfo.setName(imUserInfo.getUserNicename());
                                    userInfo.setPortraitUri(Uri.parse(imUserInfo.getAvatar()));
                                    UserInfoExtraBean extraBean = new UserInfoExtraBean();
                                    //用户头像框
                                    if (imUserInfo.getHeaderFrame() != null && !TextUtils.isEmpty(imUserInfo.getHeaderFrame().getThumb())) {
                                        extraBean.setHeaderFrame(imUserInfo.getHeaderFrame().getThumb());
                                    }
                                    extraBean.setGoodnum(imUserInfo.getGoodnum());
                                    extraBean.setIsPinkVip(imUserInfo.getIs_pink_vip());
                                    userInfo.setExtra(JSON.toJSONString(extraBean));
                                    RongIM.getInstance().refreshUserInfoCache(userInfo);
                                }
                            }
                        } catch (Exception e) {
                            DebugLog.logError("MainRongMsgViewHolder", e.toString());
                        }
                    }
                }
            });
        }
        // For non-system users this is still the empty placeholder at return time.
        return userInfo;
    }

    /**
     * The page argument is ignored; every call posts the same ClosePlayerEvent.
     */
    private void postClosePlayerEvent(int page) {
        EventBus.getDefault().post(new ClosePlayerEvent());
    }

    private void openActivePublish() {
        Intent intent = new Intent(activityContext, ActivePubActivity.class);
        intent.putExtra("needToHome", false);
        startActivity(intent);
    }

    /**
     * Click handler for the search, history, publish and start-live views. Actions that publish or
     * go live first need the publish agreement, unless it was accepted before or no agreement URL
     * is stored.
     */
    public void mainClick(View view) {
        // Clicks are ignored when isCompatEnabled() returns false.
        if (!isCompatEnabled()) return;
        int id = view.getId();
        // 点击搜索
        if (id == R.id.btn_search) {
            SearchActivity.start(activityContext);
        }//点击查看更多浏览记录
        else if (id == R.id.btn_history) {
            LiveLookHistoryActivity.start(activityContext);
        }   //点击发布动态
        else if (id == R.id.btn_square_release) {
            boolean readPublish = PreferenceUtils.getInstance().getBooleanWithDefault("pub_agreement", Boolean.FALSE);
            String publishAgreement = PreferenceUtils.getInstance().getString("url_agreement");
            // Publishing goes straight on when the agreement was read or no agreement URL is
            // stored; otherwise the agreement dialog's listener continues.
            if (readPublish || TextUtils.isEmpty(publishAgreement)) {
                Intent intent = new Intent(activityContext, ActivePubActivity.class);
                intent.putExtra("needToHome", false);
                startActivity(intent);
            } else {
                AgreementWebDialog dialog = new AgreementWebDialog();
                dialog.setUrl(publishAgreement);
                dialog.setListener(() -> openActivePublish());
                dialog.show(getSupportFragmentManager(), "agreementWebDialog");

            }
        } else if (id == R.id.main_live_play_cl) {
            // Tapping the panel background hides the start-live panel.
            livePlayLayout.setVisibility(View.GONE);
        } else if (id == R.id.main_live_play_video_iv) {
            boolean readPublish = PreferenceUtils.getInstance().getBooleanWithDefault("pub_agreement", Boolean.FALSE);
            String publishAgreement = PreferenceUtils.getInstance().getString("url_agreement");
            // Video live needs storage, camera and microphone; on grant startLiveRunnable checks
            // with the server before opening the anchor screen.
            if (readPublish || TextUtils.isEmpty(publishAgreement)) {
                permissionHelper.requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO}, startLiveRunnable);
            } else {
                AgreementWebDialog dialog = new AgreementWebDialog();
                dialog.setUrl(publishAgreement);
                dialog.setListener(() -> requestLiveStartPermissions());
                dialog.show(getSupportFragmentManager(), "agreementWebDialog");
            }
        } else if (id == R.id.main_live_play_voice_iv) {
            boolean readPublish = PreferenceUtils.getInstance().getBooleanWithDefault("pub_agreement", Boolean.FALSE);
            String publishAgreement = PreferenceUtils.getInstance().getString("url_agreement");
            if (readPublish || TextUtils.isEmpty(publishAgreement)) {
                permissionHelper.requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO}, hideLivePlayRunnable);

            } else {
                AgreementWebDialog dialog = new AgreementWebDialog();
                dialog.setUrl(publishAgreement);
                dialog.setListener(() -> requestVoicePermissions());
                dialog.show(getSupportFragmentManager(), "agreementWebDialog");
            }
        } else if (id == R.id.btn_open_live) {
            boolean readPublish = PreferenceUtils.getInstance().getBooleanWithDefault("pub_agreement", Boolean.FALSE);
            String publishAgreement = PreferenceUtils.getInstance().getString("url_agreement");
            if (readPublish || TextUtils.isEmpty(publishAgreement)) {
                permissionHelper.requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO}, startLiveRunnable);
            } else {
                AgreementWebDialog dialog = new AgreementWebDialog();
                dialog.setUrl(publishAgreement);
                dialog.setListener(() -> requestOpenLivePermissions());
                dialog.show(getSupportFragmentManager(), "agreementWebDialog");
            }
        }
    }

    private final Runnable startLiveRunnable = new Runnable() {
        @Override
        public void run() {
            // Both start buttons are disabled until the server call finishes, so repeated taps
            // cannot start two requests.
            findViewById(R.id.main_live_play_video_iv).setClickable(false);
            findViewById(R.id.main_live_play_voice_iv).setClickable(false);
            // With no user or user id, the buttons are enabled again and no request is sent.
            if (CommonAppConfig.getInstance().getUser() == null || CommonAppConfig.getInstance().getUser().getId() == null) {
                ToastUtils.showToastFromRes(R.string.user_info_error);
                findViewById(R.id.main_live_play_video_iv).setClickable(true);
                findViewById(R.id.main_live_play_voice_iv).setClickable(true);
                return;
            }
            LiveHttpApi.getLiveBefore(CommonAppConfig.getInstance().getUser().getId(), new HttpCallback() {
                @Override
                public void onFinish() {
                    super.onFinish();
                    livePlayLayout.setVisibility(View.GONE);
                    DebugLog.logError(logTag, "getLiveBefore onFinish");
                    findViewById(R.id.main_live_play_video_iv).setClickable(true);
                    findViewById(R.id.main_live_play_voice_iv).setClickable(true);
                }

                @Override
                public void onSuccess(int code, String msg, String[] info) {
                    // Code 0 with at least one info entry opens the anchor screen and then reads
                    // the low-end flag; any other reply shows the server message.
                    if (code == 0 && info.length > 0) {
                        LiveAnchorActivity.forward(activityContext, 2, 0);
                        try {
                            LiveBeforeBean liveBeforeBean = JSON.parseObject(info[0], LiveBeforeBean.class);
                            if (liveBeforeBean != null) {
                                // A parse failure is ignored, and the anchor screen has already
                                // been opened.
                                CommonAppConfig.getInstance().setLowEnd(liveBeforeBean.getIs_low_end() == 1);
                            }
                        } catch (Exception ignored) {

                        }

                        DebugLog.logError(logTag, "getLiveBefore onSuccess");

                    } else {
                        ToastUtils.showToast(msg);
                    }
                }
            });
        }
    };
    /**
     * Kept as a field so the same runnable goes to every voice permission request.
     */
    private final Runnable hideLivePlayRunnable = () -> hideLivePlay();
    /**
     * Kept as a field so the same observer object can be removed in onDestroy.
     */
    private final RongIM.UnReadMessageObserver unreadObserver = this::updateUnread;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are also passed to the shared app config, which handles them for components it
        // starts.
        CommonAppConfig.getInstance().onActivityResult(activityContext, requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        long now = System.currentTimeMillis();
        // After a mission jump, the first back press opens the mission center and does not close
        // the app.
        if (showMissionOnBack) {
            showMissionOnBack = false;
            startActivity(new Intent(this, MissionCenterActivity.class));
            return;
        }
        // The first press shows a toast; a second press within 2000 ms, or any press while more
        // than one instance is alive, goes on to the default back handling.
        if (now - lastBackPressTime > 2000 && activityCount <= 1) {
            lastBackPressTime = now;
            ToastUtils.showToastFromRes(R.string.main_click_next_exit);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Matches the increment in afterInit.
        activityCount--;
        if (systemMsgHandler != null) {
            // Clears both repeating loops so neither runs against a destroyed activity.
            systemMsgHandler.removeCallbacksAndMessages(null);
        }
        EventBus.getDefault().unregister(this);
        // Cancels pending requests by tag so their callbacks do not reach this activity.
        CommonHttpUtil.cancel("getMsgOfficial");
        CommonHttpUtil.cancel("getYayaTeam");
        CommonHttpUtil.cancel("getYayaSecretary");
        LiveHttpApi.cancel("getLiveSdk");
        MainApi.cancelRequest("getConfig");
        MainApi.cancelRequest("requestBonus");
        MainApi.cancelRequest("getBonus");
        MainApi.cancelRequest("setDistribut");
        CommonHttpUtil.cancel("getBaseInfo");
        RongIM.getInstance().removeUnReadMessageCountChangedObserver(unreadObserver);
        // Lets the shared presenter report room charges before the activity goes.
        if (livePresenter != null) {
            livePresenter.reportRoomCharge();
        }
        LocationUtil.getInstance().stop();
        if (permissionHelper != null) {
            permissionHelper.release();
        }
        // The game center dialog is detached and cancelled, then dropped.
        if (gameCenterDialog != null) {
            gameCenterDialog.onDetachedFromWindow();
            gameCenterDialog.cancel();
            gameCenterDialog = null;
        }
        if (purchaseHelper != null) {
            purchaseHelper.endConnection();
        }
        // Clears user-scoped caches and sessions, so a new MainActivity starts from a clean state.
        CommonAppConfig.getInstance().clearGiftLists();
        CommonAppConfig.getInstance().stubBooleanSetter(false);
        CommonAppConfig.getInstance().clearUserData();
        LiveListCache.getInstance().clear();
        VideoCache.getInstance().clear();
        ConversationManagerKit.getInstance().destroyConversation();
        if (homePageView != null) {
            homePageView.onDestroy();
            homePageView = null;
        }
        ActivityCallbackManager.getInstance().unregister(this);
        // Ends the IM session started by loadRongToken.
        MessageManager.getInstance().logout();
        GiftDownloadManager.getInstance().release();
        MqttLoginUtil.Companion.getInstance(CommonAppContext.instance).stop();//断开mqtt服务器
        //退出直播间登录 房间
        if (ZegoExpressEngine.getEngine() != null) {
            ZegoExpressEngine.getEngine().logoutRoom();
            CommonAppConfig.getInstance().setAddress("");
        }
        FloatManager.getInstance(activityContext).dismiss();
        ZegoStreamManager.getInstance().release();
        // super.onDestroy runs last, after all listeners and sessions are released.
        super.onDestroy();
    }

    // 订阅关注对象的推送主题
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFollowEvent(FollowEvent followEvent) {
        // Subscribes to the push topic of a newly followed user.
        FirebaseMessaging.getInstance().subscribeToTopic(followEvent.getTopic());
    }

    /**
     * 刷新融云token
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetRCloudEventEvent(RongTokenEvent rongTokenEvent) {
        // A token refresh request fetches a new token and restarts the IM session.
        loadRongToken();
    }

    /**
     * 推送跳转到直播间
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGoLive(LiveWebBean liveWebBean) {
        // Builds a room bean from push data, marks it as from push, and opens the audience screen,
        // regardless of app mode.
        LiveBean liveBean = new LiveBean();
        liveBean.setRoomid(liveWebBean.getRoomid());
        liveBean.setStream(liveWebBean.getStream());
        liveBean.setGoodNum(liveWebBean.getGoodnum());
        liveBean.setUid(liveWebBean.getUid());
        liveBean.setType(liveWebBean.getType());
        liveBean.setUserNiceName(liveWebBean.getUser_nicename());
        liveBean.setAvatar(liveWebBean.getAvatar());
        liveBean.setLevelAnchor(liveWebBean.getAnchor_lever());
        liveBean.setPullUrl(liveWebBean.getPull_url());
        liveBean.setFromPush(1);
        LiveAudienceActivity.start(MainActivity.this, liveBean, 0, 0, "", 0, 0);
    }

    /**
     * 音量键调节媒体音量
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_UP:
                // Volume keys always change the media stream, not the ringer, and are consumed
                // even when no AudioManager was obtained.
                if (audioManager != null) {
                    audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI | AudioManager.FLAG_PLAY_SOUND);
                }
                return true;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                if (audioManager != null) {
                    audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI | AudioManager.FLAG_PLAY_SOUND);
                }
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /*提升等级触发动画*/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLeveEvent(UserRankInfo userRankInfo) {
        // The level-up dialog shows only when the event's avatar URL field equals the current user
        // id.
        if (!TextUtils.isEmpty(userRankInfo.getAvatarUrl())) {
            if (userRankInfo.getAvatarUrl().equals(CommonAppConfig.getInstance().getUserId())) {
                //等级动画弹框
                DialogUtils.showLevelUpDialog(userRankInfo, activityContext, R.layout.dialog_leve_up);
            }
        }
    }

    /**
     * Sticky, so a push event posted before this activity registered is delivered on registration;
     * it is removed at the end so it is not delivered again.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onLivePushEvent(PushEvent event) {
        DebugLog.logError(logTag, "PushEvent");
        // Events are ignored while no user is signed in, that is, with an empty id or "-1"; they
        // are still not removed in that case.
        if (TextUtils.isEmpty(CommonAppConfig.getInstance().getUserId()) || "-1".equals(CommonAppConfig.getInstance().getUserId())) {
            return;
        }
        // Each type casts getData() to the bean it needs: 1 room, 3 post, 4 video, 5 chat, 18
        // official feed, 15 and 17 web pages, 16 system messages, 8 own home, 7 visitors.
        switch (event.getType()) {
            case 1:
                LiveBean liveBean = (LiveBean) event.getData();
                startLiveFromPush(liveBean);
                break;
            case 3:
                ActiveBean activeBean = (ActiveBean) event.getData();
                ActiveDetailActivity.start(activityContext, activeBean);
                break;
            case 4:
                VideoBean videoBean = (VideoBean) event.getData();
                VideoPlayActivity.start(activityContext, videoBean);
                break;
            case 5:
                ChatInfo chatInfo = (ChatInfo) event.getData();
                RouteUtils.routeToConversationActivity(CommonAppContext.instance, Conversation.ConversationType.APP_PUBLIC_SERVICE, chatInfo.getId());
                break;
            // Reloads the official feed and switches to the messages page, index 3.
            case 18:
                //官方消息刷新数据
                loadOfficialMessages();
                if (viewPager != null) {
                    currentPage = 3;
                    viewPager.setCurrentItem(currentPage);
                    tabGroup.setCurPosition(currentPage);
                }
                break;
            case 15:
                if (CommonAppConfig.getInstance().getUser() != null) {
                    String goodNum = CommonAppConfig.getInstance().getUser().getGoodnum();
                    String url = (String) event.getData();
                    // Appends goodnum with the right separator: "u" becomes "u?goodnum=5", "u?a=1"
                    // becomes "u?a=1&goodnum=5", and "u?" becomes "u?&", trimmed back to "u?".
                    if (!url.contains("?")) {
                        url = FormatUtil.concat(url, "?");
                    } else {
                        url = FormatUtil.concat(url, "&");
                    }
                    if (url.endsWith("?&")) {
                        url = url.substring(0, url.length() - 1);
                    }
                    url = FormatUtil.concat(url,"goodnum=", goodNum);
                    WebViewActivity.startWebView(activityContext, url);
                }
                break;
            case 17:
                // Non-string data is ignored for banner links.
                if (event.getData() instanceof String) {
                    String urlBanner = (String) event.getData();
                    WebViewActivity.startWebView(activityContext, urlBanner);
                }
                break;
            case 16:
                startActivity(new Intent(activityContext, SystemMsgActivity.class));
                break;
            case 8:
                RouteNavigator.openUserHome(activityContext,CommonAppConfig.getInstance().getUserId());
                break;
            case 7:
                LiveRecentlyVisitorsActivity.start(activityContext);
                break;
            default:
                break;
        }
        // Called even for unknown types, so no sticky push stays queued.
        EventBus.getDefault().removeStickyEvent(event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A pushType extra takes priority; a bare liveBean extra is used only without it.
        if (intent.hasExtra("pushType")) {
            int pushType = intent.getIntExtra("pushType", -1);
            switch (pushType) {
                case 1:
                    LiveBean liveBean = intent.getParcelableExtra("liveBean");
                    startLiveFromPush(liveBean);
                    break;
                case 18:
                    loadOfficialMessages();
                    if (viewPager != null) {
                        currentPage = 3;
                        viewPager.setCurrentItem(currentPage);
                        tabGroup.setCurPosition(currentPage);
                    }
                    break;
            }
        } else if (intent.hasExtra("liveBean")) {
            // A missing or null bean is ignored by startLiveFromPush.
            LiveBean liveBean = intent.getParcelableExtra("liveBean");
            startLiveFromPush(liveBean);
        }
        // Links and mission jumps in the new intent are handled after any push action.
        handleDeepLink(intent);
        handleMissionJump(intent);
    }

    /**
     * Posts LiveEnterEvent for any non-null bean, but enters the room only in normal mode.
     */
    private void startLiveFromPush(LiveBean liveBean) {
        if (liveBean != null) {
            if (livePresenter == null) {
                livePresenter = new AudienceEntryPresenter(activityContext);
            }
            EventBus.getDefault().post(new LiveEnterEvent());
            if (CommonAppConfig.isNormalMode()) {
                livePresenter.enterRoom(liveBean);
            }
        }
    }

    @Override
    public void onStatusChanged(boolean isOnline) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDiamondCount(DiamondCount diamondCount) {
        // A positive count shows the "me" badge, and 0 or less hides it.
        if (unreadMeText != null) {
            unreadMeText.setVisibility(diamondCount.getCount() > 0 ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // First resume builds page 0 without a refresh, marks it loaded, and selects its first
        // tab.
        if (firstResume) {
            firstResume = false;
            //定位授权
            requestLocationPermission();
            DebugLog.log("main exception onResume 0");
            selectPage(0, false);
            if (homePageView != null) {
                homePageView.setLoaded(true);
                homePageView.selectPage(0);
            }
        }
        DebugLog.log("main onResume 0");
        // Gift preloading and billing setup run on every resume, not just the first.
        GiftPreloader.getInstance().preload();
        //初始化 googlePay
        initPurchase();
    }

    @Override
    protected void onStart() {
        super.onStart();
        DebugLog.log("onStart");
    }

    /**
     * 发布动态 之后 回到首页
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoPublish(VideoPublishEvent videoPublishEvent) {
        DebugLog.log("main exception videoPublish 1");
        // Returns to page 0 only when the event asks for it; the home tabs are paused in either
        // case.
        if (videoPublishEvent.isBackHome()) {
            if (viewPager != null) {
                currentPage = 0;
                viewPager.setCurrentItem(currentPage);
            }
        }
        if (null != homePageView) {
            homePageView.onPauseTabs();
        }
    }

    /**
     * 刷新系统消息：1 官方，2 团队，3 小秘书，其他为全部
     */
    @Subscribe
    public void refreshSys(TicketCount ticketCount) {
        // Has no thread mode, so it runs on the posting thread; the loads are asynchronous HTTP
        // calls.
        DebugLog.logError("insertMessage  refreshSys", "UPDATE_SYSTEM_MSG");
        switch (ticketCount.getCount()) {
            case 1:
                loadOfficialMessages();
                break;
            case 2:
                loadTeamMessages();
                break;
            case 3:
                loadSecretaryMessages();
                break;
            default:
                loadTeamMessages();
                loadOfficialMessages();
                loadSecretaryMessages();
                break;
        }
    }

    /**
     * 跳转到 首页
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showHomeLive(ShowHomeLiveEvent event) {
        // Switches the pager to page 0 and resets the home view to its first tab if it exists.
        viewPager.setCurrentItem(0);
        if (homePageView != null) {
            homePageView.resetToFirstTab();
        }
    }

    /**
     * 消息推送 eventbus 接收
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void showNotifiation(FirebaseEvent firebaseEvent) {
        // Runs on a background thread, so building the notification does not block the main
        // thread.
        DebugLog.logError("push---", "首页接收消息推送:" + firebaseEvent.getData());
        PushNotificationHelper.showAvatarNotification(this, firebaseEvent);
    }

    /**
     * Called by the IM unread observer with the total unread count: over 99 shows "99+", and 0 or
     * less hides the badge.
     */
    public void updateUnread(int count) {
        Log.e("updateUnread", "count");
        if (unreadMsgText != null) {
            if (count > 0) {
                unreadMsgText.setVisibility(View.VISIBLE);
                String strLabel = "" + count;
                // Example: 120 shows "99+"; 42 shows "42".
                if (count > 99) {
                    strLabel = "99+";
                }
                unreadMsgText.setText(strLabel);
            } else {
                unreadMsgText.setVisibility(View.GONE);
            }
        }
        /*更新未读消息数*/
        EventBus.getDefault().post(new CoinCount(count));
        //更新 角标数量
        HUAWEIHmsMessageService.setBadgeCount(activityContext, count);
    }

}
