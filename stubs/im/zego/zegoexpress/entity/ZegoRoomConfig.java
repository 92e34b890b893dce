// Stand-in for the Zego Express SDK entity ZegoRoomConfig (RTC engine not available here).
package im.zego.zegoexpress.entity;

/** Optional room-login settings; the app always passes null. */
public class ZegoRoomConfig {
    public String token;
}
