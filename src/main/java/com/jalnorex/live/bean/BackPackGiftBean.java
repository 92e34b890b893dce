package com.jalnorex.live.bean;

import com.jalnorex.common.bean.LiveGiftBean;

/**
 * A gift in the user's backpack: the gift and how many he holds.
 */
public class BackPackGiftBean extends LiveGiftBean {

    private int nums;

    public int getNums() {
        return nums;
    }

    public void setNums(int nums) {
        this.nums = nums;
    }

}
