/*
 * Shows a bottom-sheet profile card for one user in a live room, together with the follow, chat,
 * report and moderation actions the logged-in viewer may take on that user. onActivityCreated
 * reads liveUid, toUid, roomId and stream from the arguments, binds the views, attaches the bottom
 * action bar and then calls loadUserInfo. The response is parsed in bindUserData into userBean and
 * the shared fields action, isAttention, isBlack and shutUpEndTime. Those fields steer later
 * clicks: action picks the items showSettingMenu offers, optionListener routes a chosen item to
 * kick, mute, admin, blacklist or room-closing requests, and their callbacks update action,
 * shutUpEndTime and isBlack in place. Many paths cast context to LiveActivity, so the dialog must
 * be hosted by that activity.
 */
package com.jalnorex.live.dialog;

import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.google.android.flexbox.FlexboxLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.jalnorex.common.CommonAppConfig;
import com.jalnorex.common.bean.MedalWearBean;
import com.jalnorex.common.bean.UserBean;
import com.jalnorex.common.callback2.ResultCallback2;
import com.jalnorex.common.custom.AnimationImageView;
import com.jalnorex.common.custom.FamilyLevelView;
import com.jalnorex.common.custom.FamilyStarView;
import com.jalnorex.common.dialog.AbsDialogFragment;
import com.jalnorex.common.dialog.HistoryDeleteDialogFragment;
import com.jalnorex.common.http.CommonHttpUtil;
import com.jalnorex.common.http.HttpCallback;
import com.jalnorex.common.image.ImageLoader;
import com.jalnorex.common.utils.DebugLog;
import com.jalnorex.common.utils.DeviceInfo;
import com.jalnorex.common.utils.DensityUtils;
import com.jalnorex.common.utils.DialogUtils;
import com.jalnorex.common.utils.FormatUtil;
import com.jalnorex.common.utils.JsonLogger;
import com.jalnorex.common.utils.LiveChatSpans;
import com.jalnorex.common.utils.RouteNavigator;
import com.jalnorex.common.utils.SexIconUtils;
import com.jalnorex.common.utils.StringResources;
import com.jalnorex.common.utils.ToastUtils;
import com.jalnorex.common.views.FrameAvatar;
import com.jalnorex.common.views.LianghaoView;
import com.jalnorex.common.views.UserIconInfoView;
import com.jalnorex.live.R;
import com.jalnorex.live.activity.AnchorImpressionActivity;
import com.jalnorex.live.activity.LiveActivity;
import com.jalnorex.live.activity.LiveAudienceActivity;
import com.jalnorex.live.api.LiveHttpApi;
import com.jalnorex.live.utils.ChatUtils;

import io.rong.imlib.model.Conversation;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;

/**
 * Implements View.OnClickListener so that the single onClick method handles every view registered
 * with setOnClickListener(this), telling them apart by view id.
 */
public class LiveUserDialogFragment extends AbsDialogFragment implements View.OnClickListener {

    /**
     * Parent view into which onActivityCreated adds the inflated dialog_live_user_bottom_2 action
     * bar.
     */
    private ViewGroup bottomContainer;
    /**
     * Uid of the room owner, taken from the arguments; it is the room key for most LiveHttpApi
     * calls and is compared with toUid and the logged-in id in computeRelation.
     */
    private String liveUid;
    /**
     * Uid of the user this card shows; it is the target of the follow, kick, mute, admin, report
     * and blacklist requests.
     */
    private String toUid;
    /**
     * Read from the same "roomId" argument as currentRoomId; only the screen-record report uses
     * it.
     */
    private String roomId;
    /**
     * Holds the same value as roomId; setBlackFromLiving in addToBlackList is sent this copy.
     */
    private String currentRoomId;
    /**
     * Profile parsed from the getLiveUser response in bindUserData. It stays null until that
     * response arrives, which is why openConversation and the family click check it first.
     */
    private UserBean userBean;
    private FrameAvatar avatar;
    private ImageView sexIcon;
    private ImageView anchorLevelIcon;
    private ImageView levelIcon;
    private TextView levelText;
    private TextView anchorLevelText;
    private TextView nameText;
    private LianghaoView lianghaoView;
    private TextView signatureText;
    private TextView cityText;
    private TextView fansText;
    private TextView consumeText;
    private ImageView coinIcon;
    /**
     * Passed to setShutUp by muteUserDuration; muteUser sends the literal "0" in its place.
     */
    private String stream;
    /**
     * Set once by computeRelation to a value from 1 to 5; it only decides whether the ll_contain
     * row of the bottom bar is shown.
     */
    private int relation;
    /**
     * Copied from the "isprivate" field; a value of 1 gives the chat button the private_chat
     * label, and any other value gives it start_chat.
     */
    private int isPrivate;
    /**
     * True when the response's "isattention" is 1, or after a follow callback that delivers 1;
     * bindUserData hides the follow button while it is true.
     */
    private boolean isAttention;
    /**
     * Blacklist flag from the response's "black" field. It picks the menu label (black_ing or
     * add_black) and the branch taken by addToBlackList, and the blacklist callbacks overwrite it.
     */
    private boolean isBlack;
    private TextView followText;
    private ImageView followIcon;
    private TextView chatText;
    private View monthConsumeView;
    private RoundedImageView monthConsumeAvatar;
    private TextView anchorNormalText;
    private UserIconInfoView userIconInfo;
    /**
     * Nickname from "user_nicename". It is passed to the host activity's kick, mute, admin and
     * blocked tips and to the danmu input, and the btn_at click does nothing while it is empty.
     */
    private String userNiceName;
    private RelativeLayout medalLayout;
    private RelativeLayout medalContainer;
    private RelativeLayout familyLayout;
    private RelativeLayout giftWallLayout;
    private RelativeLayout giftWallContainer;  // 礼物墙
    private TextView giftWallNumber;       // 礼物墙达成比
    private View followButton;
    private ImageView nobleLevelIcon;       // 贵族等级图片
    private FrameLayout nobleLayout;   //贵族等级容器
    private FamilyLevelView familyLevel;    //家族等级
    private FamilyStarView familyStar;      //家族星星级别
    private TextView familyName;                //家族名称
    private AnimationImageView familyAnim;      //家族等级动画
    private ImageView imageBg;                         //头像框
    private TextView nobleLevelText;                  //贵族名称
    private FrameAvatar familyAvatar;                //家族头像
    private AnimationImageView nobleTopAnim;        //头像框上面动画展示
    private AnimationImageView nobleBgAnim;         //头像框下边动画
    /**
     * Raw "noble_level" string that showNoble stores before it validates it; the noble click
     * passes it on as is, so it can be null or non-numeric.
     */
    private String nobleLevel;
    /**
     * Non-null while a medal dialog opened from this card is alive, so a second medal click does
     * nothing until that dialog's dismiss listener clears the field.
     */
    private UserMedalDialogFragment medalDialog;
    /**
     * String with several meanings: "-1" after toggleAdmin grants admin, "0" after it removes
     * admin, and otherwise read as a mute end time in Unix seconds. It starts from is_shutup and
     * is replaced by "endtime" after a mute; optionListener reads it to decide whether to ask for
     * confirmation before toggling admin.
     */
    private String shutUpEndTime;
    /**
     * Receives the result of the follow request; a value of 1 means the target is now followed.
     */
    private ResultCallback2<Integer> attentionCallback = new ResultCallback2<Integer>() {
        @Override
        public void onResult(Integer value) {
            isAttention = value == 1;
            // The follow button is hidden after any delivered result, including values other than
            // 1, so this dialog does not offer it again.
            if (followButton != null) {
                followButton.setVisibility(View.GONE);
            }
            if (value == 1) {
                // The notice naming the logged-in user is posted only when the followed user is
                // the room owner and the cached user and nickname are both present.
                if (liveUid.equals(toUid)) {
                    if (CommonAppConfig.getInstance().getUser() != null) {
                        if (CommonAppConfig.getInstance().getUser().getUserNiceName() != null) {
                            ((LiveActivity) context).showNoticeTip((CommonAppConfig.getInstance().getUser().getUserNiceName()) + StringResources.getString(R.string.live_follow_anchor));
                        }
                    }
                }
            }
        }
    };
    private UserDialogListener listener;
    /**
     * Dispatches the item picked in the setting menu. The string resource id of each item is its
     * identity, so the displayed text value is not read.
     */
    private DialogUtils.ItemSelectListener optionListener = (value, type) -> {
        if (type == R.string.live_setting_kick) {
            showKickMenu();
        } else if (type == R.string.live_setting_gap) {
            muteUser();
        } else if (type == R.string.live_mute) {
            showMuteMenu();
        } else if (type == R.string.live_setting_admin || type == R.string.live_setting_admin_cancel) {
            // shutUpEndTime decides whether a confirmation dialog comes before the admin toggle; a
            // null value means no mute state is known, and the toggle runs at once.
            if (shutUpEndTime != null) {
                // toggleAdmin stores "-1" after a successful grant, so in that state the toggle
                // revokes admin without any confirmation.
                if (shutUpEndTime.equals("-1")) { //表示已经是管理员，那么设置取消管理员
                    toggleAdmin();
                } else if (shutUpEndTime.equals("0")) {
                    DialogUtils.showConfigDialog(context, StringResources.getString(R.string.set_admin_tips), StringResources.getString(R.string.cancel), StringResources.getString(R.string.sure), false, (dialog, text) -> {
                        toggleAdmin();
                        refreshUserState();
                    });
                } else {
                    // Converts a seconds value to milliseconds so it can be compared with the
                    // device clock. For example, "100" becomes 100000 ms, which is long past, so
                    // the expired branch runs; an unparsable string goes through parseLongSafe.
                    long endTime = FormatUtil.parseLongSafe(shutUpEndTime) * 1000L;
                    long nowTime = DeviceInfo.getNowMillis();
                    // The mute is still running, so the user confirms before being made admin.
                    if (endTime > nowTime) {
                        DialogUtils.showConfigDialog(context, StringResources.getString(R.string.set_admin_tips), StringResources.getString(R.string.cancel), StringResources.getString(R.string.sure), false, (dialog, text) -> {
                            toggleAdmin();
                            refreshUserState();
                        });
                    } else {
                        // The stored mute has ended. Clearing the field makes the next admin click
                        // skip all of these checks and call toggleAdmin directly.
                        shutUpEndTime = null;
                        toggleAdmin();
                    }
                }
            } else {
                toggleAdmin();
            }
        } else if (type == R.string.live_setting_admin_list) {
            showAdminList();
        } else if (type == R.string.live_setting_close_live) {
            closeLive();
        } else if (type == R.string.add_black || type == R.string.black_ing) {
            addToBlackList();
        } else if (type == R.string.live_setting_forbid_account) {
            forbidAccount();
        } else if (type == R.string.live_setting_close_live_2) {
            closeLiveRoom();
        } else if (type == R.string.rule_description) {
            showRules();
        }
    };
    /**
     * Permission code from the response's "action" field. With 30 only the report button appears;
     * 40, 60, 501 and 502 also show the settings button, and each selects its own menu.
     * toggleAdmin switches the value between 501 and 502, so the next menu offers the opposite
     * admin item.
     */
    private int action;
    /**
     * Shared by closeLive, forbidAccount and closeLiveRoom. On code 0 it shows the "msg" field of
     * the first info entry, and on any other code it shows the server's message.
     */
    private HttpCallback commonCallback = new HttpCallback() {

        @Override
        public void onSuccess(int code, String msg, String[] info) {
            if (code == 0) {
                try {
                    // A success with an empty info array, or with a null first entry, shows
                    // nothing.
                    if (info != null && info.length > 0) {
                        if (info[0] != null) {
                            JSONObject obj = JSON.parseObject(info[0]);
                            String msgString = obj.getString("msg");
                            ToastUtils.showToast(msgString);
                        }
                    }
                } catch (JSONException e) {
                    JsonLogger.logJsonError("LiveUserDF:", e);
                }

            } else {
                ToastUtils.showToast(msg);
            }
        }
    };

    @Override
    protected int getThemeResId() {
        return R.style.dialog2;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_live_user;
    }

    @Override
    protected void configureWindow(Window window) {
        // Sizes the window to the full display width with wrap-content height and bottom gravity,
        // and adds a bottom-to-top slide animation, so the dialog appears as a sheet along the
        // bottom edge.
        WindowManager.LayoutParams params = window.getAttributes();
        window.setWindowAnimations(R.style.bottomToTopAnim);
        // Width in pixels of the default display, used as the window width so the sheet spans edge
        // to edge.
        int width = window.getWindowManager().getDefaultDisplay().getWidth();
        params.width = width;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
    }

    /**
     * Optional; the gift-wall and top-contributor clicks skip their callbacks when no listener has
     * been set.
     */
    public void setListener(UserDialogListener listener) {
        this.listener = listener;
    }

    /**
     * Runs once rootView exists. It binds every view and listener before calling loadUserInfo at
     * the end, so bindUserData can rely on all of these fields being assigned when the response
     * arrives.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle bundle = getArguments();
        // Without arguments the method stops before binding any view, and no profile request is
        // made.
        if (bundle == null) {
            return;
        }
        liveUid = bundle.getString("liveUid");
        toUid = bundle.getString("toUid");
        // Both room id fields read the same argument key, so they always start equal.
        currentRoomId = bundle.getString("roomId");
        roomId = bundle.getString("roomId");
        // Both ids are needed: computeRelation calls equals on toUid, and every request targets
        // liveUid and toUid, so the method stops early when either is missing.
        if (TextUtils.isEmpty(liveUid) || TextUtils.isEmpty(toUid)) {
            return;
        }
        stream = bundle.getString("stream");
        bottomContainer = rootView.findViewById(R.id.bottom_container);
        avatar = (FrameAvatar) rootView.findViewById(R.id.avatar);
        anchorLevelIcon = (ImageView) (rootView.findViewById(R.id.anchor_level));
        levelIcon = rootView.findViewById(R.id.level);
        levelText = rootView.findViewById(R.id.level_text);
        anchorLevelText = rootView.findViewById(R.id.level_anchor_text);
        sexIcon = rootView.findViewById(R.id.sex);
        nameText = rootView.findViewById(R.id.name);
        lianghaoView = rootView.findViewById(R.id.lv_lianghao);
        cityText = rootView.findViewById(R.id.city);
        signatureText = rootView.findViewById(R.id.sign);
        LinearLayout impressGroup = rootView.findViewById(R.id.impress_group);
        fansText = rootView.findViewById(R.id.fans);
        consumeText = rootView.findViewById(R.id.consume);
        coinIcon = rootView.findViewById(R.id.iv_tip);
        medalLayout = rootView.findViewById(R.id.live_medal_rl);  // 勋章
        medalContainer = rootView.findViewById(R.id.live_medal_fl); // 勋章图标容器
        giftWallLayout = rootView.findViewById(R.id.live_gift_wall_rl);  // 礼物墙
        giftWallContainer = rootView.findViewById(R.id.live_gift_wall_fl); // 礼物墙图标容器
        giftWallNumber = rootView.findViewById(R.id.tv_gift_wall_number);  // 礼物墙达成比
        // Registers this fragment as the click handler for the gift wall and medal rows; onClick
        // tells them apart by view id.
        giftWallLayout.setOnClickListener(this);
        medalLayout.setOnClickListener(this);
        RelativeLayout anchorLabel = findView(R.id.live_anchor_label);
        anchorNormalText = findView(R.id.live_anchor_nomorl);
        FlexboxLayout anchorFlexboxLayout = findView(R.id.live_anchor_fl);
        monthConsumeView = findView(R.id.ll_first);
        monthConsumeView.setOnClickListener(this);
        monthConsumeAvatar = findView(R.id.avatar_first);
        userIconInfo = findView(R.id.user_icon_view);
        anchorNormalText.setOnClickListener(this);
        rootView.findViewById(R.id.btn_close).setOnClickListener(this);
        // Draws a white ring 2 dp wide around the avatar and keeps it oval.
        avatar.setRoundedColor(R.color.white);
        avatar.setRoundeWidth(DensityUtils.dp2px(2));
        avatar.setRoundeOval(true);
        avatar.setOnClickListener(this);
        familyLayout = findView(R.id.live_family_rl);   // 家族布局
        familyAvatar = findView(R.id.live_family_fa);   //家族头像
        familyName = findView(R.id.live_family_name);  //家族名称
        familyLevel = findView(R.id.live_family_level);      //家族等级容器
        familyAnim = findView(R.id.iv_head_animationbg);  //家族等级动画
        familyStar = findView(R.id.iv_level_star);  // 家族星星等级
        imageBg = findView(R.id.image_bg);                         //头像框
        nobleTopAnim = findView(R.id.live_user_top_iv);           // 贵族头像框动画title
        nobleLayout = findView(R.id.live_user_noble_rl);               // 贵族层级的容器
        nobleLevelIcon = findView(R.id.noble_level_iv);                   // 贵族等级图标
        nobleLevelText = findView(R.id.level_noble_text);              //贵族等级name
        nobleBgAnim = findView(R.id.image_bg_ani);                        //头像框下边动画
        familyLayout.setOnClickListener(this);
        nobleLayout.setOnClickListener(this);

        // relation has to be known before the bottom bar is inflated, because it decides whether
        // that bar's ll_contain row is shown.
        computeRelation();
        // Inflated with attachToRoot set to false and with bottomContainer supplying layout
        // params; the view is added to the container by hand further down.
        View bottomView = LayoutInflater.from(context).inflate(R.layout.dialog_live_user_bottom_2, bottomContainer, false);
        View contain = bottomView.findViewById(R.id.ll_contain);
        // Relations 1, 2 and 3 show the row. Relations 4 and 5 make it INVISIBLE, which hides the
        // row but keeps the space it takes in the layout.
        if (relation == 3) {
            contain.setVisibility(View.VISIBLE);
        } else if (relation == 1) {
            contain.setVisibility(View.VISIBLE);
        } else if (relation == 2) {
            contain.setVisibility(View.VISIBLE);
        } else if (relation == 4 || relation == 5) {
            contain.setVisibility(View.INVISIBLE);
        }

        if (bottomView != null) {
            bottomContainer.addView(bottomView);
            followText = bottomView.findViewById(R.id.follow_text);
            chatText = bottomView.findViewById(R.id.tv_chat);
            // The follow icon is looked up after bottomView has joined the hierarchy, so searching
            // from the dialog can reach it.
            followIcon = findView(R.id.follow_img);
            followButton = bottomView.findViewById(R.id.btn_follow);
            if (followButton != null) {
                followButton.setOnClickListener(this);
            }
            View btnPrivateChat = bottomView.findViewById(R.id.btn_pri_msg);
            if (btnPrivateChat != null) {
                btnPrivateChat.setOnClickListener(this);
            }
            View homePage = bottomView.findViewById(R.id.btn_home_page);
            if (homePage != null) {
                homePage.setOnClickListener(this);
            }
        }
        // The @ button is optional in the layout, so a listener is attached only when the view
        // exists.
        View at = findView(R.id.btn_at);
        if (at != null) {
            at.setOnClickListener(this);
        }
        loadUserInfo();
    }

    /**
     * Maps the three ids to a relation code. If toUid equals liveUid, the result is 5 when the
     * logged-in user is liveUid and 3 otherwise. If not, it is 2 when the logged-in user is
     * liveUid, 4 when the logged-in user is toUid, and 1 in every other case. For example, with
     * liveUid "A", toUid "B" and logged-in "B", the result is 4. A null logged-in id never
     * matches, so it gives 3 or 1.
     */
    private void computeRelation() {
        String myUid = CommonAppConfig.getInstance().getUserId();
        if (toUid.equals(liveUid)) { //主播
            if (liveUid.equals(myUid)) { //主播自己
                relation = 5;
            } else {
                relation = 3;
            }
        } else {
            if (liveUid.equals(myUid)) { //liveuid是我
                relation = 2;
            } else {
                if (toUid.equals(myUid)) {
                    relation = 4;
                } else {
                    relation = 1;
                }
            }
        }
    }


    /**
     * Rebuilds the icon row from userBean, clearing it first so a repeated bind does not stack
     * duplicate tags. Tags are added in a fixed order, and the family tag is skipped when there is
     * no family.
     */
    private void bindUserIconInfo() {
        UserIconInfoView iconInfoView = userIconInfo;
        iconInfoView.clear();
        iconInfoView.addGoldAuthTag(userBean.getAuth_anchor_msg());
        iconInfoView.addAuthTag(userBean.getAuth_type());
        iconInfoView.addNoble(userBean.getNoble());
        if (userBean.getFamily() != null) {
            iconInfoView.addFamilyLevel(userBean.getFamily().getFamily_level(), userBean.getFamily().getName());
        }
        iconInfoView.addVipSign(userBean.getIs_pink_vip());
        iconInfoView.addNewUserIcon(userBean.getNew_user());
    }

    // 踢出房间
    private void kickUser(int type) {
        LiveHttpApi.kickUser(liveUid, toUid, type, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if (code == 0) {
                    ((LiveActivity) context).showRemoveRoomTip(userNiceName);
                } else {
                    ToastUtils.showToast(msg);
                }
            }
        });
    }


    /**
     * Fire-and-forget request after an admin change from a confirmed dialog; the response is
     * ignored.
     */
    private void refreshUserState() {
        LiveHttpApi.refreshUserState(liveUid, toUid, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {

            }
        });
    }


    /**
     * Requests toUid's profile as seen in liveUid's room. Only code 0 with a non-empty info array
     * reaches bindUserData; any other outcome leaves the card unfilled and shows no message.
     * onDestroy cancels this request by its "getLiveUser" tag.
     */
    private void loadUserInfo() {
        LiveHttpApi.getLiveUser(toUid, liveUid, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if (code == 0) {
                    if (info != null && info.length > 0) {
                        bindUserData(info[0]);
                    }
                }
            }
        });
    }


    /**
     * 打开聊天页面
     */
    private void openConversation() {
        // The chat needs the id from the loaded profile, so clicks made before the response
        // arrives are ignored.
        if (userBean == null) {
            return;
        }
        // The card is dismissed first, so the chat dialog does not open underneath it.
        dismiss();
        ((LiveActivity) context).showChatDialog(userBean.getId(), Conversation.ConversationType.PRIVATE.getName().toLowerCase());
    }

    @Override
    public void onClick(View v) {
        // Clicks that allowClick() rejects are dropped before any branch runs.
        if (!allowClick()) return;
        int id = v.getId();
        if (id == R.id.btn_close) {
            dismiss();
        } else if (id == R.id.btn_follow) {
            followUser();
        } else if (id == R.id.btn_pri_msg) {//聊天
            openConversation();
        } else if (id == R.id.btn_home_page || id == R.id.avatar) {
            // The home page and avatar clicks are ignored unless the host reports that chat is
            // enabled.
            if (((LiveActivity) context).isChatEnabled()) {
                openUserHome();
            }
        } else if (id == R.id.btn_setting) {
            showSettingMenu();
        } else if (id == R.id.btn_report) {
            if (((LiveActivity) context).isChatEnabled()) {
                // btn_report only becomes visible and clickable in bindUserData after userBean is
                // set, so its nickname and good number are available here.
                CommonAppConfig.getInstance().startScreenRecord(getActivity(), toUid, userBean.getUserNiceName(), userBean.getGoodnum(), roomId);
            }
        } else if (id == R.id.btn_at) {
            // With no nickname loaded, the click does nothing; otherwise the card closes and the
            // host opens the danmu input prefilled with the nickname, telling it whether the host
            // is an audience activity.
            if (!TextUtils.isEmpty(userNiceName)) {
                dismiss();
                ((LiveActivity) context).sendDanmuInput(userNiceName, (context instanceof LiveAudienceActivity));
            }
        } else if (id == R.id.live_anchor_nomorl) {  //印象标签
            if (((LiveActivity) context).isChatEnabled()) {
                dismiss();
                AnchorImpressionActivity.start(context, toUid);
            }
        } else if (id == R.id.ll_first) {  //本月贡献第一的用户
            if (listener != null) {
                listener.onFirstItemClick();
            }
        } else if (id == R.id.live_medal_rl) { // 勋章
            // The medal dialog is shown through the parent fragment manager rather than this
            // fragment's child manager, so it survives the dismiss of this card right after it.
            // The null check stops a second medal dialog opening while one is alive.
            if (medalDialog == null) {
                medalDialog = new UserMedalDialogFragment();
                medalDialog.setTargetUid(toUid);
                medalDialog.show(getFragmentManager(), "userMedalDialogFragment");
                medalDialog.setDismissListener(new AbsDialogFragment.DismissListener() {
                    @Override
                    public void onDismiss() {
                        medalDialog = null;
                    }
                });
                dismiss();
            }
        } else if (id == R.id.live_family_rl) {                      // 家族

            // The family details page needs the family id from the loaded profile, so the click is
            // ignored without it.
            if (userBean != null && userBean.getFamily() != null) {
                RouteNavigator.openFamilyDetails(userBean.getFamily().getId());
            }
        } else if (id == R.id.live_gift_wall_rl) {  // 礼物墙弹窗
            if (listener != null) {
                listener.onGiftWallClick();
            }
            // The card closes whether or not a listener took the gift-wall event.
            dismiss();
        }else if(id==R.id.live_user_noble_rl){

            // Passes nobleLevel exactly as showNoble stored it, which is null when no noble data
            // arrived.
            RouteNavigator.openOpenNoble(context, nobleLevel, null);

        }
    }

    /**
     * 打开用户主页
     **/
    private void openUserHome() {
        // Closes the card and then opens toUid's home page, passing liveUid and the flag for
        // coming from a live room.
        dismiss();
        RouteNavigator.openUserHomeFromLiveRoom(context, toUid, true, liveUid);
    }

    /**
     * 关注用户
     */
    private void followUser() {
        // Sends the follow request; the shared attentionCallback updates isAttention and hides the
        // follow button.
        CommonHttpUtil.setAttention(toUid, attentionCallback);
    }

    /**
     * 禁言
     */
    private void muteUser() {
        // Mute without a duration choice, sent with stream "0" and type 0. On success the
        // response's "endtime" replaces shutUpEndTime, which later decides whether the admin
        // toggle asks for confirmation.
        LiveHttpApi.setShutUp(liveUid, "0", 0, toUid, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if (code == 0) {
                    if (info != null && info.length > 0) {
                        String data = info[0];
                        if (!TextUtils.isEmpty(data)) {
                            try {
                                JSONObject obj = JSON.parseObject(data);
                                shutUpEndTime = obj.getString("endtime");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    ((LiveActivity) context).showForbiddenWordsTip(userNiceName);
                } else {
                    ToastUtils.showToast(msg);
                }
            }
        });
    }


    /**
     * Timed mute used by showMuteMenu (type 1 for the five-minute item, 2 for the hour item), sent
     * with the room's stream. It stores "endtime" the same way muteUser does.
     */
    private void muteUserDuration(int type) {
        LiveHttpApi.setShutUp(liveUid, stream, type, toUid, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if (code == 0) {
                    if (info != null && info.length > 0) {
                        String data = info[0];
                        if (!TextUtils.isEmpty(data)) {
                            try {
                                JSONObject obj = JSON.parseObject(data);
                                shutUpEndTime = obj.getString("endtime");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    ((LiveActivity) context).showForbiddenWordsTip(userNiceName);
                } else {
                    ToastUtils.showToast(msg);
                }
            }
        });
    }

    /**
     * 显示需要权限的选项菜单
     */
    private void showSettingMenu() {
        // The menu items depend on action; any value other than 40, 501, 502 or 60 leaves the list
        // empty, and the dialog is shown with no items.
        List<Integer> list = new ArrayList<>();
        switch (action) {

            case 40: {
                list.add(R.string.live_setting_kick);
                list.add(R.string.live_mute);
                break;
            }
            case 501: {
                list.add(R.string.live_setting_admin);//设置管理员
                list.add(R.string.live_setting_admin_list);//管理员列表
                list.add(R.string.live_mute);//禁言
                list.add(R.string.live_setting_kick);//踢出房间
                // The blacklist item's label follows isBlack, and optionListener treats both
                // labels as the same action.
                list.add(isBlack ? R.string.black_ing : R.string.add_black);
                list.add(R.string.rule_description);
                break;
            }
            case 502: {
                list.add(R.string.live_setting_admin_cancel);
                list.add(R.string.live_setting_admin_list);
                list.add(R.string.live_mute);
                list.add(isBlack ? R.string.black_ing : R.string.add_black);
                list.add(R.string.rule_description);
                break;
            }
            // Action 60 offers only the room-level items: close the live, close the room and
            // forbid the account.
            case 60: {
                list.add(R.string.live_setting_close_live);
                list.add(R.string.live_setting_close_live_2);
                list.add(R.string.live_setting_forbid_account);
                break;
            }
        }

        // The Integer resource ids double as item identities, and optionListener receives the
        // chosen id.
        DialogUtils.showStringArrayDialog(context, list.toArray(new Integer[0]), optionListener);
    }

    /**
     * Parses the response twice, once into userBean and once as a raw JSONObject for fields read
     * by key. A JSONException at any step skips everything after it, so later views keep their
     * layout defaults.
     */
    private void bindUserData(String data) {
        try {
            JSONObject obj = JSON.parseObject(data);
            userBean = JSON.toJavaObject(obj, UserBean.class);
            CommonAppConfig.getInstance();
            // Sets the default grey before showNoble runs, so a noble user's white text is not
            // overwritten afterwards.
            lianghaoView.setNormalTextColor(0xff8A8F99);
            String noble = obj.getString("noble");
            // Noble styling runs only when the "noble" field is non-empty, and it recolours text
            // and buttons to white for noble levels above 0.
            if (!TextUtils.isEmpty(noble)) {
                showNoble(noble);
            }
            lianghaoView.bindUser(userBean, 24);
            // Starts shutUpEndTime from the profile's is_shutup value; later mute and admin
            // callbacks replace it.
            shutUpEndTime = userBean.getIs_shutup();
            bindUserIconInfo();

            userNiceName = obj.getString("user_nicename");
            nameText.setText(userNiceName);
            cityText.setText(obj.getString("city"));

            ImageLoader.loadAvatar(context, obj.getString("levelicon"), levelIcon);
            ImageLoader.loadAvatar(context, obj.getString("level_anchoricon"), anchorLevelIcon);
            //头像
            JSONObject headerFrameJson = JSON.parseObject(obj.getString("header_frame"));
            if (avatar != null) {
                avatar.setAvatarAndFrame(obj.getString("avatar"), headerFrameJson != null ? headerFrameJson.getString("thumb") : "");
                avatar.setSignLayout(22, 22, 0);
                avatar.setSign(obj.getString("identityicon"));
            }
            //主播等级
            int levelAnchor = obj.getIntValue("level_anchor");
            int level = obj.getIntValue("level");

            signatureText.setText(obj.getString("signature"));

            // MessageFormat formats numbers with the default locale's grouping, so a level of 1234
            // shows as "1,234 " in an English locale.
            anchorLevelText.setText(MessageFormat.format("{0} ", levelAnchor));

            levelText.setText(MessageFormat.format("{0} ", level));

            //性别
            sexIcon.setImageResource(SexIconUtils.getSexIcon(obj.getIntValue("sex")));
            // 粉丝
            fansText.setText(MessageFormat.format("{0}{1} ", LiveChatSpans.formatCount(obj.getLongValue("fans")), StringResources.getString(R.string.fans)));
            //贡献
            consumeText.setText(MessageFormat.format("{0}{1}", StringResources.getString(R.string.live_user_send),
                    FormatUtil.formatCount(obj.getLongValue("consumption"))));
            // The coin icon is made visible only once the contribution text has been filled in.
            coinIcon.setImageResource(R.mipmap.rank_coin);
            coinIcon.setVisibility(View.VISIBLE);


            // Anything other than 1 in "isattention" or "black" counts as false, including a
            // missing field, which getIntValue reads as 0.
            isAttention = obj.getIntValue("isattention") == 1;
            isBlack = obj.getIntValue("black") == 1;

            isPrivate = obj.getIntValue("isprivate");
            if (isPrivate == 1) {
                chatText.setText(context.getString(R.string.private_chat));
            } else {
                chatText.setText(context.getString(R.string.start_chat));
            }
            // The follow button is only offered while the user is not yet followed.
            if (isAttention) {
                followButton.setVisibility(View.GONE);
            } else {
                followButton.setVisibility(View.VISIBLE);
            }
            // The top-monthly-contributor entry prefers "avatar_thumb" over "avatar". If both are
            // empty, the view's visibility is left as it was.
            JSONObject object = obj.getJSONObject("monthConsume");
            if (object == null) {
                monthConsumeView.setVisibility(View.GONE);
            } else {
                String avatar = object.getString("avatar");
                if (!TextUtils.isEmpty(object.getString("avatar_thumb")))
                    avatar = object.getString("avatar_thumb");
                if (!TextUtils.isEmpty(avatar)) {
                    monthConsumeView.setVisibility(View.VISIBLE);
                    ImageLoader.loadAvatar(context, avatar, monthConsumeAvatar);
                }
            }
            // A later toggleAdmin can change action, but these button visibilities are set only
            // here.
            action = obj.getIntValue("action");
            if (action == 30) {
                View btnReport = rootView.findViewById(R.id.btn_report);
                btnReport.setVisibility(View.VISIBLE);
                btnReport.setOnClickListener(this);
            } else if (action == 40
                    || action == 60
                    || action == 501
                    || action == 502
            ) {
                View btnSetting = rootView.findViewById(R.id.btn_setting);
                btnSetting.setVisibility(View.VISIBLE);
                btnSetting.setOnClickListener(this);
                View btnReport = rootView.findViewById(R.id.btn_report);
                if (action != 0) {
                    btnReport.setVisibility(View.VISIBLE);
                    btnReport.setOnClickListener(this);
                } else {
                    btnReport.setVisibility(View.GONE);
                }
            }

            // Rebuilds the worn medals in sorted order. Each is a 35 dp oval placed 24 dp further
            // right than the one before, so neighbours overlap by 11 dp; for example, the third
            // medal (i = 2) sits at 48 dp.
            medalContainer.removeAllViews();// 勋章列表
            if (!(userBean.getWear_medal() == null || userBean.getWear_medal().size() <= 0)) {
                List<MedalWearBean> list = userBean.getWear_medal();
                // Sorts the list taken from userBean in place, using MedalWearBean's own ordering.
                Collections.sort(list);
                for (int i = 0; i < list.size(); i++) {
                    MedalWearBean bean = list.get(i);
                    RelativeLayout.LayoutParams mImageVlp = new RelativeLayout.LayoutParams(DensityUtils.dp2px(35), DensityUtils.dp2px(35));
                    mImageVlp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                    mImageVlp.addRule(RelativeLayout.CENTER_VERTICAL);
                    RoundedImageView imageView = new RoundedImageView(context);
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    imageView.setOval(true);
                    mImageVlp.leftMargin = i * DensityUtils.dp2px(24);
                    ImageLoader.loadAvatar(context, bean.getImg(), imageView);
                    imageView.setLayoutParams(mImageVlp);
                    medalContainer.addView(imageView);
                }
            }

            // The count badge follows the last medal at children times 24 dp, for example 72 dp
            // after three medals. The whole medal row is shown only when the count is non-empty
            // and not "0", even if medal icons were added.
            if (!TextUtils.isEmpty(userBean.getMedal_count()) && !"0".equals(userBean.getMedal_count())) {  // 勋章数量
                int children = medalContainer.getChildCount();
                TextView mTvNum = new TextView(context);
                mTvNum.setTextColor(Color.parseColor("#784900"));
                mTvNum.setTextSize(16);
                mTvNum.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                mTvNum.setText(userBean.getMedal_count());
                mTvNum.setPadding(DensityUtils.dp2px(10), DensityUtils.dp2px(2), DensityUtils.dp2px(10), DensityUtils.dp2px(2));
                mTvNum.setBackgroundResource(R.drawable.bg_txt_medal_num);
                RelativeLayout.LayoutParams mTvNumParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                mTvNumParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                mTvNumParams.addRule(RelativeLayout.CENTER_VERTICAL);
                mTvNumParams.leftMargin = children * DensityUtils.dp2px(24);
                mTvNum.setLayoutParams(mTvNumParams);
                medalContainer.addView(mTvNum);

                medalLayout.setVisibility(View.VISIBLE);
            } else {
                medalLayout.setVisibility(View.GONE);
            }

            // The family row appears only when the profile carries a family, and its avatar, name,
            // level, animation and star level all come from that object.
            if (userBean.getFamily() == null) {       // 家族
                familyLayout.setVisibility(View.GONE);
            } else {
                familyLayout.setVisibility(View.VISIBLE);
                familyAvatar.setAvatar(userBean.getFamily().getAvatar());
                familyName.setText(userBean.getFamily().getName());
                familyLevel.setLevelSize(30, 30);
                familyLevel.setTextStyle(12, Color.parseColor("#B727FF"));
                familyLevel.setLevel(userBean.getFamily().getFamily_level());
                familyAnim.setMDuration(200);
                familyAnim.setMOneshot(-1);
                // Picks the animation frames by family level: up to 3 bronze, 4 to 6 silver, 7 to
                // 9 gold, 10 to 12 diamonds, and anything higher king. For example, level 8 uses
                // the gold frames.
                if (userBean.getFamily().getFamily_level() <= 3) {
                    familyAnim.loadIconArray(R.array.family_live_bronze);
                } else if (userBean.getFamily().getFamily_level() <= 6) {
                    familyAnim.loadIconArray(R.array.family_live_silver);
                } else if (userBean.getFamily().getFamily_level() <= 9) {
                    familyAnim.loadIconArray(R.array.family_live_gold);
                } else if (userBean.getFamily().getFamily_level() <= 12) {
                    familyAnim.loadIconArray(R.array.family_live_diamonds);
                } else {
                    familyAnim.loadIconArray(R.array.family_live_king);
                }
                familyAnim.start();
                familyStar.setLevel(userBean.getFamily().getFamily_level());
            }

            // The gift-wall row is shown only when the profile has a gift wall, with its ratio
            // formatted into the giftwall_number string.
            giftWallContainer.removeAllViews();    // 礼物墙
            if (!(userBean.getGiftWall() == null)) {
                giftWallLayout.setVisibility(View.VISIBLE);
                giftWallNumber.setText(StringResources.getFormattedString(R.string.giftwall_number, userBean.getGiftWall().getRatio()));

            } else {
                giftWallLayout.setVisibility(View.GONE);
            }

        } catch (JSONException e) {
            JsonLogger.logJsonError("LiveUserDF:", e);
        }


    }

    // 禁言
    private void showMuteList() {
        // Closing the mute list reopens the admin list dialog, so the user returns to its tabs.
        LiveMuteListDialogFragment fragmentMute = new LiveMuteListDialogFragment();
        fragmentMute.setRoomId(liveUid);
        fragmentMute.setCloseListener(() -> {
            showAdminList();
        });
        fragmentMute.setLifecycleListener((LiveActivity) context);
        fragmentMute.show(getChildFragmentManager(), "muteListDialogFragment");
    }

    // 踢人
    private void showKickList() {
        // Closing the kick list also reopens the admin list through the mute listener.
        LiveKickListDialogFragment fragment = new LiveKickListDialogFragment();
        fragment.setLiveId(liveUid);
        fragment.setMuteListener(() -> {
            showAdminList();
        });
        fragment.show(getChildFragmentManager(), "LiveShutUpDialogFragment");
    }

    // 显示踢人的菜单
    private void showKickMenu() {
        // Offers two kick durations, mapped to type 1 (five) and type 2 (hour); the branch for
        // live_kick_forever is only reached if that id is ever put in this list.
        List<Integer> list = new ArrayList<>();
        list.add(R.string.live_kick_five);
        list.add(R.string.live_kick_hour);
        DialogUtils.showStringArrayDialog(context, list.toArray(new Integer[0]), new DialogUtils.ItemSelectListener() {
            @Override
            public void onItemSelected(String value, int type) {
                if (type == R.string.live_kick_five) {
                    kickUser(1);
                } else if (type == R.string.live_kick_hour) {
                    kickUser(2);
                } else if (type == R.string.live_kick_forever) {
                    kickUser(0);
                }
            }
        });
    }

    private void showMuteMenu() {
        // Offers the five-minute mute (type 1), the hour mute (type 2), and the live_setting_gap
        // item, which calls the type-0 muteUser.
        List<Integer> list = new ArrayList<>();
        list.add(R.string.live_mute_five);
        list.add(R.string.live_mute_hour);
        list.add(R.string.live_setting_gap);
        DialogUtils.showStringArrayDialog(context, list.toArray(new Integer[0]), new DialogUtils.ItemSelectListener() {
            @Override
            public void onItemSelected(String value, int type) {
                if (type == R.string.live_mute_five) {
                    muteUserDuration(1);
                } else if (type == R.string.live_mute_hour) {
                    muteUserDuration(2);
                } else if (type == R.string.live_setting_gap) {
                    muteUser();
                }
            }
        });
    }

    /**
     * Each tab opens a list dialog whose close callback reopens this dialog, so the user can move
     * between the lists. Index 0 opens the mute list, 1 the shut-up list, and any other index the
     * kick list.
     */
    private void showAdminList() {
        LiveAdminListDialogFragment fragment1 = new LiveAdminListDialogFragment();
        fragment1.setOnTabSelectedListener(index -> {
            if (index == 0) {
                showMuteList();
            } else if (index == 1) {
                showShutUpList();
            } else {
                showKickList();
            }
        });
        fragment1.show(getChildFragmentManager(), "LiveAdminListDialogFragment");
    }


    private void showNoble(String noble) {

        try {
            // Parses the nested noble object. The level is stored in the field before it is
            // validated, so the noble click still gets whatever string arrived.
            JSONObject nobleObj = JSON.parseObject(noble);
            String nobleLevel = nobleObj.getString("noble_level");
            String noble_name = nobleObj.getString("noble_name");
            this.nobleLevel = nobleLevel;
            if (TextUtils.isEmpty(nobleLevel)) return;

            // Only digit strings reach the parse; a non-numeric level or a level of 0 or below
            // leaves the card in its default style.
            if (!FormatUtil.isDigitsOnly(nobleLevel)) return;

            int noblel = Integer.parseInt(nobleLevel);
            if (noblel <= 0) {
                return;
            } else {
                // Noble users get a white follow button background with white text.
                followButton.setBackgroundResource(R.drawable.bg_live_btn_commit_white);
                followText.setTextColor(context.getResources().getColor(R.color.white));

                Drawable unwrappedImageFollow = followIcon.getDrawable();
                // mutate gives this ImageView its own drawable state, so tinting it white does not
                // change other views that share the same drawable.
                Drawable wrappedImageFollow = unwrappedImageFollow.mutate();
                DrawableCompat.setTint(wrappedImageFollow, ContextCompat.getColor(context, android.R.color.white));
                followIcon.setImageDrawable(wrappedImageFollow);


                lianghaoView.setNormalTextColor(Color.WHITE);
                nameText.setTextColor(Color.WHITE);
                fansText.setTextColor(Color.WHITE);
                cityText.setTextColor(Color.WHITE);
                cityText.setHintTextColor(Color.WHITE);
                consumeText.setTextColor(Color.WHITE);

                nobleTopAnim.setVisibility(View.VISIBLE);
                nobleLayout.setVisibility(View.VISIBLE);
                nobleLevelText.setText(noble_name);

                try {
                    String nobleBg;
                    String nobleld;
                    String nobles;
                    // Resource names are capped at level 7; for example, level 9 uses the "_7"
                    // background, icon and small badge names.
                    if (noblel <= 7) {
                        nobleBg = "bg_live_user_noble_level_" + noblel;
                        nobleld = "ic_noble_level_" + noblel;
                        nobles = "bg_noble_live_user_level_small_" + noblel;
                    } else {
                        nobleBg = "bg_live_user_noble_level_" + 7;
                        nobleld = "ic_noble_level_" + 7;
                        nobles = "bg_noble_live_user_level_small_" + 7;
                    }

                    // Levels up to 5 use one static mipmap as the top decoration. If no resource
                    // has that name, getIdentifier returns 0, and the view's background is
                    // cleared.
                    if (noblel <= 5) {
                        String gifformat = "bg_noble_user_top_level_" + noblel;
                        int icon_id = context.getResources().getIdentifier(gifformat, "mipmap", context.getPackageName());
                        nobleTopAnim.setBackgroundResource(icon_id);
                    } else {
                        //大于5级使用动画贵族展示
                        ((FrameLayout.LayoutParams) nobleTopAnim.getLayoutParams()).topMargin = DensityUtils.dp2px(5);
                        // Levels above 5 play frame animations both above and below the avatar,
                        // with 100 ms per frame.
                        nobleBgAnim.setVisibility(View.VISIBLE);
                        nobleTopAnim.setMOneshot(-1);
                        nobleTopAnim.setMDuration(100);
                        nobleBgAnim.setMOneshot(-1);
                        nobleBgAnim.setMDuration(100);
                        //直播间6级
                        if (noblel == 6) {
                            // Level 6 has its own frame arrays, and every level above 6 shares the
                            // level-7 arrays.
                            nobleBgAnim.loadIconArray(R.array.noble_live_user_bg_level_6);
                            nobleTopAnim.loadIconArray(R.array.noble_live_user_top_level_6);

                        } else { //直播间7级
                            nobleBgAnim.loadIconArray(R.array.noble_live_user_bg_level_7);
                            nobleTopAnim.loadIconArray(R.array.noble_live_user_top_level_7);

                        }
                        nobleTopAnim.start();
                        nobleBgAnim.start();
                    }
                    // Resolves the three capped resource names at run time; a missing name
                    // resolves to 0.
                    int nobleBg_id = context.getResources().getIdentifier(nobleBg, "mipmap", context.getPackageName());
                    int nobleid_id = context.getResources().getIdentifier(nobleld, "mipmap", context.getPackageName());
                    int nobles_id = context.getResources().getIdentifier(nobles, "mipmap", context.getPackageName());
                    imageBg.setImageResource(nobleBg_id);
                    nobleLevelIcon.setImageResource(nobleid_id);
                    nobleLayout.setBackgroundResource(nobles_id);
                } catch (Exception e) {
                    DebugLog.logError("LiveUserDialogFragment  showNoble  ", e.toString());
                }
            }
        } catch (JSONException e) {
            JsonLogger.logJsonError("LiveUserDF:", e);
        }

    }


    /**
     * 更新黑名单列表
     */
    private void updateBlackState() {
        // toUid is split on commas, so the blacklist helper always receives a list, even for a
        // single id. On success it shows showBlackResult, and the failure lambda does nothing.
        String[] ids = toUid.split(",");
        ArrayList<String> arrayList = new ArrayList<>(Arrays.asList(ids));
        ChatUtils.addListToBlacklist(arrayList, this::showBlackResult, () -> Unit.INSTANCE);
    }

    /**
     * Returns Unit so it can serve as the Kotlin function argument of ChatUtils. The toast is
     * chosen from isBlack as it stands when the callback runs.
     */
    private Unit showBlackResult() {
        if (isBlack) {
            ToastUtils.showToastFromRes(R.string.black_1);
        } else {
            ToastUtils.showToastFromRes(R.string.black_ing_1);
        }
        return Unit.INSTANCE;
    }

    /**
     * 从黑名单移除
     */
    private void removeFromBlackList() {
        // Same comma split as updateBlackState; a successful removal shows the black_ing_1 toast,
        // and a failure does nothing.
        String[] ids = toUid.split(",");
        ArrayList<String> arrayList = new ArrayList<>(Arrays.asList(ids));
        ChatUtils.removeListFromBlacklist(arrayList, () -> {
            ToastUtils.showToastFromRes(R.string.black_ing_1);
            return Unit.INSTANCE;
        }, () -> Unit.INSTANCE);
    }

    // 解除封禁 - 闭麦状态
    private void showShutUpList() {
        // Closing this list also returns to the admin list dialog.
        LiveShutUpDialogFragment fragment = new LiveShutUpDialogFragment();
        fragment.setRoomId(liveUid);
        fragment.setCloseListener(() -> {
            showAdminList();
        });
        fragment.show(getChildFragmentManager(), "LiveShutUpDialogFragment");
    }

    // 显示规则
    private void showRules() {
        // Shows the rules dialog in this fragment's child manager, so it belongs to the card.
        LiveRulesDialogFragment liveRuleDialogFragment = new LiveRulesDialogFragment();
        liveRuleDialogFragment.show(getChildFragmentManager(), "LiveRulesDialogFragment");
    }

    /**
     * 拉黑
     */
    private void addToBlackList() {
        // When isBlack is already set, the request is sent without confirmation; otherwise a
        // confirmation dialog comes first. In both paths the response's "isblack" decides whether
        // the local blacklist is added to or removed from.
        if (isBlack) {
            DebugLog.log("roomId ===== " + currentRoomId);
            CommonHttpUtil.setBlackFromLiving(currentRoomId, toUid, new HttpCallback() {
                @Override
                public void onSuccess(int code, String msg, String[] info) {
                    if (code == 0) {
                        if (info != null && info.length > 0 && info[0] != null) {
                            try {
                                JSONObject obj = JSON.parseObject(info[0]);
                                String blocked = obj.getString("blacklist");
                                // Stores the server's returned "blacklist" string as the app-wide
                                // set of blocked ids.
                                CommonAppConfig.getInstance().setBlockedIds(blocked);
                                // A response with "isblack" other than 1 removes the user from the
                                // local blacklist; a value of 1 shows the blocked tip and adds the
                                // user.
                                if (!(obj.getIntValue("isblack") == 1)) {
                                    removeFromBlackList();
                                } else {
                                    ((LiveActivity) context).showBlockedTip(userNiceName);
                                    // 添加到黑名单
                                    updateBlackState();
                                }
                                // This branch started with isBlack true and clears it after any
                                // successfully parsed response, whatever "isblack" said.
                                isBlack = false;
                            } catch (JSONException e) {
                                JsonLogger.logJsonError("LiveUserDF:", e);
                            }

                        }
                    }
                }
            });
        } else {
            // Confirmation dialog whose title is im_add_black_tip and whose message is add_black;
            // the request is sent only from its delete callback.
            String title = getString(R.string.im_add_black_tip);
            String message = getString(R.string.add_black);
            HistoryDeleteDialogFragment fragment = new HistoryDeleteDialogFragment(title, message);

            fragment.setDeleteListener(new HistoryDeleteDialogFragment.DeleteListener() {
                @Override
                public void delete() {
                    CommonHttpUtil.setBlackFromLiving(currentRoomId, toUid, new HttpCallback() {
                        @Override
                        public void onSuccess(int code, String msg, String[] info) {
                            if (code == 0) {
                                if (info != null && info.length > 0 && info[0] != null) {
                                    try {
                                        JSONObject obj = JSON.parseObject(info[0]);
                                        String blocked = obj.getString("blacklist");
                                        CommonAppConfig.getInstance().setBlockedIds(blocked);
                                        if (!(obj.getIntValue("isblack") == 1)) {
                                            removeFromBlackList();
                                        } else {
                                            ((LiveActivity) context).showBlockedTip(userNiceName);
                                            // 添加到黑名单
                                            updateBlackState();
                                        }
                                        // This branch sets isBlack to true after any successfully
                                        // parsed response, whatever "isblack" said.
                                        isBlack = true;
                                    } catch (JSONException e) {
                                        JsonLogger.logJsonError("LiveUserDF:", e);
                                    }

                                }
                            }
                        }
                    });
                }
            });

            // Shown through the child fragment manager, so the confirmation belongs to this card.
            fragment.show(getChildFragmentManager(), "HistoryDeleteDialogFragment");
        }
    }

    /**
     * 关闭直播间
     */
    private void closeLive() {
        // The three closing actions differ only in the type sent to closeRoom: 0 here, 2 for
        // forbidAccount and 1 for closeLiveRoom. Each dismisses the card first, and the shared
        // commonCallback shows its result as a toast afterwards.
        dismiss();
        LiveHttpApi.closeRoom(liveUid, 0, commonCallback);
    }

    /**
     * 封禁账号
     */
    private void forbidAccount() {
        dismiss();
        LiveHttpApi.closeRoom(liveUid, 2, commonCallback);
    }

    /**
     * 封房间
     */
    private void closeLiveRoom() {
        dismiss();
        LiveHttpApi.closeRoom(liveUid, 1, commonCallback);
    }

    /**
     * 设置或取消管理员
     */
    private void toggleAdmin() {
        // The request carries no desired state, so the response's "isadmin" says what happened. A
        // grant sets action to 502 and shutUpEndTime to "-1"; a removal sets 501 and "0", so the
        // next menu and admin click follow the new role.
        LiveHttpApi.setAdmin(liveUid, toUid, new HttpCallback() {

            @Override
            public void onError() {
                // On a transport error, a toast appears only while action is 501; a failed removal
                // shows nothing.
                super.onError();
                if (action == 501) {
                    ToastUtils.showToast(StringResources.getString(R.string.add_failed));
                }
            }

            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if (code == 0 && info != null && info.length > 0 && info[0] != null) {
                    try {
                        JSONObject obj = JSON.parseObject(info[0]);
                        if (obj.getIntValue("isadmin") == 1) {//管理员角色
                            action = 502;
                            ToastUtils.showToast(StringResources.getString(R.string.add_successfully));
                            // The grant path checks the host type before showing the admin tip;
                            // the removal path casts without checking.
                            if (context instanceof LiveActivity) {
                                ((LiveActivity) context).showAdminTip(userNiceName, false);
                            }
                            shutUpEndTime = "-1";
                        } else {//普通角色
                            ToastUtils.showToast(StringResources.getString(R.string.cancel_successfully));
                            action = 501;
                            shutUpEndTime = "0";
                            ((LiveActivity) context).showAdminTip(userNiceName, true);
                        }
                    } catch (JSONException e) {
                        // The failure text follows the current action: 502 gives cancel_failed and
                        // anything else add_failed.
                        ToastUtils.showToast(StringResources.getString((action == 502 ? R.string.cancel_failed : R.string.add_failed)));
                        JsonLogger.logJsonError("LiveUserDF:", e);
                    }
                } else {
                    ToastUtils.showToast(StringResources.getString((action == 502 ? R.string.cancel_failed : R.string.add_failed)));
                }
            }
        });
    }


    @Override
    public void onDestroy() {
        // Cancels pending requests by tag and releases the avatar and every frame animation before
        // the fragment goes away, so late responses and running animations do not touch destroyed
        // views.
        LiveHttpApi.cancel("getLiveUser");
        LiveHttpApi.cancel("getLiveReportList");
        LiveHttpApi.cancel("setReport");
        CommonHttpUtil.cancel("setBlack");
        if (avatar != null) {
            avatar.clear();
        }
        if (nobleBgAnim != null) {
            nobleBgAnim.release();
        }
        if (nobleTopAnim != null) {
            nobleTopAnim.release();
        }
        avatar = null;
        if (familyAnim != null) {
            familyAnim.release();
        }
        super.onDestroy();
    }

    @Override
    protected boolean isCancelableDialog() {
        // Lets a touch outside or the back key dismiss the card.
        return true;
    }


    /**
     * Callbacks for the two clicks the host handles itself. Both are skipped when no listener has
     * been set through setListener.
     */
    public interface UserDialogListener {
        void onGiftWallClick();         //礼物墙弹出框

        void onFirstItemClick();        //本月贡献第一的用户点击
    }


}
