package com.jalnorex.live.chat;

/**
 * What a room hears about the stream it plays: a new play address, or a new stream configuration.
 */
public interface StreamListener {

    void onPlayUrlChanged(String playUrl, String avatar, String toUid);

    void onStreamConfigChanged(int type, String stream, String pkRoom, int countDown, int speed, int minDelayTime, boolean fromJoin);
}
