package com.jalnorex.live.Im.bean;

import com.alibaba.fastjson.JSONObject;

/**
 * One message received in a live room's IM group: its method (system, live, gift, pk, mic…), its action within that method, and its payload.
 */
public class ImReceiveBean {

    private String method;
    private String action;
    private JSONObject data;

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public JSONObject getData() {
        return data;
    }

    public void setData(JSONObject data) {
        this.data = data;
    }

}
