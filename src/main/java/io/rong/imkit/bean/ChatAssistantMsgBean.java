package io.rong.imkit.bean;

/**
 * Body of a chat-assistant message (JSON): the greeting text and its images as one
 * comma-separated list of URLs.
 */
public class ChatAssistantMsgBean {
    private String content;
    private String imageUrl;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
