package com.jalnorex.live.bean;

import com.jalnorex.common.bean.LiveGiftBean;
import java.util.List;

/**
 * One tab of the gift panel: its id, name and class type, and the gifts in it.
 */
public class LiveGiftTypeList {

    private String id;
    private String name;
    private int classType;
    private List<LiveGiftBean> list;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getClassType() {
        return classType;
    }

    public void setClassType(int classType) {
        this.classType = classType;
    }

    public List<LiveGiftBean> getList() {
        return list;
    }

    public void setList(List<LiveGiftBean> list) {
        this.list = list;
    }

}
