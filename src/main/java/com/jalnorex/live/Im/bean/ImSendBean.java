package com.jalnorex.live.Im.bean;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.jalnorex.common.utils.CloudLogger;

public class ImSendBean {

    private JSONObject mMsg0;
    private JSONObject mMsg1;

    public ImSendBean() {
        mMsg0 = new JSONObject();
        mMsg1 = new JSONObject();
    }


    /**
     * Nests mMsg1 under "data" in mMsg0 and overwrites any "data" key set through param. Call it
     * after any param2(JSONObject), because a replacement made later is never attached.
     */
    public ImSendBean create() {
        try {
            mMsg0.put("data", mMsg1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        CloudLogger.log("send msg -->" + mMsg0.toString());
        return this;
    }

    public JSONObject getmMsg0() {
        return mMsg0;
    }

    public ImSendBean param(String key, String value) {
        try {
            mMsg0.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }

    public ImSendBean param2(String key, Object value) {
        try {
            mMsg1.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }

    @Override
    public String toString() {
        return mMsg0.toString();
    }

    public ImSendBean param(String key, int value) {
        try {
            mMsg0.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }

    /**
     * A null argument keeps the current mMsg1. Otherwise the given object replaces it, and fields
     * added earlier through param2(key, value) are dropped.
     */
    public ImSendBean param2(JSONObject jsonObject) {
        if (jsonObject == null) return this;
        mMsg1 = jsonObject;

        return this;
    }

}
