/*
 * Forwards system LocationListener events to a LocationCallback and turns provider events into the
 * integer codes 0 to 4. After detach() every callback returns without doing anything, so the owner
 * can stop delivery even if the system still calls in.
 */
package com.jalnorex.common.utils.location;

import android.location.Location;
import android.location.LocationListener;
import android.location.LocationProvider;
import android.os.Bundle;

/**
 * LocationListener封装器
 * 将系统定位回调转发给LocationCallback
 */
public class LocationCallbackAdapter implements LocationListener {
    /**
     * Set to null by detach(); each callback checks it first.
     */
    private LocationCallback listener;

    public LocationCallbackAdapter(LocationCallback listener) {
        this.listener = listener;
    }

    /**
     * 分离监听器引用
     */
    public void detach() {
        listener = null;
    }

    @Override
    public void onLocationChanged(Location location) {
        if (listener == null) return;
        // A null fix, as passed in by GpsLocator when nothing is cached, becomes
        // onLocationUnavailable.
        if (location != null) {
            listener.onLocationUpdated(location);
        } else {
            listener.onLocationUnavailable();
        }
    }

    @Override
    public void onProviderDisabled(String provider) {
        if (listener == null) return;
        // 当地理位置提供者不可用时调用
        listener.onGpsStateChanged(1); // 定义 1 为不可用状态
    }

    @Override
    public void onProviderEnabled(String provider) {
        if (listener == null) return;
        // 当地理位置提供者上线时调用
        listener.onGpsStateChanged(0); // 定义 0 为上线状态
    }

    @Override
    public void onStatusChanged(String provider, int state, Bundle extras) {
        if (listener == null) return;
        // 当Provider状态发生变化时调用
        listener.onProviderStatusChanged(provider, state, extras);

        // The raw status is always forwarded first; only the three known status values also
        // produce codes 2, 3 or 4, and any other value produces only the raw forward.
        switch (state) {
            case LocationProvider.OUT_OF_SERVICE:// 在一段时间内定位服务不可用
                listener.onGpsStateChanged(2); // 定义 2 为服务不可用
                break;
            case LocationProvider.TEMPORARILY_UNAVAILABLE:// 当前定位服务暂时不可用
                listener.onGpsStateChanged(3); // 定义 3 为当前不可用
                break;
            case LocationProvider.AVAILABLE:// 处于可定位状态
                listener.onGpsStateChanged(4); // 定义 4 为可定位状态
                break;
        }
    }
}
