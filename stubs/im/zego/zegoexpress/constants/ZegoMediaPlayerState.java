// Stand-in for the Zego Express SDK constant ZegoMediaPlayerState (RTC engine not available here).
package im.zego.zegoexpress.constants;

public enum ZegoMediaPlayerState {
    NO_PLAY, PLAYING, PAUSING
}
