/*
 * Holds the server address settings and a list of URL prefixes used to decide which hosts get
 * signed. addSignedHost appends to the list without checking for duplicates, and getList returns
 * the list itself rather than a copy, so entries added later reach isSignedHost at once.
 */
package com.jalnorex.common.http;

import java.util.ArrayList;
import java.util.List;

/**
 * Server addresses. mList holds URL prefixes that the interceptors' isSignedHost treats as hosts to
 * sign; it starts empty and is never null.
 */
public class HttpBean {
    private List<String> mList=new ArrayList<>();

    private String urlConfig;
    private String urlConfigSpare;// 备用域名
    private String urlMq;
    private String mUrl;
    private String mUrlSpare;//备用域名


    public void addSignedHost(String host) {
        mList.add(host);
    }

    public List<String> getList() {
        return mList;
    }

    public String getUrlConfig() {
        return urlConfig;
    }

    public String getUrlConfigSpare() {
        return urlConfigSpare;
    }

    public String getUrlMq() {
        return urlMq;
    }

    public String getmUrl() {
        return mUrl;
    }

    public String getmUrlSpare() {
        return mUrlSpare;
    }

    public void setUrlConfig(String urlConfig) {
        this.urlConfig = urlConfig;
    }

    public void setUrlConfigSpare(String urlConfigSpare) {
        this.urlConfigSpare = urlConfigSpare;
    }

    public void setUrlMq(String urlMq) {
        this.urlMq = urlMq;
    }

    public void setmUrl(String mUrl) {
        this.mUrl = mUrl;
    }

    public void setmUrlSpare(String mUrlSpare) {
        this.mUrlSpare = mUrlSpare;
    }
}
