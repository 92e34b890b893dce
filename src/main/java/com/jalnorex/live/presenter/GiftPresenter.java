/*
 * Loads gift categories, lucky-draw records and user level data for a live room over HTTP, and
 * hands each result to a listener callback. loadGifts stores each category's gift list in
 * CommonAppConfig under the category id and keeps the category list in giftClasses.
 * findGiftPosition and findMarkedGift later read those stored lists back as JSON to turn a gift
 * into a pair of category index and gift index. Lucky records are formatted once into a colored
 * SpannableString and cached with the star URL for later calls. cancelRequests drops pending
 * requests by tag.
 */
package com.jalnorex.live.presenter;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.jalnorex.common.CommonAppConfig;
import com.jalnorex.common.bean.GiftClass;
import com.jalnorex.common.bean.LiveGiftBean;
import com.jalnorex.common.http.CommonHttpUtil;
import com.jalnorex.common.http.HttpCallback;
import com.jalnorex.common.http.HttpClient;
import com.jalnorex.common.utils.PreferenceUtils;
import com.jalnorex.common.utils.JsonLogger;
import com.jalnorex.common.utils.ToastUtils;
import com.jalnorex.common.utils.DebugLog;
import com.jalnorex.common.utils.StringResources;
import com.jalnorex.live.bean.GiftPageBean;
import com.jalnorex.live.bean.LiveGiftTypeList;
import com.jalnorex.live.bean.LuckRecordBean;
import com.jalnorex.live.api.LiveHttpApi;

import java.util.ArrayList;
import java.util.List;

public class GiftPresenter {

    /**
     * loadGifts clears and refills this same list instance, so a list already returned by
     * getGiftClasses sees later loads.
     */
    private List<GiftClass> giftClasses;

    /**
     * Starts true and turns false after the first gift request finishes, whether it succeeded or
     * failed. While it is true, loadGifts fetches only when the global gift store is empty.
     */
    private boolean firstLoad = true;

    /**
     * loadLuckRecords fills this together with luckSpannable. Once luckSpannable is set, later
     * calls that pass a listener reuse both without a new request.
     */
    private String starUrl;
    private SpannableString luckSpannable;
    private String tag = GiftPresenter.class.getCanonicalName();

    public GiftPresenter() {
    }

    /**
     * Creates an empty list if no load has filled one yet, so callers never get null. The size log
     * is only for debugging.
     */
    public List<GiftClass> getGiftClasses() {
        if (giftClasses == null) {
            giftClasses = new ArrayList<>();
            DebugLog.logError(tag, "classList = null");
        } else {
            DebugLog.logError(tag, "classList = " + giftClasses.size());
        }
        return giftClasses;

    }

    /**
     * 获取礼物列表
     */

    public void loadGifts(boolean isFirstLoad, String liveUid, final GiftListListener listener) {
        DebugLog.logError(tag, "getGifts isFirstLoad = " + firstLoad + " isGiftEmpty = " + CommonAppConfig.getInstance().hasNoGiftLists());
        // A request goes out when the caller forces it with isFirstLoad, or on the first load
        // while CommonAppConfig holds no gift lists. Otherwise nothing happens and the listener is
        // not called.
        if ((firstLoad && CommonAppConfig.getInstance().hasNoGiftLists()) || isFirstLoad) {
            LiveHttpApi.getGiftList(liveUid, new HttpCallback() {

                @Override
                public void onError() {
                    // Because firstLoad is cleared on error as well, a failed first attempt is not
                    // retried on its own. Later loads fetch only when isFirstLoad is true.
                    firstLoad = false;
                }

                @Override
                public void onSuccess(int code, String msg, String[] info) {
                    firstLoad = false;
                    // A nonzero code or a missing payload leaves the stored gifts untouched and
                    // skips the listener.
                    if (code == 0 && info != null && info.length > 0 && info[0] != null) {
                        try {
                            JSONObject obj = JSON.parseObject(info[0]);
                            // coin stays empty if the response has no coin key. The change_coin
                            // preference is reset only when a coin value arrives.
                            String coin = "";
                            if (obj.containsKey("coin")) {
                                coin = obj.getString("coin");
                                PreferenceUtils.getInstance().putBooleanCommit("change_coin", false);
                                DebugLog.log("coin-->" + " 请求礼物并设置金币数，金币状态更改清除");
                            }
                            if (obj.containsKey("giftlist")) {
                                List<LiveGiftTypeList> giftBeanList = JSON.parseArray(obj.getString("giftlist"), LiveGiftTypeList.class);

                                // The global store is wiped before it is rebuilt, so categories
                                // missing from this response disappear. This happens only when a
                                // giftlist key is present.
                                CommonAppConfig.getInstance().clearGiftLists();

                                if (giftClasses == null) {
                                    giftClasses = new ArrayList<>();
                                }
                                giftClasses.clear();
                                for (LiveGiftTypeList giftBean : giftBeanList) {
                                    // A category lacking an id, a name or at least one gift is
                                    // left out of both giftClasses and the global store. Indexes
                                    // in giftClasses therefore count only the kept categories.
                                    if (giftBean == null || TextUtils.isEmpty(giftBean.getId()) || TextUtils.isEmpty(giftBean.getName()) || giftBean.getList() == null || giftBean.getList().isEmpty()) {
                                        continue;
                                    }

                                    GiftClass gc = new GiftClass();
                                    gc.setId(giftBean.getId());
                                    gc.setName(giftBean.getName());
                                    gc.setClassType(giftBean.getClassType());
                                    giftClasses.add(gc);
                                    CommonAppConfig.getInstance().putGiftList(giftBean.getId(), giftBean.getList());
                                }
                                if (listener != null) {
                                    // Called only when giftlist was present. coin may be an empty
                                    // string.
                                    listener.onGiftsLoaded(coin, giftClasses);
                                }
                            }

                        } catch (JSONException e) {
                            // Malformed JSON is logged and swallowed, and the listener is not
                            // called.
                            JsonLogger.logJsonError("LiveGiftListDF.GetGiftList:", e);
                        }
                    }
                }

            });
        }
    }

    public interface GiftListListener {
        void onGiftsLoaded(String coin, List<GiftClass> giftClasses);
    }


    /**
     * 获取中奖记录
     */

    public void loadLuckRecords(final LuckRecordListener listener) {
        // Cached text is reused only when a listener is given. With a null listener the request
        // runs again and refreshes the cache.
        if (luckSpannable != null && listener != null) {
            listener.onLuckLoaded(luckSpannable, starUrl);
            return;
        }
        LiveHttpApi.getLuckyRecords(new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if (code == 0 && info != null && info.length>0 && info[0] != null) {
                    JSONObject obj = JSON.parseObject(info[0]);
                    List<LuckRecordBean> list = JSON.parseArray(obj.getString("list"), LuckRecordBean.class);
                    starUrl = obj.getString("zhouStarUrl");
                    String gets;
                    LuckRecordBean record;

                    // Holds the full length of each record's text, padding included, so the second
                    // loop can work out where each record starts in the joined text.
                    List<Integer> integerList = new ArrayList<>();
                    int get = 0;
                    StringBuilder stringBuilder = new StringBuilder();
                    // 文字段落
                    for (int q = 0; q < list.size(); q++) {
                        record = list.get(q);
                        // An isShowCoin of 1 picks the coin-amount wording. Any other value shows
                        // the multiple instead.
                        if (record.getIsShowCoin() == 1) {
                            gets = String.format(StringResources.getString(com.jalnorex.live.R.string.gift_lucky_get_coin), record.getUserNicename(), record.getMultipleCoin());
                        } else {
                            gets = String.format(StringResources.getString(com.jalnorex.live.R.string.gift_lucky_get_multiple), record.getUserNicename(), record.getMultiple());
                        }
                        // Fixed padding separates records in the running text and is counted in
                        // each stored length.
                        gets = gets + "           ";
                        stringBuilder.append(gets);
                        integerList.add(gets.length());
                    }
                    SpannableString spannableString = new SpannableString(stringBuilder.toString());
                    for (int q = 0; q < list.size(); q++) {
                        // get is where record q starts in the joined text. The first span colors
                        // nickname-length characters from that start. The second span colors from
                        // the end of the formatted gift_lucky_get_coin_numer prefix to the end of
                        // the record, padding included. Example: record lengths 30 and 25,
                        // nickname length 4 and prefix length 10 give spans 0–4 and 10–30 for the
                        // first record. get then becomes 30 for the second record.
                        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FFE82F")), get, get + list.get(q).getUserNicename().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        gets = String.format(StringResources.getString(com.jalnorex.live.R.string.gift_lucky_get_coin_numer), list.get(q).getUserNicename());
                        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FFE02F")), get + gets.length(), get + integerList.get(q), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        get = integerList.get(q) + get;
                    }

                    // The text is cached only after a full successful build.
                    luckSpannable = spannableString;
                    if (listener != null) {
                        listener.onLuckLoaded(spannableString, starUrl);
                    }
                }
            }
        });
    }

    public interface LuckRecordListener {
        void onLuckLoaded(SpannableString luckSpannable, String starUrl);
    }


    /**
     * 获取用户爵位信息
     */

    public void loadUserLevel(final UserLevelListener listener) {
        CommonHttpUtil.getUserLevel(new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                // A failure code or a missing payload shows the server message as a toast. An
                // empty info[0] with code 0 does nothing.
                if (code == 0 && info != null && info.length > 0 && info[0] != null) {
                    try {
                        if (!TextUtils.isEmpty(info[0])) {
                            JSONObject obj = JSON.parseObject(info[0]);
                            if (listener != null) {
                                listener.onUserLevel(obj);
                            }
                        }
                    } catch (JSONException e) {
                        JsonLogger.logJsonError("LiveGiftListDF:", e);
                    }
                } else {
                    ToastUtils.showToast(msg);
                }
            }
        });
    }

    public interface UserLevelListener {
        void onUserLevel(JSONObject levels);
    }

    /**
     * Cancels by tag across LiveHttpApi, CommonHttpUtil and HttpClient. The cached lucky text,
     * giftClasses and firstLoad are kept.
     */
    public void cancelRequests() {
        LiveHttpApi.cancel("getGiftList");
        LiveHttpApi.cancel("getCoin");
        LiveHttpApi.cancel("sendGift");
        LiveHttpApi.cancel(("getGiftClassList"));
        CommonHttpUtil.cancel("getLevel");
        HttpClient.getInstance().cancel("getLuckyRecords");
        HttpClient.getInstance().cancel("getUserLuckyRecords");
    }





    /**
     * 定位 礼物在集合中的位置
     * @param giftId 礼物id
     * @param allClass 礼物集合
     */
    public GiftPageBean findGiftPosition(String giftId, List<GiftClass> allClass) {
        // Scans categories in allClass order and gifts in stored order. It returns the first match
        // as category index and gift index, or null when nothing matches. allClass must not be
        // null. Each call parses the stored JSON again for every category it passes.
        GiftPageBean pageBean = null;
        for (int i = 0; i < allClass.size(); i++) {
            String classId = allClass.get(i).getId();
            String giftsJson = CommonAppConfig.getInstance().getGiftList(classId);
            if (!TextUtils.isEmpty(giftsJson)) {
                List<LiveGiftBean> gift = JSON.parseArray(giftsJson, LiveGiftBean.class);
                for (int j = 0; j < gift.size(); j++) {
                    // The id is turned into a string so it can be compared with giftId. A null giftId
                    // never matches.
                    String id = gift.get(j).getId() + "";
                    if (id.equals(giftId)) {
                        pageBean = new GiftPageBean(i, j);
                        return pageBean;
                    }
                }
            }
        }
        return pageBean;
    }

    /**
     * 查找整个礼物列表中 标记的 礼物位置 mark==3
     * @param allClass 所有礼物集合
     */
    public GiftPageBean findMarkedGift(List<GiftClass> allClass) {
        // Same scan as findGiftPosition, but it stops at the first gift whose mark equals 3 and
        // returns null when there is none.
        GiftPageBean pageBean = null;
        for (int i = 0; i < allClass.size(); i++) {
            String classId = allClass.get(i).getId();
            String giftsJson = CommonAppConfig.getInstance().getGiftList(classId);
            if (!TextUtils.isEmpty(giftsJson)) {
                List<LiveGiftBean> gift = JSON.parseArray(giftsJson, LiveGiftBean.class);
                for (int j = 0; j < gift.size(); j++) {
                    int mark = gift.get(j).getMark();
                    if (mark == 3) {
                        pageBean = new GiftPageBean(i, j);
                        return pageBean;
                    }
                }
            }
        }
        return pageBean;
    }
}
