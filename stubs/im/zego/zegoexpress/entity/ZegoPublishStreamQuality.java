// Stand-in for the Zego Express SDK entity ZegoPublishStreamQuality (RTC engine not available here).
package im.zego.zegoexpress.entity;

import im.zego.zegoexpress.constants.ZegoStreamQualityLevel;

public class ZegoPublishStreamQuality {
    public ZegoStreamQualityLevel level = ZegoStreamQualityLevel.UNKNOWN;
    public double videoCaptureFPS;
    public double videoEncodeFPS;
    public double videoSendFPS;
    public double videoKBPS;
    public double audioSendFPS;
    public double audioKBPS;
}
