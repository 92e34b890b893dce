package com.jalnorex.live.chat;

import com.jalnorex.common.bean.ConfigBean;
import com.jalnorex.live.chatroom.ImLoginManager;

/**
 * The app's handle on its IM session. It starts, resets and stops the login kept by
 * ImLoginManager, tells it which live room the user is in, and passes the session's state to the
 * one screen that listens (config loaded, unread count, connection lost) and the room's joined or
 * lost state to the room's connect listener.
 */
public class MessageManager {

    /** The live room's IM group was joined or lost. */
    public interface ConnectListener {
        void onConnected(String roomId);

        void onDisconnected(String roomId);
    }

    /** State of the IM session as the main screen follows it. */
    public interface IMStateListener {
        void onConfigLoaded(ConfigBean bean);

        void onUnreadChanged(int unreadCount);

        void onConnected(boolean reconnected);

        default void onUnreadCountChanged(int unreadCount) {
            onUnreadChanged(unreadCount);
        }

        /** A connect after an earlier one means the connection had been lost: the screen gets this as its reconnect flag. */
        default void onImConnected(boolean reconnected) {
            onConnected(reconnected);
        }
    }

    /** What the login manager reports about the live room it keeps joined. */
    public interface LiveImCallback {
        void onRoomJoined(String roomId);

        void onRoomDisconnected(String roomId);
    }

    private static MessageManager instance;

    private IMStateListener stateListener;
    private ConnectListener connectListener;
    private int unreadCount;

    private final IMStateListener sessionListener = new IMStateListener() {
        @Override
        public void onConfigLoaded(ConfigBean bean) {
            if (stateListener != null) {
                stateListener.onConfigLoaded(bean);
            }
        }

        @Override
        public void onUnreadChanged(int count) {
            unreadCount = count;
            if (stateListener != null) {
                stateListener.onUnreadChanged(count);
            }
        }

        @Override
        public void onConnected(boolean reconnected) {
            if (stateListener != null) {
                stateListener.onConnected(reconnected);
            }
        }
    };

    private final LiveImCallback roomCallback = new LiveImCallback() {
        @Override
        public void onRoomJoined(String roomId) {
            if (connectListener != null) {
                connectListener.onConnected(roomId);
            }
        }

        @Override
        public void onRoomDisconnected(String roomId) {
            if (connectListener != null) {
                connectListener.onDisconnected(roomId);
            }
        }
    };

    private MessageManager() {
    }

    public static synchronized MessageManager getInstance() {
        if (instance == null) {
            instance = new MessageManager();
        }
        return instance;
    }

    private ImLoginManager login() {
        return ImLoginManager.getInstance();
    }

    /** The screen that follows the session; kept across resets until logout. */
    public void setStateListener(IMStateListener listener) {
        stateListener = listener;
    }

    public void setConnectListener(ConnectListener listener) {
        connectListener = listener;
    }

    /** Starts (or restarts) the session for the signed-in user. */
    public void startSession() {
        login().start();
        login().setStateListener(sessionListener);
        login().setRoomListener(roomCallback);
        login().dispatchState();
    }

    /** Drops the session state: disconnects, forgets the loaded config and the unread count. */
    public void resetAll() {
        unreadCount = 0;
        login().clearUserState();
    }

    public void stopSession() {
        resetAll();
    }

    public void logout() {
        resetAll();
        stateListener = null;
        connectListener = null;
    }

    public boolean hasUnread() {
        return unreadCount > 0;
    }

    /** Clears the unread count of the session. */
    public void clearUnreadCount() {
        login().setUnreadCount(0);
    }

    /** Reconnects the session after it was lost. */
    public void reconnect() {
        login().onRoomRetry();
    }

    /** True while the IM session is connected. */
    public boolean isImConnected() {
        return login().isImConnected();
    }

    /** True while the live room's group is joined. */
    public boolean isRoomJoined() {
        return login().isRoomJoined();
    }

    /** The room's group was joined (true) or failed to join (false); the room check goes on. */
    public void resumeRoom(boolean joined) {
        login().resumeRoom(joined);
    }

    /** The user entered this live room. */
    public void enterRoom(String roomId) {
        login().enterRoom(roomId);
    }

    /** The user left this live room. */
    public void leaveRoom(String roomId) {
        login().leaveRoom(roomId);
    }
}
