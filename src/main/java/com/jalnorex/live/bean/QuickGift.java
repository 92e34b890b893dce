/*
 * Describes one gift entry: an int id and mark, an icon URL read from the JSON key gifticon, and a
 * cost read from needcoin.
 */
package com.jalnorex.live.bean;

import com.alibaba.fastjson.annotation.JSONField;

public class QuickGift {
    private int id;
    private String giftIcon;
    private int mark;
    /**
     * The cost is kept as a string, so numeric comparisons need conversion by the caller.
     */
    private String needCoin;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    @JSONField(name = "gifticon")
    public String getGiftIcon() {
        return giftIcon;
    }

    @JSONField(name = "gifticon")
    public void setGiftIcon(String giftIcon) {
        this.giftIcon = giftIcon;
    }

    public int getMark() {
        return mark;
    }

    public void setMark(int mark) {
        this.mark = mark;
    }

    @JSONField(name = "needcoin")
    public String getNeedCoin() {
        return needCoin;
    }

    @JSONField(name = "needcoin")
    public void setNeedCoin(String needCoin) {
        this.needCoin = needCoin;
    }
}
