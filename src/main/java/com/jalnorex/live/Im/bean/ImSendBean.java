package com.jalnorex.live.Im.bean;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.jalnorex.common.utils.CloudLogger;

public class ImSendBean {

    private JSONObject message;
    private JSONObject data;

    public ImSendBean() {
        message = new JSONObject();
        data = new JSONObject();
    }


    /**
     * Nests data under "data" in message and overwrites any "data" key set through param. Call it
     * after any param2(JSONObject), because a replacement made later is never attached.
     */
    public ImSendBean create() {
        try {
            message.put("data", data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        CloudLogger.log("send msg -->" + message.toString());
        return this;
    }

    public JSONObject getMessage() {
        return message;
    }

    public ImSendBean param(String key, String value) {
        try {
            message.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }

    public ImSendBean param2(String key, Object value) {
        try {
            data.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }

    @Override
    public String toString() {
        return message.toString();
    }

    public ImSendBean param(String key, int value) {
        try {
            message.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }

    /**
     * A null argument keeps the current data. Otherwise the given object replaces it, and fields
     * added earlier through param2(key, value) are dropped.
     */
    public ImSendBean param2(JSONObject jsonObject) {
        if (jsonObject == null) return this;
        data = jsonObject;

        return this;
    }

}
