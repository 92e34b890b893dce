/*
 * Shows cupid system messages as centered, text-only items. The constructor drops portrait and
 * bubble, item_chat_system_cupid is inflated per holder, and each bind writes the message content
 * straight into its tv_content view. Summaries are empty and taps are not handled.
 */
package io.rong.imkit.conversation.messgelist.provider;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import io.rong.imkit.R;
import io.rong.imkit.message.SystemCupidMessage;
import io.rong.imkit.model.UiMessage;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.model.MessageContent;

import java.util.List;

public class SystemCupidMessageItemProvider extends BaseMessageItemProvider<SystemCupidMessage> {
    public SystemCupidMessageItemProvider() {
        mConfig.showPortrait = false;
        mConfig.centerInHorizontal = true;
        mConfig.showContentBubble = false;
    }

    @Override
    protected boolean isMessageViewType(MessageContent messageContent) {
        return messageContent instanceof SystemCupidMessage;
    }

    @Override
    protected ViewHolder onCreateMessageContentViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chat_system_cupid, parent, false);
        return new ViewHolder(view.getContext(), view);
    }

    @Override
    protected void bindMessageContentViewHolder(ViewHolder holder, ViewHolder parentHolder, SystemCupidMessage systemCardMessage, UiMessage uiMessage, int i, List<UiMessage> list, IViewProviderListener<UiMessage> iViewProviderListener) {
        // The lookup repeats on every bind because no view reference is kept in the holder. The
        // layout must contain tv_content; otherwise text is null and setText throws.
        TextView text = holder.getConvertView().findViewById(R.id.tv_content);
        // Content is shown as plain text with no JSON parsing or formatting, unlike the secretary
        // and team providers.
        text.setText(systemCardMessage.getContent());
    }

    @Override
    public Spannable getSummarySpannable(Context context, SystemCupidMessage systemCardMessage) {
        // The conversation list gets an empty summary for these messages.
        return new SpannableString("");
    }

    @Override
    protected boolean onItemClick(ViewHolder holder, SystemCupidMessage cupidMessage, UiMessage uiMessage, int i, List<UiMessage> list, IViewProviderListener<UiMessage> iViewProviderListener) {
        // Returns false for every tap.
        return false;
    }



}
