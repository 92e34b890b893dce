/*
 * Holds fixed Instagram client credentials and the callback address used after authorization.
 */
package cn.almetro.share;

public class Constants {
    public static final String CLIENT_ID = "YOUR_INSTAGRAM_CLIENT_ID";
    public static final String CLIENT_SECRET = "YOUR_INSTAGRAM_CLIENT_SECRET";

    public static final String CALLBACK_URL = "instagram://connect";

}
