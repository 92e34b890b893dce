package cn.almetro.share.mob;

/**
 * What one share carries to a platform: the texts, the image and the link, plus the id and type
 * used to ask the server for a link when none is set.
 */
public class ShareData {
    private String title;
    private String des;
    /**
     * Image to share: an http url or a local path; empty when there is none.
     */
    private String imgUrl = "";
    private String webUrl;
    private String avatar;
    private String id;
    private String liveName;
    /**
     * 1 = a live room (gets a random description), 0 = anything else.
     */
    private int type;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getWebUrl() {
        return webUrl;
    }

    public void setWebUrl(String webUrl) {
        this.webUrl = webUrl;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLiveName() {
        return liveName;
    }

    public void setLiveName(String liveName) {
        this.liveName = liveName;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
