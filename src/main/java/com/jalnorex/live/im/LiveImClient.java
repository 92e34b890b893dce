/*
 * Connects one live room to Tencent IM groups and runs the room's heartbeat. connect() registers
 * the room with MessageManager, joins the main group and any PK group, installs one SDK message
 * listener and starts a 10-second heartbeat; disconnect() undoes each step. Incoming custom group
 * messages are filtered by group, and for the PK group also by method, action and data type, then
 * handed to ImMessageHandler as what=1 messages. Outgoing ImSendBean payloads are sent as UTF
 * bytes of their toString(). Each heartbeat goes over MQTT when recording is on, MQTT is not given
 * up and the client is connected, and otherwise as an HTTP ping whose reply can post LiveEndEvent
 * or FirstRechargeEvent.
 */
package com.jalnorex.live.im;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfo;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSimpleMsgListener;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.jalnorex.common.CommonAppConfig;
import com.jalnorex.common.CommonAppContext;
import com.jalnorex.common.event.FirstRechargeEvent;
import com.jalnorex.common.event.LiveEndEvent;
import com.jalnorex.common.http.HttpCallback;
import com.jalnorex.common.utils.CloudLogger;
import com.jalnorex.common.utils.JsonLogger;
import com.jalnorex.common.utils.LogFileUtil;
import com.jalnorex.common.utils.DebugLog;
import com.jalnorex.common.utils.mqtt.MqttLoginUtil;
import com.jalnorex.common.utils.mqtt.MqttTopics;
import com.jalnorex.common.utils.mqtt.MyMqttClient;
import com.jalnorex.live.Im.bean.ImReceiveBean;
import com.jalnorex.live.Im.bean.ImSendBean;
import com.jalnorex.live.LiveRoomType;
import com.jalnorex.live.StreamIdTracker;
import com.jalnorex.live.api.LiveHttpApi;
import com.jalnorex.live.chat.ImMessageHandler;
import com.jalnorex.live.chat.LiveRoomListener;
import com.jalnorex.live.chat.MessageManager;
import com.jalnorex.live.chat.RoomUserListener;
import com.jalnorex.live.chat.StreamListener;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Keeps the IM session of a single room; roomId is the main group and pkRoomId the optional second
 * group of a PK match, and both are read by the SDK callbacks and the message router.
 */
public class LiveImClient {

    /**
     * Created by initHeartbeat and set to null by disconnect, so scheduleHeartbeat and
     * stopHeartbeat must run only between those two calls, since they dereference it without a
     * check.
     */
    private Handler heartbeatHandler;
    private Handler mainHandler;

    /**
     * An empty string, not null, means there is no PK group; the send methods and connect test it
     * with isEmpty, and quitGroup resets it to empty.
     */
    private volatile String pkRoomId = "";
    private volatile String roomId;
    /**
     * Set true by any successful join, main or PK, and false only by disconnect; while false,
     * every incoming group message is dropped before routing.
     */
    private volatile boolean groupConnected = false;

    /**
     * Only affects the heartbeat's live_type: RADIO_STATION sends "2", every other type sends "0".
     */
    protected LiveRoomType roomType = LiveRoomType.NORMAL;

    /**
     * Stays null when the constructor got an empty targetId, and becomes null after
     * releaseChatHandler; every use below checks for null first.
     */
    private ImMessageHandler chatHandler;
    private V2TIMSimpleMsgListener msgListener;

    /**
     * Selects the anchor heartbeat (type 1 with stream id lists) over the viewer one (type 2), and
     * is the only mode in which a stopped stream posts LiveEndEvent.
     */
    private boolean anchorMode = false;
    private HttpCallback pingCallback;
    /**
     * Limits LiveEndEvent to one post per initHeartbeat call.
     */
    private boolean liveEndSent = false;

    public LiveImClient(Context context, String targetId, String uid,
                        LiveRoomListener liveRoomListener,
                        RoomUserListener roomUserListener,
                        StreamListener streamListener,
                        Boolean anchorMode) {
        // An empty targetId leaves roomId null and chatHandler unset, so a later connect skips the
        // main-group join. A null anchorMode throws on unboxing inside the try and is swallowed,
        // leaving anchorMode false.
        if (TextUtils.isEmpty(targetId)) return;
        try {
            this.roomId = targetId;
            chatHandler = new ImMessageHandler(liveRoomListener, streamListener, roomUserListener);
            chatHandler.setRoomId(targetId);
            chatHandler.setLiveUid(uid);
            this.anchorMode = anchorMode;
        } catch (Exception e) {
            // 初始化失败时忽略
        }
    }

    /**
     * Sends to the main room with the given priority and, on success, feeds the same payload back
     * to chatHandler as a what=1 message so the sender's own message is shown like a received one.
     */
    private void sendImMessage(ImSendBean mImSendBean, int messageType, String errMsg) {
        byte[] data = mImSendBean.toString().getBytes();
        V2TIMManager.getInstance().sendGroupCustomMessage(data, roomId, messageType, new V2TIMValueCallback<V2TIMMessage>() {
            @Override
            public void onSuccess(V2TIMMessage v2TIMMessage) {
                CloudLogger.log("imMessage_tx", "send msg success ");
                DebugLog.log("poke :发送消息成功:" + mImSendBean.getMessage().toString());
                if (chatHandler != null) {
                    Message message = Message.obtain();
                    message.what = 1;
                    message.obj = mImSendBean.getMessage().toString();
                    chatHandler.sendMessage(message);
                }
            }

            @Override
            public void onError(int i, String s) {
                CloudLogger.log("imMessage_tx", "send msg onEroor = " + s);
                LogFileUtil.getInstance().log("发送消息失败:{errCode:" + i + ",errMsg:" + s);
                DebugLog.log("poke :发送消息失败:{errCode:" + i + ",errMsg:" + s);
            }
        });
    }

    /**
     * The join message is an empty string. The callbacks compare groupId with roomId as it is when
     * they run, so only the main room's result reaches MessageManager.resumeRoom.
     */
    private void joinGroup(String groupId) {
        if (TextUtils.isEmpty(groupId)) return;
        DebugLog.logError("liveIM：", "加入群:" + groupId + "roomId:" + roomId + "roomIdVS" + pkRoomId);
        V2TIMManager.getInstance().joinGroup(groupId, "", new V2TIMCallback() {
            @Override
            public void onError(int i, String s) {
                CloudLogger.log("imMessage_tx", "join error groupId = " + groupId + " desc = " + s);

                // Only the main room drives the session's room-joined state; a failed PK group join leaves
                // it unchanged.
                if (!TextUtils.isEmpty(roomId) && groupId.equals(roomId)) {
                    MessageManager.getInstance().resumeRoom(false);
                }
            }

            @Override
            public void onSuccess() {
                LogFileUtil.getInstance().log("连接直播间成功:{roomId:" + groupId);
                CloudLogger.log("imMessage_tx", "group join success groupId = " + groupId +
                        " roomId:" + roomId + "roomIdVS" + pkRoomId);
                // Set for the PK group as well, so a PK join that succeeds while the main join
                // fails still opens message delivery.
                groupConnected = true;
                DebugLog.logError("liveIM：", "IM连接成功:" + groupId);
                if (!TextUtils.isEmpty(roomId) && groupId.equals(roomId)) {
                    MessageManager.getInstance().resumeRoom(true);
                }
            }
        });
    }

    /**
     * 加入群聊
     */
    private void joinRoom(String GroupID) {
        // Guards on roomId, not on GroupID; joinGroup itself skips an empty GroupID.
        if (roomId == null) return;

        // Goes through joinGroup, which skips an empty id and reports the outcome asynchronously.
        joinGroup(GroupID);
    }

    /**
     * Handles only what 0 and returns false, so the Handler's own handleMessage also runs. Each
     * pass ends by queuing the next one, so the loop continues until its messages are removed.
     */
    private boolean handleHeartbeat(Message msg) {
        if (msg.what == 0) {

            boolean mqIsOpen= CommonAppConfig.getInstance().isRecording();
            boolean isPauseMqttConnect=MqttLoginUtil.Companion.getInstance(CommonAppContext.instance).getGIVE_UP();
            boolean mqConnected= MyMqttClient.Companion.getInstance().isConnected();
            String liveType;

            if (roomType == LiveRoomType.RADIO_STATION) {
                liveType = "2";
            } else {
                liveType = "0";
            }

            DebugLog.log("MqttClient   heart  mqIsOpen="+mqIsOpen+ "  isPauseMqttConnect="+isPauseMqttConnect+"  mqConnected="+mqConnected);
            // All three conditions must hold for MQTT; if any is false, for example when recording
            // is on but the client has dropped, the HTTP ping below is used instead.
            if(mqIsOpen && !isPauseMqttConnect&&mqConnected){
                DebugLog.log("MqttClient   heart  connected=true");
                Map<String, String> param = new HashMap<>();
                param.put("messageType", "heartbeat");

                param.put("uid", CommonAppConfig.getInstance().getUserId());
                param.put("token", CommonAppConfig.getInstance().getToken());
                // goodnum carries this client's IM room id, while log carries the room id kept in
                // CommonAppConfig; the two are read from different places.
                param.put("goodnum", roomId);
                param.put("log", CommonAppConfig.getInstance().getRoomId());
                param.put("logType", "1");
                param.put("live_type", liveType);
                if (anchorMode) {
                    param.put("ids", StreamIdTracker.getInstance().joinExtraIds());
                    param.put("showIds", StreamIdTracker.getInstance().joinShownGiftIds());
                    param.put("type", "1");
                } else {
                    param.put("type", "2");
                }
                MyMqttClient.Companion.getInstance().publishWithExtras(param, MqttTopics.heartbeatUpTopic);
            } else {
                if (anchorMode) {
                    LiveHttpApi.livePing(roomId,
                            CommonAppConfig.getInstance().getRoomId(),
                            pingCallback,
                            StreamIdTracker.getInstance().joinExtraIds(),
                            StreamIdTracker.getInstance().joinShownGiftIds(),
                            1,
                            liveType);
                } else {
                    LiveHttpApi.livePing(roomId,
                            CommonAppConfig.getInstance().getRoomId(),
                            pingCallback,
                            null,
                            null,
                            0,
                            liveType);
                }
            }

            // Rescheduling after the send keeps about 10 seconds between the end of one pass and
            // the start of the next.
            scheduleHeartbeat();
        }
        return false;
    }

    /**
     * Removes any listener from an earlier connect first, so reconnecting never leaves two
     * listeners delivering each message twice.
     */
    private void addMessageListener() {
        if (msgListener != null) {
            V2TIMManager.getInstance().removeSimpleMsgListener(msgListener);
        }
        msgListener = new V2TIMSimpleMsgListener() {

            @Override
            public void onRecvGroupCustomMessage(String msgID, String groupID, V2TIMGroupMemberInfo sender, byte[] customData) {
                super.onRecvGroupCustomMessage(msgID, groupID, sender, customData);
                if (null == customData) {
                    CloudLogger.log("imMessage_tx", "receiver groupId = " + groupID + " customData = " + null);
                } else {
                    String content = new String(customData);
                    CloudLogger.log("imMessage_tx", "receiver groupId = " + groupID + " content = " + content);
                    LogFileUtil.getInstance().log("收到群消息:{groupId:" + groupID + ",消息内容:" + new String(customData));
                    // Covers messages that arrive before any join succeeds or after disconnect has
                    // started.
                    if (!groupConnected) {
                        LogFileUtil.getInstance().log("IM disconnect,不回调消息");
                        return;
                    }
                    if (chatHandler != null) {
                        // Main-room messages are forwarded as they are; PK-group messages go
                        // through the filter below; a message from any other group makes this
                        // client quit that group.
                        if (groupID.equals(pkRoomId) || groupID.equals(roomId)) {
                            if (groupID.equals(pkRoomId)) {

                                ImReceiveBean imReceiveBean;
                                try {
                                    imReceiveBean = JSON.parseObject(new String(customData),ImReceiveBean.class);
                                } catch (Exception e) {
                                    return;
                                }

                                if (imReceiveBean != null && "msg".equals(imReceiveBean.getMethod())) {
                                    // A PK message is forwarded only if method is "msg", action is
                                    // not "join", "punishment" or "barrage", and data.type is 6,
                                    // 7, 8 or 13. For example, action "gift" with type 7 passes,
                                    // type 5 is dropped, and missing data counts as type 0 and is
                                    // dropped.
                                    if (imReceiveBean.getMethod().equals("msg") && "join".equals(imReceiveBean.getAction()))
                                        return;

                                    if (imReceiveBean.getMethod().equals("msg")) {
                                        int type = imReceiveBean.getData() == null ? 0 : imReceiveBean.getData().getIntValue("type");
                                        if (type != 6 && type != 7 && type !=8 && type != 13) {
                                            return;
                                        }
                                    }

                                    if ("punishment".equals(imReceiveBean.getAction())) {
                                        return;
                                    } else if ("barrage".equals(imReceiveBean.getAction())) {
                                        return;
                                    }

                                    Message newMessage = Message.obtain();
                                    newMessage.what = 1;
                                    newMessage.obj = new String(customData);
                                    chatHandler.sendMessage(newMessage);
                                }

                            } else {
                                Message message = Message.obtain();
                                message.what = 1;
                                message.obj = new String(customData);
                                chatHandler.sendMessage(message);
                            }
                        } else {
                            // Reached for a group that is neither roomId nor pkRoomId, such as one
                            // left over from an earlier room.
                            quitGroup(groupID);
                        }
                    }
                }
            }
        };

        V2TIMManager.getInstance().addSimpleMsgListener(msgListener);
    }

    public void sendGift(JSONObject obj) {
        ImSendBean mImSendBean1 = new ImSendBean()
                .param("method", "sendGift")
                .param("action", "gift")
                .param2(obj)
                .create();
        // Sends with priority 1 and is echoed locally on success through sendImMessage.
        sendImMessage(mImSendBean1, 1, "send gift :");
    }

    public void sendGuard(JSONObject obj) {
        ImSendBean mImSendBean1 = new ImSendBean()
                .param("method", "guardian")
                .param("action", "active")
                .param2(obj)
                .create();
        sendImMessage(mImSendBean1, 1, "send Guard :");
    }


    public void scheduleHeartbeat() {
        // Queues one what-0 message 10 seconds ahead; calling it again while one is pending queues
        // a second loop.
        heartbeatHandler.sendEmptyMessageDelayed(0, 10000L);
    }

    public void sendPoke(JSONObject jsonObject) {
        //发送打招呼消息
        ImSendBean mImSendBean = new ImSendBean()
                .param("method", "poke")
                .param("action", "vjPoke")
                .param2(jsonObject)
                .create();
        sendImMessage(mImSendBean, 1, "poke :");
    }

    public void sendPokeBack(JSONObject jsonObject) {
        //发送打招呼消息
        ImSendBean mImSendBean = new ImSendBean()
                .param("method", "poke")
                .param("action", "userPoke")
                .param2(jsonObject)
                .create();
        sendImMessage(mImSendBean, 1, "poke back:");
    }

    /**
     * 设置房间类型
     */
    public void setRoomType(LiveRoomType roomType) {
        this.roomType = roomType;
    }

    public void setLiveUid(String liveUid) {
        if (chatHandler != null)
            chatHandler.setLiveUid(liveUid);
    }

    public void setRoomId(String roomId) {
        // Only updates the stored ids; no group is left or joined until quitGroup or connect runs.
        this.roomId = roomId;
        if (chatHandler != null)
            chatHandler.setRoomId(roomId);
    }

    public void setPkRoomId(String pkRoomId) {
        // Also tags later sendRoomMessage and sendRoomCustomMessage payloads with "pkroom".
        this.pkRoomId = pkRoomId;
        if (chatHandler != null)
            chatHandler.setPkId(pkRoomId);
    }

    public void stopHeartbeat() {
        // Removes the pending beat but keeps the handler, so scheduleHeartbeat can restart the
        // loop.
        heartbeatHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Adds the PK tag, then targets data.roomId from the payload when present and falls back to
     * roomId otherwise. isShow controls whether a successful send is shown through
     * chatHandler.showSentMessage.
     */
    public void sendRoomMessage(ImSendBean imSendBean, boolean isShow) {
        if (!TextUtils.isEmpty(pkRoomId)) {
            imSendBean.param2("pkroom", pkRoomId);
        }
        byte[] data = imSendBean.toString().getBytes();
        String msgSendRoomId = "";
        try {
            // If parsing fails or the payload has no data object, the exception is logged and
            // msgSendRoomId stays empty, which selects roomId below.
            JSONObject json = JSON.parseObject(imSendBean.getMessage().toString(), ImReceiveBean.class).getData();
            if (json.containsKey("roomId"))
                msgSendRoomId = json.getString("roomId");
        } catch (Exception e) {
            JsonLogger.logJson("发送群消息结果异常11  :" + e.getMessage());
        }
        if (TextUtils.isEmpty(msgSendRoomId))
            msgSendRoomId = roomId;
        V2TIMManager.getInstance().sendGroupCustomMessage(data, msgSendRoomId, 1, new V2TIMValueCallback<V2TIMMessage>() {
            @Override
            public void onSuccess(V2TIMMessage v2TIMMessage) {
                CloudLogger.log("imMessage_tx", "send msg success ");
                LogFileUtil.getInstance().log("群聊直播间发送公聊消息成功:{roomId:" + roomId + ",message:" + (v2TIMMessage == null ? "null" : v2TIMMessage.getMsgID()) + "}");

                if (!isShow) {
                    return;
                }

                LogFileUtil.getInstance().log("发送公聊消息结果:" + imSendBean.getMessage().toString());

                if (chatHandler != null) {
                    chatHandler.showSentMessage(imSendBean);
                }
            }

            @Override
            public void onError(int i, String s) {
                CloudLogger.log("imMessage_tx", "send msg onEroor = " + s);
                LogFileUtil.getInstance().log("群聊直播间发送公聊消息失败:{errCode:" + i + ",errMsg:" + s);
            }
        });
    }

    /**
     * 释放掉chatHandler属性以及其handler循环
     */
    public void releaseChatHandler() {
        // After this, incoming messages and sent-message echoes are dropped; connect does not
        // create a new handler.
        if (chatHandler != null) {
            chatHandler.removeCallbacksAndMessages(null);
            chatHandler = null;
        }
    }

    /**
     * 连接
     */
    public void connect() {
        // Replaces any handler from an earlier connect along with its queued work.
        if (mainHandler != null) {
            mainHandler.removeCallbacksAndMessages(null);
            mainHandler = null;
        }
        mainHandler = new Handler(Looper.getMainLooper());

        DebugLog.logError("liveIM：", "直播间，重新连接IM：" + roomId);
        LogFileUtil.getInstance().log("开始连接直播间:{roomId:" + roomId);
        CloudLogger.log("imMessage_tx", "join groupId = " + roomId);

        // Entering the room first means joinGroup's resumeRoom callback applies to the room just
        // entered.
        MessageManager.getInstance().enterRoom(roomId);

        // joinRoom is skipped when roomId is null, but the PK join, listener and heartbeat below
        // still run.
        joinRoom(roomId);
        if (!TextUtils.isEmpty(pkRoomId)) {
            joinGroup(pkRoomId);
        }
        addMessageListener();
        // initHeartbeat must come before scheduleHeartbeat because it creates the handler the
        // schedule uses; it also clears StreamIdTracker and resets liveEndSent.
        initHeartbeat();
        scheduleHeartbeat();
    }

    /**
     * 断开连接
     */
    public void disconnect() {
        // Cleared first so messages that arrive while the groups are being left are already
        // dropped by the listener.
        groupConnected = false;
        V2TIMManager.getInstance().removeSimpleMsgListener(msgListener);
        if (mainHandler != null) {
            mainHandler.removeCallbacksAndMessages(null);
            mainHandler = null;
        }
        DebugLog.logError("liveIM：", "直播间，关闭IM：" + roomId);
        LogFileUtil.getInstance().log("离开群聊直播间:{roomId:" + roomId);
        MessageManager.getInstance().leaveRoom(roomId);
        // quitGroup on the main room clears chatHandler's PK id but not pkRoomId, so the PK group
        // is still quit on the next line.
        quitGroup(roomId);
        // pkRoomId is read again here; quitGroup(pkRoomId) returns at once when no PK group is
        // set.
        quitGroup(pkRoomId);
        if (msgListener != null) {
            V2TIMManager.getInstance().removeSimpleMsgListener(msgListener);
        }
        // Clears the SDK's group listener, which this class does not set itself.
        V2TIMManager.getInstance().setGroupListener(null);

        if (heartbeatHandler != null) {
            heartbeatHandler.removeCallbacksAndMessages(null);
            // From here scheduleHeartbeat and stopHeartbeat need a fresh initHeartbeat or connect.
            heartbeatHandler = null;
        }

        if (chatHandler != null) chatHandler.removeCallbacksAndMessages(null);
        // Cancels any outstanding HTTP ping under the "ping" key, so a late reply cannot fire
        // events after leaving.
        LiveHttpApi.cancel("ping");

    }

    /**
     * 获取房间ID
     */
    public String getRoomId() {
        return roomId;
    }

    public String getPkRoomId() {
        return pkRoomId;
    }

    public void initHeartbeat() {
        if (heartbeatHandler != null) {
            heartbeatHandler.removeCallbacksAndMessages(null);
        }
        // Handler(Callback) binds to the calling thread's Looper, so this must be called on a
        // thread that has one.
        heartbeatHandler = new Handler(msg -> handleHeartbeat(msg));

        liveEndSent = false;
        pingCallback = new HttpCallback() {
            @Override
            public void onError() {
                super.onError();
                DebugLog.logError("imMessage_tx", "ping wrong");
            }

            @Override
            public void onSuccess(int code, String msg, String[] info) {
                // A non-zero code, an empty info array or a null first element ends the callback
                // without any event.
                if (code != 0 || info == null || info.length <= 0 || info[0] == null) {
                    return;
                }
                try {
                    JSONObject obj = JSON.parseObject(info[0]);
                    int isLive = obj.getIntValue("is_live");
                    DebugLog.logError("imMessage_tx", "success");
                    if (isLive == 0) {
                        // When the app is in the background, liveEndSent stays false, so a later
                        // ping with is_live 0 posts the event once the app is in the foreground.
                        if (anchorMode && !liveEndSent && CommonAppConfig.getInstance().isInForeground()) {
                            DebugLog.logError("imMessage_tx", "send LiveEndEvent");
                            EventBus.getDefault().post(new LiveEndEvent());
                            liveEndSent = true;
                        }
                    }
                    String firstRechargeNum = obj.getString("is_first_recharge");
                    DebugLog.log("quick--> " + firstRechargeNum);
                    // Unlike the live-end event, this is posted on every ping that reports "0".
                    if ("0".equals(firstRechargeNum)) {
                        EventBus.getDefault().post(new FirstRechargeEvent());
                    }
                } catch (Exception e) {
                    DebugLog.log("心跳异常:" + e.getMessage());
                }
            }
        };

        StreamIdTracker.getInstance().clearAll();
    }

    /**
     * Does anything only when groupID is the PK group; it then rejoins both the main group and the
     * PK group, and a main-room id alone triggers nothing.
     */
    public void rejoinGroups(String groupID) {
        if (groupID.equals(pkRoomId)) {
            joinRoom(roomId);
            joinRoom(pkRoomId);
        }
    }

    public void rejoinPkGroup(String pkGroupId) {
        // Rejoins only when the id still matches the current PK group, which ignores ids from a PK
        // that has ended.
        if (pkGroupId.equals(pkRoomId)) {
            joinRoom(pkRoomId);
        }
    }

    /**
     * The local cleanup below runs at once, whatever the SDK reports later. Quitting either group
     * clears chatHandler's PK id, but only quitting the PK group empties pkRoomId.
     */
    public void quitGroup(String groupId) {
        if (TextUtils.isEmpty(groupId)) return;
        DebugLog.logError("liveIM：", "退出群:" + groupId + "roomId:" + roomId + "roomIdVS" + pkRoomId);
        V2TIMManager.getInstance().quitGroup(groupId, new V2TIMCallback() {
            @Override
            public void onError(int i, String s) {
                CloudLogger.log("imMessage_tx", "quit group onEroor = " + s);
                LogFileUtil.getInstance().log("离开群聊直播间失败:{errCode:" + i + ",errMsg:" + s);
            }

            @Override
            public void onSuccess() {
                CloudLogger.log("imMessage_tx", "group quit group success" + groupId +
                        " roomId:" + roomId + "roomIdVS" + pkRoomId);
                LogFileUtil.getInstance().log("离开群聊直播间成功:{roomIdVS:" + pkRoomId);
            }
        });
        if (groupId.equals(pkRoomId) || groupId.equals(roomId)) {
            if (groupId.equals(pkRoomId)) {
                pkRoomId = "";
            }
            if (chatHandler != null) chatHandler.setPkId("");

        }
    }

    public void quitPkGroup() {
        // Guarded so the log line is written only when a PK group is set.
        if (!TextUtils.isEmpty(pkRoomId)) {
            DebugLog.logError("imMessage_tx", "退出对面PK群:" + pkRoomId);
            quitGroup(pkRoomId);
        }
    }

    /**
     * Priority comes from the first extra argument, 1 when none is given; the target is always
     * roomId, and a successful send is only logged, not shown locally.
     */
    public void sendRoomCustomMessage(ImSendBean mImSendBean, int... priorities) {
        if (!TextUtils.isEmpty(pkRoomId)) {
            mImSendBean.param2("pkroom", pkRoomId);
        }
        int messagePriority = priorities.length > 0 ? priorities[0] : 1;

        byte[] data = mImSendBean.toString().getBytes();
        V2TIMManager.getInstance().sendGroupCustomMessage(data, roomId, messagePriority, new V2TIMValueCallback<V2TIMMessage>() {
            @Override
            public void onSuccess(V2TIMMessage v2TIMMessage) {
                CloudLogger.log("imMessage_tx", "send msg success ");
                LogFileUtil.getInstance().log("群聊直播间发送消息成功:roomId" + roomId);
            }

            @Override
            public void onError(int i, String s) {
                CloudLogger.log("imMessage_tx", "send msg onEroor = " + s);
                LogFileUtil.getInstance().log("群聊直播间发送消息失败:{errCode:" + i + ",errMsg:" + s);
            }
        });
    }

    public void sendAnchorStatus(JSONObject jsonObject) {
        ImSendBean mImSendBean = new ImSendBean()
                .param("method", "anchorStatus")
                .param("action", "frontGround")
                .param2(jsonObject)
                .create();
        // Uses the echoing send, so the sender's chatHandler also receives the status message.
        sendImMessage(mImSendBean, 1, "send anchorStatus :");
    }
}
