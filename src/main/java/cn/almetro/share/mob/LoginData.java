package cn.almetro.share.mob;

/**
 * A third-party sign-in result handed to the app's own login call.
 */
public class LoginData {
    private String openID;
    private String nickName;
    private String avatar;
    /**
     * Platform key of the sign-in, e.g. "facebook" or "google".
     */
    private String type;

    public String getOpenID() {
        return openID;
    }

    public void setOpenID(String openID) {
        this.openID = openID;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
