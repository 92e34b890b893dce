// Stand-in for the RongCloud IMKit settings holder (IM kit not available here).
package io.rong.imkit.config;

public class RongConfigCenter {

    private static final ConversationConfig CONVERSATION_CONFIG = new ConversationConfig();

    public static ConversationConfig conversationConfig() {
        return CONVERSATION_CONFIG;
    }
}
