// Stand-in for the RongCloud IMLib core client (IM service not available here). It is the in-memory
// message store the other stand-in clients share: conversations and their messages live in this
// process only, sending stores the message and answers the send callbacks, and every change is told
// to the store listeners (unread counters, conversation lists, chat screens). Callbacks run on the
// main thread. Nothing is delivered to other users.
package io.rong.imlib;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

public class RongCoreClient {

    /** Told about every stored, sent or removed message and every conversation change. */
    public interface StoreListener {
        void onStoreChanged(Message message);
    }

    private static final RongCoreClient INSTANCE = new RongCoreClient();

    final Handler main = new Handler(Looper.getMainLooper());
    private final Map<String, Conversation> conversations = new LinkedHashMap<>();
    private final Map<String, List<Message>> messages = new LinkedHashMap<>();
    final Set<String> blacklist = new HashSet<>();
    final Set<String> chatRooms = new HashSet<>();
    private final List<StoreListener> storeListeners = new CopyOnWriteArrayList<>();
    private int nextMessageId = 1;
    String currentUserId;

    public static RongCoreClient getInstance() {
        return INSTANCE;
    }

    public String getCurrentUserId() {
        return currentUserId;
    }

    /** Ids of the chat rooms joined on this connection. */
    public Set<String> joinedChatRooms() {
        return chatRooms;
    }

    /** Blocked user ids; private sends to them are refused. */
    public Set<String> blacklist() {
        return blacklist;
    }

    /** Tells the store listeners that conversations changed without a new message. */
    public void notifyChanged() {
        changed(null);
    }

    /** Runs r on the main thread, after what is already queued. */
    public void post(Runnable r) {
        main.post(r);
    }

    public void addStoreListener(StoreListener listener) {
        storeListeners.add(listener);
    }

    public void removeStoreListener(StoreListener listener) {
        storeListeners.remove(listener);
    }

    /** Sends content to targetId: stored as sent by the current user, then answered. */
    public void sendMessage(Conversation.ConversationType type, String targetId, MessageContent content,
                            String pushContent, String pushData, final IRongCoreCallback.ISendMessageCallback callback) {
        final Message message = Message.obtain(targetId, type, content);
        message.setSenderUserId(currentUserId);
        message.setMessageDirection(Message.MessageDirection.SEND);
        final IRongCoreEnum.CoreErrorCode error = checkSend(type, targetId, content);
        if (error == null) {
            store(message);
        } else {
            message.setSentStatus(Message.SentStatus.FAILED);
        }
        main.post(() -> {
            if (callback == null) {
                return;
            }
            callback.onAttached(message);
            if (error == null) {
                message.setSentStatus(Message.SentStatus.SENT);
                callback.onSuccess(message);
            } else {
                callback.onError(message, error);
            }
        });
    }

    /** Why a send is refused, or null when it may go. */
    public IRongCoreEnum.CoreErrorCode checkSend(Conversation.ConversationType type, String targetId, MessageContent content) {
        if (type == null || TextUtils.isEmpty(targetId) || content == null) {
            return IRongCoreEnum.CoreErrorCode.PARAMETER_ERROR;
        }
        if (currentUserId == null) {
            return IRongCoreEnum.CoreErrorCode.CONNECTED_FAILED;
        }
        if (type == Conversation.ConversationType.CHATROOM && !chatRooms.contains(targetId)) {
            return IRongCoreEnum.CoreErrorCode.NOT_IN_CHATROOM;
        }
        if (type == Conversation.ConversationType.PRIVATE && blacklist.contains(targetId)) {
            return IRongCoreEnum.CoreErrorCode.REJECTED_BY_BLACKLIST;
        }
        return null;
    }

    /** Keeps message (gives it an id) and updates its conversation. Chat-room messages are not kept. */
    public synchronized void store(Message message) {
        message.setMessageId(nextMessageId++);
        if (message.getConversationType() != Conversation.ConversationType.CHATROOM) {
            Conversation conversation = conversation(message.getConversationType(), message.getTargetId(), true);
            List<Message> list = messages.get(key(message.getConversationType(), message.getTargetId()));
            list.add(message);
            Collections.sort(list, (a, b) -> Long.compare(a.getSentTime(), b.getSentTime()));
            Message latest = list.get(list.size() - 1);
            conversation.setLatestMessage(latest.getContent());
            conversation.setSentTime(latest.getSentTime());
            if (message.getMessageDirection() == Message.MessageDirection.RECEIVE && !message.getReceivedStatus().isRead()) {
                conversation.setUnreadMessageCount(conversation.getUnreadMessageCount() + 1);
            }
        }
        changed(message);
    }

    public synchronized Conversation conversation(Conversation.ConversationType type, String targetId, boolean create) {
        String key = key(type, targetId);
        Conversation conversation = conversations.get(key);
        if (conversation == null && create) {
            conversation = new Conversation(type, targetId);
            conversations.put(key, conversation);
            messages.put(key, new ArrayList<>());
        }
        return conversation;
    }

    /** Conversations, pinned ones first, then the newest first. */
    public synchronized List<Conversation> getConversations() {
        List<Conversation> list = new ArrayList<>(conversations.values());
        Collections.sort(list, (a, b) -> a.isTop() != b.isTop() ? (a.isTop() ? -1 : 1)
                : Long.compare(b.getSentTime(), a.getSentTime()));
        return list;
    }

    /** Messages of a conversation, oldest first. */
    public synchronized List<Message> getMessages(Conversation.ConversationType type, String targetId) {
        List<Message> list = messages.get(key(type, targetId));
        return list == null ? new ArrayList<>() : new ArrayList<>(list);
    }

    /** The newest count messages, newest first. */
    public List<Message> getLatestMessages(Conversation.ConversationType type, String targetId, int count) {
        List<Message> list = getMessages(type, targetId);
        Collections.reverse(list);
        return new ArrayList<>(list.subList(0, Math.min(Math.max(count, 0), list.size())));
    }

    public synchronized boolean removeConversation(Conversation.ConversationType type, String targetId) {
        String key = key(type, targetId);
        boolean removed = conversations.remove(key) != null;
        messages.remove(key);
        if (removed) {
            changed(null);
        }
        return removed;
    }

    public synchronized void clearUnread(Conversation.ConversationType type, String targetId) {
        Conversation conversation = conversation(type, targetId, false);
        if (conversation != null && conversation.getUnreadMessageCount() > 0) {
            conversation.setUnreadMessageCount(0);
            for (Message message : messages.get(key(type, targetId))) {
                message.getReceivedStatus().setRead();
            }
            changed(null);
        }
    }

    public synchronized int getTotalUnreadCount() {
        int total = 0;
        for (Conversation conversation : conversations.values()) {
            total += conversation.getUnreadMessageCount();
        }
        return total;
    }

    void changed(Message message) {
        for (StoreListener listener : storeListeners) {
            main.post(() -> listener.onStoreChanged(message));
        }
    }

    private static String key(Conversation.ConversationType type, String targetId) {
        return type + ":" + targetId;
    }
}
