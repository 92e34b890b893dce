/*
 * Adds its own uid field and an addtime long to UserBean, with accessors that read and write these
 * two fields of this class.
 */
package com.jalnorex.live.bean;

import com.jalnorex.common.bean.UserBean;

public class LiveAdminBean extends UserBean {

    private String uid;
    private long addtime;

    public long getAddtime() {
        return addtime;
    }

    public String getUid() {
        return uid;
    }

    public void setAddtime(long addtime) {
        this.addtime = addtime;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
