package com.jalnorex.live.bean;

/**
 * One gift of a gift pack; the same item (icon, name, value) a flash-sale pack lists.
 */
public class BagGiftBean extends FlashSaleBean.ListBean.ChargeLimitedBagListBean {


}
