/*
 * Wraps the LiveBean passed to its constructor and returns it from getLiveBean.
 */
package com.jalnorex.live.event;

import com.jalnorex.live.bean.LiveBean;

public class LiveBeanHolder {

   private LiveBean liveBean;

    public LiveBeanHolder(LiveBean liveBean, int position, int count) {
        this.liveBean = liveBean;
    }

    public LiveBean getLiveBean() {
        return liveBean;
    }
}
