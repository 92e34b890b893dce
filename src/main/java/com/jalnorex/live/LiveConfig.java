package com.jalnorex.live;

import android.content.Context;

import com.jalnorex.common.CommonAppConfig;
import com.jalnorex.common.utils.DeviceIdUtils;
import com.jalnorex.common.utils.PreferenceUtils;

import im.zego.zegoexpress.constants.ZegoScenario;

/**
 * Static settings of the live part: the RTC engine's environment and scenario, the device id sent
 * on login, the request source, and the tags the MQTT login uses.
 */
public class LiveConfig {

    /** True when the app does not run against the formal server; the RTC engine uses its test env. */
    public static boolean isTestEnv = !CommonAppConfig.isFormalEnv();
    public static boolean IS_TEST_ENV = isTestEnv;

    private static final String SOURCE = "android";

    public static ZegoScenario getScenario() {
        return ZegoScenario.GENERAL;
    }

    public static String getDeviceId(Context context) {
        return DeviceIdUtils.getDeviceId(context);
    }

    public static String getSource() {
        return SOURCE;
    }

    /** The MQTT connection config the last login stored, or null when it has to be requested. */
    public static String getMqttConfig() {
        return PreferenceUtils.getInstance().getString("mqttConfig");
    }

    /** The room the user is in now. */
    public static String getRoomId() {
        return CommonAppConfig.getInstance().getRoomId();
    }

    public static String getTag() {
        return SOURCE;
    }

    public static String getTopicTag() {
        return SOURCE;
    }
}
