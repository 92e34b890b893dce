package com.jalnorex.common.callback;

/**
 * The game MQTT connection is (re)established.
 */
public interface HeartbeatListener {
    default void onConnected() {
    }
}
