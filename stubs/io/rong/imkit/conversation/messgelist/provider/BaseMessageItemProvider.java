// Stand-in for the RongCloud IMKit message item provider base (IM kit not available here). A
// provider draws the message types it accepts; the chat screen calls the public entry points, which
// hand the typed content to the subclass.
package io.rong.imkit.conversation.messgelist.provider;

import android.content.Context;
import android.text.Spannable;
import android.view.ViewGroup;

import java.util.List;

import io.rong.imkit.model.UiMessage;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.model.MessageContent;

public abstract class BaseMessageItemProvider<T extends MessageContent> {

    /** How the chat screen lays the item out. */
    public static class MessageItemProviderConfig {
        public boolean showPortrait = true;
        public boolean centerInHorizontal = false;
        public boolean showContentBubble = true;
    }

    protected MessageItemProviderConfig mConfig = new MessageItemProviderConfig();

    protected abstract boolean isMessageViewType(MessageContent messageContent);

    protected abstract ViewHolder onCreateMessageContentViewHolder(ViewGroup parent, int viewType);

    protected abstract void bindMessageContentViewHolder(ViewHolder holder, ViewHolder parentHolder, T content,
                                                         UiMessage uiMessage, int position, List<UiMessage> list,
                                                         IViewProviderListener<UiMessage> listener);

    protected abstract boolean onItemClick(ViewHolder holder, T content, UiMessage uiMessage, int position,
                                           List<UiMessage> list, IViewProviderListener<UiMessage> listener);

    protected boolean onItemLongClick(ViewHolder holder, T content, UiMessage uiMessage, int position,
                                      List<UiMessage> list, IViewProviderListener<UiMessage> listener) {
        return false;
    }

    public abstract Spannable getSummarySpannable(Context context, T content);

    public MessageItemProviderConfig getConfig() {
        return mConfig;
    }

    public boolean isItemViewType(MessageContent content) {
        return isMessageViewType(content);
    }

    /**
     * This stub returns the content holder itself. IMKit instead inflates its own message item
     * frame (portrait, name, bubble, status) and places the content holder inside it, and that
     * frame is where mConfig takes effect.
     */
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return onCreateMessageContentViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    public void bindViewHolder(ViewHolder holder, ViewHolder parentHolder, UiMessage uiMessage, int position,
                               List<UiMessage> list, IViewProviderListener<UiMessage> listener) {
        // Only the content is bound here. The IMKit version also fills the surrounding message
        // frame before it hands the content to the subclass.
        bindMessageContentViewHolder(holder, parentHolder, (T) uiMessage.getMessage().getContent(), uiMessage,
                position, list, listener);
    }

    @SuppressWarnings("unchecked")
    public boolean click(ViewHolder holder, UiMessage uiMessage, int position, List<UiMessage> list,
                         IViewProviderListener<UiMessage> listener) {
        return onItemClick(holder, (T) uiMessage.getMessage().getContent(), uiMessage, position, list, listener);
    }

    @SuppressWarnings("unchecked")
    public boolean longClick(ViewHolder holder, UiMessage uiMessage, int position, List<UiMessage> list,
                             IViewProviderListener<UiMessage> listener) {
        return onItemLongClick(holder, (T) uiMessage.getMessage().getContent(), uiMessage, position, list, listener);
    }

    @SuppressWarnings("unchecked")
    public Spannable getSummary(Context context, MessageContent content) {
        return getSummarySpannable(context, (T) content);
    }
}
