package com.jalnorex.common.callback;

import com.alibaba.fastjson.JSONObject;

/**
 * Messages of the roulette game as they arrive on the game MQTT topic, one method per message
 * function; msg is the "msg" object of the message, the Long values its "ts".
 */
public interface PlayerEventListener {
    default void onGameInit(JSONObject msg, Long timestamp) {
    }

    default void onCountDownTime(JSONObject msg) {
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

    default void onStartRoulette1(Long timestamp) {
    }

    default void onStartRoulette2(Long timestamp) {
    }

    default void onAllBet(JSONObject msg) {
    }
}
