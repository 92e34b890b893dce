/*
 * Renders profile card messages as centered items with no portrait or bubble, and leaves their
 * drawing to a conversation listener registered in RongConfigCenter. The constructor sets the
 * layout flags. Binding hides the inflated item and hands it to that listener. getSummarySpannable
 * returns a bracketed data card label, and a tap opens the user home for the message's target id.
 */
package io.rong.imkit.conversation.messgelist.provider;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalnorex.common.utils.RouteNavigator;
import com.jalnorex.common.utils.StringResources;

import io.rong.imkit.R;
import io.rong.imkit.config.RongConfigCenter;
import io.rong.imkit.message.ProfileCardMessage;
import io.rong.imkit.model.UiMessage;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.model.MessageContent;

import java.text.MessageFormat;
import java.util.List;

public class ProfileCardMessageItemProvider extends BaseMessageItemProvider<ProfileCardMessage> {
    /**
     * Sets the inherited mConfig flags once per instance, so every card is laid out centered with
     * no portrait or content bubble.
     */
    public ProfileCardMessageItemProvider() {
        mConfig.showPortrait = false;
        mConfig.centerInHorizontal = true;
        mConfig.showContentBubble = false;
    }

    @Override
    protected boolean isMessageViewType(MessageContent messageContent) {
        return messageContent instanceof ProfileCardMessage;
    }

    @Override
    protected ViewHolder onCreateMessageContentViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chat_user_card, parent, false);
        return new ViewHolder(view.getContext(), view);
    }

    @Override
    protected void bindMessageContentViewHolder(ViewHolder holder, ViewHolder parentHolder, ProfileCardMessage message, UiMessage uiMessage, int i, List<UiMessage> list, IViewProviderListener<UiMessage> listener) {
        // The item is hidden before the listener runs, so with no listener registered the card
        // stays GONE; showing it is up to the listener.
        holder.getConvertView().setVisibility(View.GONE);
        if (RongConfigCenter.conversationConfig().getListener() != null) {
            RongConfigCenter.conversationConfig().getListener().onConversationCustomMessageListener(holder.getContext(), holder.getConvertView(), message);
        }
    }

    @Override
    public Spannable getSummarySpannable(Context context, ProfileCardMessage message) {
        // The summary ignores the message and is always the data card string in brackets; a label
        // of Card becomes "[Card]".
        return new SpannableString(MessageFormat.format("[{0}]", StringResources.getString(R.string.data_card)));
    }

    @Override
    protected boolean onItemClick(ViewHolder holder, ProfileCardMessage message, UiMessage uiMessage, int i, List<UiMessage> list, IViewProviderListener<UiMessage> listener) {
        // Navigates using the target id of the UiMessage, not a field of the card, and then
        // returns true.
        RouteNavigator.openUserHome(holder.getContext(), uiMessage.getTargetId());
        return true;
    }

    @Override
    protected boolean onItemLongClick(ViewHolder holder, ProfileCardMessage message, UiMessage uiMessage, int i, List<UiMessage> list, IViewProviderListener<UiMessage> listener) {
        // Returns true and does nothing else on a long press.
        return true;
    }
}
