/*
 * Network kinds named by the method annotation and reported through the network callback.
 */
package com.jalnorex.common.network.core;

/**
 * 网络类型
 */
public enum  NetType {
    AUTO,WIFI,CMNET,CMWAP,NONE;
}
