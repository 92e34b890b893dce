package com.jalnorex.common.callback;

import com.alibaba.fastjson.JSONObject;

/**
 * Messages of the guess-size (dice) game as they arrive on the game MQTT topic, one method per
 * message function; msg is the "msg" object of the message, time its "ts".
 */
public interface RoomEventListener {
    default void onTimedEvent(JSONObject msg, long time) {
    }

    default void onMessage(JSONObject msg) {
    }

    default void onConnected() {
    }

    default void onRetry() {
    }

    default void onNotice(JSONObject msg) {
    }

    default void onEnterRoom(JSONObject msg) {
    }

    default void onClose() {
    }

    default void onGift(JSONObject msg) {
    }

    default void onLeaveRoom(JSONObject msg) {
    }

    default void onDisconnected() {
    }

    default void onFollow(JSONObject msg) {
    }
}
