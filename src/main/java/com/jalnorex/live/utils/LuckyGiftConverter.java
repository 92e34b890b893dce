/*
 * Builds the gift-receipt bean from a lucky-gift message. The coin amount, time, big-gift flag,
 * multiple, header frame and multiple coin come from the outer bean, and every other field comes
 * from its nested gift info.
 */
package com.jalnorex.live.utils;

import com.jalnorex.live.bean.LiveReceiveGiftBean;
import com.jalnorex.live.bean.LuckyGiftBean;
import com.jalnorex.live.bean.LuckyGiftInfo;

public class LuckyGiftConverter{
    /**
     * Both the bean and its gift info must be non-null, because they are dereferenced without
     * checks; the swf fields map onto the gif URL, play time and gift type.
     */
    public static LiveReceiveGiftBean convertLuckyGift(LuckyGiftBean luckyGiftBean) {
        LuckyGiftInfo gift = luckyGiftBean.getGiftInfo();
        LiveReceiveGiftBean target = new LiveReceiveGiftBean();
        target.setAvatar(gift.getAvatar());
        target.setCoin(luckyGiftBean.getCoin());
        target.setExp(gift.getExp());
        target.setGiftCount(gift.getGiftCount());
        target.setGiftIcon(gift.getGiftIcon());
        target.setGiftId(gift.getGiftId());
        target.setGiftName(gift.getGiftName());
        target.setIsGlobal(gift.getIsPlatGift());
        target.setLevel(gift.getLevel());
        target.setLiveUid(gift.getLiveUid());
        // The mark is always 3 for gifts converted here, whatever the source holds.
        target.setMark(3);
        target.setPkUid(gift.getPkUid());
        target.setGifUrl(gift.getSwf());
        target.setPlayTime(gift.getSwfTime());
        target.setGitType(gift.getSwfType());
        target.setTime(luckyGiftBean.getTime());
        target.setTotalCoin(gift.getTotalCoin());
        target.setGif(gift.getType());
        target.setUid(gift.getUid());
        target.setUserNiceName(gift.getUserNiceName());
        target.setUserNiceName(gift.getUserNiceName());
        target.setVotes(gift.getVotesTotal());
        target.setIsBig(luckyGiftBean.getIsBig());
        target.setMultiple(luckyGiftBean.getMultiple());
        target.setHeader_frame(luckyGiftBean.getHeader_frame());
        target.setMultipleCoin(luckyGiftBean.getMultipleCoin());
        return target;
    }
}
