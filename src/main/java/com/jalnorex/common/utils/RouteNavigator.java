/*
 * Routes callers to screens and dialogs in other modules through ARouter path strings, so this
 * class needs no compile-time reference to those classes. Each method builds one fixed route,
 * attaches extras under the key names the target screen reads, and calls navigation(). Several
 * overloads share a route and differ only in which extras they set, so the target must treat
 * absent extras as defaults. The class keeps no state of its own, and only openLoginInvalid
 * consults stored data before navigating.
 */
package com.jalnorex.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jalnorex.common.activity.AbsActivity;
import com.jalnorex.common.bean.ActiveBean;
import com.jalnorex.common.bean.UserBean;
import com.jalnorex.common.dialog.AbsDialogFragment;
import com.jalnorex.common.dialog.IRouteShowPopService;

public class RouteNavigator {

    /**
     * The Context argument is never used, because ARouter starts the screen itself. remarkName
     * travels under the key "reportType", not under a key of its own name.
     */
    public static void openReportTypeList(Context context, String toUid, String userName, String goodNumShow, String remarkName) {
        ARouter.getInstance().build("/main/ReportTypeListActivity")
                .withString("toUid",toUid)
                .withString("userName", userName)
                .withString("goodNum", goodNumShow)
                .withString("reportType", remarkName)
                .navigation();
    }

    /**
     * The target receives only the URL under "shareUrl". Any other share data must already be
     * encoded in that string.
     */
    public static void openShare(Context context, String url) {
        ARouter.getInstance().build("/main/ShareActivity")
                .withString("shareUrl", url)
                .navigation();
    }

    public static void openShoppingPre() {
        ARouter.getInstance().build("/main/activity/ShoppingPreActivity")
                .navigation();
    }

    /**
     * Delegates to openUserHomeDetails with fromChat and fromLiveRoom both false and liveUid null,
     * so the extras match those of an explicit call.
     */
    public static void openUserHome(Context context, String toUid) {
        openUserHomeDetails(toUid, false, false, null);
    }

    /**
     * Uses the same route as openUserHomeDetails but never sets "fromChat", so the target gets
     * that extra's default rather than an explicit false.
     */
    public static void openUserHomeFromLiveRoom(Context context, String toUid, boolean fromLiveRoom, String liveUid) {
        ARouter.getInstance().build("/main/UserHomeDetailsActivity")
                .withString("toUid", toUid)
                .withBoolean("fromLiveRoom", fromLiveRoom)
                .withString("liveUid", liveUid)
                .navigation();
    }

    /**
     * Sets only "toUid" and "showGuard". The chat and live-room flags the other user-home methods
     * pass are left unset.
     */
    public static void openUserHomeShowGuard(String toUid, boolean showGuard) {
        ARouter.getInstance().build("/main/UserHomeDetailsActivity")
                .withString("toUid", toUid)
                .withBoolean("showGuard", showGuard)
                .navigation();
    }

    /**
     * The one user-home method that sets both origin flags, so every origin combination can be
     * expressed through it.
     */
    public static void openUserHomeDetails(String toUid, boolean fromChat, boolean fromLiveRoom, String liveUid) {
        ARouter.getInstance().build("/main/UserHomeDetailsActivity")
                .withString("toUid", toUid)
                .withBoolean("fromChat", fromChat)
                .withBoolean("fromLiveRoom", fromLiveRoom)
                .withString("liveUid", liveUid)
                .navigation();
    }

    public static void openUserInformationEditor() {
        ARouter.getInstance().build("/main/activity/UserInformationEditorActivity").navigation();
    }

    public static void openUserMedal(String uid) {
        ARouter.getInstance().build("/main/UserMedalActivity")
                .withString("toUid", uid)
                .navigation();
    }

    public static void openVoiceAnchor() {
        ARouter.getInstance().build("/voice/VoiceAnchorActivity").navigation();
    }

    /**
     * Passing the Activity and requestCode starts the screen for a result, so the result comes
     * back to that Activity's onActivityResult with the same code. openActiveVideoRecord and
     * openWxEntry below work the same way.
     */
    public static void openGoodsSearch(Activity context, int requestCode) {
         ARouter.getInstance().build("/mall/GoodsSearchActivity").navigation(context, requestCode);
    }

    public static void openActiveVideoRecord(Activity context, int requestCode) {
        ARouter.getInstance().build("/main/ActiveVideoRecordActivity").navigation(context, requestCode);
    }

    public static void openWxEntry(Activity context, int requestCode) {
        ARouter.getInstance().build("/app/WXEntryActivity").navigation(context, requestCode);
    }

    /**
     * Navigates with the given Activity as context but without a request code, so no result is
     * delivered back.
     */
    public static void openRechargeRecord(Activity context){
        ARouter.getInstance().build("/main/RechargeRecodeActivity").navigation(context);
    }

    /**
     * Takes a raw route with no extras. The string must match a registered ARouter path exactly,
     * or nothing opens.
     */
    public static void openRoute(String route){
        ARouter.getInstance().build(route).navigation();
    }

    /**
     * activeBean is passed as a Parcelable, so it must be non-null-safe to parcel. The target sees
     * a copy, not the caller's instance.
     */
    public static void openActiveDetail(ActiveBean activeBean, String activeType) {
        ARouter.getInstance().build("/main/ActiveDetailActivity")
                .withParcelable("activeBean", activeBean)
                .withString("activeFrom", activeType)
                .navigation();
    }

    /**
     * Whatever object the route resolves to is cast to IRouteShowPopService, and showPopup then
     * displays it on the given activity.
     */
    public static void showLiveChatListDialog(AbsActivity context) {
        ((IRouteShowPopService) ARouter
                .getInstance()
                .build("/main/dialog/LiveChatListDialogFragment").navigation())
                .showPopup(context);
    }

    /**
     * selectPoi is an int extra, so the target must read it with an int getter or it receives that
     * getter's default.
     */
    public static void openContacts(String uid,int selectPoi){
        ARouter.getInstance().build("/main/ContactsActivity")
                .withString("uid",uid)
                .withInt("selectPoi",selectPoi)
                .navigation();
    }

    public static void openLotteryDiamond(){
        ARouter.getInstance().build("/main/activity/LotteryDiamondActivity").navigation();
    }

    public static void openEquipageCenter(){
        ARouter.getInstance().build("/main/activity/EquipageCenterActivity").navigation();
    }

    // 跳转家族详情
    public static void openFamilyDetails(String familyId) {
        // The "type" extra is always 2 here, whatever the caller passes, so callers cannot choose
        // another value.
        ARouter.getInstance().build("/main/family/FamilyDetailsActivity")
                .withString("familyId", familyId)
                .withInt("type", 2)
                .navigation();
    }

    // 跳转家族广场
    public static void openFamilySquare() {
        ARouter.getInstance().build("/main/family/FamilySquareActivity")
                .navigation();
    }

    // 跳转商品面详情
    public static void openGoodsDetail(String goodsId,boolean fromShop) {
        // Shares its extra keys with openGoodsOutsideDetail below. Only the route differs, which
        // lets callers switch between the two without changing arguments.
        ARouter.getInstance().build("/mall/GoodsDetailActivity")
                .withString("mallGoodsId",goodsId)
                .withBoolean("mallGoodsFromShop",fromShop)
                .navigation();
    }

    //跳转商品面外部链接详情
    public static void openGoodsOutsideDetail(String goodsId,boolean fromShop) {
        ARouter.getInstance().build("/mall/GoodsOutSideDetailActivity")
                .withString("mallGoodsId",goodsId)
                .withBoolean("mallGoodsFromShop",fromShop)
                .navigation();
    }

    // 跳转等级说明页
    public static void openGrade(UserBean userBean) {
        ARouter.getInstance().build("/main/GradeActivity")
                .withParcelable("user", userBean)
                .navigation();
    }

    // 跳转直播认证页
    public static void openLiveAuth() {
        ARouter.getInstance().build("/main/activity/LiveAuthActivity")
                .navigation();
    }

    /**
     * FLAG_ACTIVITY_CLEAR_TASK only takes effect together with NEW_TASK. Together they remove
     * every existing activity in the task, so Back from the login screen cannot return to a
     * logged-in screen.
     */
    public static void openLoginPhone(String tips) {
        // make it work like start new task
        ARouter.getInstance().build("/main/LoginPhoneActivity")
                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)
                .withString("tip", tips)
                .navigation();
    }

    public static void openLoginInvalid(String msg) {
        // The "is_login_invalid" preference defaults to false, so the screen opens unless that
        // flag was stored as true. This keeps repeated calls from opening the screen again once
        // the flag is set.
        boolean isLoginInvalid = PreferenceUtils.getInstance().getBooleanWithDefault("is_login_invalid", false);
        if (isLoginInvalid) {
            return;
        }
        ARouter.getInstance().build("/main/LoginInvalidActivity")
                .withString("tip", msg)
                .navigation();
    }

    public static void showMissionCenterDialog(AbsActivity context, int activeType) {
        // For a fragment route, navigation() returns a new fragment instance rather than starting
        // anything. This method must therefore show it itself.
        DialogFragment missionCenterDialog = (DialogFragment) ARouter
                .getInstance()
                .build("/main/dialog/MissionCenterDialogFragment")
                .navigation();

        // activeType is stored under "liveType". Arguments are set before show() so the fragment
        // can read them when it is created.
        Bundle bundle = new Bundle();
        bundle.putInt("liveType", activeType);
        // If navigation() returned null or a fragment outside AbsDialogFragment, this check fails
        // and nothing is shown, with no error reported.
        if (missionCenterDialog instanceof AbsDialogFragment) {
            missionCenterDialog.setArguments(bundle);
            ((AbsDialogFragment) missionCenterDialog).show(context.getSupportFragmentManager(), "MissionCenterDialogFragment");
        }
    }

    /**
     * This and the MyCoin overloads below share one route. Each sets a single distinct extra, and
     * the Context argument is unused.
     */
    public static void openMyCoin(Context context) {
        ARouter.getInstance().build("/main/MyCoinActivity").navigation();
    }

    /**
     * Passes the target user id, so the screen can act for another user rather than the current
     * one.
     */
    public static void openMyCoinForUser(Context context , String uid) {
        ARouter.getInstance().build("/main/MyCoinActivity").withString("toUid",uid).navigation();
    }

    public static void openMyCoinFirstCoin(Context context , boolean isInit) {
        ARouter.getInstance().build("/main/MyCoinActivity").withBoolean("firstCoin",isInit).navigation();
    }

    public static void openMyCoinRuby(Context context , boolean isCoinRuby) {
        ARouter.getInstance().build("/main/MyCoinActivity").withBoolean("COIN_RUBY",isCoinRuby).navigation();
    }

    public static void openMyCoinFromLive(Context context) {
        ARouter.getInstance().build("/main/MyCoinActivity").withBoolean("isFromLive",true).navigation();
    }


    /**
     * isOpenGuard is sent under the key "coinIsSilver", and "isFromWeb" is always true.
     */
    public static void openMyCoinFromWeb(boolean isOpenGuard) {
        ARouter.getInstance().build("/main/MyCoinActivity").withBoolean("isFromWeb",true).withBoolean("coinIsSilver",isOpenGuard).navigation();
    }

    /**
     * The extras use the keys "mLiveUid" and "liveAvatar", which the target must read by exactly
     * those names.
     */
    public static void openOpenGuard(Context context , String liveUid, String liveAvatar) {
        ARouter.getInstance().build("/main/OpenGuardActivity")
                .withString("mLiveUid", liveUid)
                .withString("liveAvatar", liveAvatar)
                .navigation();
    }

    /**
     * toUid is sent under "live_uid", so the target reads it as the live room owner's id.
     */
    public static void openOpenNoble(Context context ,String noble_level, String toUid) {
        ARouter.getInstance().build("/main/OpenNobleActivity")
                .withString("noble_level", noble_level)
                .withString("live_uid", toUid)
                .navigation();
    }

    public static void openPayContentDetail(String mallGoodsId) {
        ARouter.getInstance()
                .build("/mall/PayContentDetailActivity")
                .withString("mallGoodsId", mallGoodsId)
                .navigation();
    }
}
