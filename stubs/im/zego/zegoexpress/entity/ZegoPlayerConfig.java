// Stand-in for the Zego Express SDK entity ZegoPlayerConfig (RTC engine not available here).
package im.zego.zegoexpress.entity;

public class ZegoPlayerConfig {
    public ZegoCDNConfig cdnConfig;
}
