/*
 * Hook that takes the text about to be sent and returns a string.
 */
package io.rong.imkit.config;

public interface ConversationMessageDetectListener {
    /**
     * 点击发送消息动作
     */
    String detectMessage(String messageContent);


}
