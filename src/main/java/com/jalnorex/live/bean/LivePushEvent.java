/*
 * Holds a single LiveBean, which stays null until setLiveBean is called.
 */
package com.jalnorex.live.bean;

public class LivePushEvent {

    private LiveBean liveBean;

    public LiveBean getLiveBean() {
        return liveBean;
    }

    public void setLiveBean(LiveBean liveBean) {
        this.liveBean = liveBean;
    }
}
