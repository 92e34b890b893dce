/*
 * Plain fastjson data holder for a response with a check time, a status code and a DataDiff
 * payload; JSON "status_code" maps to statusCode through the annotation, while check_time maps by
 * its field name.
 */
package com.jalnorex.common.http;

import com.alibaba.fastjson.annotation.JSONField;

public class JsonBeanDiff {
    private long check_time;

    @JSONField(name = "status_code")
    private int statusCode;

    private DataDiff data;

    public long getCheck_time() {
        return check_time;
    }

    public void setCheck_time(long check_time) {
        this.check_time = check_time;
    }

    public int getStatusCode() {
        return statusCode;
    }
    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public DataDiff getData() {
        return data;
    }
    public void setData(DataDiff data) {
        this.data = data;
    }
}
