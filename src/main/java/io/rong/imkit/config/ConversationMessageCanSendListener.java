/*
 * Two yes/no queries that the host answers about whether sending is allowed.
 */
package io.rong.imkit.config;

public interface ConversationMessageCanSendListener {
    //直播时自己是否可以发送任何消息(包含虚拟礼物和自定义消息)
    boolean isCanSendMessage();
    //私聊是否已达上限
    boolean isChatPrivateMax();
}
