package com.jalnorex.common.callback;

import com.alibaba.fastjson.JSONObject;

/**
 * Messages of the roulette game as they arrive on the game MQTT topic, one method per message
 * function; msg is the "msg" object of the message, the Long values its "ts".
 */
public interface PlayerEventListener {
    default void onProgress(JSONObject msg, Long timestamp) {
    }

    default void onResume2(JSONObject msg) {
    }

    default void onFinish2() {
    }

    default void onStart2(JSONObject msg) {
    }

    default void onStatus(JSONObject msg) {
    }

    default void onError(JSONObject msg) {
    }

    default void onPause2(JSONObject msg) {
    }

    default void onReset() {
    }

    default void onBuffer(Long timestamp) {
    }

    default void onDuration(Long timestamp) {
    }

    default void onSeek(JSONObject msg) {
    }
}
