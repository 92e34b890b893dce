// Stand-in for the Zego Express SDK constant ZegoPublisherState (RTC engine not available here).
package im.zego.zegoexpress.constants;

public enum ZegoPublisherState {
    NO_PUBLISH, PUBLISH_REQUESTING, PUBLISHING;

    public int value() {
        return ordinal();
    }
}
