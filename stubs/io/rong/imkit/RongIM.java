// Stand-in for the RongCloud IMKit entry point (IM service not available here). Messages go to the
// in-memory store of RongCoreClient; sends and inserts are told to IMCenter's message event
// listeners, and unread counters are told whenever the store changes.
package io.rong.imkit;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import io.rong.imkit.event.actionevent.SendEvent;
import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imlib.IRongCoreEnum;
import io.rong.imlib.RongCoreClient;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

public class RongIM {

    /** Told the unread total of the conversation types it watches. */
    public interface UnReadMessageObserver {
        void onCountChanged(int count);
    }

    private static final RongIM INSTANCE = new RongIM();

    private final Map<UnReadMessageObserver, RongCoreClient.StoreListener> unreadObservers = new ConcurrentHashMap<>();

    public static RongIM getInstance() {
        return INSTANCE;
    }

    /** timeLimit = seconds to keep trying (-1 = no limit); the in-memory client answers at once. */
    public static void connect(String token, int timeLimit, RongIMClient.ConnectCallback callback) {
        // timeLimit is not passed on, so it has no effect here, whereas the real SDK uses it to
        // bound how many seconds it keeps trying to connect.
        RongIMClient.getInstance().connect(token, callback);
    }

    public void setUserInfoProvider(RongUserInfoManager.UserInfoProvider provider, boolean isCacheUserInfo) {
        RongUserInfoManager.getInstance().setUserInfoProvider(provider, isCacheUserInfo);
    }

    public void refreshUserInfoCache(UserInfo info) {
        RongUserInfoManager.getInstance().refreshUserInfoCache(info);
    }

    /** Sends content to targetId; SendEvent ATTACH then SUCCESS (or ERROR) go to the listeners. */
    public void sendMessage(Conversation.ConversationType type, String targetId, MessageContent content,
                            String pushContent, String pushData, final RongIMClient.SendMessageCallback callback) {
        // pushContent and pushData are ignored in this stub, while the real SDK uses them for the
        // push notification an offline receiver sees. Nothing leaves the device: a message that
        // passes checkSend is only put in the local in-memory store.
        final RongCoreClient core = RongCoreClient.getInstance();
        final Message message = Message.obtain(targetId, type, content);
        message.setSenderUserId(core.getCurrentUserId());
        message.setMessageDirection(Message.MessageDirection.SEND);
        final IRongCoreEnum.CoreErrorCode error = core.checkSend(type, targetId, content);
        if (error == null) {
            core.store(message);
        }
        core.post(() -> {
            IMCenter.getInstance().notifySend(SendEvent.ATTACH, message);
            if (error == null) {
                message.setSentStatus(Message.SentStatus.SENT);
                IMCenter.getInstance().notifySend(SendEvent.SUCCESS, message);
                if (callback != null) {
                    callback.onSuccess(message.getMessageId());
                }
            } else {
                message.setSentStatus(Message.SentStatus.FAILED);
                IMCenter.getInstance().notifySend(SendEvent.ERROR, message);
                if (callback != null) {
                    callback.onError(message.getMessageId(), RongIMClient.ErrorCode.valueOf(error.name()));
                }
            }
        });
    }

    /** Stores a message as received from senderUserId at sentTime, without sending anything. */
    public void insertIncomingMessage(Conversation.ConversationType type, String targetId, String senderUserId,
                                      Message.ReceivedStatus receivedStatus, MessageContent content, long sentTime,
                                      final RongIMClient.ResultCallback<Message> callback) {
        final RongCoreClient core = RongCoreClient.getInstance();
        if (type == null || targetId == null || content == null) {
            if (callback != null) {
                core.post(() -> callback.onError(RongIMClient.ErrorCode.PARAMETER_ERROR));
            }
            return;
        }
        final Message message = Message.obtain(targetId, type, content);
        message.setSenderUserId(senderUserId);
        message.setMessageDirection(Message.MessageDirection.RECEIVE);
        message.setSentStatus(Message.SentStatus.RECEIVED);
        message.setReceivedStatus(receivedStatus != null ? receivedStatus : new Message.ReceivedStatus(0));
        message.setSentTime(sentTime);
        core.store(message);
        core.post(() -> {
            IMCenter.getInstance().notifyInsert(message);
            if (callback != null) {
                callback.onSuccess(message);
            }
        });
    }

    public void getLatestMessages(Conversation.ConversationType type, String targetId, int count,
                                  final RongIMClient.ResultCallback<List<Message>> callback) {
        final List<Message> list = RongCoreClient.getInstance().getLatestMessages(type, targetId, count);
        RongCoreClient.getInstance().post(() -> callback.onSuccess(list));
    }

    public void setConversationToTop(Conversation.ConversationType type, String targetId, boolean isTop,
                                     boolean needCreate, final RongIMClient.ResultCallback<Boolean> callback) {
        final RongCoreClient core = RongCoreClient.getInstance();
        Conversation conversation = core.conversation(type, targetId, needCreate);
        final boolean done = conversation != null;
        if (done) {
            conversation.setTop(isTop);
            core.notifyChanged();
        }
        if (callback != null) {
            core.post(() -> callback.onSuccess(done));
        }
    }

    public void addToBlacklist(String userId, RongIMClient.OperationCallback callback) {
        RongCoreClient core = RongCoreClient.getInstance();
        if (userId == null) {
            core.post(() -> callback.onError(RongIMClient.ErrorCode.PARAMETER_ERROR));
            return;
        }
        // The block list is a local set in the in-memory client, so it lasts only as long as the
        // process, while the real SDK keeps the block list on the server.
        core.blacklist().add(userId);
        if (callback != null) {
            core.post(callback::onSuccess);
        }
    }

    public void removeFromBlacklist(String userId, RongIMClient.OperationCallback callback) {
        RongCoreClient core = RongCoreClient.getInstance();
        if (userId == null) {
            core.post(() -> callback.onError(RongIMClient.ErrorCode.PARAMETER_ERROR));
            return;
        }
        core.blacklist().remove(userId);
        if (callback != null) {
            core.post(callback::onSuccess);
        }
    }

    /** Tells observer the unread total of types (NONE = every type) now and after each change. */
    public void addUnReadMessageCountChangedObserver(final UnReadMessageObserver observer,
                                                     Conversation.ConversationType... types) {
        final List<Conversation.ConversationType> watched = Arrays.asList(types);
        final RongCoreClient core = RongCoreClient.getInstance();
        RongCoreClient.StoreListener listener = message -> {
            int count = 0;
            for (Conversation conversation : core.getConversations()) {
                if (watched.contains(Conversation.ConversationType.NONE) || watched.contains(conversation.getConversationType())) {
                    count += conversation.getUnreadMessageCount();
                }
            }
            observer.onCountChanged(count);
        };
        RongCoreClient.StoreListener old = unreadObservers.put(observer, listener);
        if (old != null) {
            core.removeStoreListener(old);
        }
        core.addStoreListener(listener);
        core.post(() -> listener.onStoreChanged(null));
    }

    public void removeUnReadMessageCountChangedObserver(UnReadMessageObserver observer) {
        RongCoreClient.StoreListener listener = unreadObservers.remove(observer);
        if (listener != null) {
            RongCoreClient.getInstance().removeStoreListener(listener);
        }
    }
}
