/*
 * Data holder for an official message. It adds content, an H5 link, a title and a list of image
 * URLs to the inherited id and push time. OfficialMessageItemProvider parses the message JSON into
 * it and reads only its content for the list summary.
 */
package io.rong.imkit.bean;

import java.util.List;

public class OfficialMsgBean extends BaseMsgBean {

    //内容
    private String content;
    // H5链接
    private String h5Url;
    // 标题
    private String title;

    /**
     * Image URL list; the getter hands back the stored reference itself, which is null until
     * setImgUrl is called.
     */
    private List<String> imgUrl;


    public String getContent() {
        return content;
    }

    public String getH5Url() {
        return h5Url;
    }

    public List<String> getImgUrl() {
        return imgUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setH5Url(String h5Url) {
        this.h5Url = h5Url;
    }

    public void setImgUrl(List<String> imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
