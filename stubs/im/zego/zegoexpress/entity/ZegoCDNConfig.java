// Stand-in for the Zego Express SDK entity ZegoCDNConfig (RTC engine not available here).
package im.zego.zegoexpress.entity;

/** CDN address (and its auth parameter) a stream is played from or relayed to. */
public class ZegoCDNConfig {
    public String url;
    public String authParam;
}
