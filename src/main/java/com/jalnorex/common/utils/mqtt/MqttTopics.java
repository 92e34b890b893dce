/*
 * Holds the MQTT topic names as static strings; the heartbeat and common-message topics are built
 * by CommonAppConfig when the class loads. Static fields and the static block run in textual order
 * on first use, so later changes to the config do not change these values.
 */
package com.jalnorex.common.utils.mqtt;

import android.content.Context;

import com.jalnorex.common.CommonAppConfig;
import com.jalnorex.common.utils.DeviceIdUtils;

/**
 * MQTT主题管理类
 * 定义和管理MQTT消息发布/订阅的主题常量
 * 提供各种功能模块的主题路径配置
 */
public class MqttTopics {
    public static String heartbeatUpTopic = CommonAppConfig.buildUserMessageTopic("heartbeat_up"); // 上行心跳
    public static String heartbeatDownTopic = CommonAppConfig.buildUserMessageTopic("heartbeat_down"); // 下行心跳

    static {
        // 拼接结果未被使用
        String allTopicPrefix = CommonAppConfig.buildEnvTopicPrefix("common_msg_down") + "/all/";
    }

    public static String gameDownTopic = "game_down"; // 游戏下行主题
    public static String gameUpTopic = "game_up"; // 游戏上行主题

    // 通用消息下行主题
    public static String commonMsgDownTopic = "common_msg_down";

    // 通用消息主题
    public static String commonMsgTopic = CommonAppConfig.buildRegionTopic("common_msg_down");

    // 点对点消息主题前缀
    public static String p2pPrefix = "/p2p/";

    /**
     * 获取MQTT客户端ID
     * @param context 应用上下文
     * @return String 客户端唯一标识
     * 使用设备ID作为MQTT客户端ID
     */
    public static String getClientId(Context context) {
        // The device id doubles as the client id, so it stays the same between launches only as
        // long as that id does.
        return DeviceIdUtils.getDeviceId(context);
    }
}
