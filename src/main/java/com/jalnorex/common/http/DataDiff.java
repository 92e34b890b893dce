/*
 * This has the same shape as Data, but info is a fastjson JSONObject and there is no check_time.
 * Each accessor passes its value straight through, so an unset info stays null.
 */
package com.jalnorex.common.http;

import com.alibaba.fastjson.JSONObject;

public class DataDiff {
    private  int code;
    private String msg;
    private JSONObject info;

    public int getCode() {
        return code;
    }

    public JSONObject getInfo() {
        return info;
    }

    public String getMsg() {
        return msg;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setInfo(JSONObject info) {
        this.info = info;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
