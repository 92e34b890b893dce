package com.jalnorex.common;

/**
 * Web pages of the backend, on the configured server host.
 */
public class AppUrls {
    public static final String defaultUrl = CommonAppConfig.serverHost;
    public static final String SHARE_URL = CommonAppConfig.serverHost + "/appapi/share/index?id=";
    public static final String PAY_URL = CommonAppConfig.serverHost + "/appapi/pay/index";
}
