// Stand-in for the TUIKit chat screen base (TUIKit / IM service not available here). It shows the
// stored messages of one chat (kept in memory by ConversationManagerKit) and stores what is sent.
package com.tencent.qcloud.tim.uikit.modules.chat.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.tencent.qcloud.tim.uikit.component.AudioPlayer;
import com.tencent.qcloud.tim.uikit.modules.chat.interfaces.IChatProvider;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.InputLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageListAdapter;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

public abstract class AbsChatLayout extends LinearLayout {

    /** Told when sending lifted the partner's blacklisting. */
    public interface ResetBlackListener {
        void reset();
    }

    /** Told when the chat's messages are loaded (isDataSource = they came from the store). */
    public interface DataProviderListener {
        void success(boolean isDataSource, IChatProvider provider);
    }

    private final MessageListAdapter adapter = new MessageListAdapter();
    private ChatInfo chatInfo;
    private ResetBlackListener resetBlackListener;
    private DataProviderListener dataProviderListener;
    private boolean loaded;

    public AbsChatLayout(Context context) {
        super(context);
    }

    public AbsChatLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public abstract InputLayout getInputLayout();

    public abstract MessageLayout getMessageLayout();

    /** The title bar of the layout, typed as the caller declares it. */
    public abstract <T extends View> T getTitleBar();

    /** Joins the message list and the input bar. */
    public void initDefault() {
        getMessageLayout().setAdapter(adapter);
        getInputLayout().setMessageHandler(message -> sendMessage(message, false));
    }

    /** Shows the stored messages of the chat and marks it read. */
    public void setChatInfo(ChatInfo info) {
        chatInfo = info;
        if (info == null || info.getId() == null) {
            return;
        }
        ConversationManagerKit kit = ConversationManagerKit.getInstance();
        adapter.setDataSource(kit.getMessages(info.getId()));
        kit.markRead(info.getId());
        loaded = true;
        scrollToEnd();
        post(this::notifyLoaded);
    }

    public ChatInfo getChatInfo() {
        return chatInfo;
    }

    public void setResetBlackListener(ResetBlackListener listener) {
        resetBlackListener = listener;
    }

    public void setDataProviderListener(DataProviderListener listener) {
        dataProviderListener = listener;
        if (loaded) {
            post(this::notifyLoaded);
        }
    }

    /** Stores message in this chat (retry = sent again after a failure) and shows it. */
    public void sendMessage(MessageInfo message, boolean retry) {
        if (chatInfo == null || message == null) {
            return;
        }
        if (getInputLayout().isAddBlack()) {
            getInputLayout().setAddBlack(false);
            if (resetBlackListener != null) {
                resetBlackListener.reset();
            }
        }
        message.setSelf(true);
        message.setGroup(chatInfo.getType() == 2);
        ConversationManagerKit.getInstance().addMessage(chatInfo.getId(), chatInfo.getChatName(),
                chatInfo.getType() == 2, message);
        if (!retry || !adapter.getDataSource().contains(message)) {
            adapter.addDataSource(java.util.Collections.singletonList(message));
        }
        scrollToEnd();
    }

    /** Shows message in the list without storing it. */
    public void addChatMessage(MessageInfo message) {
        if (message != null) {
            adapter.addDataSource(java.util.Collections.singletonList(message));
            scrollToEnd();
        }
    }

    public void exitChat() {
        AudioPlayer.getInstance().stopPlay();
        if (chatInfo != null && chatInfo.getId() != null) {
            ConversationManagerKit.getInstance().markRead(chatInfo.getId());
        }
        dataProviderListener = null;
        resetBlackListener = null;
    }

    private void notifyLoaded() {
        if (dataProviderListener != null) {
            dataProviderListener.success(true, adapter::getDataSource);
        }
    }

    private void scrollToEnd() {
        if (adapter.getItemCount() > 0) {
            getMessageLayout().scrollToPosition(adapter.getItemCount() - 1);
        }
    }
}
