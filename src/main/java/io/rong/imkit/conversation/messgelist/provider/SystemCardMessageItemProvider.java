/*
 * Displays system card messages as centered items without portrait or bubble. It inflates
 * item_chat_system_card and hands the message's raw content string to
 * CustomUIController.onDrawSystemCard for all drawing. The summary is always empty, and a tap
 * returns true with no other action.
 */
package io.rong.imkit.conversation.messgelist.provider;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import io.rong.imkit.CustomUIController;
import io.rong.imkit.R;
import io.rong.imkit.message.SystemCardMessage;
import io.rong.imkit.model.UiMessage;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.model.MessageContent;

import java.util.List;

public class SystemCardMessageItemProvider extends BaseMessageItemProvider<SystemCardMessage> {
    /**
     * These are the same three inherited mConfig flags that the profile card and cupid providers
     * set.
     */
    public SystemCardMessageItemProvider() {
        mConfig.showPortrait = false;
        mConfig.centerInHorizontal = true;
        mConfig.showContentBubble = false;
    }

    @Override
    protected boolean isMessageViewType(MessageContent messageContent) {
        return messageContent instanceof SystemCardMessage;
    }

    @Override
    protected ViewHolder onCreateMessageContentViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chat_system_card, parent, false);
        return new ViewHolder(view.getContext(), view);
    }

    @Override
    protected void bindMessageContentViewHolder(ViewHolder holder, ViewHolder parentHolder, SystemCardMessage systemCardMessage, UiMessage uiMessage, int i, List<UiMessage> list, IViewProviderListener<UiMessage> iViewProviderListener) {
        // The content string is passed on unchanged; no parsing happens in this provider.
        CustomUIController.onDrawSystemCard(holder.getContext(), holder.getConvertView(), systemCardMessage.getContent());
    }

    @Override
    public Spannable getSummarySpannable(Context context, SystemCardMessage systemCardMessage) {
        // Every system card contributes an empty summary, whatever its content.
        return new SpannableString("");
    }

    @Override
    protected boolean onItemClick(ViewHolder holder, SystemCardMessage cardMessage, UiMessage uiMessage, int i, List<UiMessage> list, IViewProviderListener<UiMessage> iViewProviderListener) {
        // Returns true for a tap but runs no action.
        return true;
    }
}
