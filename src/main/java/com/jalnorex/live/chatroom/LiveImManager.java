/*
 * Manages a live room's chat-room link over the RongCloud SDK. It joins the main room and an
 * optional PK opponent's room, filters incoming chat-room text and hands it to an
 * ImMessageHandler, sends outgoing JSON messages, and runs a heartbeat every 10 seconds. connect()
 * joins the rooms, registers the receive listener and calls initPing() before scheduleHeartbeat(),
 * because initPing() creates the heartbeat handler. Heartbeats go over MQTT when that client is
 * open, not paused and connected; otherwise they go over HTTP, and the HTTP reply can post
 * live-end and first-recharge events. roomId, pkRoomId and the imConnected flag are shared by the
 * join, receive, send and quit paths, and disconnect() undoes what connect() set up.
 */
package com.jalnorex.live.chatroom;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jalnorex.common.CommonAppConfig;
import com.jalnorex.common.CommonAppContext;
import com.jalnorex.common.event.FirstRechargeEvent;
import com.jalnorex.common.event.LiveEndEvent;
import com.jalnorex.common.http.HttpCallback;
import com.jalnorex.common.utils.CloudLogger;
import com.jalnorex.common.utils.DebugLog;
import com.jalnorex.common.utils.JsonLogger;
import com.jalnorex.common.utils.LogFileUtil;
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

import io.rong.imlib.IRongCoreCallback;
import io.rong.imlib.IRongCoreEnum;
import io.rong.imlib.RongCoreClient;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.chatroom.base.RongChatRoomClient;
import io.rong.imlib.listener.OnReceiveMessageWrapperListener;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.ReceivedProfile;
import io.rong.message.TextMessage;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class LiveImManager {
    /**
     * Built in initPing() and used only by the HTTP heartbeat; it reads is_live and
     * is_first_recharge from the first info element.
     */
    private HttpCallback pingCallback;
    /**
     * Set true by any successful join, main or PK, and false in disconnect(); while false,
     * received messages are logged but not forwarded. It is volatile, so a write in one thread is
     * seen by reads in another.
     */
    private volatile boolean imConnected = false;
    private volatile String roomId;
    /**
     * An empty string means no PK; quitGroup resets it to "" when the PK room is quit.
     */
    private volatile String pkRoomId = "";
    /**
     * Receives incoming and echoed messages as what == 1 with the JSON text in obj;
     * releaseRoomHandler sets it to null, and every use checks for null first.
     */
    private ImMessageHandler roomHandler;
    private OnReceiveMessageWrapperListener messageListener;
    protected LiveRoomType roomType = LiveRoomType.NORMAL;
    /**
     * Created in initPing(); a what == 0 message runs one heartbeat, which queues the next one, so
     * beats repeat until they are cancelled or disconnect() nulls this field.
     */
    private Handler heartbeatHandler;
    /**
     * Keeps LiveEndEvent to at most one post between calls to initPing().
     */
    private boolean liveEndSent;
    /**
     * When true, heartbeats carry the extra ids and shown gift ids with type 1. It is also
     * required before a LiveEndEvent is posted.
     */
    private boolean sendAudienceInfo;
    private Handler mainHandler;

    public LiveImManager( final Context context,
                          String roomId,
                          String liveUid,
                          LiveRoomListener liveRoomListener,
                          RoomUserListener roomUserListener,
                          StreamListener streamListener,
                          Boolean sendAudienceInfos) {
        // With an empty id nothing is stored, so roomHandler stays null and the null checks
        // elsewhere skip handler work.
        if(TextUtils.isEmpty(roomId)) {
            return;
        }
        try {
            this.roomId = roomId;

            // The handler gets the room and anchor uid up front; setRoomId, setLiveUid and
            // setPkRoomId keep it in step later.
            roomHandler = new ImMessageHandler(liveRoomListener, streamListener, roomUserListener);
            roomHandler.setRoomId(roomId);
            roomHandler.setLiveUid(liveUid);
            sendAudienceInfo = sendAudienceInfos;
        } catch (Exception e) {
        }
    }

    /**
     * Joins asynchronously, passing -1 as the message count argument. The outcome is reported to
     * MessageManager only when id is the current main room.
     */
    private void joinGroup(final String id) {
        if(TextUtils.isEmpty(id))
            return;

        DebugLog.logInfo("liveIM：", "加入群:"+id+"roomId:"+roomId+"roomIdVS"+pkRoomId);
        RongChatRoomClient.getInstance().joinChatRoom(id, -1, new IRongCoreCallback.OperationCallback() {
            @Override
            public void onSuccess() {
                LogFileUtil.getInstance().log("连接直播间成功:{roomId:"+id);
                CloudLogger.log("imMessage_r_clound", "group join success " + "groupId = " + id+" roomId:"+roomId+"roomIdVS"+pkRoomId);
                // Success in either room, the PK room included, turns on delivery in the receive
                // listener.
                imConnected = true;
                DebugLog.logInfo("liveIM：", "IM连接成功:"+id);
                // The session's room-joined state follows only the main room, never the PK room.
                if(!TextUtils.isEmpty(roomId)&&id.equals(roomId)) {
                    MessageManager.getInstance().resumeRoom(true);
                }
            }

            @Override
            public void onError(IRongCoreEnum.CoreErrorCode errorCode) {
                // A failed PK join changes nothing here; imConnected keeps its value.
                if(!TextUtils.isEmpty(roomId)&&id.equals(roomId)) {
                    MessageManager.getInstance().resumeRoom(false);
                }
            }
        });
    }

    /**
     * The check is on the field this.roomId, not the parameter, so once no main room is set,
     * neither room is joined through this path.
     */
    private  void  joinRoomIfValid(String roomId) {
        if(this.roomId == null) {
            return;
        }
        joinGroup(roomId);
    }

    /**
     * Runs on heartbeatHandler and acts only on what == 0. Returning false lets the Handler's own
     * handleMessage run too, which a plain Handler leaves empty.
     */
    private boolean handleHeartbeat(android.os.Message message) {
        if (message.what == 0) {
            boolean mqIsOpen = CommonAppConfig.getInstance().isMqttOpen();
            // Any one of three things sends the beat over HTTP: the MQTT switch is off, the
            // give-up flag is set, or the client is not connected.
            boolean isPauseMqttConnect= MqttLoginUtil.Companion.getInstance(CommonAppContext.instance).getGIVE_UP();
            MyMqttClient.Companion companion=MyMqttClient.Companion;
            boolean mqConnected= companion.getInstance().isConnected();
            String liveType;
            // live_type is "2" for radio station rooms and "0" for every other room type.
            if(roomType== LiveRoomType.RADIO_STATION){
                liveType="2";
            }else {
                liveType="0";
            }
            DebugLog.log("MqttClient   heart  mqIsOpen="+mqIsOpen+"  isPauseMqttConnect="+isPauseMqttConnect+"  mqConnected="+mqConnected);

            // Prefer the MQTT heartbeat when the connection is usable, otherwise fall back to HTTP
            if(mqIsOpen&&!isPauseMqttConnect&&mqConnected){
                DebugLog.log("MqttClient   heart  connected=true");

                // The MQTT payload carries the credentials and the main room id as goodnum. For
                // example, a radio station room with sendAudienceInfo false publishes live_type
                // "2" and type "2".
                Map<String,String> pams = new HashMap<>();
                pams.put("messageType","heartbeat");
                pams.put("uid", CommonAppConfig.getInstance().getUid());
                pams.put("token", CommonAppConfig.getInstance().getToken());
                pams.put("goodnum", roomId);
                pams.put("log", CommonAppConfig.getInstance().getLog());
                pams.put("logType", "1");
                pams.put("live_type", liveType);

                if(sendAudienceInfo) {
                    pams.put("ids", StreamIdTracker.getInstance().joinExtraIds());
                    pams.put("showIds", StreamIdTracker.getInstance().joinShownGiftIds());
                    pams.put("type", "1");
                }else {
                    pams.put("type","2");
                }
                companion.getInstance().publishWithExtras(pams,MqttTopics.heartbeatUpTopic);
            }else {
                // The HTTP call sends the same ids with 1, or nulls with 0, and its reply goes to
                // pingCallback.
                if(sendAudienceInfo) {
                    LiveHttpApi.heartbeat(roomId,
                            CommonAppConfig.getInstance().getLog(), pingCallback,
                            StreamIdTracker.getInstance().joinExtraIds(),
                            StreamIdTracker.getInstance().joinShownGiftIds(),
                            1,
                            liveType);
                }else {
                    LiveHttpApi.heartbeat(roomId,
                            CommonAppConfig.getInstance().getLog(),
                            pingCallback,null,
                            null,0 , liveType);
                }
            }
            // Queued after either branch, so exactly one beat is pending at a time while the loop
            // runs.
            scheduleHeartbeat();
        }
        return false;
    }

    /**
     * Each call creates and adds a new listener; disconnect() removes only the one held in
     * messageListener.
     */
    private void registerMessageListener() {
        messageListener =
                new OnReceiveMessageWrapperListener() {
                    @Override
                    public void onReceivedMessage(Message message, ReceivedProfile receivedProfile) {
                        // Only chat-room conversations are handled; messages from any other
                        // conversation type are dropped.
                        if (!message.getConversationType().equals(Conversation.ConversationType.CHATROOM)) {
                            return;
                        }

                        if (message.isEmptyContent())
                            return;

                        String groupId = message.getTargetId();
                        // The content is read as a TextMessage whose body is the JSON text of the
                        // message.
                        String content = ((TextMessage) message.getContent()).getContent();
                        CloudLogger.log("imMessage_r_clound", "receiver " + "groupId = " + groupId + " content = " + new String(content));
                        LogFileUtil.getInstance().log("收到群消息:{groupId:" + groupId + ",消息内容:" + new String(content));
                        // Messages that arrive before any join succeeds, or after disconnect(),
                        // are dropped once they are logged.
                        if (!imConnected) {
                            LogFileUtil.getInstance().log("IM disconnect,不回调消息");
                            return;
                        }

                        if (roomHandler != null) {

                            // A message from any chat room other than the main or PK room causes
                            // that room to be quit.
                            if (groupId.equals(pkRoomId) || groupId.equals(roomId)) {

                                // Messages from the PK opponent's room are filtered down to a few kinds
                                if (groupId.equals(pkRoomId)) {

                                    // Only method "msg" passes, and within it joins, punishments,
                                    // barrages and data types other than 6, 7, 8 and 13 are
                                    // dropped. For example, a type 7 msg whose action is none of
                                    // those three is forwarded, while type 5 returns; a missing
                                    // type reads as 0 and is also dropped.
                                    ImReceiveBean im = JSON.parseObject(new String(content), ImReceiveBean.class);
                                    if (im.getMethod().equals(("msg"))) {

                                        if (im.getMethod().equals("msg") && "join".equals(im.getAction())) {
                                            return;
                                        }

                                        if (im.getMethod().equals(("msg"))) {
                                            int type = im.getData().getIntValue("type");
                                            if (!(type == 6 || type == 7 || type == 8 || type == 13)) {
                                                return;
                                            }
                                        }

                                        if ("punishment".equals(im.getAction())) {
                                            return;
                                        }

                                        if ("barrage".equals(im.getAction())) {
                                            return;
                                        }
                                    } else {
                                        return;
                                    }
                                }

                                // Main-room messages, and PK messages that pass the filter, reach
                                // the handler as what == 1 with the JSON text.
                                android.os.Message msg = android.os.Message.obtain();
                                msg.what = 1;
                                msg.obj = new String(content);
                                roomHandler.sendMessage(msg);

                            } else
                                quitGroup(groupId);
                        }
                    }

                };

        RongIMClient.addOnReceiveMessageListener(messageListener);
    }

    /**
     * Wraps the payload under method guardian and action active, and sends it to the main room
     * only.
     */
    public void sendGuardianActive(JSONObject jsonObject) {
        sendToMainRoom(new ImSendBean().param("method", "guardian").
                param("action", "active").
                param2(jsonObject).create());
    }

    /**
     * Posts what == 0 after 10000 ms. heartbeatHandler exists only after initPing() and before
     * disconnect(), so the call must fall inside that window.
     */
    public void scheduleHeartbeat() {
        heartbeatHandler.sendEmptyMessageDelayed(0, 10000);
    }

    /**
     * Always targets roomId, never the PK room. On success the sent text goes back to roomHandler
     * as what == 1, which is the same path incoming messages take.
     */
    public void sendToMainRoom(ImSendBean bean){
        TextMessage textMessage = TextMessage.obtain(bean.toString());
        RongCoreClient.getInstance().sendMessage(Conversation.ConversationType.CHATROOM, roomId, textMessage, null, null, new IRongCoreCallback.ISendMessageCallback() {
            @Override
            public void onAttached(Message message) {

            }

            @Override
            public void onSuccess(Message message) {
                CloudLogger.log("imMessage_r_clound","send msg success ");
                DebugLog.log("poke :"+"发送消息成功:"+bean.getMessage().toString());
                if (roomHandler != null) {
                    android.os.Message msg = android.os.Message.obtain();
                    msg.what = 1;
                    msg.obj = bean.getMessage().toString();
                    roomHandler.sendMessage(msg);
                }
            }

            @Override
            public void onError(Message message, IRongCoreEnum.CoreErrorCode errorCode) {
                CloudLogger.log("imMessage_r_clound","send msg onEroor = "+errorCode.getMessage());
                LogFileUtil.getInstance().log("发送消息失败:{errCode:"+errorCode.code+",errMsg:"+errorCode.msg);
                DebugLog.log("poke :"+"发送消息失败:{errCode:"+errorCode.code+",errMsg:"+errorCode.msg);
            }
        });
    }

    /**
     * Sent as method poke with action vjPoke to the main room.
     */
    public void sendVjPoke(JSONObject jsonObject){
        sendToMainRoom(new ImSendBean().param("method", "poke").
                param("action", "vjPoke").
                param2(jsonObject).create());

    }

    /**
     * Same as sendVjPoke, but with action userPoke.
     */
    public void sendUserPoke(JSONObject jsonObject){
        sendToMainRoom(new ImSendBean().param("method", "poke").
                param("action", "userPoke").
                param2(jsonObject).create());
    }

    /**
     * Affects only the live_type of later heartbeats.
     */
    public  void setRoomType(LiveRoomType type) {
        roomType = type;
    }

    public void setLiveUid(String liveUid) {
        if (roomHandler != null) {
            roomHandler.setLiveUid(liveUid);
        }
    }

    /**
     * Joins and quits nothing. The new id is used by the next heartbeat, send or connect().
     */
    public void setRoomId(String roomId) {
        this.roomId = roomId;
        if(roomHandler != null) {
            roomHandler.setRoomId(roomId);
        }
    }

    /**
     * Only records the id. connect(), rejoinRooms or joinPkRoomIfMatches performs the join.
     */
    public void setPkRoomId(String pkRoomId) {
        this.pkRoomId = pkRoomId;
        if(roomHandler != null) {
            roomHandler.setPkId(pkRoomId);
        }
    }

    /**
     * Drops the pending beat and ends the loop until scheduleHeartbeat is called again;
     * heartbeatHandler must not be null.
     */
    public void cancelScheduledHeartbeat() {
        heartbeatHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Sends to data.roomId if the payload has one, and to the main room otherwise. For example,
     * data {"roomId":"A"} with roomId "B" goes to A, and without the key it goes to B. show
     * decides whether a successful send is displayed through showSentMessage.
     */
    public void sendGroupMessage(ImSendBean bean,boolean show) {
        String roomIdFinal;
        if(!TextUtils.isEmpty(pkRoomId)) {
            // During a PK, pkroom is added to the payload data before it is serialized.
            bean.param2("pkroom", pkRoomId);
        }
        String room = "";
        try {
            // A parse error, or a missing data object that throws inside the try, is logged and
            // the send falls back to the main room.
            ImReceiveBean im = JSON.parseObject(bean.getMessage().toString(), ImReceiveBean.class);
            JSONObject jsonObject = im.getData();
            if (jsonObject.containsKey("roomId")) {
                room = jsonObject.getString("roomId");
            }
        } catch (Exception e) {
            JsonLogger.logJson("发送群消息结果异常11  :"+e.getMessage());
        }
        roomIdFinal = room;
        if (TextUtils.isEmpty(roomIdFinal)) {
            roomIdFinal = roomId;
        }
        final String roomID =roomIdFinal;
        TextMessage textMessage = TextMessage.obtain(bean.toString());

        RongCoreClient.getInstance().sendMessage(Conversation.ConversationType.CHATROOM, roomID, textMessage, null, null, new IRongCoreCallback.ISendMessageCallback() {
            @Override
            public void onAttached(Message message) {

            }

            @Override
            public void onSuccess(Message message) {
                CloudLogger.log("imMessage_r_clound","send msg success ");
                LogFileUtil.getInstance().log("群聊直播间发送公聊消息成功:{roomId:"+roomId+",message:"+(message==null?"null":message.getMessageId())+"}");
                if(!show)
                    return;

                LogFileUtil.getInstance().log("发送公聊消息结果:"+bean.getMessage().toString());
                if (roomHandler != null) {
                    roomHandler.showSentMessage(bean);
                }
            }

            @Override
            public void onError(Message message, IRongCoreEnum.CoreErrorCode errorCode) {
                CloudLogger.log("imMessage_r_clound","send msg onEroor = "+errorCode.msg);
                LogFileUtil.getInstance().log("群聊直播间发送公聊消息失败:{errCode:"+errorCode.code+",errMsg:"+errorCode.msg);
            }

        });
    }

    /**
     * Clears queued messages and drops the handler; receives, echoes and setters then skip it
     * through their null checks.
     */
    public  void releaseRoomHandler() {
        if(roomHandler != null) {
            roomHandler.removeCallbacksAndMessages(null);
            roomHandler = null;
        }
    }

    /**
     * The order matters: MessageManager enters the room first, then the main and PK rooms are
     * joined, the listener is registered, and initPing() must precede scheduleHeartbeat().
     */
    public void connect() {
        if(mainHandler != null) {
            mainHandler.removeCallbacksAndMessages(null);
            mainHandler = null;
        }

        mainHandler = new Handler(Looper.getMainLooper());
        DebugLog.logInfo("liveIM：", "直播间，重新连接IM："+roomId);
        LogFileUtil.getInstance().log("开始连接直播间:{roomId:"+roomId);
        CloudLogger.log("imMessage_r_clound", "join " + "groupId = " + roomId);
        // MessageManager learns of the room before the join result arrives; the join callback
        // later reports resumeRoom(true) or resumeRoom(false).
        MessageManager.getInstance().enterRoom(roomId);
        joinRoomIfValid(roomId);
        if(!TextUtils.isEmpty(pkRoomId)) {
            joinGroup(pkRoomId);
        }
        registerMessageListener();
        initPing();
        scheduleHeartbeat();
    }

    public void disconnect() {
        // Cleared first, so messages arriving while the rooms are being quit are dropped.
        imConnected = false;
        if(mainHandler != null) {
            mainHandler.removeCallbacksAndMessages(null);
            mainHandler = null;
        }
        DebugLog.logInfo("liveIM：", "直播间，关闭IM："+roomId);
        LogFileUtil.getInstance().log("离开群聊直播间:{roomId:"+roomId);
        MessageManager.getInstance().leaveRoom(roomId);
        // Quitting the main room resets the handler's PK id, and quitting the PK room then sets
        // pkRoomId back to "".
        quitGroup(roomId);
        quitGroup(pkRoomId);
        if(messageListener != null) {
            RongIMClient.removeOnReceiveMessageListener(messageListener);
        }
        // Nulled so that only a new initPing() can restart the heartbeat loop.
        if(heartbeatHandler != null) {
            heartbeatHandler.removeCallbacksAndMessages(null);
            heartbeatHandler = null;
        }
        // roomHandler is kept and only its queue is cleared, so a later connect() can reuse it.
        if(roomHandler != null) {
            roomHandler.removeCallbacksAndMessages(null);
        }
        LiveHttpApi.cancelRequest("ping");
    }

    public String getRoomId() { return roomId; }
    public String getPkRoomId() { return pkRoomId; }

    public void initPing() {
        // Each call makes a fresh handler and callback and resets liveEndSent.
        heartbeatHandler = new Handler(msg -> handleHeartbeat(msg));
        liveEndSent = false;
        pingCallback = new HttpCallback() {
            @Override
            public void onError() {
                super.onError();
                DebugLog.logInfo("imMessage_r_clound", "ping wrong");
            }
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                // Only a code 0 reply with a non-null first info element is parsed.
                if (code == 0 && info != null && info.length > 0 && info[0] != null) {
                    //主播在直播间，发现主播是否已经结束直播
                    try {
                        JSONObject obj = JSON.parseObject(info[0]);
                        int isLive = obj.getIntValue("is_live");
                        DebugLog.logInfo("imMessage_r_clound", "success");
                        // Posted once when is_live is 0, and only when sendAudienceInfo and the
                        // config switch both hold; otherwise liveEndSent stays false and later
                        // beats check again.
                        if (isLive == 0) {
                            if (!liveEndSent) {
                                if (sendAudienceInfo && CommonAppConfig.getInstance().shouldPostLiveEnd()) {
                                    DebugLog.logInfo("imMessage_r_clound", "send LiveEndEvent");
                                    EventBus.getDefault().post(new LiveEndEvent());
                                    liveEndSent = true;
                                }
                            }
                        }
                        // "0" posts FirstRechargeEvent on every such reply, not just once; a
                        // missing key gives null and posts nothing.
                        String quick = obj.getString("is_first_recharge");
                        DebugLog.log("quick--> "+quick);
                        if("0".equals(quick)){
                            EventBus.getDefault().post(new FirstRechargeEvent());
                        }
                    } catch (Exception e) {
                        DebugLog.log("心跳异常:" + e.getMessage());
                    }
                }
            }

        };
        // Cleared so that the ids sent in heartbeats build up afresh from here.
        StreamIdTracker.getInstance().clearAll();
    }

    /**
     * Acts only when id matches pkRoomId, and then rejoins both rooms. For example, id "" with no
     * PK matches the empty pkRoomId, so the main room is rejoined and the empty PK id is skipped
     * by joinGroup.
     */
    public void rejoinRooms(String id) {
        if (id.equals(pkRoomId)) {
            joinRoomIfValid(roomId);
            joinRoomIfValid(pkRoomId);
        }
    }

    /**
     * Rejoins only the PK room, and only when id matches it.
     */
    public void joinPkRoomIfMatches(String id) {
        if (id.equals(pkRoomId)) {
            joinRoomIfValid(pkRoomId);
        }
    }

    /**
     * The quit request runs asynchronously, but local state changes at once without waiting for
     * the result. Quitting either known room clears the handler's PK id, only a PK quit clears
     * pkRoomId, and roomId is never changed here.
     */
    public void quitGroup(final String id) {
        if(TextUtils.isEmpty(id))
            return;

        DebugLog.logInfo("liveIM：", "退出群:"+id+"roomId:"+roomId+"roomIdVS"+pkRoomId);
        RongChatRoomClient.getInstance().quitChatRoom(id, new IRongCoreCallback.OperationCallback() {
            @Override
            public void onSuccess() {
                CloudLogger.log("imMessage_r_clound","group quit group success"  + id+" roomId:"+roomId+"roomIdVS"+pkRoomId);
                LogFileUtil.getInstance().log("离开群聊直播间成功:{roomIdVS:"+pkRoomId);
            }

            @Override
            public void onError(IRongCoreEnum.CoreErrorCode errorCode) {
                CloudLogger.log("imMessage_r_clound","quit group onEroor = "+errorCode.msg);
                LogFileUtil.getInstance().log("离开群聊直播间失败:{errCode:"+errorCode.code+",errMsg:"+errorCode.msg);
            }
        });
        if(id.equals(pkRoomId) || id.equals(roomId)) {
            if(id.equals(pkRoomId)) {
                pkRoomId = "";
            }
            if(roomHandler != null) {
                roomHandler.setPkId("");
            }
        }
    }

    /**
     * Does nothing when there is no PK room.
     */
    public void quitPkGroup() {
        if(!TextUtils.isEmpty(pkRoomId)) {
            DebugLog.logInfo("imMessage_r_clound", "退出对面PK群:"+pkRoomId);
            quitGroup(pkRoomId);
        }
    }

    /**
     * Sent as method anchorStatus with action frontGround to the main room.
     */
    public void sendAnchorStatus(JSONObject jsonObject) {
        sendToMainRoom(new ImSendBean().param("method", "anchorStatus").
                param("action", "frontGround").
                param2(jsonObject).create());
    }

    /**
     * Sent as method sendGift with action gift to the main room.
     */
    public void sendGift(JSONObject jsonObject) {
        sendToMainRoom(new ImSendBean().param("method", "sendGift").
                param("action", "gift").
                param2(jsonObject).create());
    }
}
