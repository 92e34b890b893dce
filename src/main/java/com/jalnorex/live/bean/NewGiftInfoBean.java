package com.jalnorex.live.bean;

/**
 * When a gift was first shown, so the panel can mark it new for a while.
 */
public class NewGiftInfoBean {

    private String id;
    private long createTime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

}
