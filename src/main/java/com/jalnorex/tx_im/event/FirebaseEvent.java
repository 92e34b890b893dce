package com.jalnorex.tx_im.event;

import java.util.Map;

/**
 * A push message as received, posted on the EventBus: its data fields by name (e.g. "avatar").
 */
public class FirebaseEvent {
    private final Map<String, String> data;

    public FirebaseEvent(Map<String, String> data) {
        this.data = data;
    }

    public Map<String, String> getData() {
        return data;
    }
}
