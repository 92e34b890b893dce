package com.jalnorex.common.callback;

import com.alibaba.fastjson.JSONObject;

/**
 * Messages of the guess-size (dice) game as they arrive on the game MQTT topic, one method per
 * message function; msg is the "msg" object of the message, time its "ts".
 */
public interface RoomEventListener {
    default void onGameInit(JSONObject msg, long time) {
    }

    default void onCountDownTime(JSONObject msg) {
    }

    default void onBetting() {
    }

    default void onShakeSieve() {
    }

    default void onWinningResult(JSONObject msg) {
    }

    default void onUserRuby(JSONObject msg) {
    }

    default void onShowLottery() {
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
