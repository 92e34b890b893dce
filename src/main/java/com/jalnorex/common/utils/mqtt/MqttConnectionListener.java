package com.jalnorex.common.utils.mqtt;

/**
 * MQTT连接监听器接口
 * 
 * 用于监听MQTT客户端的连接状态变化
 */
public interface MqttConnectionListener {
    
    /**
     * MQTT连接成功回调
     *
     * @param reconnect true表示是自动重连成功
     * @param serverURI 连接的服务器地址
     */
    void onSuccess(boolean reconnect, String serverURI);

    /**
     * MQTT连接失败或断开回调
     * 
     * @param exception 连接失败时的异常信息
     */
    void onFailure(Throwable exception);

    /**
     * 服务器通知token无效
     */
    void onTokenInvalid();

    /**
     * 服务器通知token即将过期
     */
    void onTokenExpire();

    /**
     * 服务器断开了本连接（被踢）
     */
    void onKicked();
}
