package com.jalnorex.main.utils;

import android.content.Context;
import android.content.Intent;

import com.jalnorex.common.CommonAppConfig;
import com.jalnorex.common.http.HttpCallback;
import com.jalnorex.common.utils.RouteNavigator;
import com.jalnorex.live.activity.LiveAnchorActivity;
import com.jalnorex.live.activity.LiveAudienceActivity;
import com.jalnorex.live.api.LiveHttpApi;
import com.jalnorex.live.bean.LiveBean;
import com.jalnorex.live.utils.LiveListCache;
import com.jalnorex.main.activity.MainActivity;

import java.util.List;
import java.util.Random;

/**
 * Where a mission's redirect code leads. Codes that name a main tab go back to MainActivity with
 * the extras it reads in handleMissionJump ("main_bottom_position", "main_bottom_child_position"):
 * 1 and 4 (room tasks) the home tab, 2 the square tab, 6 the message tab, 7 the me tab. 3 starts a
 * broadcast, 5 opens the coin page, 8 a game room from the cached game list.
 */
public class MissionNavigator {

    private static final String GAME_LIVE_KEY = "liveMainPlayCenterGame";

    private static void openMainTab(Context context, int position, int childPosition) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("main_bottom_position", position);
        intent.putExtra("main_bottom_child_position", childPosition);
        context.startActivity(intent);
    }

    public static void openRedirectOne(Context context, int taskId) {
        openMainTab(context, 0, 0);
    }

    public static void openRedirectTwo(Context context) {
        openMainTab(context, 1, -1);
    }

    public static void openRedirectFour(Context context, int taskId) {
        openMainTab(context, 0, 1);
    }

    public static void openRedirectFive(Context context) {
        RouteNavigator.openMyCoin(context);
    }

    public static void openRedirectSix(Context context) {
        openMainTab(context, 3, -1);
    }

    public static void openRedirectSeven(Context context) {
        openMainTab(context, 4, -1);
    }

    public static void openSquareTab(Context context) {
        openRedirectTwo(context);
    }

    public static void openMessageTab(Context context) {
        openRedirectSix(context);
    }

    public static void openMeTab(Context context) {
        openRedirectSeven(context);
    }

    public static void navigateAfterPermission(Context context) {
        startLive(context);
    }

    /**
     * Opens a random room among the first 20 of the cached game rooms; nothing when none is cached.
     */
    public static void openGameLive(Context context) {
        List<LiveBean> list = LiveListCache.getInstance().getLiveList(GAME_LIVE_KEY);
        if (list == null || list.isEmpty()) {
            return;
        }
        int index = new Random().nextInt(Math.min(list.size(), 20));
        LiveAudienceActivity.startAudienceActivity(context, list.get(index), 0, 0, GAME_LIVE_KEY, index, 0);
    }

    /**
     * Same start as the main screen's live button: the anchor screen opens once the server
     * answers the pre-live check with code 0.
     */
    public static void startLive(Context context) {
        if (context == null || CommonAppConfig.getInstance().getUser() == null) {
            return;
        }
        LiveHttpApi.getLiveBefore(CommonAppConfig.getInstance().getUser().getId(), new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if (code == 0 && info != null && info.length > 0) {
                    LiveAnchorActivity.forward(context, 2, 0);
                }
            }
        });
    }
}
