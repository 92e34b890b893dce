/*
 * Routes live-room IM work to one of two clients: the constructor builds only a LiveImClient when
 * CommonAppConfig.isFirstRun is true, and otherwise only a LiveImManager. Every method reads that
 * static flag again at call time and forwards its arguments to the matching client, often under a
 * different method name on each side. Most methods skip the call when that client is null, so they
 * do nothing if the flag changed after construction; getRoomId and getPkRoomId are the exceptions.
 * The delegate keeps no state of its own beyond the two client references.
 */
package com.jalnorex.live.chat;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.jalnorex.common.CommonAppConfig;
import com.jalnorex.live.Im.bean.ImSendBean;
import com.jalnorex.live.LiveRoomType;
import com.jalnorex.live.chatroom.LiveImManager;
import com.jalnorex.live.im.LiveImClient;

public class LiveRoomDelegate {
    /**
     * After construction exactly one of these two fields is set, and the other stays null for the
     * life of the object.
     */
    private LiveImManager oldRoom;
    private LiveImClient newRoom;

    public LiveRoomDelegate(
        Context ctx,
        String roomId,
        String imRoomId,
        LiveRoomListener roomListener,
        RoomUserListener userListener,
        StreamListener streamListener,
        Boolean forceRefresh
    ) {
        LiveRoomType type = LiveRoomType.NORMAL;
        // The flag is read once here to pick the client; each later method reads it again rather
        // than checking which field is set.
        if (CommonAppConfig.isFirstRun) {
            newRoom = new LiveImClient(ctx, roomId, imRoomId, roomListener, userListener, streamListener, forceRefresh);
        } else {
            oldRoom = new LiveImManager(ctx, roomId, imRoomId, roomListener, userListener, streamListener, forceRefresh);
        }
    }

    /**
     * 发送IM消息
     */
    public void sendMessage(ImSendBean msgBean, boolean isGroup) {
        // The new client receives the bean through sendRoomMessage and the old one through
        // sendGroupMessage, with isGroup forwarded unchanged to both.
        if (CommonAppConfig.isFirstRun) {
            if (newRoom != null) {
                newRoom.sendRoomMessage(msgBean, isGroup);
            }
        } else {
            if (oldRoom != null) {
                oldRoom.sendGroupMessage(msgBean, isGroup);
            }
        }
    }

    /**
     * Releases the client's handler but does not disconnect. A later connect calls
     * connect on the same client.
     */
    public void releaseRoomHandler() {
        if (CommonAppConfig.isFirstRun) {
            if (newRoom != null) {
                // The two clients name this step differently: releaseChatHandler here,
                // releaseRoomHandler on the other path.
                newRoom.releaseChatHandler();
            }
        } else {
            if (oldRoom != null) {
                oldRoom.releaseRoomHandler();
            }
        }
    }

    /**
     * If the client for the current flag value is null, the call is dropped silently and no
     * connection is attempted.
     */
    public void connect() {
        if (CommonAppConfig.isFirstRun) {
            if (newRoom != null) {
                newRoom.connect();
            }
        } else {
            if (oldRoom != null) {
                oldRoom.connect();
            }
        }
    }

    /**
     * Like connect, this does nothing when the client for the current flag value is null.
     */
    public void disconnect() {
        if (CommonAppConfig.isFirstRun) {
            if (newRoom != null) {
                newRoom.disconnect();
            }
        } else {
            if (oldRoom != null) {
                oldRoom.disconnect();
            }
        }
    }

    /**
     * Neither this method nor getPkRoomId has a null guard. They rely on the flag matching its
     * value at construction, when the matching client is always set. Otherwise they throw
     * NullPointerException.
     */
    public String getRoomId() {
        if (CommonAppConfig.isFirstRun) {
            return newRoom.getRoomId();
        } else {
            return oldRoom.getRoomId();
        }
    }

    public String getPkRoomId() {
        if (CommonAppConfig.isFirstRun) {
            return newRoom.getPkRoomId();
        } else {
            return oldRoom.getPkRoomId();
        }
    }

    /**
     * The new client handles this through rejoinGroups; the pkRoomId argument is forwarded as is
     * on both paths.
     */
    public void rejoinRooms(String pkRoomId) {
        if (CommonAppConfig.isFirstRun) {
            if (newRoom != null) {
                newRoom.rejoinGroups(pkRoomId);
            }
        } else {
            if (oldRoom != null) {
                oldRoom.rejoinRooms(pkRoomId);
            }
        }
    }

    /**
     * The old client receives the id through joinPkRoomIfMatches, so that method, not this
     * delegate, decides what happens with it.
     */
    public void rejoinPkRoom(String pkRoomId) {
        if (CommonAppConfig.isFirstRun) {
            if (newRoom != null) {
                newRoom.rejoinPkGroup(pkRoomId);
            }
        } else {
            if (oldRoom != null) {
                oldRoom.joinPkRoomIfMatches(pkRoomId);
            }
        }
    }

    public void quitPkGroup() {
        if (CommonAppConfig.isFirstRun) {
            if (newRoom != null) {
                newRoom.quitPkGroup();
            }
        } else {
            if (oldRoom != null) {
                oldRoom.quitPkGroup();
            }
        }
    }

    /**
     * Only the first-run client receives the int priorities. The other path sends the bean alone and
     * drops them. A call with no priorities passes an empty array.
     */
    public void sendRoomCustomMessage(ImSendBean sendBean, int... priorities) {
        if (CommonAppConfig.isFirstRun) {
            if (newRoom != null) {
                newRoom.sendRoomCustomMessage(sendBean, priorities);
            }
        } else {
            if (oldRoom != null) {
                oldRoom.sendToMainRoom(sendBean);
            }
        }
    }

    /**
     * The payload object is passed on as is to whichever client is active.
     */
    public void sendAnchorStatus(JSONObject payload) {
        if (CommonAppConfig.isFirstRun) {
            if (newRoom != null) {
                newRoom.sendAnchorStatus(payload);
            }
        } else {
            if (oldRoom != null) {
                oldRoom.sendAnchorStatus(payload);
            }
        }
    }

    public void sendGift(JSONObject payload) {
        if (CommonAppConfig.isFirstRun) {
            if (newRoom != null) {
                newRoom.sendGift(payload);
            }
        } else {
            if (oldRoom != null) {
                oldRoom.sendGift(payload);
            }
        }
    }

    /**
     * The new client exposes this as sendGuard.
     */
    public void sendGuardianActive(JSONObject payload) {
        if (CommonAppConfig.isFirstRun) {
            if (newRoom != null) {
                newRoom.sendGuard(payload);
            }
        } else {
            if (oldRoom != null) {
                oldRoom.sendGuardianActive(payload);
            }
        }
    }

    /**
     * Both paths schedule the heartbeat. stopHeartbeat is the method that stops or cancels it.
     */
    public void scheduleHeartbeat() {
        if (CommonAppConfig.isFirstRun) {
            if (newRoom != null) {
                newRoom.scheduleHeartbeat();
            }
        } else {
            if (oldRoom != null) {
                oldRoom.scheduleHeartbeat();
            }
        }
    }

    /**
     * The new client exposes this as sendPoke.
     */
    public void sendVjPoke(JSONObject payload) {
        if (CommonAppConfig.isFirstRun) {
            if (newRoom != null) {
                newRoom.sendPoke(payload);
            }
        } else {
            if (oldRoom != null) {
                oldRoom.sendVjPoke(payload);
            }
        }
    }

    /**
     * The new client exposes this as sendPokeBack.
     */
    public void sendUserPoke(JSONObject payload) {
        if (CommonAppConfig.isFirstRun) {
            if (newRoom != null) {
                newRoom.sendPokeBack(payload);
            }
        } else {
            if (oldRoom != null) {
                oldRoom.sendUserPoke(payload);
            }
        }
    }

    /**
     * Room type, live uid, room id and PK room id are stored only in the active client; this
     * delegate keeps no copy, so values set before a flag change are not seen by the other client.
     */
    public void setRoomType(LiveRoomType roomType) {
        if (CommonAppConfig.isFirstRun) {
            if (newRoom != null) {
                newRoom.setRoomType(roomType);
            }
        } else {
            if (oldRoom != null) {
                oldRoom.setRoomType(roomType);
            }
        }
    }

    public void setLiveUid(String liveUid) {
        if (CommonAppConfig.isFirstRun) {
            if (newRoom != null) {
                newRoom.setLiveUid(liveUid);
            }
        } else {
            if (oldRoom != null) {
                oldRoom.setLiveUid(liveUid);
            }
        }
    }

    public void setRoomId(String roomId) {
        if (CommonAppConfig.isFirstRun) {
            if (newRoom != null) {
                newRoom.setRoomId(roomId);
            }
        } else {
            if (oldRoom != null) {
                oldRoom.setRoomId(roomId);
            }
        }
    }

    /**
     * A PK room id set here is what getPkRoomId later reads back from the same client.
     */
    public void setPkRoomId(String pkRoomId) {
        if (CommonAppConfig.isFirstRun) {
            if (newRoom != null) {
                newRoom.setPkRoomId(pkRoomId);
            }
        } else {
            if (oldRoom != null) {
                oldRoom.setPkRoomId(pkRoomId);
            }
        }
    }
    /**
     * Only ends the heartbeat and does not call disconnect, so the connection stays open unless
     * disconnect is also called.
     */
    public void stopHeartbeat() {
        if (CommonAppConfig.isFirstRun) {
            if (newRoom != null) {
                newRoom.stopHeartbeat();
            }
        } else {
            if (oldRoom != null) {
                // The old client stops its heartbeat through cancelScheduledHeartbeat.
                oldRoom.cancelScheduledHeartbeat();
            }
        }
    }

}
