/*
 * Callback for taps on a message item; GiftMessageItemProvider invokes it with the tapped view and
 * the gift message when one is configured.
 */
package io.rong.imkit.config;

import android.view.View;

import io.rong.imlib.model.MessageContent;

public interface ConversationCustomItemClickListener {
    /**
     * 点击每一条消息根据消息类型展示消息详情
     */
    <T extends MessageContent> void onItemClick(View view, T message);
}
