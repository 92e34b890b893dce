/*
 * Data holder for a wished-for gift with its id, name, icon, counts and coin prices, read and
 * written through getter and setter pairs. Fastjson maps the JSON key id onto the giftid field
 * through the annotated accessors, while the other fields use their own names.
 */
package com.jalnorex.live.bean;

import com.alibaba.fastjson.annotation.JSONField;

public class AnchorWishBean {

    private String giftid;
    private String giftname;
    private String gifticon;
    private String wish_num;
    private String needcoin;
    private int layoutType;
    private String attributeType;

    public String getAttributeType() {
        return attributeType;
    }

    public String getGifticon() {
        return gifticon;
    }

    /**
     * The annotation is on both the getter and the setter, so fastjson uses the key id, not
     * giftid, when reading and when writing. Removing either one breaks that direction.
     */
    @JSONField(name = "id")
    public String getGiftid() {
        return giftid;
    }

    public String getGiftname() {
        return giftname;
    }

    public int getLayoutType() {
        return layoutType;
    }

    public String getNeedcoin() {
        return needcoin;
    }

    /**
     * rubyNeedcoin and true_num are declared among the methods rather than with the other fields.
     * Their placement has no effect on how they are mapped.
     */
    private String rubyNeedcoin;

    public void setRubyNeedcoin(String rubyNeedcoin) {
        this.rubyNeedcoin = rubyNeedcoin;
    }

    public String getRubyNeedcoin() {
        return rubyNeedcoin;
    }

    /**
     * Unlike wish_num, which is held as a String, true_num is an int and defaults to zero when
     * never set.
     */
    public int getTrue_num() {
        return true_num;
    }

    public String getWish_num() {
        return wish_num;
    }

    private int true_num;

    public void setAttributeType(String attributeType) {
        this.attributeType = attributeType;
    }

    public void setGifticon(String gifticon) {
        this.gifticon = gifticon;
    }

    @JSONField(name = "id")
    public void setGiftid(String giftid) {
        this.giftid = giftid;
    }

    public void setGiftname(String giftname) {
        this.giftname = giftname;
    }

    public void setLayoutType(int layoutType) {
        this.layoutType = layoutType;
    }

    public void setNeedcoin(String needcoin) {
        this.needcoin = needcoin;
    }

    public void setTrue_num(int true_num) {
        this.true_num = true_num;
    }

    public void setWish_num(String wish_num) {
        this.wish_num = wish_num;
    }
}
