/*
 * Reports a chosen LiveGiftBean together with the id of its target user.
 */
package com.jalnorex.live.callback;

import com.jalnorex.common.bean.LiveGiftBean;

public interface GiftSelectListener {

    void onGiftSelected(LiveGiftBean giftBean, String sendToUserId);

}
