/*
 * Gives every subclass one shared HttpClient, taken from HttpClient.getInstance() when the class
 * loads.
 */
package com.jalnorex.common.base;

import com.jalnorex.common.http.HttpClient;

public class ApiBase {
    protected static HttpClient http = HttpClient.getInstance();
}
