package com.jalnorex.common.utils.mqtt;

/**
 * MQTT连接监听器接口
 * 
 * 用于监听MQTT客户端的连接状态变化
 */
public interface MqttConnectionListener {
    
    /**
     * MQTT连接状态变化回调
     * 
     * @param isConnected true表示连接成功，false表示连接断开
     * @param reason 连接状态变化的原因描述
     */
    void onConnectionResult(boolean isConnected, String reason);
    
    /**
     * MQTT连接成功回调
     */
    void onConnected();
    
    /**
     * MQTT连接断开回调
     */
    void onDisconnected();

    /**
     * MQTT连接失败回调
     * 
     * @param exception 连接失败时的异常信息
     */
    void onConnectionFailed(Throwable exception);

    /**
     * MQTT正在重连回调
     */
    void onReconnecting();
}
