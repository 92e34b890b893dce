/*
 * Pairs a UserBean with a type string. The constructor sets both and the setters can replace
 * either later, so the class wraps UserBean rather than extending it.
 */
package com.jalnorex.live.bean;

import com.jalnorex.common.bean.UserBean;

public class LiveApplyDataBean {
    private UserBean userBean;
    private String type;

    public LiveApplyDataBean(UserBean userBean, String type) {
        this.userBean = userBean;
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public UserBean getUserBean() {
        return userBean;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUserBean(UserBean userBean) {
        this.userBean = userBean;
    }
}
