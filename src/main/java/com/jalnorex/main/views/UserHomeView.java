/*
 * Builds and drives a user profile page inside a slide panel. It binds the layout's views, loads
 * the profile from the server, fills the page from the reply, and routes taps to follow, chat,
 * guard, share, report, blacklist, voice playback and navigation. parseArgs sets userId and
 * isSelf. setupAnimators then finds the views, wires the click listeners and registers with
 * EventBus. onPanelShown fetches the profile and stores it in userHome, which every click except
 * back needs before it acts. Follow, blacklist and voice state live in fields that change on
 * server replies and EventBus events, and cancelAnimators and onDestroy undo the registration,
 * release players and cancel requests.
 */
package com.jalnorex.main.views;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.jalnorex.common.CommonAppConfig;
import com.jalnorex.common.activity.AbsActivity;
import com.jalnorex.common.activity.WebViewActivity;
import com.jalnorex.common.adapter.ImagePreviewAdapter;
import com.jalnorex.common.bean.AnchorLabelBean;
import com.jalnorex.common.bean.ImpressBean;
import com.jalnorex.common.bean.ReportBean;
import com.jalnorex.common.bean.TopGuardBean;
import com.jalnorex.common.custom.DrawableTextView;
import com.jalnorex.common.custom.GradeView;
import com.jalnorex.common.custom.MyTextView;
import com.jalnorex.common.dialog.ChatActionListDialogFragment;
import com.jalnorex.common.dialog.HistoryDeleteDialogFragment;
import com.jalnorex.common.dialog.ImagePreviewDialog;
import com.jalnorex.common.dialog.RemindDialog;
import com.jalnorex.common.dialog.ReportListDialogFragment;
import com.jalnorex.common.event.GuardEvent;
import com.jalnorex.common.event.FollowEvent;
import com.jalnorex.common.event.ProfileEditedEvent;
import com.jalnorex.common.anim.AnimatorFactory;
import com.jalnorex.common.anim.FrameAnimator;
import com.jalnorex.common.callback2.ResultCallback2;
import com.jalnorex.common.http.CommonHttpUtil;
import com.jalnorex.common.http.HttpCallback;
import com.jalnorex.common.image.ImageLoader;
import com.jalnorex.common.utils.DebugLog;
import com.jalnorex.common.utils.DensityUtils;
import com.jalnorex.common.utils.FormatUtil;
import com.jalnorex.common.utils.JsonLogger;
import com.jalnorex.common.utils.ResourceUtils;
import com.jalnorex.common.utils.SexIconUtils;
import com.jalnorex.common.utils.StringResources;
import com.jalnorex.common.utils.ToastUtils;
import com.jalnorex.common.utils.VoiceUtils;
import com.jalnorex.common.views.FrameAvatar;
import com.jalnorex.common.views.LabelView;
import com.jalnorex.common.views.LianghaoView;
import com.jalnorex.common.views.SlidePanelPresenter;
import com.jalnorex.live.activity.AnchorImpressionActivity;
import com.jalnorex.live.activity.LiveAudienceActivity;
import com.jalnorex.live.activity.LiveContributeActivity;
import com.jalnorex.live.activity.PinkVipActivity2;
import com.jalnorex.live.api.LiveHttpApi;
import com.jalnorex.live.bean.LiveBean;
import com.jalnorex.live.bean.UpdateUserHome;
import com.jalnorex.live.dialog.GuardLiveDialogFragment;
import com.jalnorex.live.dialog.LiveShareDialogFragment;
import com.jalnorex.live.dialog.OpenGuardDialogFragment;
import com.jalnorex.live.event.LiveBeanHolder;
import com.jalnorex.live.presenter.LiveEnterPresenter;
import com.jalnorex.live.presenter.SharePresenter;
import com.jalnorex.live.utils.ChatUtils;
import com.jalnorex.main.R;
import com.jalnorex.main.activity.AddInstagramActivity;
import com.jalnorex.main.activity.FansActivity;
import com.jalnorex.main.activity.FollowActivity;
import com.jalnorex.main.activity.MyActiveActivity;
import com.jalnorex.main.activity.UserHomeActivity;
import com.jalnorex.main.activity.UserInfoEditorVoiceActivity;
import com.jalnorex.main.activity.UserMedalActivity;
import com.jalnorex.main.api.MainApi;
import com.jalnorex.main.bean.UserHomeBean;
import com.jalnorex.main.bean.UserHomeConBean;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 用户主页的View
 */
public class UserHomeView extends SlidePanelPresenter implements AppBarLayout.OnOffsetChangedListener, LiveShareDialogFragment.OnShareSelectListener, ChatActionListDialogFragment.ChatActionListener {

    private CoordinatorLayout rootLayout;
    private LayoutInflater inflater;
    private Banner<String, BannerImageAdapter<String>> bannerView;
    private TextView titleText;
    private TextView likeText;
    private TextView signText;
    private DrawableTextView nameText;
    private ImageView sexImage;
    private GradeView levelAnchorView;
    private LianghaoView lianghaoView;
    private FlexboxLayout impressGroup;
    private View signEmptyView;
    private LinearLayout contributeList;
    private TextView constellationText;
    private TextView heightWeightText;
    private TextView livingNowText;
    private TextView professionText;
    private TextView idealTypeText;
    private TextView onlineText;
    private TextView signRightText;
    private TextView autoText;
    private TextView gradeText;
    private TextView liveGradeText;
    private ImageView instagramImage;
    private TextView instagramText;
    private TextView fansText;
    private TextView followText;
    private ImageView identityImage;
    private TextView guardText;

    /**
     * Id of the profile being shown, taken from args[0] in parseArgs. Every request sent from this
     * page and every EventBus filter here keys off it.
     */
    private String userId;
    /**
     * True when userId equals the logged-in user's id. It chooses the owner controls (edit, voice
     * record, share sheet) or the visitor controls (follow, chat, more-actions dialog).
     */
    private boolean isSelf;
    /**
     * Local follow and blacklist flags. onPanelShown seeds them from isattention and isblack, and
     * follow clicks, FollowEvent and blacklist replies change them later. They are copied into the
     * action dialog when that dialog is built.
     */
    private boolean isFollowing;
    private boolean isBlack;
    /**
     * Profile picture from the last load, handed to the open-guard dialog as the target's image.
     */
    private String avatarUrl;
    /**
     * Guard web page from the profile reply. The ll_guard click rewrites it in place as it appends
     * the touid query.
     */
    private String guardUrl;

    private LiveEnterPresenter liveEnterPresenter;

    private ImageView backImage;
    private ImageView shareImage;
    private View chatUpView;
    private View privateChatView;
    private View followView;
    private View editorView;
    /**
     * Share helper, refilled with id, name, avatar and fan count after each load. cancelAnimators
     * sets it to null, and after that shareTo and copyLink do nothing.
     */
    private SharePresenter presenter;
    /**
     * The open action dialog, if any. While it is non-null a second tap opens no new dialog; its
     * dismiss listener clears it.
     */
    private ChatActionListDialogFragment chatActionDialog;
    /**
     * Last parsed profile, null until the first successful load. While it is null, onClick ignores
     * every view except the back button.
     */
    private UserHomeBean userHome;
    /**
     * Last title opacity applied by onOffsetChanged, in 0..1. It starts at 0, so a first callback
     * at offset 0 changes nothing.
     */
    private float scrollAlpha;
    private ImageView livingImage;
    /**
     * ARGB channel arrays for the icon tint at the expanded end (white) and the fully collapsed
     * end (dark grey). onOffsetChanged blends between the two.
     */
    private int[] startColors;
    private int[] endColors;
    private AppBarLayout appBarLayout;
    private TextView labelRightText;
    private FlexboxLayout labelGroup;
    private LinearLayout labelMainLayout;
    private ImageView topBackgroundImage;
    private View improveInfoView;
    private View informationImage;
    private RecyclerView dynamicRecycler;
    /**
     * Built on the first non-empty dynamic list and kept for the life of the page.
     */
    private ImagePreviewAdapter dynamicAdapter;
    private ImageView userGradeImage;
    private ImageView liveGradeImage;
    private ImageView recordTimeImage;
    private TextView recordTimeText;
    /**
     * isPaused is set in onPause and cleared at the end of onResume. needsRefresh is raised by
     * ProfileEditedEvent on the owner's page. Together they make onResume reload only after the
     * user left and came back with edits pending.
     */
    private boolean isPaused;
    private boolean needsRefresh;
    private View recordVoiceView;
    private LinearLayout editorVoiceLayout;
    private RelativeLayout recordTimeLayout;
    /**
     * Voice intro URL from the last load. A null value makes the play control do nothing.
     */
    private String voiceUrl;
    /**
     * Created on the first tap of the play control and released in cancelAnimators.
     */
    private VoiceUtils voicePlayer;
    /**
     * Frame animation for the play icon. It is built the first time playback starts and reused
     * after that.
     */
    private FrameAnimator voiceAnimator;
    private TextView guardNumText;
    private FrameAvatar guardAvatar;
    private LinearLayout medalLayout;
    private TextView medalText;
    /**
     * When isFromUserHome is set and fromUserId equals userId, enterLiveRoom goes back instead of
     * entering the room. A room entered from this page is then handed back through EventBus.
     */
    private boolean isFromUserHome;
    private String fromUserId;
    /**
     * Pixel width sent as the w= resize parameter for banner and preview images.
     */
    private int imageWidth;
    private AnimationDrawable livingAnimation;
    /**
     * Tracks whether voice playback is running, so a tap on the control either starts it or stops
     * it.
     */
    private boolean isVoicePlaying = false;
    private TextView dynamicNumText;

    public UserHomeView(Context context, ViewGroup parentView, String userId, boolean isFromUserHome, String fromUserId) {
        super(context, parentView, userId, isFromUserHome, fromUserId);
        // The screen width is capped at 720, e.g. a 1080-pixel screen yields 720 and a 600-pixel
        // screen stays at 600.
        imageWidth = DensityUtils.getScreenWidth(context);
        if(imageWidth > 720)
            imageWidth = 720;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_live_user_home;
    }

    /**
     * Binds every view and click listener and picks the owner or visitor layout. It reads isSelf,
     * so parseArgs must have run first; otherwise isSelf keeps its default false and the visitor
     * layout is used.
     */
    @Override
    public void setupAnimators() {
        super.setupAnimators();

        inflater = LayoutInflater.from(mContext);

        //titleView
        titleText = findView(R.id.title_view);

        livingImage = findView(R.id.image_living);
        backImage = findView(R.id.btn_back);
        shareImage = findView(R.id.btn_share);
        bannerView = findView(R.id.banner);
        appBarLayout = findView(R.id.appBarLayout);
        // This view listens to the app bar offset, so scrolling fades the title in and retints the
        // top icons.
        appBarLayout.addOnOffsetChangedListener(this);
        // Channels are split once here, so each offset callback only blends plain numbers.
        startColors = splitArgb(Color.WHITE);
        endColors = splitArgb(0xff323232);

        chatUpView = findView(R.id.ll_bottom_chat_up);
        privateChatView = findView(R.id.ll_bottom_private_chat);
        followView = findView(R.id.ll_bottom_follow);
        editorView = findView(R.id.ll_bottom_editor);
        recordVoiceView = findView(R.id.ll_record_voice);
        editorVoiceLayout = findView(R.id.ll_bottom_editor_voice);
        dynamicNumText = findView(R.id.tv_dynamic_num);
        likeText = findView(R.id.btn_like);
        signText = findView(R.id.sign);
        nameText = findView(R.id.name);
        sexImage = findView(R.id.sex);
        levelAnchorView = findView(R.id.level_anchor);
        lianghaoView = findView(R.id.lv_lianghao);
        impressGroup = findView(R.id.impress_group);
        signEmptyView = findView(R.id.ll_sign_empty);
        TextView contributeText = findView(R.id.tv_contribute);
        contributeList = findView(R.id.ll_contribute_list);
        constellationText = findView(R.id.tv_constellation);
        heightWeightText = findView(R.id.tv_h_weight);
        livingNowText = findView(R.id.tv_live_now);
        professionText = findView(R.id.tv_profession);
        idealTypeText = findView(R.id.tv_ideal_type);
        onlineText = findView(R.id.tv_online);
        signRightText = findView(R.id.tv_sign_right);
        gradeText = findView(R.id.tv_grade);
        liveGradeText = findView(R.id.tv_live_grade);
        instagramImage = findView(R.id.image_instagram);
        instagramText = findView(R.id.tv_instagram);
        fansText = findView(R.id.btn_fans);
        followText = findView(R.id.btn_follow);
        fansText.setOnClickListener(this);
        followText.setOnClickListener(this);
        autoText = findView(R.id.tv_auto);
        guardText = findView(R.id.tv_guard);
        identityImage = findView(R.id.identityicon);
        rootLayout = findView(R.id.cl_all);
        findView(R.id.image_living).setOnClickListener(this);
        View moreOnlineText = findView(R.id.tv_copy);
        moreOnlineText.setOnClickListener(this);
        improveInfoView = findView(R.id.ll_improve_information);
        dynamicRecycler = findView(R.id.recycler_dynamic);
        userGradeImage = findView(R.id.img_grade_user);
        liveGradeImage = findView(R.id.img_grade_live);
        recordTimeImage = findView(R.id.iv_record_time);
        labelMainLayout = findView(R.id.ll_label_main);
        labelGroup = findView(R.id.label_group);
        labelRightText = findView(R.id.tv_label_right);
        guardNumText = findView(R.id.tv_guard_num);
        topBackgroundImage = findView(R.id.user_home_top_iv);
        informationImage = findView(R.id.img_information);
        guardAvatar = findView(R.id.fa_guard);
        // Placeholder image and frame for the top guard's avatar, shown until onPanelShown loads
        // the real picture.
        guardAvatar.setDefault(com.jalnorex.live.R.mipmap.icon_guard_head);
        guardAvatar.setFrame(com.jalnorex.live.R.mipmap.icon_guard_star);

        guardAvatar.setOnClickListener(this);
        improveInfoView.setOnClickListener(this);
        findView(R.id.ll_sign).setOnClickListener(this);
        findView(R.id.tv_add_label).setOnClickListener(this);
        findView(R.id.ll_me).setOnClickListener(this);
        findView(R.id.ll_information).setOnClickListener(this);
        findView(R.id.ll_guard).setOnClickListener(this);
        findView(R.id.ll_contribute).setOnClickListener(this);
        findView(R.id.ll_recently_dynamic).setOnClickListener(this);
        shareImage.setOnClickListener(this);
        chatUpView.setOnClickListener(this);
        followView.setOnClickListener(this);
        editorView.setOnClickListener(this);
        privateChatView.setOnClickListener(this);
        recordVoiceView.setOnClickListener(this);
        recordTimeText = findView(R.id.tv_record_time);
        recordTimeLayout = findView(R.id.rl_record_time);
        recordTimeLayout.setOnClickListener(this);

        medalLayout = findView(R.id.ll_medal);
        medalText = findView(R.id.tv_medal);
        medalLayout.setOnClickListener(this);

        // Created before any load, so onPanelShown always has a presenter to fill with share data.
        presenter = new SharePresenter(mContext);
        // The owner sees the share icon and the edit, improve-info and voice-record entries.
        // Visitors get the more-actions icon and none of those entries.
        if (isSelf) {
            //自己
            shareImage.setImageDrawable(ContextCompat.getDrawable(mContext, R.mipmap.icon_user_home_share));
            editorView.setVisibility(View.VISIBLE);
            improveInfoView.setVisibility(View.VISIBLE);
            recordVoiceView.setVisibility(View.VISIBLE);
            informationImage.setVisibility(View.VISIBLE);
        } else {
            //非自己
            editorVoiceLayout.setVisibility(View.GONE);
            improveInfoView.setVisibility(View.GONE);
            shareImage.setImageDrawable(ContextCompat.getDrawable(mContext, R.mipmap.icon_user_more));
            recordVoiceView.setVisibility(View.GONE);
            informationImage.setVisibility(View.GONE);
        }

        guardText();

        // Registration enables onFollowEvent, onUpdateFieldEvent and updateData. cancelAnimators
        // is where it is undone.
        EventBus.getDefault().register(this);
    }

    /** Labels the guard row: "my guard" on one's own page, "guard him/her" on another user's. */
    public void guardText() {
        if (userId.equals(CommonAppConfig.getInstance().getUserId())) {
            guardText.setText(StringResources.getString(R.string.my_guard));
        } else {
            guardText.setText(StringResources.getString(R.string.live_guard_ta));
        }
    }

    /** The page goes away with its activity: the end of its lifecycle, as a LifeCycle subscriber gets it. */
    public void onDestroyView() {
        onDestroy();
    }

    @Override
    protected void parseArgs(Object... args) {
        userId = (String) args[0];
        if (args.length > 1) {
            isFromUserHome = (boolean) args[1];
        }
        if (args.length > 2) {
            fromUserId = (String) args[2];
        }
        if (!TextUtils.isEmpty(userId)) {
            isSelf = userId.equals(CommonAppConfig.getInstance().getUserId());
        }
    }

    /**
     * 粉丝列表
     */
    private void openFans() {
        FansActivity.forward(mContext, userId);
    }

    private void openFollow() {
        FollowActivity.forward(mContext, userId);
    }

    @Override
    public void cancelAnimators() {
        super.cancelAnimators();
        EventBus.getDefault().unregister(this);
        if (presenter != null) {
            presenter.release();
        }
        if (voicePlayer != null) {
            voicePlayer.release();
        }
        presenter = null;
    }

    @Override
    public void onFollowClick() {
        CommonHttpUtil.setAttention(userId, new ResultCallback2<Integer>() {
            @Override
            public void onResult(Integer integer) {
                if (integer == 1) {
                    isBlack = false;
                    isFollowing = true;
                    followView.setVisibility(View.GONE);
                } else {
                    isFollowing = false;
                    followView.setVisibility(View.VISIBLE);
                }
            }
        });
    }


    /**
     * Opens the purchase dialog for guarding this user and does nothing without a userId. On
     * success (guardType 0) it reloads the profile so the guard count and avatar update. It then
     * posts a GuardEvent with the days and guard number and shows the guard list dialog.
     */
    public void openGuardDialog() {
        if (TextUtils.isEmpty(userId)) {
            return;
        }
//      回调刷新守护信息  给appBarLayout的守护区域赋值
        OpenGuardDialogFragment fragment = new OpenGuardDialogFragment();
        fragment.setLiveUid(userId);
        fragment.setTargetAvatar(avatarUrl);
        fragment.setOpenListener(new OpenGuardDialogFragment.OpenResultListener() {
            @Override
            public void onResult(int guardType, int days, String guardNum) {
                if (guardType == 0) {
                    //开通成功
                    onPanelShown();
                    EventBus.getDefault().post(new GuardEvent(days, userId, guardNum));
                    openGuardLiveDialog();
                }

            }
        });
        fragment.show(((AbsActivity) mContext).getSupportFragmentManager(), "openGuardDialogFragment");
    }


    /**
     * Shows the guard list for this user. Its result 0 leads to openGuardDialog, and a successful
     * purchase there comes back here, so the two dialogs can chain into each other.
     */
    public void openGuardLiveDialog() {
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        GuardLiveDialogFragment fragment = new GuardLiveDialogFragment();
        fragment.setLiveUid(userId);
        fragment.setSource(0);
        fragment.setListener(new GuardLiveDialogFragment.GuardListener() {
            @Override
            public void onResult(int guardType) {
                //此处只是跳转调用方法
                if (guardType == 0) {
                    openGuardDialog();
                }
            }
        });
        fragment.show(((AbsActivity) mContext).getSupportFragmentManager(), "guardLiveDialogFragment");
    }

    @Override
    public void onPanelShown() {
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        MainApi.getUserHome(userId, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if (code == 0 && info != null && info.length > 0 && info[0] != null) {
                    try {
                        // The page is made visible here, on a reply that has code 0 and data.
                        rootLayout.setVisibility(View.VISIBLE);
                        JSONObject object = JSON.parseObject(info[0]);

                        UserHomeBean userHomeBean = JSON.toJavaObject(object, UserHomeBean.class);

                        DebugLog.log("UserHomeBean = " + info[0]);
                        guardUrl = userHomeBean.getGuardUrl();
                        // guard_info is a nested object, read as a string and parsed again. Its
                        // nums field drives the count label and its topGuardInfo the avatar.
                        JSONObject guardObject = JSON.parseObject(object.getString("guard_info"));
                        String guardSum = guardObject.getString("nums");
                        Configuration config = mContext.getResources().getConfiguration();
                        Locale locale = config.locale;
                        String language = locale.getLanguage();
                        // Chinese locales show the no-data text when the count is missing or "0",
                        // while other languages show nothing. For example, nums "0" gives the
                        // no-data text under zh and an empty label under en, and "3" shows "3" in
                        // both.
                        if (language.equals("zh")) {
                            if (!TextUtils.isEmpty(guardSum)) {
                                if ("0".equals(guardSum)) {
                                    guardNumText.setText(mContext.getResources().getString(R.string.main_list_no_data));
                                } else {
                                    guardNumText.setText(guardSum);
                                }
                            } else {
                                guardNumText.setText(mContext.getResources().getString(R.string.main_list_no_data));
                            }
                        } else {
                            if (!TextUtils.isEmpty(guardSum)) {
                                if ("0".equals(guardSum)) {
                                    guardNumText.setText("");
                                } else {
                                    guardNumText.setText(guardSum);
                                }
                            } else {
                                guardNumText.setText("");
                            }
                        }
                        //守护头像赋值
                        String topGuardInfo = guardObject.getString("topGuardInfo");
                        TopGuardBean topGuardBean = JSON.parseObject(topGuardInfo, TopGuardBean.class);
                        guardAvatar.setAvatar(topGuardBean.getAvatar());

                        avatarUrl = userHomeBean.getAvatar();
                        // userHome must be set before setupBanner, which puts the avatar first,
                        // and before the voice auto-play below, because onClick ignores taps while
                        // userHome is null.
                        userHome = userHomeBean;

                        //背景
                        List<String> backgrounds = JSON.parseArray(object.getString("background"), String.class);
                        setupBanner(backgrounds);

                        //直播
                        int isLiving = object.getIntValue("isliving");
                        // A non-zero isliving shows the living badge and starts its frame
                        // animation; 0 hides the badge.
                        livingImage.setVisibility(isLiving == 0 ? View.GONE : View.VISIBLE);
                        if (isLiving != 0) {
                            startLivingAnimation();
                        }

                        String userNiceName = userHomeBean.getUserNiceName();

                        nameText.setText(userNiceName);

                        titleText.setText(userNiceName);


                        // The duration is shown with a trailing apostrophe, e.g. "15" becomes
                        // "15'". Without a duration the play control is hidden.
                        if (object.getString("voice_duration") != null) {
                            recordTimeText.setText(object.getString("voice_duration") + "'");
                            recordTimeLayout.setVisibility(View.VISIBLE);
                        } else {
                            recordTimeLayout.setVisibility(View.GONE);
                        }

                        String identityiconImage = object.getString("identityicon");

                        ImageLoader.loadUrl(mContext, identityiconImage, identityImage);
                        if (object.getString("voice_url") != null) {
                            voiceUrl = object.getString("voice_url");
                            // Visitors hear the voice at once. A simulated tap on the control runs
                            // the same toggle as a real tap.
                            if (!isSelf) {
                                recordTimeLayout.performClick();
                            }
                        }


                        String medalNumber = object.getString("medal_count");
                        // A missing or "0" medal count leaves the label blank.
                        if (!TextUtils.isEmpty(medalNumber) && !"0".equals(medalNumber)) {
                            medalText.setText(medalNumber);
                        } else {
                            medalText.setText("");
                        }

                        //认证
                        String authType = userHomeBean.getAuth_type();
                        // With an auth type, identType 0 shows the plain badge and 1 the gold
                        // badge, while other identType values leave the badge as it was. Without
                        // an auth type, the badge is hidden and the name loses its right-hand
                        // icon.
                        if (!TextUtils.isEmpty(authType)) {
                            if (userHomeBean.getIdentType() == 0) {
                                autoText.setVisibility(View.VISIBLE);
                                autoText.setText(authType);
                                autoText.setBackgroundResource(R.mipmap.bg_auth);
                            } else if (userHomeBean.getIdentType() == 1) {
                                autoText.setVisibility(View.VISIBLE);
                                autoText.setText(authType);
                                autoText.setBackgroundResource(R.mipmap.bg_auth_gold);
                            }

                        } else {
                            autoText.setVisibility(View.GONE);
                            nameText.setRightDrawable(null);
                        }

                        String show = object.getString("anchor_label_status");
                        // The label section shows only when anchor_label_status is exactly "show".
                        if (!TextUtils.isEmpty(show) && show.equals("show")) {
                            labelMainLayout.setVisibility(View.VISIBLE);
                            setupLabels(object.getString("anchor_label_info"));
                        } else {
                            labelMainLayout.setVisibility(View.GONE);
                        }

                        sexImage.setImageResource(SexIconUtils.getSexIcon(userHomeBean.getSex()));
                        levelAnchorView.setUserGrade(userHomeBean.getLevel());
                        followText.setText(MessageFormat.format("{0}", userHomeBean.getFollows()));
                        fansText.setText(MessageFormat.format("{0}", userHomeBean.getFans()));

                        lianghaoView.bindUser(userHomeBean, 25);

                        //动态
                        if (userHomeBean.getDynamic() != null) {
                            if (!TextUtils.isEmpty(object.getString("background"))) {
                                dynamicNumText.setText(MessageFormat.format("{0}", object.getString("dynamic_num")));
                            } else {
                                dynamicNumText.setText(MessageFormat.format("{0}", userHomeBean.getDynamic().size()));
                            }
                        }
                        setupDynamic(userHomeBean.getDynamic());

                        // The fan count is shortened by FormatUtil.formatKilo, and the same text
                        // is later used as the share description.
                        String likeNum = FormatUtil.formatKilo(userHomeBean.getFans());
                        likeText.setText(MessageFormat.format("{0}", likeNum));
                        // fastjson's getIntValue reads a missing key as 0, so an absent
                        // isattention or isblack gives false.
                        isFollowing = object.getIntValue("isattention") == 1;
                        isBlack = object.getIntValue("isblack") == 1;
                        String labelNum = object.getString("label");
                        setupImpress(labelNum);
                        // Each info row is a label plus a value wrapped in a font colour tag,
                        // rendered through Html.fromHtml. The empty test uses the bean while the
                        // value shown comes from the raw JSON field, and an empty value becomes
                        // the unfilled text.
                        String constellation = MessageFormat.format("{0}: <font color='#333333'>{1}</font>", StringResources.getString(R.string.constellation),
                                TextUtils.isEmpty(userHomeBean.getConstellation()) ? StringResources.getString(R.string.unfilled) : object.getString("constellation"));
                        constellationText.setText(Html.fromHtml(constellation));
                        //身高
                        String height_weight;
                        // A height that is empty or "0" counts as unfilled. Otherwise the row
                        // shows height/weight, e.g. 170 and 60 give "170/60".
                        if (TextUtils.isEmpty(userHomeBean.getHeight()) || userHomeBean.getHeight().equals("0")) {
                            height_weight = MessageFormat.format("{0}: <font color='#333333'>{1}</font>", StringResources.getString(R.string.height_weight), StringResources.getString(R.string.unfilled));
                        } else {
                            height_weight = MessageFormat.format("{0}: <font color='#333333'>{1}/{2}</font>", StringResources.getString(R.string.height_weight), object.getString("height"), object.getString("weight"));
                        }

                        heightWeightText.setText(Html.fromHtml(height_weight));

                        //现居：
                        String city = MessageFormat.format("{0}: <font color='#333333'>{1}</font>", StringResources.getString(R.string.living_now), TextUtils.isEmpty(userHomeBean.getCity()) ? StringResources.getString(R.string.unfilled) : userHomeBean.getCity());
                        livingNowText.setText(Html.fromHtml(city));
                        //职业
                        String profession = MessageFormat.format("{0}: <font color='#333333'>{1}</font>", StringResources.getString(R.string.profession), TextUtils.isEmpty(userHomeBean.getProfession()) ? StringResources.getString(R.string.unfilled) : object.getString("profession"));
                        professionText.setText(Html.fromHtml(profession));
                        //理想型
                        String like_f = MessageFormat.format("{0}: <font color='#333333'>{1}</font>", StringResources.getString(R.string.ideal_type), TextUtils.isEmpty(userHomeBean.getLike_f()) ? StringResources.getString(R.string.unfilled) : object.getString("like_f"));
                        idealTypeText.setText(Html.fromHtml(like_f));
                        //level
                        gradeText.setText(MessageFormat.format("{0}{1}", "LV", object.getString("level")));
                        //anchor
                        liveGradeText.setText(MessageFormat.format("{0}{1}", "LV", object.getString("anchor_level")));


                        signText.setText(userHomeBean.getSignature());

                        //在线时间
                        onlineText.setText(object.getString("timeword"));

                        // Badge images load only for non-empty URLs, so a missing URL leaves the
                        // image the view already had.
                        if (!TextUtils.isEmpty(object.getString("level_thumb"))) {
                            ImageLoader.loadUrl(mContext, object.getString("level_thumb"), userGradeImage);
                        }
                        if (!TextUtils.isEmpty(object.getString("level_anchor_thumb"))) {
                            ImageLoader.loadUrl(mContext, object.getString("level_anchor_thumb"), liveGradeImage);
                        }

                        onlineText.setText(object.getString("timeword"));

                        // Share data is refreshed on every load, so a later share uses the current
                        // name, avatar and fan count.
                        presenter.setShareId(userId);
                        presenter.setUserName(userNiceName);
                        presenter.setImgUrl(userHomeBean.getAvatarThumb());
                        presenter.setDesc(likeNum);
                        //最近贡献
                        setupContribute(object.getString("contribute"));
                        //是否私聊
                        if (!isSelf) {
                            // Visitors see private chat when isprivate is 1 and the chat-up button
                            // otherwise. Neither button is hidden here, so the other one keeps its
                            // earlier state. The follow button follows isFollowing.
                            if (object.getIntValue("isprivate") == 1) {
                                privateChatView.setVisibility(View.VISIBLE);
                            } else {
                                chatUpView.setVisibility(View.VISIBLE);
                            }
                            if (!isFollowing) {
                                followView.setVisibility(View.VISIBLE);
                            } else {
                                followView.setVisibility(View.GONE);
                            }
                        }
                        String userHomePage = object.getString("user_homepage");
                        // Without a homepage handle the Instagram entry is greyed out; with a
                        // handle it is coloured.
                        if (TextUtils.isEmpty(userHomePage)) {
                            instagramImage.setImageDrawable(ContextCompat.getDrawable(mContext, R.mipmap.icon_user_instagram_press));
                            instagramText.setTextColor(ContextCompat.getColor(mContext, R.color.text_gray_999));
                        } else {
                            instagramText.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_657));
                            instagramImage.setImageDrawable(ContextCompat.getDrawable(mContext, R.mipmap.icon_user_instagram));
                        }
                        // Runs last, so it can hide both chat buttons after the steps above showed
                        // them.
                        hideBottomIfBlocked(userHomeBean.getId());
                    } catch (JSONException e) {
                        JsonLogger.logJsonError("UserHomeVH:", e);
                    } catch (Exception e) {
                        DebugLog.log(e.getMessage());
                    }
                } else {
                    ToastUtils.showToast(msg);
                }
            }
        });

    }

    /**
     * Handles taps on the living badge. If the page was reached from the same user's room, it just
     * goes back. Otherwise it fetches live info and passes it to a LiveEnterPresenter. That
     * presenter's callback either goes back and posts a LiveBeanHolder on EventBus, or opens
     * LiveAudienceActivity directly.
     */
    private void enterLiveRoom() {
        if (isFromUserHome && !TextUtils.isEmpty(fromUserId) && userId.equals(fromUserId)) {
            //从直播间进用户主页，点击用户主页的正在直播，就返回直播间
            ((UserHomeActivity) mContext).onBackPressed();
            return;
        }
        if (userHome == null) {
            return;
        }
        LiveHttpApi.getLiveInfo(userHome.getId(), new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if (code == 0 && info != null && info.length > 0 && info[0] != null) {
                    try {
                        LiveBean liveBean = JSON.parseObject(info[0], LiveBean.class);
                        // The presenter and its callback are built once and reused for later taps.
                        // The callback reads isFromUserHome when it fires, not when it is built.
                        if (liveEnterPresenter == null) {
                            liveEnterPresenter = new LiveEnterPresenter(mContext, new LiveEnterPresenter.EnterCallback() {
                                @Override
                                public void onEnter(LiveBean liveBean, int liveType, int liveTypeVal, int liveTaskType) {
                                    if (liveBean == null) {
                                        return;
                                    }
                                    if (isFromUserHome) {
                                        ((UserHomeActivity) mContext).onBackPressed();
                                        EventBus.getDefault().post(new LiveBeanHolder(liveBean, liveType, liveTypeVal));
                                    } else {
                                        LiveAudienceActivity.forward(mContext, liveBean, liveType, liveTypeVal, "", 0, liveTaskType);
                                    }
                                }
                            });
                        }
                        liveEnterPresenter.enterRoom(liveBean);
                    } catch (JSONException e) {
                        JsonLogger.logJsonError("UserHomeVH3:", e);
                    } catch (Exception e) {
                        DebugLog.log(e.getMessage());
                    }
                } else {
                    if (!TextUtils.isEmpty(msg)) {
                        ToastUtils.showToast(msg);
                    }
                }
            }
        });
    }

    /**
     * 搭讪：根据 is_chat_up 直接私聊、提示后私聊或打开会员页
     */
    private void chatUp() {
        if (!allowClick()) {
            return;
        }
        if (userHome != null) {
            LiveHttpApi.checkChatUp(userHome.getId(), new HttpCallback() {
                @Override
                public void onSuccess(int code, String msg, String[] info) {
                    if (info != null && info.length > 0 && info[0] != null) {
                        try {
                            JSONObject jsonObject = JSON.parseObject(info[0]);
                            // is_chat_up 1 opens the chat at once. 2 first shows a reminder whose
                            // confirm opens it. Any other value, including a missing key, sends
                            // the user to the VIP page.
                            if (jsonObject.containsKey("is_chat_up") && jsonObject.getIntValue("is_chat_up") == 1) {
                                onChatUpAccepted();
                            } else if (jsonObject.containsKey("is_chat_up") && jsonObject.getIntValue("is_chat_up") == 2) {
                                RemindDialog remindDialog = new RemindDialog();
                                remindDialog.setContent(mContext.getString(com.jalnorex.live.R.string.pink_free));
                                remindDialog.setListener((dialogContext, dialogFragment) -> {
                                    dialogFragment.dismiss();
                                    onChatUpAccepted();
                                });
                                remindDialog.show(((AbsActivity) mContext).getSupportFragmentManager(), "RemindDialog");
                            } else {
                                PinkVipActivity2.Companion.start(mContext);
                            }
                        } catch (JSONException e) {
                            JsonLogger.logJsonError("NearPersonAdapter:", e);
                        }
                    } else {
                        if (!TextUtils.isEmpty(msg)) {
                            ToastUtils.showToast(msg);
                        }
                    }
                }
            });
        }
    }

    private void openPrivateChat() {
        // Opens the conversation with the last flag false, unlike onChatUpAccepted, which passes
        // true. Nothing happens before a profile has loaded.
        if (userHome != null) {
            ChatUtils.openConversation(mContext, userHome.getId(), userHome.getUserNiceName(), false);
        }
    }


    /**
     * Splits a colour into [alpha, red, green, blue], e.g. Color.WHITE gives [255, 255, 255, 255].
     * This is the argument order Color.argb takes in onOffsetChanged.
     */
    private int[] splitArgb(int argb) {
        return new int[]{Color.alpha(argb), Color.red(argb), Color.green(argb), Color.blue(argb)};
    }

    /**
     * 特殊用户不显示聊天入口
     */
    private void hideBottomIfBlocked(String targetUserId) {
        // Only hides the buttons; it never shows them again for other users.
        if (!CommonAppConfig.isSpecialUid(targetUserId)) return;
        chatUpView.setVisibility(View.GONE);
        privateChatView.setVisibility(View.GONE);
    }

    private void onChatUpAccepted() {
        // Once chat-up is accepted, the chat-up button is swapped for the private chat button and
        // the conversation opens with the flag true. It reads userHome, which chatUp has already
        // checked.
        chatUpView.setVisibility(View.GONE);
        privateChatView.setVisibility(View.VISIBLE);
        ChatUtils.openConversation(mContext, userHome.getId(), userHome.getUserNiceName(), true);
    }

    /**
     * Returns Unit so it can be passed as a Kotlin function reference to the chat blacklist
     * helper. The toast text depends on isBlack at the moment the helper calls back.
     */
    private Unit showBlackToast() {
        if (isBlack) {
            ToastUtils.showToastFromRes(R.string.black_1);
        } else {
            ToastUtils.showToastFromRes(R.string.black_ing_1);
        }
        return Unit.INSTANCE;

    }


    /**
     * Dismiss callback for the action dialog. Clearing the reference lets the next tap build a
     * fresh dialog with current flags.
     */
    private void clearChatDialog() {
        chatActionDialog = null;
    }

    /**
     * Takes a View so it can be used as a click listener through a method reference.
     */
    private void openImpression(View view) {
        AnchorImpressionActivity.start(mContext, userId);
    }


    private void updateFollowState(int attention) {
        // attention 1 means followed and hides the follow button; any other value shows the
        // button.
        isFollowing = attention == 1;
        if (isFollowing) {
            followView.setVisibility(View.GONE);
        } else {
            followView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 分享
     */
    private void shareTo(String type) {
        if (presenter != null) {
            presenter.share((UserHomeActivity) mContext, type);
        }
    }

    /**
     * Builds the banner list with the avatar always first, then each non-empty background URL. For
     * example, backgrounds ["b1", "", "b2"] give [avatar, b1, b2]. Because the avatar is always
     * added, the list is never empty, and the static top image is always cleared to white behind
     * the banner. userHome must already be set.
     */
    private void setupBanner(List<String> imgUrl) {
        List<String> mUrls = new ArrayList<>();
        if (imgUrl == null || imgUrl.size() == 0) {
            mUrls.add(userHome.getAvatar());
        } else {
            mUrls.add(userHome.getAvatar());
            for (int i = 0; i < imgUrl.size(); i++) {
                if (!TextUtils.isEmpty(imgUrl.get(i)))
                    mUrls.add(imgUrl.get(i));
            }
        }
        if (mUrls.size() > 0) {
            topBackgroundImage.setImageDrawable(null);
            topBackgroundImage.setBackgroundColor(Color.WHITE);
        }
        BannerImageAdapter bannerImageAdapter = new BannerImageAdapter<String>(mUrls) {
            @Override
            public void onBindView(BannerImageHolder holder, String data, int position, int size) {
                if (data != null) {
                    String type2Url = null;
                    // 自家图片服务器的地址才追加缩放参数
                    if (data.contains(".cdnhost-one.") || data.contains(".cdnhost-two.")) {
                        // Resize parameters are joined according to the URL's query state, shown
                        // here with imageWidth 720: "a.jpg" becomes "a.jpg?w=720&p=2", "a.jpg?x=1"
                        // becomes "a.jpg?x=1&w=720&p=2", and "a.jpg?x=1&" becomes
                        // "a.jpg?x=1&w=720&p=2". URLs without either host marker load unchanged.
                        if (data.contains("?")) {
                            if (data.endsWith("&")) {
                                type2Url = data + "w=" + imageWidth + "&p=2";
                            } else {
                                type2Url = data + "&w=" + imageWidth + "&p=2";
                            }
                        } else {
                            type2Url = data + "?w=" + imageWidth + "&p=2";
                        }
                    }
                    String postUrl = type2Url != null ? type2Url : data;
                    ImageLoader.loadBigAvatar(mContext, postUrl, holder.imageView);
                    DebugLog.logError("hot----","我的头像:" + postUrl);
                }
            }
        };
        bannerView.setAdapter(bannerImageAdapter);
        bannerView.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object data, int position) {
                ImagePreviewDialog dialog = new ImagePreviewDialog();
                // The preview dialog pages over the same mUrls list and opens at the tapped
                // position.
                dialog.configure(mUrls.size(), position, false, new ImagePreviewDialog.PreviewListener() {
                    @Override
                    public void loadImage(ImageView imageView, int position) {
                        String imageUrl = mUrls.get(position);
                        if (imageUrl != null) {
                            String type2Url = null;
                            // Unlike the banner, the preview adds the resize parameters to every
                            // URL whatever its host, using the same three joining rules.
                            if (imageUrl.contains("?")) {
                                if (imageUrl.endsWith("&")) {
                                    type2Url = imageUrl + "w=" + imageWidth + "&p=2";
                                } else {
                                    type2Url = imageUrl + "&w=" + imageWidth + "&p=2";
                                }
                            } else {
                                type2Url = imageUrl + "?w=" + imageWidth + "&p=2";
                            }
                            String postUrl = type2Url;
                            ImageLoader.loadBigAvatar(mContext, postUrl, imageView);
                            DebugLog.logError("hot----","预览头像:" + postUrl);
                        }
                    }

                    @Override
                    public void onDeleteClick(int position) {

                    }
                });
                dialog.show(((AbsActivity) mContext).getSupportFragmentManager(), "ImagePreviewDialog");
            }
        });
        bannerView.setIndicator(new CircleIndicator(mContext));
        // Starts the banner's automatic paging once adapter, click listener and indicator are in
        // place.
        bannerView.start();
    }

    /**
     * Clears the avatar row, then shows at most the first three contributors from the contribute
     * JSON array, one inflated ImageView each. For example, five entries show three. Empty text or
     * an empty array leaves the row empty.
     */
    private void setupContribute(String contributes) {
        contributeList.removeAllViews();
        if (TextUtils.isEmpty(contributes)) {
            return;
        }
        try {
            List<UserHomeConBean> list = JSON.parseArray(contributes, UserHomeConBean.class);
            if (list.size() == 0) {
                return;
            }
            if (list.size() > 3) {
                list = list.subList(0, 3);
            }

            for (int i = 0, size = list.size(); i < size; i++) {
                ImageView imageView = (ImageView) inflater.inflate(R.layout.view_user_home_con, contributeList, false);
                ImageLoader.loadAvatar(mContext, list.get(i).getAvatar(), imageView);
                contributeList.addView(imageView);
            }
        } catch (JSONException e) {
            JsonLogger.logJsonError("UserHomeVH3:", e);
        }
    }

    /**
     * Rebuilds the impression tags from the label JSON, capped at ten. Visitors never see the
     * empty hint and lose the right-side icon. On the owner's page an empty list shows the hint
     * and adds no tags.
     */
    private void setupImpress(String labels) {
        impressGroup.removeAllViews();
        try {
            List<ImpressBean> list = JSON.parseArray(labels, ImpressBean.class);
            if (list.size() > 10) {
                list = list.subList(0, 10);
            }
            if (!isSelf) {
                signRightText.setCompoundDrawables(null, null, null, null);
                signEmptyView.setVisibility(View.GONE);
            } else {
                if (list.size() == 0) {
                    signEmptyView.setVisibility(View.VISIBLE);
                    return;
                } else {
                    signEmptyView.setVisibility(View.GONE);
                }
            }
            for (int i = 0, size = list.size(); i < size; i++) {
                MyTextView impressView = (MyTextView) inflater.inflate(R.layout.view_impress_item_3, impressGroup, false);
                impressView.setNewBean(list.get(i));
                impressGroup.addView(impressView);
            }
        } catch (JSONException e) {
            JsonLogger.logJsonError("UserHomeVH3:", e);
        }
    }

    @Override
    public void onSelect(String type) {
        if ("copy_link".equals(type)) {
            copyLink();
        } else {
            shareTo(type);
        }
    }

    /**
     * 复制链接
     */
    private void copyLink() {
        if (presenter != null) {
            presenter.copyLink();
        }
    }


    @Override
    public void onReportClick() {
        CommonHttpUtil.getReportChat(new HttpCallback() {

            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if (code == 0) {
                    List<ReportBean> reportBeanList;
                    try {
                        if (info != null && info.length > 0) {
                            // Arrays.toString joins the info strings into bracketed,
                            // comma-separated text. That text parses as a JSON array when each
                            // entry is a JSON object, e.g. {"{\"id\":1}", "{\"id\":2}"} becomes
                            // [{"id":1}, {"id":2}].
                            reportBeanList = JSON.parseArray(Arrays.toString(info), ReportBean.class);
                            ReportListDialogFragment fragment = new ReportListDialogFragment(reportBeanList);
                            fragment.show(((UserHomeActivity) mContext).getSupportFragmentManager(), "ReportListDialogFragment");
                            fragment.setListener(new ReportListDialogFragment.OnReportSelectedListener() {
                                @Override
                                public void onReportSelected(int position, ReportBean bean) {
                                    CommonHttpUtil.reportChat(userId, bean.getId(), bean.getName(), new HttpCallback() {
                                        @Override
                                        public void onSuccess(int code, String msg, String[] info) {
                                            if (code == 0) {
                                                ToastUtils.showToastFromRes(R.string.video_report_tip_4);
                                            }
                                        }
                                    });
                                }
                            });
                        }
                    } catch (JSONException e) {
                        JsonLogger.logJsonError("UserHomeVH3:", e);
                    } catch (Exception e) {
                        DebugLog.log(e.getMessage());
                    }
                }
            }
        });
    }

    private void showChatActionDialog() {
        // Shows the more-actions dialog for a visitor, at most one at a time. The follow and
        // blacklist flags are copied in when it is built, and this view receives its follow,
        // report and blacklist callbacks.
        if (chatActionDialog == null) {
            chatActionDialog = new ChatActionListDialogFragment();
            chatActionDialog.setUserId(userId);
            chatActionDialog.setFollowed(isFollowing);
            chatActionDialog.setBlacked(isBlack);
            chatActionDialog.setLookHomeHidden(true);
            chatActionDialog.setActionListener(this);

            chatActionDialog.setDismissListener(() -> clearChatDialog());
            chatActionDialog.show(((UserHomeActivity) mContext).getSupportFragmentManager(), "ChatActionListDialogFragment");
        }
    }

    private void setupDynamic(List<UserHomeBean.Dynamic> dynamics) {
        // Null or empty lists do nothing. Only the first non-empty list builds the adapter, and
        // later calls return without touching it, so images keep coming from the list and count
        // captured then.
        if (dynamics == null || dynamics.size() == 0) {
            return;
        }
        if (dynamicAdapter == null) {
            dynamicAdapter = new ImagePreviewAdapter(mContext, dynamics.size(), R.layout.item_dynamic_img);
            dynamicRecycler.setAdapter(dynamicAdapter);
            dynamicRecycler.setNestedScrollingEnabled(false);
            dynamicAdapter.setListener(new ImagePreviewAdapter.OnPreviewListener() {
                @Override
                public void onPageSelected(int position) {

                }

                @Override
                public void loadImage(ImageView imageView, int position) {
                    ImageLoader.loadPlaceImage(mContext, dynamics.get(position).getDynamic_img(), imageView);
                }

                @Override
                public void onClick() {

                }
            });
        }
    }

    /**
     * Rebuilds the anchor label chips from the top_labels array inside anchor_label_info. The
     * header's right text opens the impression page in every case, even when the JSON is empty.
     * Visitors get an add button after the chips, or on its own when there are none. On the
     * owner's page the add button is never added, and an empty list hides the whole section.
     */
    private void setupLabels(String labelsJson) {
        if (labelGroup != null) {
            labelGroup.removeAllViews();
        }
        if (userId.equals(CommonAppConfig.getInstance().getUserId())) {
            labelRightText.setCompoundDrawables(null, null, null, null);
        }

        labelRightText.setOnClickListener(this::openImpression);
        if (TextUtils.isEmpty(labelsJson)) {
            return;
        }
        ImageView addLabelImage;
        try {
            JSONObject object = JSON.parseObject(labelsJson);
            String topLabelsJson = object.getString("top_labels");
            if (TextUtils.isEmpty(topLabelsJson)) {
                return;
            }
            List<AnchorLabelBean> list = JSON.parseArray(topLabelsJson, AnchorLabelBean.class);

            // The add button is a 60x30 dp image with 5 dp margins that opens the impression page,
            // matching the chips' 5 dp spacing.
            addLabelImage = new ImageView(mContext);
            ViewGroup.MarginLayoutParams labelImageParams = new FlexboxLayout.LayoutParams(DensityUtils.dp2px(60), DensityUtils.dp2px(30));
            labelImageParams.leftMargin = DensityUtils.dp2px(5);
            labelImageParams.rightMargin = DensityUtils.dp2px(5);
            labelImageParams.topMargin = DensityUtils.dp2px(5);
            labelImageParams.bottomMargin = DensityUtils.dp2px(5);

            addLabelImage.setLayoutParams(labelImageParams);
            addLabelImage.setImageResource(R.mipmap.icon_vjlabel_add);
            addLabelImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AnchorImpressionActivity.start(mContext, userId);
                }
            });

            LabelView labelView;
            if (list != null && list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    labelView = new LabelView(mContext);
                    labelView.setNameAndNum(list.get(i).getName(), list.get(i).getNums());
                    labelView.setRootPadding(18, 5, 18, 5);
                    labelView.setNameTVColor(mContext.getResources().getColor(R.color.label_tv_color));
                    labelView.setNumTVColor(mContext.getResources().getColor(R.color.label_tv_num_color));
                    labelView.setRootBackground(R.drawable.bg_label);
                    labelView.setGravity(Gravity.CENTER);


                    ViewGroup.MarginLayoutParams labelViewParams = new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    labelViewParams.leftMargin = DensityUtils.dp2px(5);
                    labelViewParams.rightMargin = DensityUtils.dp2px(5);
                    labelViewParams.topMargin = DensityUtils.dp2px(5);
                    labelViewParams.bottomMargin = DensityUtils.dp2px(5);
                    labelView.setLayoutParams(labelViewParams);
                    labelGroup.addView(labelView);
                }

                if (!userId.equals(CommonAppConfig.getInstance().getUserId()))
                    labelGroup.addView(addLabelImage);

            } else {
                if (userId.equals(CommonAppConfig.getInstance().getUserId())) {
                    labelMainLayout.setVisibility(View.GONE);
                } else {
                    labelGroup.addView(addLabelImage);
                }
            }
        } catch (JSONException e) {
            JsonLogger.logJsonError("UserHomeVH3:", e);
        }
    }

    private void startLivingAnimation() {
        // Assumes the living badge's background is an AnimationDrawable. The reference is kept so
        // onDestroy can stop it.
        livingAnimation = (AnimationDrawable) livingImage.getBackground();
        livingAnimation.start();
    }

    /**
     * Central handler for every view wired in setupAnimators. Until a profile has loaded only the
     * back button reacts, and all other taps are ignored.
     */
    @Override
    public void onClick(View v) {
        int i = v.getId();

        int backId = R.id.btn_back;
        if (i == backId || userHome != null) {
            if (i == backId) {
                goBack();
            } else if (i == R.id.tv_copy) {
                // Copies the user's number to the clipboard: the getLiang() name when present and
                // not "0", else goodnum. For example, name "0" with goodnum "123" copies "123".
                // Without a clipboard service nothing happens.
                ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                if (cmb == null) {
                    return;
                }
                //创建ClipData对象
                String goodNumber = userHome.getLiang() != null &&
                        userHome.getLiang().getName() != null &&
                        !"0".equals(userHome.getLiang().getName()) ?
                        userHome.getLiang().getName() : userHome.getGoodnum();

                ClipData clipData = ClipData.newPlainText("message", goodNumber);
                //添加ClipData对象到剪切板中
                cmb.setPrimaryClip(clipData);
                ToastUtils.showToastFromRes(R.string.copy_success);
            } else if (i == R.id.btn_share) {
                // The owner gets the share sheet; other users' pages get the action dialog.
                if (!isSelf) {
                    showChatActionDialog();
                } else {
                    LiveShareDialogFragment fragment = new LiveShareDialogFragment();
                    fragment.setOnSelectListener(this);
                    fragment.show(((UserHomeActivity) mContext).getSupportFragmentManager(), "LiveShareDialogFragment");
                }
            } else if (i == R.id.btn_fans) {
                openFans();
            } else if (i == R.id.btn_follow) {
                openFollow();
            } else if (i == R.id.image_living) {
                enterLiveRoom();
            } else if (i == R.id.ll_bottom_chat_up) {
                //进入聊天
                chatUp();
            } else if (i == R.id.ll_bottom_private_chat) {
                openPrivateChat();
            } else if (i == R.id.ll_bottom_follow) {
                onFollowClick();
            } else if (i == R.id.ll_guard) {//守护
                // Builds the guard page URL by adding a separator and the touid query. "g" becomes
                // "g?touid=42" and "g?a=1" becomes "g?a=1&touid=42", while a bare "g?" first
                // becomes "g?&" and is trimmed back. The result is stored in guardUrl, and the
                // touid check keeps a later tap from adding the id twice.
                if (guardUrl == null) {
                    return;
                }
                //跳转到web页面

                if (!guardUrl.contains("?")) {
                    guardUrl = FormatUtil.concat(guardUrl, "?");
                } else {
                    guardUrl = FormatUtil.concat(guardUrl, "&");
                }
                if (guardUrl.endsWith("?&")) {
                    guardUrl = guardUrl.substring(0, guardUrl.length() - 1);
                }
                if (!guardUrl.contains("touid=")) {
                    guardUrl = FormatUtil.concat(guardUrl, "touid=", userId);
                }
                WebViewActivity.startWebView(mContext, guardUrl);

            } else if (i == R.id.ll_contribute) {//贡献榜
                if (userHome == null) {
                    return;
                }
                LiveContributeActivity.start(mContext, userHome.getId(), "", "contributeAnchor", "contributeFromUserHome");

            } else if (i == R.id.ll_me) {//instagram

                // The owner opens the editor with the current handle. A visitor with a handle is
                // sent to the Instagram app, and if starting it throws, to the profile in a
                // browser.
                if (isSelf) {
                    AddInstagramActivity.start(mContext, userHome.getUser_homepage());
                } else {
                    String instagramUrl = userHome.getUser_homepage();
                    if (!TextUtils.isEmpty(instagramUrl)) {
                        Uri parse = Uri.parse("http://instagram.com/_u/" + instagramUrl);
                        Intent likeIng = new Intent(Intent.ACTION_VIEW, parse);
                        likeIng.setPackage("com.instagram.android");
                        try {
                            mContext.startActivity(likeIng);
                        } catch (Exception e) {
                            mContext.startActivity(new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("http://instagram.com/" + instagramUrl)));
                        }
                    }

                }


            } else if (i == R.id.ll_sign || i == R.id.tv_add_label) {//个性标签
                // Only the owner can edit tags; for visitors the tap does nothing.
                if (isSelf) {
                    openSignEditor();
                }
            } else if (i == R.id.ll_medal) {
                // Opens the medal list for this user, passed as the toUid extra.
                Intent intent = new Intent(mContext, UserMedalActivity.class);
                intent.putExtra("toUid", userId);
                mContext.startActivity(intent);
            } else if (i == R.id.ll_recently_dynamic) {//我的动态
                //更多动态
                if (isSelf) {
                    // The owner opens their own activity list; visitors open it for userHome's id.
                    mContext.startActivity(new Intent(mContext, MyActiveActivity.class));
                } else {
                    if (userHome == null) {
                        return;
                    }
                    MyActiveActivity.startWithUid(mContext, userHome.getId());
                }

            } else if (i == R.id.ll_improve_information || i == R.id.ll_information || i == R.id.ll_bottom_editor) {
                if (userHome == null) {
                    onPanelShown();
                    return;
                }
            } else if (i == R.id.ll_record_voice) {
                // The record-voice entry, shown only to the owner, opens the voice editor with the
                // loaded profile.
                UserInfoEditorVoiceActivity.launchWithUser(mContext, userHome);

            } else if (i == R.id.rl_record_time) {
                // Toggles playback of voiceUrl, creating the player on the first tap even when
                // there is no URL. When playback starts, the icon becomes stop, the flag is set,
                // and the frame animator is built once and started. The end of playback or a
                // second tap both go through stopVoicePlay.
                if(voicePlayer == null){
                    voicePlayer = new VoiceUtils(mContext);
                }
                if (voiceUrl == null) {
                    return;
                }
                if(!isVoicePlaying) {
                    voicePlayer.playUrl(voiceUrl, new VoiceUtils.PlayCallback() {
                        @Override
                        public void onPlay() {
                            recordTimeText.setCompoundDrawablesWithIntrinsicBounds(mContext.getDrawable(R.mipmap.icon_record_stop), null, null, null);
                            isVoicePlaying = true;
                            if(voiceAnimator == null) {
                                voiceAnimator = AnimatorFactory.getInstance().createAnimator(recordTimeImage, ResourceUtils.getResourceIds(mContext, R.array.user_voice_play), 200);
                            }
                            voiceAnimator.start();
                        }

                        @Override
                        public void playEnd() {
                            stopVoicePlay();
                            DebugLog.logError("voiceEnd", "playEnd");
                        }
                    });

                } else{
                    stopVoicePlay();
                    DebugLog.logError("voiceEnd", "else");
                }
            } else if (i == R.id.fa_guard) {
                // Tapping the top guard's avatar opens the guard list dialog.
                openGuardLiveDialog();
            }
        }
    }

    /**
     * Restores the play icon, stops the audio and the animation, and clears the flag. It needs
     * voicePlayer and voiceAnimator, which both exist once onPlay has run.
     */
    private void stopVoicePlay(){
        recordTimeText.setCompoundDrawablesWithIntrinsicBounds(mContext.getDrawable(R.mipmap.icon_record_play), null, null, null);
        voicePlayer.stop();
        voiceAnimator.stop();
        isVoicePlaying = false;
    }

    private void openSignEditor() {
        // Opens the tag editor only when hosted in UserHomeActivity; elsewhere the tap is ignored.
        if (mContext instanceof UserHomeActivity)
            ((UserHomeActivity) mContext).openEditorLabel(userId);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        MainApi.cancelRequest("getUserHome");
        CommonHttpUtil.cancel("setAttention");
        MainApi.cancelRequest("setBlack");
        if(livingAnimation!=null){
            livingAnimation.stop();
        }
        if (voiceAnimator != null) {
            voiceAnimator.stop();
        }
    }

    /**
     * 关注状态改变
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFollowEvent(FollowEvent e) {
        // Follow changes made elsewhere arrive through EventBus on the main thread. Only events
        // for this userId apply, and they update both the cached profile and the follow button.
        if (e.getUid().equals(userId)) {
            int attention = e.getAttention();
            if (userHome != null) {
                userHome.setAttention(attention);
            }
            updateFollowState(attention);
        }
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        DebugLog.log("verticalOffset" + verticalOffset);
        float alpha = (float) (verticalOffset * -1) / appBarLayout.getTotalScrollRange() * 2;

        if (alpha >= 1.0) {
            alpha = 1;
        }
        // Skips the repaint when the opacity has not changed.
        if (scrollAlpha != alpha) {
            scrollAlpha = alpha;
            titleText.setAlpha(alpha);
            int argb = Color.argb(
                    (int) (startColors[0] * (1 - alpha) + endColors[0] * alpha),
                    (int) (startColors[1] * (1 - alpha) + endColors[1] * alpha),
                    (int) (startColors[2] * (1 - alpha) + endColors[2] * alpha),
                    (int) (startColors[3] * (1 - alpha) + endColors[3] * alpha)
            );
            shareImage.setColorFilter(argb);
            // At full expansion the back icon is forced to black instead of the blended white.
            if (verticalOffset == 0) {
                backImage.setColorFilter(Color.parseColor("#000000"));
            } else {
                backImage.setColorFilter(argb);
            }
        }
    }

    @Override
    public void onPause() {
        isPaused = true;
        if (voicePlayer != null) {
            voicePlayer.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes voice playback if a player exists. isPaused is cleared only after the refresh
        // check, so the check sees the pause.
        if (voicePlayer != null) {
            voicePlayer.resume();
        }
        if (isSelf) {
            // The owner's page reloads on return only if an ProfileEditedEvent arrived since the last
            // reload and the view was paused in between.
            if (isPaused && needsRefresh) {
                needsRefresh = false;
                onPanelShown();
            }
        }
        isPaused = false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateFieldEvent(ProfileEditedEvent event) {
        // Only the owner's page records edits, and the reload waits for the next resume.
        if (isSelf) {
            needsRefresh = true;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateData(UpdateUserHome home) {
        onPanelShown();
    }

    @Override
    public void onBlackClick() {
        if (isBlack) {
            CommonHttpUtil.setBlack(userId, new HttpCallback() {
                @Override
                public void onSuccess(int code, String msg, String[] info) {
                    if (code == 0 && info != null && info.length > 0 && info[0] != null) {
                        try {
                            JSONObject object = JSON.parseObject(info[0]);
                            String black = object.getString("blacklist");
                            CommonAppConfig.getInstance().setBlockedIds(black);
                            if (object.getIntValue("isblack") == 1) {
                                addToBlacklist();
                            } else {
                                removeFromBlacklist();
                            }
                            isBlack = false;
                        } catch (JSONException e) {
                            JsonLogger.logJsonError("UserHomeVH3:", e);
                        } catch (Exception e) {
                            DebugLog.log(e.getMessage());
                        }
                    }
                }
            });

        } else {
            String title = mContext.getString(R.string.im_add_black_tip);
            String confirm = mContext.getString(R.string.add_black);
            HistoryDeleteDialogFragment fragment = new HistoryDeleteDialogFragment(title, confirm);
            fragment.setDeleteListener(new HistoryDeleteDialogFragment.DeleteListener() {
                @Override
                public void delete() {
                    CommonHttpUtil.setBlack(userId, new HttpCallback() {
                        @Override
                        public void onSuccess(int code, String msg, String[] info) {
                            if (code == 0 && info != null && info.length > 0 && info[0] != null) {
                                try {
                                    JSONObject object = JSON.parseObject(info[0]);
                                    String black = object.getString("blacklist");
                                    CommonAppConfig.getInstance().setBlockedIds(black);
                                    if (object.getIntValue("isblack") == 1) {
                                        isFollowing = false;
                                        followView.setVisibility(View.VISIBLE);
                                        addToBlacklist();
                                    } else {
                                        removeFromBlacklist();
                                    }
                                    isBlack = true;
                                } catch (JSONException e) {
                                    JsonLogger.logJsonError("UserHomeVH3:", e);
                                } catch (Exception e) {
                                    DebugLog.log(e.getMessage());
                                }
                            }
                        }
                    });
                }
            });
            fragment.show(((UserHomeActivity) mContext).getSupportFragmentManager(), "HistoryDeleteDialogFragment");
        }
    }

    /**
     * Adds this user to the chat blacklist through ChatUtils, with showBlackToast as one callback
     * and a no-op as the other.
     */
    private void addToBlacklist() {
        List<String> list = new ArrayList<>();
        list.add(userId);
        ChatUtils.addListToBlacklist(list, this::showBlackToast, () -> Unit.INSTANCE);
    }

    /**
     * Removes this user from the chat blacklist through ChatUtils, with a toast as one callback
     * and a no-op as the other.
     */
    private void removeFromBlacklist() {
        List<String> list = new ArrayList<>();
        list.add(userId);
        ChatUtils.removeListFromBlacklist(list, () -> {
            ToastUtils.showToastFromRes(R.string.black_ing_1);
            return Unit.INSTANCE;
        }, () -> Unit.INSTANCE);
    }

    private void goBack() {
        // Back button: closes the page through the activity's back handling, only when it is
        // hosted in UserHomeActivity.
        if (mContext instanceof UserHomeActivity) {
            ((UserHomeActivity) mContext).onBackPressed();
        }
    }

}
