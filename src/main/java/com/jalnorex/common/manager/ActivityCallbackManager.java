/*
 * Connects any screen or view object to the shared MQTT client by its listener interfaces.
 * register sets the object into every client slot whose interface it implements. unregister clears
 * only the slots that still hold that same object. A receiver should be unregistered with the same
 * instance it was registered with, or it stays attached.
 */
package com.jalnorex.common.manager;

import com.jalnorex.common.callback.HeartbeatListener;
import com.jalnorex.common.callback.LiveStateListener;
import com.jalnorex.common.callback.PlayerEventListener;
import com.jalnorex.common.callback.RoomEventListener;
import com.jalnorex.common.utils.mqtt.MqttConnectionListener;
import com.jalnorex.common.utils.mqtt.MyMqttClient;

/**
 * Connects screens and game views to the MQTT client: register makes the object the receiver of
 * every kind of MQTT callback it implements (connection, heartbeat, and the messages of each
 * game); unregister detaches it from the kinds it still receives.
 */
public class ActivityCallbackManager {
    /**
     * Eager singleton created at class load; every caller shares this one manager.
     */
    private static final ActivityCallbackManager INSTANCE = new ActivityCallbackManager();

    public static ActivityCallbackManager getInstance() {
        return INSTANCE;
    }

    /**
     * The checks are separate ifs, not else-if, so an object implementing several interfaces fills
     * several slots at once. An object implementing none is ignored without error.
     */
    public void register(Object receiver) {
        MyMqttClient client = MyMqttClient.Companion.getInstance();
        if (receiver instanceof MqttConnectionListener) {
            client.setListener((MqttConnectionListener) receiver);
        }
        if (receiver instanceof HeartbeatListener) {
            client.setConnectListener((HeartbeatListener) receiver);
        }
        if (receiver instanceof LiveStateListener) {
            client.setTeenPattiListener((LiveStateListener) receiver);
        }
        if (receiver instanceof PlayerEventListener) {
            client.setRouletteListener((PlayerEventListener) receiver);
        }
        if (receiver instanceof RoomEventListener) {
            client.setGuessSizeListener((RoomEventListener) receiver);
        }
    }

    /**
     * A slot is cleared only when it holds this exact object (== identity). A receiver that took
     * the slot later keeps it. Passing an object that was never registered changes nothing.
     */
    public void unregister(Object receiver) {
        MyMqttClient client = MyMqttClient.Companion.getInstance();
        if (client.getListener() == receiver) {
            client.setListener(null);
        }
        if (client.getConnectListener() == receiver) {
            client.setConnectListener(null);
        }
        if (client.getTeenPattiListener() == receiver) {
            client.setTeenPattiListener(null);
        }
        if (client.getRouletteListener() == receiver) {
            client.setRouletteListener(null);
        }
        if (client.getGuessSizeListener() == receiver) {
            client.setGuessSizeListener(null);
        }
    }
}
