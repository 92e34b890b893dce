/*
 * Pairs a title with a list of ActiveBean items; getList returns the stored list itself, which is
 * null until setList is called.
 */
package com.jalnorex.main.bean;

import com.jalnorex.common.bean.ActiveBean;

import java.util.List;

public class HomeDynamicBean {
    private List<ActiveBean> list;
    private String               title;

    public List<ActiveBean> getList() {
        return list;
    }

    public String getTitle() {
        return title;
    }

    public void setList(List<ActiveBean> list) {
        this.list = list;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
