// Stand-in for the Zego Express SDK constant ZegoLanguage (RTC engine not available here).
package im.zego.zegoexpress.constants;

public enum ZegoLanguage {
    ENGLISH
}
