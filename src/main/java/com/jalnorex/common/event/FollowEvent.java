package com.jalnorex.common.event;

/**
 * Follow state of a user changed: uid and attention (1 followed, 0 not). The user's push topic is
 * the uid.
 */
public class FollowEvent {
    private final String uid;
    private final int attention;

    public FollowEvent(String uid, int attention) {
        this.uid = uid;
        this.attention = attention;
    }

    public String getUid() {
        return uid;
    }

    public String getUserId() {
        return uid;
    }

    public String getTopic() {
        return uid;
    }

    public int getAttention() {
        return attention;
    }

    public int getFollowState() {
        return attention;
    }

    public int getStatus() {
        return attention;
    }
}
