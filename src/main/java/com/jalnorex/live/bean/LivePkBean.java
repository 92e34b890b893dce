package com.jalnorex.live.bean;

import com.jalnorex.common.bean.UserBean;

/**
 * An anchor who can be asked for a PK: the anchor, his stream and whether he is on link mic.
 */
public class LivePkBean extends UserBean {

    private String uid;
    private String stream;
    private boolean linkMic;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getStream() {
        return stream;
    }

    public void setStream(String stream) {
        this.stream = stream;
    }

    public boolean isLinkMic() {
        return linkMic;
    }

    public void setLinkMic(boolean linkMic) {
        this.linkMic = linkMic;
    }

}
