/*
 * Shows a mission center with a seven-day sign-in grid, a daily task list and a new-user task
 * list, each filled from a server response. onResume fetches the sign-in data until one fetch
 * succeeds and reloads both task lists on every resume. renderSignDays turns the stored signInfo
 * JSON into seven day cells, and tapping any cell requests the bonus, which on success marks the
 * user signed in, posts SignedInTodayEvent, advances the grid and shows a bonus dialog. Tapping a
 * task not in status 1 dispatches on its redirect code to a navigator target, a permission
 * request, a game flow or a web page. The views and adapters set up in afterInit are used without
 * null checks by the loaders and click handlers.
 */
package com.jalnorex.main.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.jalnorex.common.CommonAppConfig;
import com.jalnorex.common.activity.AbsActivity;
import com.jalnorex.common.activity.WebViewActivity;
import com.jalnorex.common.custom.ItemDecoration;
import com.jalnorex.common.event.SignedInTodayEvent;
import com.jalnorex.common.http.CommonHttpUtil;
import com.jalnorex.common.http.HttpCallback;
import com.jalnorex.common.utils.DialogUtils;
import com.jalnorex.common.utils.DebugLog;
import com.jalnorex.common.utils.JsonLogger;
import com.jalnorex.common.utils.ProcessResultHelper;
import com.jalnorex.common.utils.ToastUtils;
import com.jalnorex.live.bean.LiveBean;
import com.jalnorex.live.api.LiveHttpApi;
import com.jalnorex.live.utils.LiveListCache;
import com.jalnorex.main.R;
import com.jalnorex.main.adapter.MissionItemAdapter;
import com.jalnorex.main.adapter.SignDailyAdapter;
import com.jalnorex.main.api.MainApi;
import com.jalnorex.main.bean.CopDayBean;
import com.jalnorex.main.bean.MissionItem;
import com.jalnorex.main.bean.MissionList;
import com.jalnorex.main.dialog.DailyBonusDialogFragment;
import com.jalnorex.main.utils.MissionNavigator;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 任务中心
 */
@Route(path = "/main/MissionCenterActivity")
public class MissionCenterActivity extends AbsActivity {
    /**
     * 每日任务
     */
    private TextView dailyTitle;
    /**
     * 每日任务列表
     */
    private RecyclerView dayRecycler;
    /**
     * Created empty in initAdapters and refilled by loadTaskList through replaceData; the new-user
     * adapter below follows the same pattern.
     */
    private MissionItemAdapter dailyAdapter;
    /**
     * 新手任务
     */
    private LinearLayout newHolder;
    /**
     * 新手任务
     */
    private RecyclerView newRecycler;
    private MissionItemAdapter newAdapter;

    /**
     * Used only by redirect code 3, whose permission callback starts a live broadcast.
     */
    private ProcessResultHelper permissionHelper;
    /**
     * 每日签到
     */
    private RecyclerView signDayRecycler;
    private SignDailyAdapter signDailyAdapter;
    //签到的日期
    private int signDay;
    /**
     * Raw JSON string from the first info element of the bonus-info response, parsed again on each
     * render.
     */
    private String signInfo;
    //签到的信息是否加载过
    private boolean signInfoLoaded;

    public static void open(Context context) {
        context.startActivity(new Intent(context, MissionCenterActivity.class));
    }

    /**
     * 点击任务日期进行签到
     */
    private void onSignDayClick(CopDayBean dayBean, int position) {
        // The tapped day and its position are ignored, so every cell sends the same bonus request.
        requestSignIn();
    }

    /**
     * 签到奖励
     */
    private void requestSignIn() {
        // Code 0 means the bonus was granted; any other code only shows the server message.
        MainApi.getBonus(new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if (code == 0) {
                    //修改签到状态
                    if (CommonAppConfig.getInstance().getUser() != null) {
                        // Updates the cached user so other screens reading the sign flag see today
                        // as signed.
                        CommonAppConfig.getInstance().getUser().setTodaySignTask(1);
                    }
                    //今天已签到
                    EventBus.getDefault().post(new SignedInTodayEvent());
                    //更新view
                    if (signDailyAdapter != null) {
                        // signDay itself is not changed; only the adapter count and the dialog use
                        // signDay + 1, e.g. bonus_day 2 shows three signed cells and day 3 in the
                        // dialog.
                        signDailyAdapter.setSignedCount(signDay + 1);
                    }
                    DailyBonusDialogFragment fragment = new DailyBonusDialogFragment();
                    fragment.setDay(signDay + 1);
                    fragment.show(getSupportFragmentManager(), "dailyBonusDialogFragment");
                } else {
                    ToastUtils.showToast(msg);
                }
            }

        });
    }

    private void initAdapters() {
        // Both task lists use vertical linear layouts; each adapter routes clicks to its own
        // handler, though both handlers apply the same status check.
        dayRecycler.setLayoutManager(new LinearLayoutManager(activityContext, LinearLayoutManager.VERTICAL, false));
        dailyAdapter = new MissionItemAdapter(this, new ArrayList<>());
        dayRecycler.setAdapter(dailyAdapter);
        newRecycler.setLayoutManager(new LinearLayoutManager(activityContext, LinearLayoutManager.VERTICAL, false));
        newAdapter = new MissionItemAdapter(this, new ArrayList<>());
        newRecycler.setAdapter(newAdapter);
        dailyAdapter.setListener((item, position) -> onDailyItemClick(item, position));
        newAdapter.setListener((item, position) -> onNewItemClick(item, position));
    }

    private void handleRedirect(MissionItem item) {
        // Any redirect value outside 1 to 10 falls through and does nothing. Codes 1 and 4 pass
        // the task id, 8 passes the live uid and 10 opens the task URL in a web view.
        switch (item.getRedirect()) {
            case 1:
                MissionNavigator.openRedirectOne(this, item.getTaskId());
                break;
            case 2:
                MissionNavigator.openRedirectTwo(this);
                break;
            case 3:
                // Code 3 asks for storage, camera and audio permissions first; onPermissionGranted
                // runs as the callback.
                permissionHelper.requestPermissions(new String[]{"android.permission.READ_EXTERNAL_STORAGE",
                        "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA",
                        "android.permission.RECORD_AUDIO"}, this::onPermissionGranted);
                break;
            case 4:
                MissionNavigator.openRedirectFour(this, item.getTaskId());
                break;
            case 5:
                MissionNavigator.openRedirectFive(this);
                break;
            case 6:
                MissionNavigator.openRedirectSix(this);
                break;
            case 7:
                MissionNavigator.openRedirectSeven(this);
                break;
            case 8:
                openLiveGame(item.getLiveuid());
                break;
            case 9:
                openEggGame();
                break;
            case 10:
                WebViewActivity.startWebView(this, item.getUrl());
                break;
        }
    }

    /**
     * 开始砸蛋
     */
    private void openEggGame() {
        // Shows a loading dialog while the egg game data is requested.
        LiveHttpApi.getEggGame(new HttpCallback() {

            @Override
            public Dialog createLoadingDialog() {
                return DialogUtils.createLoadingDialog(activityContext, null, false);
            }

            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if (code == 0) {
                    if (info != null && info.length > 0 && info[0] != null) {
                        // The JSON is parsed only to confirm it is an object; the raw string, not
                        // the parsed object, is passed on. A null parse returns without any toast.
                        JSONObject object = JSON.parseObject(info[0]);
                        if (object == null) {
                            return;
                        }
                        PlayEggGameFullActivity.start(MissionCenterActivity.this, info[0]);
                    } else {
                        ToastUtils.showToast(msg);
                    }
                } else {
                    ToastUtils.showToast(msg);
                }
            }

            @Override
            public boolean showLoadingDialog() {
                return true;
            }

            @Override
            public void onError() {
                // A failed request shows the generic network error text.
                super.onError();
                ToastUtils.showToastFromRes(R.string.network_error);
            }
        });
    }

    /**
     * 打开直播中的砸蛋开播
     */
    private void openLiveGame(String liveUid) {
        // A cached list under this key means at least one game live exists, so the game live
        // screen opens without a request. The same key is written below after a successful fetch.
        List<LiveBean> mList = LiveListCache.getInstance().getLiveList("liveMainPlayCenterGame");
        if (mList != null && mList.size() > 0) {
            MissionNavigator.openGameLive(this);
        } else {
            MainApi.getGameLiveList(1, new HttpCallback() {

                @Override
                public Dialog createLoadingDialog() {
                    return DialogUtils.createLoadingDialog(activityContext, null, false);
                }

                @Override
                public boolean showLoadingDialog() {
                    return true;
                }

                @Override
                public void onError() {
                    super.onError();
                    ToastUtils.showToastFromRes(R.string.no_game_live);
                }

                @Override
                public void onSuccess(int code, String msg, String[] info) {
                    // Success needs code 0 and a non-empty first info element; every other
                    // outcome, including onError, shows the no_game_live message.
                    if (code == 0 && info != null && info.length > 0 && !TextUtils.isEmpty(info[0])) {
                        JSONObject obj = JSON.parseObject(info[0]);
                        List<LiveBean> list = JSON.parseArray(obj.getString("list"), LiveBean.class);
                        if (list != null) {
                            // Removing through the iterator drops blocked hosts while traversing,
                            // which a for-each loop with list.remove would fail on.
                            Iterator<LiveBean> it = list.iterator();
                            while (it.hasNext()) {
                                LiveBean item = it.next();
                                if (CommonAppConfig.getInstance().isBlockedId(item.getUid())) {
                                    it.remove();
                                }
                            }
                        }
                        // Only a non-empty filtered list is cached and opened; if every returned
                        // host is blocked, the list ends up empty and the user sees no_game_live
                        // instead.
                        if (list != null && list.size() > 0) {
                            LiveListCache.getInstance().putLiveList("liveMainPlayCenterGame", list);
                            MissionNavigator.openGameLive(MissionCenterActivity.this);
                        } else {
                            ToastUtils.showToastFromRes(R.string.no_game_live);
                        }
                    } else {
                        ToastUtils.showToastFromRes(R.string.no_game_live);
                    }
                }
            });
        }
    }

    private void onDailyItemClick(MissionItem item, int position) {
        // Items in status 1 ignore taps; any other status runs the redirect.
        if (item.getStatus() != 1) {
            handleRedirect(item);
        }
    }


    private void onNewItemClick(MissionItem item, int position) {
        if (item.getStatus() != 1) {
            handleRedirect(item);
        }
    }

    private void onPermissionGranted() {
        MissionNavigator.startLive(this);
    }

    private void loadTaskList() {
        CommonHttpUtil.getTaskList(new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                // Any failure code or empty payload only shows the message and leaves the current
                // sections as they are.
                if (code == 0 && info != null && info.length > 0 && info[0] != null) {
                    try {
                        DebugLog.logError("MissionCenterActivity", "请求任务结果:" + info[0]);
                        MissionList list = JSON.parseObject(info[0], MissionList.class);
                        // A null parse hides both the daily and new-user sections.
                        if (list == null) {
                            dailyTitle.setVisibility(View.GONE);
                            dayRecycler.setVisibility(View.GONE);
                            newHolder.setVisibility(View.GONE);
                        } else {
                            List<MissionItem> daily = list.getDaily();
                            // An empty daily list hides its title and recycler but keeps the
                            // adapter's previous items, which reappear only after replaceData runs
                            // on a later non-empty load.
                            if (daily == null || daily.isEmpty()) {
                                dailyTitle.setVisibility(View.GONE);
                                dayRecycler.setVisibility(View.GONE);
                            } else {
                                dailyTitle.setVisibility(View.VISIBLE);
                                dayRecycler.setVisibility(View.VISIBLE);
                                dailyAdapter.replaceData(daily);
                            }
                            List<MissionItem> news = list.getNews();
                            if (news == null || news.isEmpty()) {
                                newHolder.setVisibility(View.GONE);
                            } else {
                                newHolder.setVisibility(View.VISIBLE);
                                newAdapter.replaceData(news);
                            }
                        }
                    } catch (JSONException e) {
                        // A parse failure is logged and leaves section visibility unchanged.
                        JsonLogger.logJsonError("任务中心任务列表转换失败:", e);
                    }
                } else {
                    ToastUtils.showToast(msg);
                }
            }
        });

    }

    private void loadSignInfo() {
        DebugLog.log("daily-->任务中心-请求签到数据@@@@");
        //请求签到的信息
        MainApi.requestBonus(new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                // signInfoLoaded is set only here, so a failed load is retried on the next
                // onResume.
                if (code == 0 && info != null && info.length > 0 && info[0] != null) {
                    DebugLog.logError("MissionCenterActivity", "签到信息:" + info[0]);
                    signInfo = info[0];
                    signInfoLoaded = true;
                    //显示签到的日期
                    renderSignDays(true);
                } else {
                    ToastUtils.showToast(msg);
                }
            }
        });
    }

    /**
     * 每日签到
     */
    private void renderSignDays(boolean init) {
        //显示签到日期
        if (TextUtils.isEmpty(signInfo)) {
            // With no stored info nothing is drawn, so the grid stays as it was.
            return;
        }
        try {
            JSONObject object = JSON.parseObject(signInfo);
            DebugLog.logError("MissionCenterActivity", "sign:" + signInfo);
            //bonus_day==签到的日期
            if (object.containsKey("user_bonus")) {
                JSONObject bonusDay = object.getJSONObject("user_bonus");
                if (bonusDay != null && bonusDay.containsKey("bonus_day")) {
                    // getIntValue converts the JSON value to an int.
                    signDay = bonusDay.getIntValue("bonus_day");
                }
            }
            List<CopDayBean> list = new ArrayList<>();
            // Always seven cells named "1" to "7"; cell i is marked as had when i is below
            // signDay, e.g. signDay 3 marks cells 1 to 3 and leaves 4 to 7 unmarked.
            for (int i = 0; i < 7; i++) {
                CopDayBean bean = new CopDayBean();
                bean.setSignDay(signDay);
                bean.setHave(i < signDay ? 1 : 0);
                bean.setName((i + 1) + "");
                list.add(bean);
            }
            // The adapter, listener and spacing decoration are created only on the first render,
            // so later renders reuse them and do not stack extra decorations.
            if (signDailyAdapter == null) {
                signDailyAdapter = new SignDailyAdapter(activityContext);
                //点击签到的日期
                signDailyAdapter.setListener((bean, position) -> onSignDayClick(bean, position));
                signDayRecycler.addItemDecoration(new ItemDecoration(activityContext, 0, 12, 12));
                signDayRecycler.setAdapter(signDailyAdapter);
            }
            // Data is replaced first and the signed count applied after, so the count refers to
            // the new seven cells.
            signDailyAdapter.resetData(list);
            signDailyAdapter.setSignedCount(signDay);
        } catch (JSONException e) {
            JsonLogger.logJsonError("MissionCenterA:", e);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mission_center;
    }

    @Override
    protected void afterInit() {
        setTitle(getString(R.string.mission_center));
        ViewGroup container = findViewById(R.id.rootView);
        dailyTitle = findViewById(R.id.tv_daily_title);
        dayRecycler = findViewById(R.id.rv_day);
        newHolder = findViewById(R.id.ll_new_holder);
        newRecycler = findViewById(R.id.rv_new);
        signDayRecycler = findViewById(R.id.recycler_day);

        // Four columns with the seventh cell (position 6) spanning two, giving a row of days 1 to
        // 4 and a row of days 5, 6 and a double-width day 7 (1 + 1 + 2 = 4).
        GridLayoutManager layoutManager = new GridLayoutManager(activityContext, 4);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {

            @Override
            public int getSpanSize(int position) {
                if (position == 6) {
                    return 2;
                }
                return 1;
            }
        });
        signDayRecycler.setLayoutManager(layoutManager);
        // Set up before initAdapters so the helper exists before any task tap can reach redirect
        // code 3.
        permissionHelper = new ProcessResultHelper(this);
        initAdapters();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the four requests this screen starts, by their tags.
        MainApi.cancelRequest("getBonus");
        MainApi.cancelRequest("requestBonus");
        CommonHttpUtil.cancel("taskList");
        MainApi.cancelRequest("getGameLive");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sign-in data is fetched until one load succeeds; the task lists reload on every resume
        // so finished tasks show their new status.
        if (!signInfoLoaded) {
            loadSignInfo();
        }
        loadTaskList();
    }
}
