// Stand-in for the Zego Express SDK constant ZegoPublishChannel (RTC engine not available here).
package im.zego.zegoexpress.constants;

public enum ZegoPublishChannel {
    MAIN
}
