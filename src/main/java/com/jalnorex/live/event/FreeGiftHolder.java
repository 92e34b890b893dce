/*
 * Wraps a single GetUserFreeGiftBean.FreeGift, set once at construction and read back through
 * getGift.
 */
package com.jalnorex.live.event;

import com.jalnorex.live.bean.GetUserFreeGiftBean;

public class FreeGiftHolder {
    private GetUserFreeGiftBean.FreeGift gift;

    public FreeGiftHolder(GetUserFreeGiftBean.FreeGift gift) {
        this.gift = gift;
    }

    public GetUserFreeGiftBean.FreeGift getGift() {
        return gift;
    }
}
