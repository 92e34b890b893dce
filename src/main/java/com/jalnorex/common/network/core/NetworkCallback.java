/*
 * Receives the new network kind when it changes, or a notice that no network is available.
 */
package com.jalnorex.common.network.core;

/**
 * 网络回调
 */

public interface NetworkCallback {

    void onNetTypeChanged(NetType type);

    void onNetUnavailable();
}
