// Stand-in for the RongCloud IMKit conversation list item (IM kit not available here): the stored
// conversation plus the summary line of its latest message.
package io.rong.imkit.conversationlist.model;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;

import io.rong.imkit.config.RongConfigCenter;
import io.rong.imkit.conversation.messgelist.provider.BaseMessageItemProvider;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MessageContent;
import io.rong.message.TextMessage;

public class BaseUiConversation {

    public Conversation mCore;
    public Spannable mConversationContent;

    public BaseUiConversation(Context context, Conversation conversation) {
        mCore = conversation;
        mConversationContent = summary(context, conversation.getLatestMessage());
    }

    /** Text of a text message; else the summary of the provider that draws it; else "[type]". */
    static Spannable summary(Context context, MessageContent content) {
        if (content == null) {
            return new SpannableString("");
        }
        if (content instanceof TextMessage) {
            String text = ((TextMessage) content).getContent();
            return new SpannableString(text == null ? "" : text);
        }
        for (BaseMessageItemProvider<?> provider : RongConfigCenter.conversationConfig().getMessageProviders()) {
            if (provider.isItemViewType(content)) {
                return provider.getSummary(context, content);
            }
        }
        MessageTag tag = content.getClass().getAnnotation(MessageTag.class);
        return new SpannableString("[" + (tag != null ? tag.value() : content.getClass().getSimpleName()) + "]");
    }
}
