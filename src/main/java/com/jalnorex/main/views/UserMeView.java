/*
 * Builds the user's own profile page, with avatar, badges, counts, wallet figures and a grid of
 * menu items, and routes its taps to other screens. refreshPage shows the cached user from
 * CommonAppConfig on a first load and then always requests fresh base info. That reply passes
 * through userInfoCallback into bindUser again. bindUser stores the user and the text to copy, and
 * it splits the menu item list into the grid and two bottom shortcuts. onClick, copyGoodNum and
 * onItemClick later read those fields. onPause and onResume use the paused flag so the page
 * reloads on return from another screen but not on the first resume.
 */
package com.jalnorex.main.views;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnorex.common.CommonAppConfig;
import com.jalnorex.common.CommonAppContext;
import com.jalnorex.common.activity.WebViewActivity;
import com.jalnorex.common.bean.UserBean;
import com.jalnorex.common.bean.UserItemBean;
import com.jalnorex.common.http.CommonHttpUtil;
import com.jalnorex.common.image.ImageLoader;
import com.jalnorex.common.callback2.ItemClickListener;
import com.jalnorex.common.callback2.ResultCallback2;
import com.jalnorex.common.utils.DebugLog;
import com.jalnorex.common.utils.DensityUtils;
import com.jalnorex.common.utils.DialogUtils;
import com.jalnorex.common.utils.PreferenceUtils;
import com.jalnorex.common.utils.RouteNavigator;
import com.jalnorex.common.utils.SignedUrlBuilder;
import com.jalnorex.common.utils.FormatUtil;
import com.jalnorex.common.utils.ToastUtils;
import com.jalnorex.common.views.FrameAvatar;
import com.jalnorex.common.views.LianghaoView;
import com.jalnorex.common.views.UserIconInfoView;
import com.jalnorex.live.activity.LiveContributeActivity;
import com.jalnorex.live.activity.PinkVipActivity2;
import com.jalnorex.live.activity.RoomManageActivity;
import com.jalnorex.main.R;
import com.jalnorex.main.activity.BroadcastCenterActivity;
import com.jalnorex.main.activity.ContactsActivity;
import com.jalnorex.main.activity.EquipageCenterActivity;
import com.jalnorex.main.activity.GameCenterActivity;
import com.jalnorex.main.activity.GradePrivilegeActivity;
import com.jalnorex.main.activity.LiveAuthActivity;
import com.jalnorex.main.activity.LiveRecentlyVisitorsActivity;
import com.jalnorex.main.activity.MainActivity;
import com.jalnorex.main.activity.MedalActivity;
import com.jalnorex.main.activity.MissionCenterActivity;
import com.jalnorex.main.activity.MyActiveActivity;
import com.jalnorex.main.activity.MyVideoActivity;
import com.jalnorex.main.activity.NoblePrivilegeSettingsActivity;
import com.jalnorex.main.activity.OpenNobleActivity;
import com.jalnorex.main.activity.SettingActivity;
import com.jalnorex.main.activity.ShoppingPreActivity;
import com.jalnorex.main.activity.UserInformationEditorActivity;
import com.jalnorex.main.activity.family.FamilyDetailsActivity;
import com.jalnorex.main.activity.family.FamilySquareActivity;
import com.jalnorex.main.activity.me.PrivateChatAssistantActivity;
import com.jalnorex.main.adapter.MainMeAdapter;
import com.jalnorex.main.api.MainApi;

import java.text.MessageFormat;
import java.util.List;

public class UserMeView extends MainHomeBaseView  implements ItemClickListener<UserItemBean>, View.OnClickListener {

    private ConstraintLayout userLayout;

    private TextView openNobleText;
    private FrameAvatar avatarView;
    private TextView nameText;
    private UserIconInfoView userIconInfoView;
    private LianghaoView lianghaoView;
    private TextView followText;
    private TextView fansText;
    private TextView talentsVerifyText;
    private TextView friendText;
    private TextView visitorText;
    private TextView coinText;
    private TextView votesText;
    private ImageView bottomLeftIcon;
    private TextView bottomLeftText;
    private ImageView bottomRightIcon;
    private TextView bottomRightText;
    private TextView visitorNumText;
    private ConstraintLayout bottomLayout;
    private RecyclerView recyclerView;
    private MainMeAdapter adapter;


    /**
     * The avatar width in pixels for 88dp; bindUser appends it to the avatar URL as the w
     * parameter.
     */
    private final int avatarSize = DensityUtils.dp2px(88);

    /**
     * Filled by bindUser from the last two menu items; the bottom shortcut clicks forward them to
     * onItemClick.
     */
    private UserItemBean bottomLeftItem;
    private UserItemBean bottomRightItem;
    private UserBean user;
    private ClipboardManager clipboardManager;
    /**
     * Set in onPause and cleared at the end of onResume, so only a resume that follows a pause
     * reloads the page.
     */
    private boolean paused;
    /**
     * The number copied by copyGoodNum: the pretty number (liang) name when there is one,
     * otherwise goodnum; it stays null until the first bind.
     */
    private String clipboardText;

    public UserMeView(Context context, ViewGroup parentView) {
        super(context, parentView);
    }


    private void openSettings() {
        context.startActivity(new Intent(context, SettingActivity.class));
    }

    private void openRoomManage() {
        context.startActivity(new Intent(context, RoomManageActivity.class));
    }

    private void openMyVideo() {
        context.startActivity(new Intent(context, MyVideoActivity.class));
    }

    /**
     * Rebuilds the badge row from the user set by bindUser, in a fixed order: sex/age, gold auth,
     * auth type, noble, family level if any, VIP, new-user and grade; clear() first keeps repeated
     * binds from stacking badges.
     */
    private void updateUserIcon() {
        UserIconInfoView iconInfo = userIconInfoView;
        iconInfo.clear();
        iconInfo.addSexAge(user.getSex(), user.getUser_age());
        iconInfo.addGoldAuthTag(user.getAuth_anchor_msg());
        iconInfo.addAuthTag(user.getAuth_type());
        iconInfo.addNoble(user.getNoble());
        if (user.getFamily() != null) {//是否有家族
            userIconInfoView.addFamilyLevel(user.getFamily().getFamily_level(), user.getFamily().getName());
        }
        iconInfo.addVipSign(user.getIs_pink_vip());
        iconInfo.addNewUserIcon(user.getNew_user());
        iconInfo.addGrade(user.getIs_anchor(), user.getIs_radio_anchor(), user.getLevelAnchor(), user.getLevel());
    }

    /**
     * Receives the network reply from getBaseInfo in refreshPage; a null bean leaves the page as
     * it was, otherwise it rebinds with the current menu items and shows the real-name
     * verification entry only when getIsEntryRealName() is 1.
     */
    private final ResultCallback2<UserBean> userInfoCallback = new ResultCallback2<UserBean>() {
        @Override
        public void onResult(UserBean bean) {
            List<UserItemBean> userItemBeanList = CommonAppConfig.getInstance().getUserItems();
            if (bean != null) {
                bindUser(bean, userItemBeanList);
                talentsVerifyText.setVisibility(bean.getIsEntryRealName() == 1 ? View.VISIBLE : View.GONE);
            }
        }
    };

    /**
     * Rebinds the whole page from one user; the network callback calls it and so does refreshPage
     * with cached data, so it may run twice in a row with different beans.
     */
    private void bindUser(UserBean bean, List<UserItemBean> userItemBeanList) {
        user = bean;
        // The open-noble banner is hidden based on the cached user in CommonAppConfig, not on the
        // bean passed in.
        userLayout.setVisibility(CommonAppConfig.getInstance().getUser().getIsOpenNoble() ? View.GONE : View.VISIBLE);
        // A default avatar or a data point below 70 prompts the profile dialog, only once per
        // install because of the "showUserDialog" preference; the cast means the context must be a
        // MainActivity or this throws ClassCastException.
        if ("1".equals(user.getIs_default_avatar()) || user.getData_point() < 70) {
            if (!PreferenceUtils.getInstance().getBoolean("showUserDialog")) {
                ((MainActivity) context).showUserInfoDialog(0, "0".equals(user.getIs_default_avatar()),  user.getData_point() >= 70, user.getData_point());
                PreferenceUtils.getInstance().putBoolean("showUserDialog",true);
            }

        }
        // A pretty-number name of "0" counts as none, so goodnum is copied instead.
        if (bean.getLiang() != null && bean.getLiang().getName() != null && !"0".equals(bean.getLiang().getName())) {
            clipboardText = bean.getLiang().getName();
        } else {
            clipboardText = bean.getGoodnum();
        }
        // Badge for new visitors: 0 hides it, 7 shows "7", and 150 is capped to "99+".
        if(user.getNew_visite_nums()>0){
            visitorNumText.setVisibility(View.VISIBLE);
            if(user.getNew_visite_nums()>99){
                visitorNumText.setText("99+");
            }else{
                visitorNumText.setText( String.valueOf(user.getNew_visite_nums()));
            }

        }else{
            visitorNumText.setVisibility(View.GONE);
        }

        // Adds size parameters without breaking an existing query: "a.jpg" gives "a.jpg?w=N&p=2",
        // "a.jpg?x=1" gives "a.jpg?x=1&w=N&p=2", "a.jpg?x=1&" avoids a doubled "&", and a null
        // avatar gives just "?w=N&p=2".
        String avatar = bean.getAvatar() == null ? "" : bean.getAvatar();
        if (avatar.contains("?")) {
            if (avatar.endsWith("&")) {
                avatar = avatar + "w=" + avatarSize + "&p=2";
            } else {
                avatar = avatar + "&w=" + avatarSize + "&p=2";
            }
        } else {
            avatar = avatar + "?w=" + avatarSize + "&p=2";
        }
        DebugLog.logError("hot----", "头像:" + avatar);
        avatarView.setAvatarAndFrame(avatar, bean.getHeader_frame() != null ? bean.getHeader_frame().getThumb() : "");
        nameText.setText(bean.getUserNiceName());
        updateUserIcon();
        lianghaoView.setNormalTextColor(0xFFA4ACB2);
        lianghaoView.bindUser(bean, 20);
        followText.setText(FormatUtil.concat(FormatUtil.formatCompactCount(bean.getFollows()), " "));
        fansText.setText(FormatUtil.concat(FormatUtil.formatCompactCount(bean.getFans()), " "));
        friendText.setText(FormatUtil.concat(FormatUtil.formatCompactCount(bean.getFriend()), " "));
        visitorText.setText(FormatUtil.concat(FormatUtil.formatCompactCount(bean.getVisit()), " "));
        // The typeface is loaded from the assets again on every bind and applied to both wallet
        // figures.
        Typeface tf = Typeface.createFromAsset(CommonAppContext.instance.getAssets(),
                "Ubuntu-BI.ttf");
        coinText.setTypeface(tf);
        votesText.setTypeface(tf);
        coinText.setText(MessageFormat.format("{0} ", FormatUtil.formatThousands(bean.getCoin())));
        votesText.setText(MessageFormat.format("{0} ", FormatUtil.formatThousands(bean.getVotes())));
        // With more than two items, all but the last two go into the 4-column grid: for 10 items,
        // indices 0–7 fill the grid, index 9 becomes the bottom-left shortcut and index 8 the
        // bottom-right one. One or two items only hide the bottom row (INVISIBLE keeps its space)
        // and leave the grid as it was, and a null or empty list changes nothing.
        if (userItemBeanList != null && userItemBeanList.size() > 0) {
            if (userItemBeanList.size() > 2) {
                // The adapter is created on the first bind that has more than two items and then
                // reused through setData.
                if (adapter == null) {
                    adapter = new MainMeAdapter(context,userItemBeanList.subList(0,userItemBeanList.size() - 2));
                    adapter.setCallback(this);
                    recyclerView.setAdapter(adapter);
                }else{
                    adapter.setData(userItemBeanList.subList(0,userItemBeanList.size() - 2));
                }
                bottomLeftItem = userItemBeanList.get(userItemBeanList.size() - 1);
                bottomRightItem = userItemBeanList.get(userItemBeanList.size() - 2);
                ImageLoader.loadUrl(context, bottomLeftItem.getThumb(), bottomLeftIcon);
                bottomLeftText.setText(bottomLeftItem.getName());
                ImageLoader.loadUrl(context, bottomRightItem.getThumb(), bottomRightIcon);
                bottomRightText.setText(bottomRightItem.getName());
                bottomLayout.setVisibility(View.VISIBLE);
            }else{
                bottomLayout.setVisibility(View.INVISIBLE);
            }

        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.view_main_me;
    }

    @Override
    public void initViews() {
        // Every clickable view registers this object, so all taps go through the single onClick
        // dispatcher below.
        userLayout = (ConstraintLayout) findView(R.id.cl_open_nocle);
        ImageView nobleGrade = (ImageView) findView(R.id.iv_noble_grade);
        openNobleText = (TextView) findView(R.id.tv_open_noble);
        talentsVerifyText = (TextView) findView(R.id.tv_talents_verification);

        avatarView = (FrameAvatar) findView(R.id.avatar);
        nameText = (TextView) findView(R.id.name);
        userIconInfoView = (UserIconInfoView) findView(R.id.usericoninfo);
        lianghaoView = (LianghaoView) findView(R.id.lv_lianghao);
        followText = (TextView) findView(R.id.btn_follow);
        fansText = (TextView) findView(R.id.btn_fans);
        friendText = (TextView) findView(R.id.tv_friend);
        visitorText = (TextView) findView(R.id.tv_visitor);
        coinText = (TextView) findView(R.id.tv_coin);
        votesText = (TextView) findView(R.id.tv_again);
        visitorNumText= (TextView) findView(R.id.tv_visitor_num);
        bottomLeftIcon = (ImageView) findView(R.id.iv_bottom_left);
        bottomLeftText = (TextView) findView(R.id.tv_bottom_left);
        bottomRightIcon = (ImageView) findView(R.id.iv_bottom_right);
        bottomRightText = (TextView) findView(R.id.tv_bottom_right);
        bottomLayout = (ConstraintLayout) findView(R.id.cl_bottom);
        // White 2dp oval ring around the avatar.
        avatarView.setRoundedColor(R.color.white);
        avatarView.setRoundeWidth(DensityUtils.dp2px(2));
        avatarView.setRoundeOval(true);
        avatarView.setOnClickListener(this);
        findView(R.id.ll_bottom_left).setOnClickListener(this);
        findView(R.id.ll_bottom_right).setOnClickListener(this);

        findView(R.id.ll_user_top).setOnClickListener(this);
        findView(R.id.btn_wallet).setOnClickListener(this);
        findView(R.id.btn_detail).setOnClickListener(this);
        findView(R.id.ll_recently_visitor).setOnClickListener(this);
        findView(R.id.tv_copy).setOnClickListener(this);
        findView(R.id.btn_grade).setOnClickListener(this);
        findView(R.id.ll_noble).setOnClickListener(this);
        findView(R.id.ll_game).setOnClickListener(this);
        findView(R.id.ll_guard).setOnClickListener(this);
        findView(R.id.ll_rank).setOnClickListener(this);
        findView(R.id.ll_follow).setOnClickListener(this);
        findView(R.id.ll_friend).setOnClickListener(this);
        findView(R.id.ll_fans).setOnClickListener(this);
        talentsVerifyText.setOnClickListener(this);
        openNobleText.setOnClickListener(this);
        userLayout.setOnClickListener(this);
        recyclerView = (RecyclerView) findView(R.id.recyclerView);
        // Four columns for the menu item grid that bindUser fills.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 4));
        DebugLog.log("" + context.getResources().getConfiguration().locale.getLanguage());

    }

    @Override
    public void refreshPage() {
        // On a first load the cached user and items are bound right away, when both exist, so data
        // shows before the network reply; getBaseInfo runs every time and rebinds through
        // userInfoCallback.
        if(consumeFirstLoad()){
            CommonAppConfig appConfig = CommonAppConfig.getInstance();
            UserBean bean = appConfig.getUser();
            List<UserItemBean> list = appConfig.getUserItems();
            if (bean != null && list != null) {
                Log.e("list", list.toString());
                bindUser(bean, list);
            }
        }
        CommonHttpUtil.getBaseInfo(userInfoCallback);
    }

    @Override
    public void pauseRefresh() {
        // Sets the inherited firstLoad flag again before refreshPage, so the cached-data branch
        // can run again.
        firstLoad = true;
        refreshPage();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels pending requests by their tags so no callback touches the page after it is
        // destroyed.
        CommonHttpUtil.cancel("getBaseInfo");
        CommonHttpUtil.cancel("notifyOrder");
        MainApi.cancelRequest("requestBonus");
        MainApi.cancelRequest("getBonus");
    }

    public void copyGoodNum() {
        // Nothing to copy before the first bind has set clipboardText.
        if (clipboardText == null) {
            return;
        }
        // The clipboard service is fetched on the first copy and kept for later ones.
        if (clipboardManager == null) {
            clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        }
        ClipData clipData = ClipData.newPlainText("text", clipboardText);
        clipboardManager.setPrimaryClip(clipData);
        ToastUtils.showToastFromRes(R.string.copy_success);
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        // Branches below that read user ignore the click or fall back until a bind has set it.
        if (i == R.id.ll_user_top) {
            UserInformationEditorActivity.start(context);
        } else if (v.getId() == R.id.avatar) {
            // Opens the home page for the id held in CommonAppConfig, not the bound user, so it
            // works before any bind.
            RouteNavigator.openUserHome(context, CommonAppConfig.getInstance().getUserId());
        }else if (v.getId() == R.id.ll_friend) { //朋友
            // Friends, follows and fans open the same contacts screen with tab codes 1, 2 and 3.
            ContactsActivity.start(context,1);
        }else if (v.getId() == R.id.ll_follow) { //关注
            ContactsActivity.start(context,2);
        }else if (v.getId() == R.id.ll_fans) { //粉丝
            ContactsActivity.start(context,3);
        } else if (v.getId() == R.id.btn_wallet && user != null) {
            RouteNavigator.openMyCoinForUser(context, user.getGoodnum());
        } else if (i == R.id.btn_detail && user != null) { //收入明细
            if (!TextUtils.isEmpty(user.getIncome())) {
                WebViewActivity.startWebView(context, SignedUrlBuilder.signUrl(user.getIncome()));
                // After opening the income page this sets the "change_coin" preference flag.
                PreferenceUtils.getInstance().putBoolean("change_coin", true);
            }
        } else if (i == R.id.ll_recently_visitor) { //最近访客
           // Same profile-completeness rule as bindUser, but with dialog mode 1 and no once-only
           // preference, so it prompts on every tap until the profile qualifies.
           if (user  != null && ("1".equals(user.getIs_default_avatar()) || user.getData_point() < 70)) {
               ((MainActivity) context).showUserInfoDialog(1, "0".equals(user.getIs_default_avatar()), user.getData_point() >= 70,user.getData_point());
           } else {
               LiveRecentlyVisitorsActivity.start(context);
           }
        } else if (i == R.id.tv_copy) {
            copyGoodNum();
        } else if (i == R.id.btn_grade) {
            if (user != null) {
                GradePrivilegeActivity.Launcher.start(context, user);
            }

        } else if (i == R.id.ll_game) {
            Intent intent = new Intent(context, GameCenterActivity.class);
            context.startActivity(intent);

        } else if (i == R.id.ll_noble || i == R.id.tv_open_noble || i == R.id.cl_open_nocle) {
            context.startActivity(new Intent(context, OpenNobleActivity.class));
        } else if (i == R.id.ll_guard && user != null) { //主播守护
            WebViewActivity.startWebView(context, user.getGuardUrl());

        } else if (i == R.id.ll_rank) {
            // Members of a family open its details with type 2; anyone else, including a user not
            // yet bound, goes to the family square.
            if(user != null && user.getFamily() != null){
                Intent intent = new Intent(context, FamilyDetailsActivity.class);
                intent.putExtra("familyId",user.getFamily().getId());
                intent.putExtra("type", 2);
                context.startActivity(intent);
            }else{//家族广场
                context.startActivity(new Intent(context, FamilySquareActivity.class));
            }

        } else if (i == R.id.ll_bottom_left){
            onItemClick(bottomLeftItem,0);
        }else if (i == R.id.ll_bottom_right){
            onItemClick(bottomRightItem,0);
        }else if (i == R.id.tv_talents_verification && user != null) {
            // Verification opens only for a non-empty avatar that contains neither "default" nor
            // "yaya.png"; otherwise a confirm dialog sends the user to the profile editor.
            if ((!TextUtils.isEmpty(user.getAvatar())&&!user.getAvatar().contains("default"))&& !user.getAvatar().contains("yaya.png")) {
                context.startActivity(new Intent(context, LiveAuthActivity.class));
            } else {
                DialogUtils.showConfirmDialog(context, context.getString(R.string.verification_avatar_tip), new DialogUtils.ConfirmListener() {
                    @Override
                    public void onConfirm(Dialog dialog, String content) {
                        UserInformationEditorActivity.start(context);
                    }
                });
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        paused = true;
    }


    @Override
    public void onResume() {
        super.onResume();
        // isLoaded() guards against reloading a page that was never loaded; paused is cleared in
        // every case afterwards.
        if(isLoaded() && paused){
            refreshPage();
        }
        paused = false;

    }

    @Override
    public void onItemClick(UserItemBean bean, int position) {
        // Ids 22 and 24 are handled before the href check, so their href is never used: 22 opens
        // the shop and 24 does nothing.
        if (bean.getId() == 22) {
            openMall();
            return;
        }
        if (bean.getId() == 24) {
            doNothing();
            return;
        }
        String href = bean.getHref();
        // Items without an href route by id; ids 3 and 4 only show a not-open toast, and ids not
        // listed are ignored.
        if (TextUtils.isEmpty(href)) {
            switch (bean.getId()) {
                case 1://我的动态
                    context.startActivity(new Intent(context, MyActiveActivity.class));

                    break;
                case 2: //我的视频
                    openMyVideo();
                    break;
                case 3:
                    ToastUtils.showToastFromRes(R.string.function_not_open);
                    break;
                case 4:
                    ToastUtils.showToastFromRes(R.string.function_not_open);
                    break;
                case 5://设置
                    openSettings();
                    break;
                case 6:
                    context.startActivity(new Intent(context, EquipageCenterActivity.class));
                    break;
                case 7:
                    Intent intent = new Intent(context, BroadcastCenterActivity.class);
                    context.startActivity(intent);
                    break;
                case 8:
                    Intent intent1 = new Intent(context, GameCenterActivity.class);
                    context.startActivity(intent1);
                    break;
                case 10: // 粉色守护
                    PinkVipActivity2.Companion.start(context);
                    break;
                case 11: //勋章
                    Intent intentMedal = new Intent(context, MedalActivity.class);
                    context.startActivity(intentMedal);
                    break;
                case 12: //打榜贡献
                    // Uses the bound user's id, so it depends on bindUser having run.
                    LiveContributeActivity.start(context, user.getId(), "", "contributeAnchor", "contributeFromUserCenter");
                    break;
                case 14:
                    MissionCenterActivity.open(context);
                    break;
                case 15://商城购物
                    ShoppingPreActivity.start(context);
                    break;
                case 16://特权设置
                    NoblePrivilegeSettingsActivity.Companion.start(context);
                    break;
                case 17://私聊助手
                    PrivateChatAssistantActivity.Companion.start(context);
                    break;
                case 20:
                    openRoomManage();
                    break;
                default:
                    break;
            }
        } else {
            // Appends "?" when the href has no query, so "abc" becomes "abc?" before the web view
            // opens it.
            if (!href.contains("?")) {
                href = FormatUtil.concat(href, "?");
            }
            WebViewActivity.startWebView(context, href);
        }

    }
    private void doNothing() {}
    /**
     * Picks the buyer route when the cached user's isOpenShop is 0 and the seller route otherwise;
     * with no cached user it does nothing.
     */
    private void openMall() {
        UserBean userBean = CommonAppConfig.getInstance().getUser();
        if (userBean != null) {
            if (userBean.getIsOpenShop() == 0) {
                RouteNavigator.openRoute("/mall/BuyerActivity");
            } else {
                RouteNavigator.openRoute("/mall/SellerActivity");
            }
        }
    }
}
