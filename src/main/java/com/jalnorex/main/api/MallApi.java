/*
 * Wraps mall endpoints. Each method sends a request named like "Mall.X" through HttpClient, with
 * the current user's uid and token read from CommonAppConfig at call time, and the given
 * HttpCallback receives the result. Setter calls use GET with an item id and pid, while list calls
 * use POST with a page number p. Each request's tag string is what cancelRequest needs.
 */
package com.jalnorex.main.api;

import com.jalnorex.common.CommonAppConfig;
import com.jalnorex.common.http.HttpCallback;
import com.jalnorex.common.http.HttpClient;

/**
 * 商城api
 */
public class MallApi {

    /**
     * Passes id and pid through unchanged, and nothing here checks them for null.
     */
    public static void setCars(String id, String pid, HttpCallback callback) {
        HttpClient.getInstance()
                .get("Mall.SetCar", "setCars")
                .params("uid", CommonAppConfig.getInstance().getUserId())
                .params("pid", pid)
                .params("id", id)
                .params("token", CommonAppConfig.getInstance().getToken())
                .execute(callback);
    }

    public static void setFrame(String id, String pid, HttpCallback callback) {
        HttpClient.getInstance()
                .get("Mall.SetFrame", "setFrame")
                .params("uid", CommonAppConfig.getInstance().getUserId())
                .params("pid", pid)
                .params("id", id)
                .params("token", CommonAppConfig.getInstance().getToken())
                .execute(callback);
    }

    /**
     * Takes the same parameters as setCars, sent to Mall.SetLiang under the tag "setLiangList".
     */
    public static void setLiangList(String id, String pid, HttpCallback callback) {
        HttpClient.getInstance()
                .get("Mall.SetLiang", "setLiangList")
                .params("uid", CommonAppConfig.getInstance().getUserId())
                .params("token", CommonAppConfig.getInstance().getToken())
                .params("id", id)
                .params("pid", pid)
                .execute(callback);
    }

    /**
     * Passes the tag to HttpClient.cancel; the tags are the second argument of each get or post
     * call in this class.
     */
    public static void cancelRequest(String tag) {
        HttpClient.getInstance().cancel(tag);
    }

    /**
     * p is the page number and is sent as is, with no range check here.
     */
    public static void getCarsList(int p, HttpCallback callback) {
        HttpClient.getInstance()
                .post("Mall.GetCarList", "getCarsList")
                .params("uid", CommonAppConfig.getInstance().getUserId())
                .params("p", p)
                .params("token", CommonAppConfig.getInstance().getToken())
                .execute(callback);
    }

    public static void getFrameList(int p, HttpCallback callback) {
        HttpClient.getInstance()
                .post("Mall.GetFrameList", "getFrameList")
                .params("p", p)
                .params("uid", CommonAppConfig.getInstance().getUserId())
                .params("token", CommonAppConfig.getInstance().getToken())
                .execute(callback);
    }

    public static void getLiangList(int p, HttpCallback callback) {
        HttpClient.getInstance()
                .post("Mall.GetLiangList", "getLiangList")
                .params("uid", CommonAppConfig.getInstance().getUserId())
                .params("p", p)
                .params("token", CommonAppConfig.getInstance().getToken())
                .execute(callback);
    }
}
