// Stand-in for the TUIKit conversation manager (TUIKit / IM service not available here). It keeps
// the conversations and their messages in memory: a message stored for a chat creates or updates its
// conversation (last message, time, unread count), and unread watchers hear the new total.
package com.tencent.qcloud.tim.uikit.modules.conversation;

import android.text.TextUtils;

import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class ConversationManagerKit {

    public interface MessageUnreadWatcher {
        void updateUnread(int count);
    }

    private static final ConversationManagerKit INSTANCE = new ConversationManagerKit();

    private final ConversationProvider provider = new ConversationProvider();
    private final Map<String, List<MessageInfo>> messages = new HashMap<>();
    private final List<MessageUnreadWatcher> watchers = new CopyOnWriteArrayList<>();

    public static ConversationManagerKit getInstance() {
        return INSTANCE;
    }

    public ConversationProvider getProvider() {
        return provider;
    }

    public void addUnreadWatcher(MessageUnreadWatcher watcher) {
        if (watcher != null && !watchers.contains(watcher)) {
            watchers.add(watcher);
            watcher.updateUnread(getUnreadTotal());
        }
    }

    public void removeUnreadWatcher(MessageUnreadWatcher watcher) {
        watchers.remove(watcher);
    }

    /** Messages of the chat with id, oldest first. */
    public synchronized List<MessageInfo> getMessages(String id) {
        List<MessageInfo> list = messages.get(id);
        return list == null ? new ArrayList<>() : new ArrayList<>(list);
    }

    /** Stores message in the chat with id (titled title) and updates its conversation. */
    public synchronized void addMessage(String id, String title, boolean group, MessageInfo message) {
        List<MessageInfo> list = messages.get(id);
        if (list == null) {
            list = new ArrayList<>();
            messages.put(id, list);
        }
        list.add(message);
        ConversationInfo conversation = find(id);
        if (conversation == null) {
            conversation = new ConversationInfo();
            conversation.setId(id);
            conversation.setConversationId((group ? "group_" : "c2c_") + id);
            conversation.setGroup(group);
            provider.getDataSource().add(conversation);
        }
        if (!TextUtils.isEmpty(title)) {
            conversation.setTitle(title);
        } else if (conversation.getTitle() == null) {
            conversation.setTitle(id);
        }
        conversation.setLastMessage(message);
        conversation.setLastMessageTime(message.getMsgTime());
        if (!message.isSelf()) {
            conversation.setUnRead(conversation.getUnRead() + 1);
        }
        sortAndNotify();
    }

    /** Marks the chat with id as read. */
    public synchronized void markRead(String id) {
        ConversationInfo conversation = find(id);
        if (conversation != null && conversation.getUnRead() > 0) {
            conversation.setUnRead(0);
            sortAndNotify();
        }
    }

    public synchronized void deleteConversation(int index, ConversationInfo conversation) {
        if (provider.getDataSource().remove(conversation)) {
            messages.remove(conversation.getId());
            sortAndNotify();
        }
    }

    public synchronized void setConversationTop(int index, ConversationInfo conversation) {
        conversation.setTop(!conversation.isTop());
        sortAndNotify();
    }

    /** Drops every conversation and message (on logout). */
    public synchronized void destroyConversation() {
        provider.getDataSource().clear();
        messages.clear();
        sortAndNotify();
    }

    public synchronized int getUnreadTotal() {
        int total = 0;
        for (ConversationInfo conversation : provider.getDataSource()) {
            total += conversation.getUnRead();
        }
        return total;
    }

    private ConversationInfo find(String id) {
        for (ConversationInfo conversation : provider.getDataSource()) {
            if (TextUtils.equals(id, conversation.getId())) {
                return conversation;
            }
        }
        return null;
    }

    private void sortAndNotify() {
        Collections.sort(provider.getDataSource(), (a, b) -> a.isTop() != b.isTop() ? (a.isTop() ? -1 : 1)
                : Long.compare(b.getLastMessageTime(), a.getLastMessageTime()));
        provider.changed();
        int total = getUnreadTotal();
        for (MessageUnreadWatcher watcher : watchers) {
            watcher.updateUnread(total);
        }
    }
}
