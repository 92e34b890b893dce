/*
 * A mutable holder for a response made of a numeric code, a message, a check_time number and an
 * array of info strings. The setters store the array reference as given, and the getter returns
 * that same reference.
 */
package com.jalnorex.common.http;

public class Data {
    private long check_time;
    private int code;
    private String[] info;
    private String msg;

    public long getCheck_time() {
        return check_time;
    }

    public int getCode() {
        return code;
    }

    public String[] getInfo() {
        return info;
    }

    public String getMsg() {
        return msg;
    }

    public void setCheck_time(long check_time) {
        this.check_time = check_time;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setInfo(String[] info) {
        this.info = info;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
