// Stand-in for the RongCloud IMLib client (IM service not available here). Connecting signs the
// token's user into the in-memory store of RongCoreClient; queries are answered from that store.
// Callbacks run on the main thread.
package io.rong.imlib;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import io.rong.imlib.listener.OnReceiveMessageWrapperListener;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

/**
 * Connection state stays in this instance and the signed-in user in RongCoreClient, and every
 * status change and answer is posted to that client's main-thread handler. No server is reached,
 * so a non-empty token never gets RC_CONN_TOKEN_INCORRECT, unlike the real client, which rejects a
 * wrong token.
 */
public class RongIMClient {

    public enum ErrorCode {
        PARAMETER_ERROR(33003, "parameter error"),
        CONNECTED_FAILED(30001, "not connected"),
        REJECTED_BY_BLACKLIST(405, "rejected by blacklist"),
        NOT_IN_CHATROOM(23406, "not in chatroom");

        public final int code;
        public final String msg;

        ErrorCode(int code, String msg) {
            this.code = code;
            this.msg = msg;
        }

        public int getValue() {
            return code;
        }

        public String getMessage() {
            return msg;
        }
    }

    public enum ConnectionErrorCode {
        RC_CONN_TOKEN_INCORRECT(31004),
        RC_CONNECTION_EXIST(34001);

        private final int value;

        ConnectionErrorCode(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum DatabaseOpenStatus {
        DATABASE_OPEN_SUCCESS, DATABASE_OPEN_ERROR
    }

    public interface ConnectionStatusListener {

        enum ConnectionStatus {
            CONNECTED(0, "Connect Success."),
            CONNECTING(1, "Connecting"),
            UNCONNECTED(2, "Disconnected"),
            KICKED_OFFLINE_BY_OTHER_CLIENT(3, "Login on the other device, and be kicked offline."),
            TOKEN_INCORRECT(4, "Token incorrect.");

            private final int value;
            private final String message;

            ConnectionStatus(int value, String message) {
                this.value = value;
                this.message = message;
            }

            public int getValue() {
                return value;
            }

            public String getMessage() {
                return message;
            }
        }

        void onChanged(ConnectionStatus status);
    }

    public abstract static class ConnectCallback {
        public abstract void onSuccess(String userId);

        public abstract void onError(ConnectionErrorCode errorCode);

        public abstract void onDatabaseOpened(DatabaseOpenStatus status);
    }

    public abstract static class ResultCallback<T> {
        public abstract void onSuccess(T t);

        public abstract void onError(ErrorCode errorCode);
    }

    public abstract static class OperationCallback {
        public abstract void onSuccess();

        public abstract void onError(ErrorCode errorCode);
    }

    public abstract static class SendMessageCallback {
        public abstract void onSuccess(Integer messageId);

        public abstract void onError(Integer messageId, ErrorCode errorCode);
    }

    private static final RongIMClient INSTANCE = new RongIMClient();
    private static ConnectionStatusListener statusListener;
    private static final List<OnReceiveMessageWrapperListener> RECEIVE_LISTENERS = new CopyOnWriteArrayList<>();

    private ConnectionStatusListener.ConnectionStatus status = ConnectionStatusListener.ConnectionStatus.UNCONNECTED;

    public static RongIMClient getInstance() {
        return INSTANCE;
    }

    public static void setConnectionStatusListener(ConnectionStatusListener listener) {
        statusListener = listener;
    }

    /** Listeners for messages from other users; this stand-in has no server, so none arrive. */
    public static boolean addOnReceiveMessageListener(OnReceiveMessageWrapperListener listener) {
        return listener != null && RECEIVE_LISTENERS.add(listener);
    }

    public static boolean removeOnReceiveMessageListener(OnReceiveMessageWrapperListener listener) {
        return RECEIVE_LISTENERS.remove(listener);
    }

    public ConnectionStatusListener.ConnectionStatus getCurrentConnectionStatus() {
        return status;
    }

    /**
     * Signs in with token. The store takes the token as the user's id, since no server resolves it
     * here. A second connect while connected answers RC_CONNECTION_EXIST.
     */
    public void connect(final String token, final ConnectCallback callback) {
        final RongCoreClient core = RongCoreClient.getInstance();
        if (TextUtils.isEmpty(token)) {
            setStatus(ConnectionStatusListener.ConnectionStatus.TOKEN_INCORRECT);
            core.post(() -> {
                if (callback != null) {
                    callback.onError(ConnectionErrorCode.RC_CONN_TOKEN_INCORRECT);
                }
            });
            return;
        }
        if (status == ConnectionStatusListener.ConnectionStatus.CONNECTED && token.equals(core.currentUserId)) {
            core.post(() -> {
                if (callback != null) {
                    callback.onError(ConnectionErrorCode.RC_CONNECTION_EXIST);
                }
            });
            return;
        }
        core.currentUserId = token;
        core.joinedChatRooms().clear();
        // Goes straight to CONNECTED with no CONNECTING step, unlike the real client, which
        // reports CONNECTING while it reaches the server.
        setStatus(ConnectionStatusListener.ConnectionStatus.CONNECTED);
        core.post(() -> {
            if (callback != null) {
                callback.onDatabaseOpened(DatabaseOpenStatus.DATABASE_OPEN_SUCCESS);
                callback.onSuccess(token);
            }
        });
    }

    public void disconnect() {
        RongCoreClient.getInstance().joinedChatRooms().clear();
        setStatus(ConnectionStatusListener.ConnectionStatus.UNCONNECTED);
    }

    public void getTotalUnreadCount(final ResultCallback<Integer> callback) {
        final int count = RongCoreClient.getInstance().getTotalUnreadCount();
        RongCoreClient.getInstance().post(() -> callback.onSuccess(count));
    }

    /** Up to count messages from userId in the conversation, sent at or after beginTime, newest first. */
    public void searchMessagesByUser(Conversation.ConversationType type, String targetId, String userId, int count,
                                     long beginTime, final ResultCallback<List<Message>> callback) {
        final List<Message> found = new ArrayList<>();
        for (Message message : RongCoreClient.getInstance().getLatestMessages(type, targetId, Integer.MAX_VALUE)) {
            if (found.size() >= count) {
                break;
            }
            if (TextUtils.equals(userId, message.getSenderUserId()) && message.getSentTime() >= beginTime) {
                found.add(message);
            }
        }
        RongCoreClient.getInstance().post(() -> callback.onSuccess(found));
    }

    private void setStatus(final ConnectionStatusListener.ConnectionStatus newStatus) {
        status = newStatus;
        RongCoreClient.getInstance().post(() -> {
            if (statusListener != null) {
                statusListener.onChanged(newStatus);
            }
        });
    }
}
