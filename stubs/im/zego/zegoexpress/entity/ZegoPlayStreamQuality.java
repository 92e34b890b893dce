// Stand-in for the Zego Express SDK entity ZegoPlayStreamQuality (RTC engine not available here).
package im.zego.zegoexpress.entity;

import im.zego.zegoexpress.constants.ZegoStreamQualityLevel;

public class ZegoPlayStreamQuality {
    public ZegoStreamQualityLevel level = ZegoStreamQualityLevel.UNKNOWN;
    public double videoRecvFPS;
    public double videoRenderFPS;
    public double videoKBPS;
}
