package com.jalnorex.live.bean;

import java.util.List;

/**
 * A gift pack: the gifts in it.
 */
public class BagBean {

    private List<BagGiftBean> list;

    public List<BagGiftBean> getList() {
        return list;
    }

    public void setList(List<BagGiftBean> list) {
        this.list = list;
    }

}
