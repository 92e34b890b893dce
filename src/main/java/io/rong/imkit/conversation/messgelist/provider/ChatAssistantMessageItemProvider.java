/*
 * Renders chat assistant messages in the conversation list and builds their one-line summary. The
 * kit calls isMessageViewType to route a message here and inflates item_chat_assistant once per
 * holder. On each bind, the raw content string goes to CustomUIController, which does all of the
 * drawing. The summary path parses the same content as JSON into ChatAssistantMsgBean and shows
 * its content field.
 */
package io.rong.imkit.conversation.messgelist.provider;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;

import io.rong.imkit.CustomUIController;
import io.rong.imkit.R;
import io.rong.imkit.bean.ChatAssistantMsgBean;
import io.rong.imkit.message.ChatAssistantMessage;
import io.rong.imkit.model.UiMessage;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.model.MessageContent;

import java.text.MessageFormat;
import java.util.List;

public class ChatAssistantMessageItemProvider extends BaseMessageItemProvider<ChatAssistantMessage> {

    @Override
    protected boolean isMessageViewType(MessageContent messageContent) {
        return messageContent instanceof ChatAssistantMessage;
    }

    @Override
    protected ViewHolder onCreateMessageContentViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chat_assistant, parent, false);
        return new ViewHolder(view.getContext(), view);
    }

    @Override
    protected void bindMessageContentViewHolder(ViewHolder holder, ViewHolder parentHolder, ChatAssistantMessage messageContent, UiMessage message, int position, List<UiMessage> list, IViewProviderListener<UiMessage> listener) {
        // The content is passed through as an unparsed JSON string; nothing here inspects it
        // before drawing.
        CustomUIController.onDrawChatAssistant(holder.getContext(), holder.getConvertView(), messageContent.getContent());
    }

    @Override
    public Spannable getSummarySpannable(Context context, ChatAssistantMessage assistantMessage) {
        // A parse failure, or a null bean from empty input, ends in the catch and gives an empty
        // summary. A null content field prints as the text null, because MessageFormat renders
        // null arguments that way.
        try {
            ChatAssistantMsgBean bean = JSON.parseObject(assistantMessage.getContent(), ChatAssistantMsgBean.class);
            return new SpannableString(MessageFormat.format("{0}", bean.getContent()));
        } catch (Exception e) {
            return new SpannableString("");
        }
    }

    @Override
    protected boolean onItemClick(ViewHolder holder, ChatAssistantMessage assistantMessage, UiMessage message, int position, List<UiMessage> list, IViewProviderListener<UiMessage> listener) {
        // Returns false, reporting the tap as not consumed by this provider.
        return false;
    }
}
