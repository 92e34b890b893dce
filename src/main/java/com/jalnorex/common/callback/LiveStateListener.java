package com.jalnorex.common.callback;

import com.alibaba.fastjson.JSONObject;

/**
 * Messages of the three-cards game as they arrive on the game MQTT topic, one method per
 * message function; msg is the "msg" object of the message, timestamp its "ts".
 */
public interface LiveStateListener {
    default void onGameInit(JSONObject msg, Long timestamp) {
    }

    default void onCountDownTime(JSONObject msg) {
    }

    default void onPullPokers() {
    }

    default void onBetting() {
    }

    default void onUserRuby(JSONObject msg) {
    }

    default void onShowLottery(JSONObject msg) {
    }

    default void onBetResult(JSONObject msg) {
    }

    default void onBetted(JSONObject msg) {
    }

    default void onStopService() {
    }

    default void onAllBet(JSONObject msg) {
    }
}
