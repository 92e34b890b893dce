// Stand-in for the RongCloud IMKit center (IM kit not available here). It holds the listeners the
// chat and list screens call and tells message event listeners about sends and inserts. The
// in-memory client behind it needs no setup, so it is initialized from the start.
package io.rong.imkit;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import io.rong.imkit.config.ConversationClickListener;
import io.rong.imkit.config.ConversationCustomItemClickListener;
import io.rong.imkit.config.ConversationCustomMessageListener;
import io.rong.imkit.config.ConversationListBehaviorListener;
import io.rong.imkit.config.ConversationMessageCanSendListener;
import io.rong.imkit.config.ConversationMessageDetectListener;
import io.rong.imkit.config.RongConfigCenter;
import io.rong.imkit.event.actionevent.InsertEvent;
import io.rong.imkit.event.actionevent.MessageEventListener;
import io.rong.imkit.event.actionevent.SendEvent;
import io.rong.imlib.RongCoreClient;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

public class IMCenter {

    private static final IMCenter INSTANCE = new IMCenter();

    private final List<MessageEventListener> messageEventListeners = new CopyOnWriteArrayList<>();
    private ConversationListBehaviorListener listBehaviorListener;
    private ConversationClickListener clickListener;
    private ConversationMessageCanSendListener canSendListener;
    private ConversationMessageDetectListener detectListener;

    public static IMCenter getInstance() {
        return INSTANCE;
    }

    public boolean isInitialized() {
        return true;
    }

    public void setConversationListBehaviorListener(ConversationListBehaviorListener listener) {
        listBehaviorListener = listener;
    }

    public ConversationListBehaviorListener getConversationListBehaviorListener() {
        return listBehaviorListener;
    }

    public void setConversationClickListener(ConversationClickListener listener) {
        clickListener = listener;
    }

    public ConversationClickListener getConversationClickListener() {
        return clickListener;
    }

    public void setConversationMessageCanSendListener(ConversationMessageCanSendListener listener) {
        canSendListener = listener;
    }

    public ConversationMessageCanSendListener getConversationMessageCanSendListener() {
        return canSendListener;
    }

    public void setConversationMessageDetectListener(ConversationMessageDetectListener listener) {
        detectListener = listener;
    }

    public ConversationMessageDetectListener getConversationMessageDetectListener() {
        return detectListener;
    }

    public void setConversationCustomMessageViewListener(ConversationCustomMessageListener listener) {
        RongConfigCenter.conversationConfig().setListener(listener);
    }

    public void setConversationItemClickListener(ConversationCustomItemClickListener listener) {
        RongConfigCenter.conversationConfig().setItemClickListener(listener);
    }

    public void addMessageEventListener(MessageEventListener listener) {
        if (listener != null && !messageEventListeners.contains(listener)) {
            messageEventListeners.add(listener);
        }
    }

    public void removeMessageEventListener(MessageEventListener listener) {
        messageEventListeners.remove(listener);
    }

    public void removeConversation(Conversation.ConversationType type, String targetId,
                                   final RongIMClient.ResultCallback<Boolean> callback) {
        // This stub has no failure path: the in-memory store answers at once and the callback only
        // ever gets onSuccess, while the real SDK can report a failed removal through onError.
        final boolean removed = RongCoreClient.getInstance().removeConversation(type, targetId);
        if (callback != null) {
            RongCoreClient.getInstance().post(() -> callback.onSuccess(removed));
        }
    }

    void notifySend(int event, Message message) {
        for (MessageEventListener listener : messageEventListeners) {
            listener.onSendMessage(new SendEvent(event, message));
        }
    }

    void notifyInsert(Message message) {
        for (MessageEventListener listener : messageEventListeners) {
            listener.onInsertMessage(new InsertEvent(message));
        }
    }
}
