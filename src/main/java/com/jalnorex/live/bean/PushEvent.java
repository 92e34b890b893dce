package com.jalnorex.live.bean;

/**
 * A push or deep link the launcher hands to the main screen: its type and payload.
 */
public class PushEvent {

    private int type;
    private Object data;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

}
