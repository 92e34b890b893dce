package com.jalnorex.common.http;

/**
 * Response envelope of the "/appapi/?service=" endpoints: a transport status (ret, 200 when the
 * request was served) and msg, with the business answer in data (code, msg, info).
 */
public class JsonBean {
    private int ret;
    private String msg;
    private Data data;

    public int getRet() {
        return ret;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }
}
