// Stand-in for the Zego Express SDK CDN relay result callback (RTC engine not available here).
package im.zego.zegoexpress.callback;

public interface IZegoPublisherUpdateCdnUrlCallback {
    void onPublisherUpdateCdnUrlResult(int errorCode);
}
