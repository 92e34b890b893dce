/*
 * Extends UserBean with three guard-list fields: a contribute string, an int type and a
 * list_invisible flag.
 */
package com.jalnorex.live.bean;

import com.jalnorex.common.bean.UserBean;

public class GuardUserBean extends UserBean {

    private String contribute;

    public String getContribute() {
        return contribute;
    }

    /**
     * type defaults to 0 and list_invisible to false when the data omits them.
     */
    private int type;

    private boolean list_invisible;

    public int getType() {
        return type;
    }

    public boolean isList_invisible() {
        return list_invisible;
    }

    public void setContribute(String contribute) {
        this.contribute = contribute;
    }

    public void setList_invisible(boolean list_invisible) {
        this.list_invisible = list_invisible;
    }

    public void setType(int type) {
        this.type = type;
    }
}
