/*
 * Pairs the caller's own contribution entry, self, with a list of LiveContributeListBean entries.
 * Both are null until set and are only stored and returned.
 */
package com.jalnorex.live.bean;

import java.util.List;

public class ContributeInfoBean {

    private LiveContributeListBean self;
    private List<LiveContributeListBean> list;

    public List<LiveContributeListBean> getList() {
        return list;
    }

    public LiveContributeListBean getSelf() {
        return self;
    }

    public void setList(List<LiveContributeListBean> list) {
        this.list = list;
    }

    public void setSelf(LiveContributeListBean self) {
        this.self = self;
    }


}
