// Stand-in for the Zego Express SDK constant ZegoStreamQualityLevel (RTC engine not available here).
package im.zego.zegoexpress.constants;

/** Ordered from best to worst; value() is the position. */
public enum ZegoStreamQualityLevel {
    EXCELLENT, GOOD, MEDIUM, BAD, DIE, UNKNOWN;

    public int value() {
        return ordinal();
    }
}
