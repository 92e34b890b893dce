/*
 * Builds MQTT connect options from a token, a device id and optional properties. The user name is
 * "Token|<deviceId>|<token>". The password joins every property as key|value with the final
 * separator removed; for {a=1, b=2} it is "a|1|b|2", in the map's iteration order. With null or
 * empty properties the password is empty.
 */
package com.jalnorex.common.utils.mqtt;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.eclipse.paho.client.mqttv3.MqttConnectOptions;

/**
 * MQTT连接配置类
 * 用于封装和管理MQTT客户端的连接参数和用户属性
 * 包含连接所需的认证信息、设备标识和连接参数设置
 */
public class MqttConnectConfig {
    // 用于存储用户自定义属性的映射
    private Map<String, String> userProperties = new ConcurrentHashMap<>();

    // 连接选项
    private MqttConnectOptions connectOptions;

    /**
     * 构造函数，初始化MQTT连接配置
     * @param token 用于鉴权的令牌
     * @param deviceId 设备ID
     * @param inputProperties 用户输入的属性映射
     */
    public MqttConnectConfig(String token, String deviceId, Map<String, String> inputProperties) {
        // 如果提供了用户属性，则将属性添加到配置中
        if (inputProperties != null) {
            // ConcurrentHashMap rejects null keys and values, so a property with either throws
            // NullPointerException here.
            userProperties.putAll(inputProperties);
        }
        // 初始化MQTT连接选项
        this.connectOptions = new MqttConnectOptions();
        connectOptions.setUserName("Token|"+deviceId+"|"+token);

        // 构建密码
        StringBuilder stringBuilder = new StringBuilder();
        if (inputProperties != null) {
            Set<Map.Entry<String, String>> entrySet = inputProperties.entrySet();
            for (Map.Entry<String, String> entry : entrySet) {
                String key = entry.getKey();
                String value = entry.getValue();
                stringBuilder.append(key).append("|").append(value).append("|");
            }
        }
        if (stringBuilder.length() > 0) {
            // Drops the trailing "|" that the loop adds after the last value.
            stringBuilder.setLength(stringBuilder.length() - 1);
        }
        connectOptions.setPassword(stringBuilder.toString().toCharArray());

        connectOptions.setCleanSession(true);
        // Five-second keep-alive; together with clean session and automatic reconnect, a dropped
        // link is noticed quickly and the session starts fresh each time.
        connectOptions.setKeepAliveInterval(5);
        connectOptions.setAutomaticReconnect(true);
        connectOptions.setMqttVersion(MqttConnectOptions.MQTT_VERSION_3_1_1);
        // 设置连接超时时间（秒）
        connectOptions.setConnectionTimeout(30);
    }

    /**
     * 获取MQTT连接配置选项
     * 此方法返回预配置的MQTT连接选项实例，用于建立与MQTT代理的连接
     *
     * @return MqttConnectOptions MQTT连接配置选项对象
     */
    public MqttConnectOptions getConnectOptions() {
        return connectOptions;
    }
}
