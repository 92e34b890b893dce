package com.jalnorex.common.callback;

import com.alibaba.fastjson.JSONObject;

/**
 * Messages of the three-cards game as they arrive on the game MQTT topic, one method per
 * message function; msg is the "msg" object of the message, timestamp its "ts".
 */
public interface LiveStateListener {
    default void onTimedMessage(JSONObject msg, Long timestamp) {
    }

    default void onMessageFailed(JSONObject msg) {
    }

    default void onFinished() {
    }

    default void onClosed() {
    }

    default void onOpen(JSONObject msg) {
    }

    default void onUpdate(JSONObject msg) {
    }

    default void onJoin(JSONObject msg) {
    }

    default void onMessageSent(JSONObject msg) {
    }

    default void onReconnect() {
    }

    default void onLeave(JSONObject msg) {
    }
}
