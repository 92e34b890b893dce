// Stand-in for the Zego Express SDK constant ZegoPlayerState (RTC engine not available here).
package im.zego.zegoexpress.constants;

public enum ZegoPlayerState {
    NO_PLAY, PLAY_REQUESTING, PLAYING;

    public int value() {
        return ordinal();
    }
}
