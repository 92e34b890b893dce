// Stand-in for the RongCloud IMLib chat-room client (IM service not available here). Joining marks
// the room as joined for the current connection; sends to rooms not joined are refused.
package io.rong.imlib.chatroom.base;

import android.text.TextUtils;

import io.rong.imlib.IRongCoreCallback;
import io.rong.imlib.IRongCoreEnum;
import io.rong.imlib.RongCoreClient;
import io.rong.imlib.RongIMClient;

public class RongChatRoomClient {

    private static final RongChatRoomClient INSTANCE = new RongChatRoomClient();

    public static RongChatRoomClient getInstance() {
        return INSTANCE;
    }

    /** defMessageCount = earlier messages to pull on joining (-1 none); no history is kept here. */
    public void joinChatRoom(String roomId, int defMessageCount, IRongCoreCallback.OperationCallback callback) {
        IRongCoreEnum.CoreErrorCode error = null;
        if (TextUtils.isEmpty(roomId)) {
            error = IRongCoreEnum.CoreErrorCode.PARAMETER_ERROR;
        } else if (RongCoreClient.getInstance().getCurrentUserId() == null
                || RongIMClient.getInstance().getCurrentConnectionStatus() != RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED) {
            error = IRongCoreEnum.CoreErrorCode.CONNECTED_FAILED;
        } else {
            RongCoreClient.getInstance().joinedChatRooms().add(roomId);
        }
        answer(callback, error);
    }

    public void quitChatRoom(String roomId, IRongCoreCallback.OperationCallback callback) {
        boolean joined = roomId != null && RongCoreClient.getInstance().joinedChatRooms().remove(roomId);
        answer(callback, joined ? null : IRongCoreEnum.CoreErrorCode.NOT_IN_CHATROOM);
    }

    private void answer(IRongCoreCallback.OperationCallback callback, IRongCoreEnum.CoreErrorCode error) {
        if (callback == null) {
            return;
        }
        RongCoreClient.getInstance().post(() -> {
            if (error == null) {
                callback.onSuccess();
            } else {
                callback.onError(error);
            }
        });
    }
}
