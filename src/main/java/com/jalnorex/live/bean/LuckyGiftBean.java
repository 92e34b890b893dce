/*
 * Wraps one winning lucky gift: the coin and multiplier figures, a header frame, an is_big value,
 * a receive time in milliseconds and the full gift details held in a LuckyGiftInfo.
 */
package com.jalnorex.live.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.jalnorex.common.bean.FrameAvBean;

/**
 * 幸运小岛
 * 获取我中奖的礼物
 */
public class LuckyGiftBean {
    private double time;                // 时间(毫秒)

    private String coin;
    private String multiple_coin;
    private int multiple;
    /**
     * Bound to the JSON key "gift_info" through the annotations on both accessors, so the nested
     * object is parsed into a LuckyGiftInfo.
     */
    private LuckyGiftInfo giftInfo;
    private FrameAvBean header_frame;
    /**
     * Read from "is_big" and kept as the String the response sends, not converted to a boolean.
     */
    private String isBig;

    public String getCoin() {
        return coin;
    }

    @JSONField(name = "gift_info")
    public LuckyGiftInfo getGiftInfo() {
        return giftInfo;
    }

    public FrameAvBean getHeader_frame() {
        return header_frame;
    }

    @JSONField(name = "is_big")
    public String getIsBig() {
        return isBig;
    }

    public int getMultiple() {
        return multiple;
    }

    public String getMultipleCoin() {
        return multiple_coin;
    }

    public double getTime() {
        return time;
    }

    public void setCoin(String coin) {
        this.coin = coin;
    }

    @JSONField(name = "gift_info")
    public void setGiftInfo(LuckyGiftInfo giftInfo) {
        this.giftInfo = giftInfo;
    }

    public void setHeader_frame(FrameAvBean header_frame) {
        this.header_frame = header_frame;
    }

    @JSONField(name = "is_big")
    public void setIsBig(String isBig) {
        this.isBig = isBig;
    }

    public void setMultiple(int multiple) {
        this.multiple = multiple;
    }

    public void setMultipleCoin(String multiple_coin) {
        this.multiple_coin = multiple_coin;
    }

    public void setTime(double time) {
        this.time = time;
    }
}
