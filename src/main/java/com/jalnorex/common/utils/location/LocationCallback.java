package com.jalnorex.common.utils.location;

import android.location.Location;
import android.os.Bundle;

/**
 * 位置服务回调接口
 * 
 * 用于处理定位相关的各种事件和状态变化
 * 提供位置更新、GPS状态变化等回调方法
 */
public interface LocationCallback {
    /**
     * 位置更新回调
     * 当获取到新的位置信息时调用
     * 
     * @param location 新的位置信息
     */
    void onLocationUpdated(Location location);
    
    /**
     * Provider状态变化回调
     * 当地理位置服务提供者状态发生变化时调用
     * 
     * @param provider 地理位置提供者名称（如GPS、Network等）
     * @param status 提供者状态码
     * @param extras 额外信息
     */
    void onProviderStatusChanged(String provider, int status, Bundle extras);
    
    /**
     * GPS状态变化回调
     * 当GPS状态发生变化时调用
     * 
     * @param state GPS状态码
     */
    void onGpsStateChanged(int state);
    
    /**
     * 位置不可用回调
     * 当没有获取到位置信息时调用
     */
    void onLocationUnavailable();
}
