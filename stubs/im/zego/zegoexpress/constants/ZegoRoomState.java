// Stand-in for the Zego Express SDK constant ZegoRoomState (RTC engine not available here).
package im.zego.zegoexpress.constants;

public enum ZegoRoomState {
    DISCONNECTED, CONNECTING, CONNECTED
}
