/*
 * Callback that receives a context, a view and a custom message content, so the host app can
 * handle its own custom chat messages.
 */
package io.rong.imkit.config;

import android.content.Context;
import android.view.View;

import io.rong.imlib.model.MessageContent;

public interface ConversationCustomMessageListener {
    /**
     * 聊天中的自定义消息
     */
    <T extends MessageContent> void onConversationCustomMessageListener(Context mContext, View view, T message);
}
