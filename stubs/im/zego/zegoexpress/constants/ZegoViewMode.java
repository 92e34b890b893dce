// Stand-in for the Zego Express SDK constant ZegoViewMode (RTC engine not available here).
package im.zego.zegoexpress.constants;

public enum ZegoViewMode {
    ASPECT_FIT, ASPECT_FILL
}
