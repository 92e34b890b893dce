// Stand-in for the Zego Express SDK media player load callback (RTC engine not available here).
package im.zego.zegoexpress.callback;

public interface IZegoMediaPlayerLoadResourceCallback {
    void onLoadResourceCallback(int errorCode);
}
