package com.jalnorex.live.chatroom;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.jalnorex.common.CommonAppConfig;
import com.jalnorex.common.bean.ConfigBean;
import com.jalnorex.common.bean.UserBean;
import com.jalnorex.common.callback2.ResultCallback2;
import com.jalnorex.common.module.debug.DebugConfig;
import com.jalnorex.common.http.CommonHttpUtil;
import com.jalnorex.common.utils.DebugLog;
import com.jalnorex.common.utils.LogFileUtil;
import com.jalnorex.common.utils.PreferenceUtils;
import com.jalnorex.live.chat.MessageManager;

import io.rong.imkit.RongIM;
import io.rong.imlib.IRongCoreCallback;
import io.rong.imlib.IRongCoreEnum;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.chatroom.base.RongChatRoomClient;

import java.util.Timer;
import java.util.TimerTask;

public class ImLoginManager {
    private static volatile ImLoginManager instance;

    private volatile boolean configLoaded = false;
    private volatile boolean userInfoLoaded = false;
    private volatile boolean imConnected = false;
    private volatile boolean conversationLoaded = false;

    private volatile boolean configRequesting = false;
    private volatile boolean userInfoRequesting = false;
    private volatile boolean imLoggingIn = false;
    private volatile boolean roomJoining = false;
    private volatile boolean conversationRequesting = false;

    private volatile long userInfoRequestTime = 0;
    private volatile long configRequestTime = 0;
    private volatile long imLoginTime = 0;
    private volatile boolean roomJoined = false;

    private volatile long conversationRequestTime = 0;
    private Timer timer;
    private String roomId;
    private int unreadCount;
    private UserBean userInfo;
    private ConfigBean config;
    public MessageManager.LiveImCallback roomListener;
    private boolean stopped = false;
    private volatile boolean kicked;
    private MessageManager.IMStateListener listener;
    private volatile long disconnectTime = 0;
    private int connectCount = 0;

    private ImLoginManager() {

    }

    /**
     * This is double-checked locking. The volatile field keeps other threads from seeing a partly
     * built instance.
     */
    public static ImLoginManager getInstance() {
        if (instance == null) {
            synchronized (ImLoginManager.class) {
                if (instance == null) {
                    instance = new ImLoginManager();
                }
            }
        }
        return instance;
    }

    /**
     * The check runs every 10 s on the Timer thread. It does nothing while no room id is set.
     */
    private class RoomCheckTask extends TimerTask {
        @Override
        public void run() {
            LogFileUtil.getInstance().log("===========开始检查IM连接情况==============");
            if (TextUtils.isEmpty(roomId) || roomId.trim().isEmpty()) {
                return;
            }
            LogFileUtil.getInstance().log("当前是否首次进入:" + disconnectTime);
            // A disconnect is reported only if it persists across two checks. The first failing
            // tick records the time, and a later tick at least 10 s after that fires. With the 10
            // s period, a drop seen at t=0 fires on the tick at t=10 s.
            if (!imConnected || !roomJoined) {
                LogFileUtil.getInstance().log("直播间IM断线，回调提示信息---");
                if (disconnectTime == 0) {
                    disconnectTime = System.currentTimeMillis();
                    LogFileUtil.getInstance().log("直播间IM断线，回调提示：首次检测到断线，不处理");
                } else {
                    if (System.currentTimeMillis() - disconnectTime >= 10000) {
                        // Resetting to 0 means the next report needs another full two-tick window
                        // instead of firing on every tick.
                        disconnectTime = 0;
                        handler.sendEmptyMessage(1000);
                    }
                }
            }

        }
    }

    /**
     * RoomCheckTask runs on the Timer thread. Posting message 1000 to the main looper makes
     * onRoomDisconnected and onRoomRetry run on the main thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            if (msg.what == 1000) {
                if (roomListener != null) {
                    roomListener.onRoomDisconnected(roomId);
                }
                onRoomRetry();
            }
        }
    };


    private class ImConnectionStatusListener implements RongIMClient.ConnectionStatusListener {

        @Override
        public void onChanged(ConnectionStatus connectionStatus) {
            int code = connectionStatus.getValue();
            String message = connectionStatus.getMessage();
            switch (code) {
                // Reaching state 0 does not join the room itself. joinRoom runs on the next
                // checkTimeouts pass.
                case 0://已连上
                    LogFileUtil.getInstance().log(message);
                    imConnected = true;
                    imLoggingIn = false;
                    break;
                case 3: //被踢下线
                    kicked = true;
                    clearUserState();
                    //重新获取用户信息
                    String uid = null;
                    String token = null;
                    // The stored uid and token are read again so the profile can be re-fetched.
                    // Nothing is requested if either is empty.
                    String[] strings = PreferenceUtils.getInstance().getStrings("uid", "token");
                    if (strings != null && strings.length >= 2) {
                        uid = strings[0];
                        token = strings[1];
                    }
                    if (!TextUtils.isEmpty(uid) && !TextUtils.isEmpty(token)) {
                        userInfoRequesting = true;
                        userInfoRequestTime = System.currentTimeMillis();
                        CommonHttpUtil.cancel("getBaseInfo");
                        String finalUid = uid;
                        String finalToken = token;
                        CommonHttpUtil.getBaseInfo(uid, token, new ResultCallback2<UserBean>() {
                            @Override
                            public void onResult(UserBean bean) {
                                userInfo = bean;
                                if (bean != null && !stopped) {
                                    userInfoRequesting = false;
                                    userInfoLoaded = true;
                                    CommonAppConfig.getInstance().saveLogin(finalUid, finalToken, false);
                                    connectIm();
                                }
                            }
                        });
                    }
                    logError(message + " Code: 被踢：账号在其他地方登录" + code);
                    break;
                case 2:
                    imConnected = false;
                    imLoggingIn = false;
                    roomJoined = false;
                    roomJoining = false;
                    conversationLoaded = false;
                    conversationRequesting = false;
                    break;
                case 4: // sig过期：需要重新申请和配置sig
                default:
                    imConnected = false;
                    imLoggingIn = false;
                    roomJoined = false;
                    roomJoining = false;
                    conversationLoaded = false;
                    conversationRequesting = false;
                    if (code == 4) {
                        logError(message + " sig过期：需要重新申请和配置sig" + code);
                    } else {
                        logError(message + " Code：" + code);
                    }
                    break;
            }
        }
    }

    private RongIMClient.ConnectionStatusListener connectionListener = new ImConnectionStatusListener();

    private void joinRoom() {
        // The in-flight and joined flags stop duplicate joins. Joining needs a live IM connection
        // and a non-blank room id.
        if (!imConnected || roomJoining || roomJoined || TextUtils.isEmpty(roomId) || roomId.trim().isEmpty()) {
            return;
        }
        roomJoining = true;
        RongChatRoomClient.getInstance().joinChatRoom(roomId, -1, new IRongCoreCallback.OperationCallback() {
            @Override
            public void onError(IRongCoreEnum.CoreErrorCode coreErrorCode) {
                LogFileUtil.getInstance().log("连接直播间失败:{code:" + coreErrorCode.code + ",desc:" + coreErrorCode.msg + "}");
                roomJoining = false;
                if (coreErrorCode.code != 0) {
                    roomJoined = false;
                    roomJoining = false;
                } else {
                    LogFileUtil.getInstance().log("连接直播间失败，不连接，被踢出房间: roomId:" + roomId);
                }
            }

            @Override
            public void onSuccess() {
                LogFileUtil.getInstance().log("连接直播间成功:{roomId:" + roomId);
                roomJoined = true;
                roomJoining = false;
                disconnectTime = 0;
                if (roomListener != null) {
                    roomListener.onRoomJoined(roomId);
                }
            }
        });
    }

    private void fetchUnreadCount() {
        if (conversationLoaded || conversationRequesting || !imConnected) return;
        conversationRequesting = true;
        conversationRequestTime = System.currentTimeMillis();
        LogFileUtil.getInstance().log("开始获取IM Conversation");
        RongIMClient.getInstance().getTotalUnreadCount(new RongIMClient.ResultCallback<Integer>() {
            @Override
            public void onError(RongIMClient.ErrorCode e) {
                LogFileUtil.getInstance().log("获取IM Conversation失败:{errCode:" + e.code + ",errMsg:" + e.msg + "}");
                // Only the in-flight flag is cleared, so conversationLoaded stays false and the
                // next checkTimeouts pass asks again.
                conversationRequesting = false;
            }

            @Override
            public void onSuccess(Integer integer) {
                LogFileUtil.getInstance().log("获取IM Conversation成功");
                if (!stopped) {
                    conversationRequesting = false;
                    conversationLoaded = true;
                    setUnreadCount(integer);
                }
            }
        });
    }

    private void connectIm() {
        if (imConnected || imLoggingIn) {
            LogFileUtil.getInstance().log("连接IM:连接中或者已连接成功，不连接");
            return;
        }
        // The in-flight flag and time are set before the credentials are checked. Missing
        // credentials clear the flag again, and the next checkTimeouts pass retries.
        imLoggingIn = true;
        imLoginTime = System.currentTimeMillis();
        LogFileUtil.getInstance().log("开始登录IM");
        String uid = CommonAppConfig.getInstance().getUserId();
        String cloudToken = PreferenceUtils.getInstance().getString("cloud_token");
        if (TextUtils.isEmpty(uid) || TextUtils.isEmpty(cloudToken)) {
            imLoggingIn = false;
            return;
        }
        RongIM.connect(cloudToken, -1, new RongIMClient.ConnectCallback() {
            @Override
            public void onSuccess(String s) {
                // connectCount counts successful connects. Any value above 1 is reported as a
                // reconnect.
                connectCount += 1;
                if (listener != null) {
                    listener.onImConnected(connectCount > 1);
                }
                LogFileUtil.getInstance().log("开始登录成功");
                if (!stopped) {
                    imLoggingIn = false;
                    imConnected = true;
                    fetchUnreadCount();
                }
            }

            @Override
            public void onError(RongIMClient.ConnectionErrorCode e) {
                // This error value is handled the same way as a successful connect.
                if (e.getValue() == 34001) {
                    if (!stopped) {
                        imLoggingIn = false;
                        imConnected = true;
                        fetchUnreadCount();
                    }
                } else {
                    imLoggingIn = false;
                    LogFileUtil.getInstance().log("开始登录失败:{errorCode:" + e.getValue() + ",errMsg:" + e.name() + "}");
                }
            }

            @Override
            public void onDatabaseOpened(RongIMClient.DatabaseOpenStatus databaseOpenStatus) {
            }
        });
    }

    private void loadConfig() {
        if (configLoaded || configRequesting) return;
        configRequesting = true;
        configRequestTime = System.currentTimeMillis();
        CommonHttpUtil.cancel("getConfig");
        CommonAppConfig.getInstance().requestConfig(new ResultCallback2<ConfigBean>() {
            @Override
            public void onResult(ConfigBean bean) {
                config = bean;
                if (!stopped) {
                    configLoaded = true;
                    configRequesting = false;
                    if (listener != null) {
                        listener.onConfigLoaded(bean);
                    }
                }
            }
        });
    }

    private void loadUserInfo() {
        if (userInfoLoaded || userInfoRequesting) return;
        String uid = null;
        String token = null;
        String[] strings = PreferenceUtils.getInstance().getStrings("uid", "token");
        if (strings != null && strings.length >= 2) {
            uid = strings[0];
            token = strings[1];
        }
        if (TextUtils.isEmpty(uid) || TextUtils.isEmpty(token)) {
            return;
        }

        userInfoRequesting = true;
        userInfoRequestTime = System.currentTimeMillis();
        // Any pending base-info request is cancelled first, so only one is in flight. A null
        // result leaves userInfoRequesting set until the 5 s timeout clears it.
        CommonHttpUtil.cancel("getBaseInfo");
        String finalUid = uid;
        String finalToken = token;
        CommonHttpUtil.getBaseInfo(uid, token, new ResultCallback2<UserBean>() {
            @Override
            public void onResult(UserBean bean) {
                userInfo = bean;
                if (bean != null && !stopped) {
                    userInfoRequesting = false;
                    userInfoLoaded = true;
                    CommonAppConfig.getInstance().saveLogin(finalUid, finalToken, false);
                    connectIm();
                }
            }
        });
    }

    private void checkTimeouts() {
        if (stopped) {
            LogFileUtil.getInstance().log("连接IM:已经停止，不连接");
            return;
        }
        long now = System.currentTimeMillis();
        // A request counts as timed out after 5 s without success. Clearing its in-flight flag
        // lets the load call below issue it again. Setting the time to now starts a fresh 5 s
        // window, so retries are spaced at least 5 s apart. A time of 0 means never requested or
        // cleared, and is skipped.
        if (userInfoRequestTime > 0 && now - userInfoRequestTime > 5000 && !userInfoLoaded) {
            userInfoRequesting = false;
            userInfoRequestTime = now;
            DebugLog.logError("IMLoginUtil", "用户信息请求超时，重新请求");
        }
        if (configRequestTime > 0 && now - configRequestTime > 5000 && !configLoaded) {
            configRequesting = false;
            configRequestTime = now;
            DebugLog.logError("IMLoginUtil", "配置 信息请求超时，重新请求");
        }
        if (imLoginTime > 0 && now - imLoginTime > 5000 && !imConnected) {
            imLoggingIn = false;
            imLoginTime = now;
            DebugLog.logError("IMLoginUtil", "IM登录超时，重新请求");
        }
        if (conversationRequestTime > 0 && now - conversationRequestTime > 5000 && !conversationLoaded) {
            conversationRequesting = false;
            conversationRequestTime = now;
            DebugLog.logError("IMLoginUtil", "IM Conversation超时，重新请求");
        }

        // Order matters. loadUserInfo saves the login before calling connectIm, which reads the
        // user id from CommonAppConfig. joinRoom and fetchUnreadCount return early until
        // imConnected is true, so on a first pass they usually wait for a later pass.
        loadUserInfo();
        loadConfig();
        connectIm();
        joinRoom();
        fetchUnreadCount();
        if (DebugConfig.isDebug() && (!userInfoLoaded || !configLoaded || !imConnected || !conversationLoaded)) {
            DebugLog.logError("IMLoginUtil", "当前用户信息状态:" + (userInfoRequesting ? "请求中" : (userInfoLoaded ? "请求成功" : "未请求")));
            DebugLog.logError("IMLoginUtil", "当前配置信息状态:" + (configRequesting ? "请求中" : (configLoaded ? "请求成功" : "未请求")));
            DebugLog.logError("IMLoginUtil", "当前IM登录状态:" + (imLoggingIn ? "登录中" : (imConnected ? "登录成功" : "未登录")));
            DebugLog.logError("IMLoginUtil", "当前IM Conversation状态:" + (conversationRequesting ? "获取中" : (conversationLoaded ? "获取成功" : "未获取")));
        } else {
            DebugLog.logError("IMLoginUtil", "当前IM登录成功");
        }
    }

    private void startRoomCheckDelayed() {
        scheduleRoomCheck(10 * 1000);
    }

    /**
     * Only one timer exists at a time. While it runs, later calls are ignored whatever delay they
     * pass.
     */
    private void scheduleRoomCheck(long millis) {
        if (timer == null) {
            timer = new Timer();
            timer.schedule(new RoomCheckTask(), millis, 10 * 1000);
        }
    }

    private void stopRoomCheck() {
        CommonHttpUtil.cancel("getBaseInfo");
        // A cancelled Timer cannot be scheduled again. Nulling it lets scheduleRoomCheck create a
        // new one.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    private void logError(String msg) {
        CommonHttpUtil.sendLogRecord(2, roomId, msg, "2");
    }

    /**
     * 恢复IM连接的轮询
     *
     * @param joined 是否已经加入房间
     */
    public void resumeRoom(boolean joined) {
        // The caller supplies the joined state, and roomJoining is cleared so joinRoom can run
        // again if needed.
        roomJoining = false;
        roomJoined = joined;
        startRoomCheck();
    }

    /**
     * 恢复直播间轮询
     */
    public void startRoomCheck() {
        if (timer == null) {
            scheduleRoomCheck(0);
        }
    }

    /**
     * 进入房间时，更新房间号
     *
     * @param roomId 房间号
     */
    public void enterRoom(String roomId) {
        this.roomId = roomId;
        disconnectTime = 0;
        // Treating the room as joined on entry keeps RoomCheckTask from reporting a disconnect
        // until the connection status listener or a retry clears it.
        roomJoined = true; //默认进入房间时，IM认为已经加入了
    }

    /**
     * 离开房间
     *
     * @param roomId 房间号
     */
    public void leaveRoom(String roomId) {
        // Ids other than the current room are ignored, so leaving an old room after entering a new
        // one keeps the new room's state.
        if (TextUtils.isEmpty(roomId) || !roomId.equals(this.roomId)) {
            return;
        }
        this.roomId = null;
        roomJoining = false;
        roomJoined = false;
        disconnectTime = 0;
    }

    /**
     * @return 当前IM是否加入了房间
     */
    public boolean isRoomJoined() {
        return roomJoined;
    }

    /**
     * @return 当前IM是否连接成功
     */
    public boolean isImConnected() {
        return imConnected;
    }

    /**
     * This clears stopped so the load methods work again, and registers the status listener for
     * later connection changes.
     */
    public void start() {
        stopped = false;
        RongIMClient.setConnectionStatusListener(connectionListener);
    }

    public void onRoomRetry() {
        if (imLoggingIn || stopped) {
            LogFileUtil.getInstance().log("连接直播间失败，重连IM:IM连接中或者IM已经close，不重连");
            return;
        }
        // Dropping every connection flag makes dispatchState and checkTimeouts reconnect, rejoin
        // and refetch from scratch.
        if (imConnected) {
            imConnected = false;
            imLoggingIn = false;
            conversationLoaded = false;
            conversationRequesting = false;
            roomJoined = false;
            roomJoining = false;
        }
        dispatchState();
    }

    /**
     * 直播间IM加入及断线回调
     *
     * @param roomListener
     */
    public void setRoomListener(MessageManager.LiveImCallback roomListener) {
        this.roomListener = roomListener;
    }

    public void setStateListener(MessageManager.IMStateListener listener) {
        this.listener = listener;
    }

    public void dispatchState() {
        if (stopped) {
            LogFileUtil.getInstance().log("已经停止，不处理");
            return;
        }
        // The delayed check starts only if no timer is running. The flags are cleared again here
        // because dispatchState can also be called directly, not only from onRoomRetry.
        startRoomCheckDelayed();
        if (imConnected) {
            imConnected = false;
            imLoggingIn = false;
            roomJoining = false;
            roomJoined = false;
            conversationRequesting = false;
            conversationLoaded = false;
            LogFileUtil.getInstance().log("IM被踢下线，重新连接");
        }

        // The cached config and unread count are replayed so a newly set listener gets the current
        // values without a new request.
        if (configLoaded) {
            if (listener != null) {
                listener.onConfigLoaded(config);
            }
        }

        if (conversationLoaded) {
            if (listener != null) {
                listener.onUnreadCountChanged(unreadCount);
            }
        }

        checkTimeouts();
    }

    /**
     * Marking user info as loaded here lets loadUserInfo return early when the login was obtained
     * elsewhere.
     */
    public void markUserInfoLoaded() {
        if (stopped) {
            LogFileUtil.getInstance().log("已经停止，不处理");
            return;
        }
        userInfoLoaded = true;
        startRoomCheckDelayed();
        if (configLoaded) {
            if (listener != null) {
                listener.onConfigLoaded(config);
            }
        }

        if (conversationLoaded) {
            if (listener != null) {
                listener.onUnreadCountChanged(unreadCount);
            }
        }
    }

    /**
     * Setting stopped makes in-flight callbacks skip marking anything loaded. Only start() clears
     * it. Resetting connectCount and the timer runs even when already stopped. With connectCount
     * at 0, the next successful connect reports itself to onImConnected as a first connect.
     */
    public void clearUserState() {
        connectCount = 0;
        stopRoomCheck();
        if (stopped) {
            DebugLog.logError("IMLoginUtil", "已清除用户信息及状态");
            return;
        }
        stopped = true;
        listener = null;
        RongIMClient.getInstance().disconnect();
        userInfoLoaded = false;
        userInfoRequesting = false;
        configLoaded = false;
        roomJoined = false;
        conversationLoaded = false;
        configRequesting = false;
        imConnected = false;
        imLoggingIn = false;
        roomJoining = false;
        conversationRequesting = false;
        config = null;
        unreadCount = 0;
        userInfoRequestTime = 0;
        configRequestTime = 0;
        imLoginTime = 0;
        conversationRequestTime = 0;
        DebugLog.logError("IMLoginUtil", "清除用户信息及状态");
    }

    /**
     * The listener is notified on every call, even if the count is unchanged.
     */
    public void setUnreadCount(int unreadUnreadCount) {
        this.unreadCount = unreadUnreadCount;
        if (listener != null) {
            listener.onUnreadCountChanged(unreadCount);
        }
    }

}
