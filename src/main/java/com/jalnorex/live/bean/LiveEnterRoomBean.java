/*
 * Pairs the entering user with the chat line made for him, so both reach
 * LiveRoomListener.onEnterRoom as one object.
 */
package com.jalnorex.live.bean;

import com.jalnorex.common.bean.AccostBean;
import com.jalnorex.common.bean.UserBean;

/**
 * A user entering the room: who he is and the chat line that announces him.
 */
public class LiveEnterRoomBean {

    private UserBean userBean;
    private AccostBean.LiveChatBean liveChatBean;

    /**
     * Leaves both parts null; callers then fill them through the setters.
     */
    public LiveEnterRoomBean() {
    }

    /**
     * Stores both references as given, with no null checks.
     */
    public LiveEnterRoomBean(UserBean userBean, AccostBean.LiveChatBean liveChatBean) {
        this.userBean = userBean;
        this.liveChatBean = liveChatBean;
    }

    public UserBean getUserBean() {
        return userBean;
    }

    public void setUserBean(UserBean userBean) {
        this.userBean = userBean;
    }

    public AccostBean.LiveChatBean getLiveChatBean() {
        return liveChatBean;
    }

    public void setLiveChatBean(AccostBean.LiveChatBean liveChatBean) {
        this.liveChatBean = liveChatBean;
    }

}
