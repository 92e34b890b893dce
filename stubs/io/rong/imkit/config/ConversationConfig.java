// Stand-in for the RongCloud IMKit chat screen settings (IM kit not available here): the listeners
// the chat screen calls and the message item providers it draws messages with.
package io.rong.imkit.config;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import io.rong.imkit.conversation.messgelist.provider.BaseMessageItemProvider;

public class ConversationConfig {

    private final List<BaseMessageItemProvider<?>> providers = new CopyOnWriteArrayList<>();
    private ConversationViewChangeListener viewChangeListener;
    private ConversationCustomMessageListener listener;
    private ConversationCustomItemClickListener itemClickListener;

    public void setConversationViewChangeListener(ConversationViewChangeListener listener) {
        viewChangeListener = listener;
    }

    public ConversationViewChangeListener getConversationViewChangeListener() {
        return viewChangeListener;
    }

    public ConversationCustomMessageListener getListener() {
        return listener;
    }

    public void setListener(ConversationCustomMessageListener listener) {
        this.listener = listener;
    }

    public ConversationCustomItemClickListener getItemClickListener() {
        return itemClickListener;
    }

    public void setItemClickListener(ConversationCustomItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /** Registers a provider that draws the message types it accepts. */
    public void addMessageProvider(BaseMessageItemProvider<?> provider) {
        providers.add(provider);
    }

    public List<BaseMessageItemProvider<?>> getMessageProviders() {
        return providers;
    }
}
