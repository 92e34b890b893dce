/*
 * Describes a gift as a flat set of text properties: identity and name, coin amounts, level and
 * guard requirements, animation settings, ordering and flags, country, count, icon, plus fid and
 * sid. Every field, including those that look numeric, is a String with a plain getter and setter
 * and no validation. Any parsing, defaulting or range check therefore happens in the caller.
 * Property names keep their underscored spelling, so mappers that derive names from the accessors
 * or fields match snake_case keys such as min_guard_level without annotations.
 */
package com.jalnorex.main.bean;

public class GiftReceiverBean {

    private String id;
    private String type;
    /**
     * needcoin and ruby_needcoin hold amounts as text. Callers that compare or add them must parse
     * them and decide how to handle null or non-numeric strings; for example,
     * Integer.parseInt(null) throws NumberFormatException.
     */
    private String needcoin;
    private String ruby_needcoin;
    private String giftname;
    private String sticker_id;
    private String attribute_type;
    private String exp;
    /**
     * The level thresholds are Strings too, so a text comparison orders "10" before "9". Convert
     * them to numbers before comparing.
     */
    private String min_guard_level;
    private String send_level;
    private String status;
    /**
     * swf, swftype and swftime are kept as three separate strings. Nothing here ties them together
     * or checks that they are set as a group.
     */
    private String swf;
    private String swftype;
    private String swftime;
    private String addtime;
    private String mark;
    private String list_order;
    /**
     * isplatgift and isrecommend are flags carried as strings, not booleans, so a test must
     * compare the text value.
     */
    private String isplatgift;
    private String isrecommend;
    private String country;
    private String nums;
    private String privilege_type;
    private String gifticon;

    /**
     * fid and sid sit apart from the other fields but work the same way: plain strings that are
     * null until set.
     */
    private String fid;
    private String sid;

    public String getAddtime() {
        return addtime;
    }

    public String getAttribute_type() {
        return attribute_type;
    }

    public String getCountry() {
        return country;
    }

    public String getExp() {
        return exp;
    }

    public String getFid() {
        return fid;
    }

    public String getGifticon() {
        return gifticon;
    }

    public String getGiftname() {
        return giftname;
    }

    public String getId() {
        return id;
    }

    public String getIsplatgift() {
        return isplatgift;
    }

    public String getIsrecommend() {
        return isrecommend;
    }

    public String getList_order() {
        return list_order;
    }

    public String getMark() {
        return mark;
    }

    public String getMin_guard_level() {
        return min_guard_level;
    }

    public String getNeedcoin() {
        return needcoin;
    }

    public String getNums() {
        return nums;
    }

    public String getPrivilege_type() {
        return privilege_type;
    }

    public String getRuby_needcoin() {
        return ruby_needcoin;
    }

    public String getSend_level() {
        return send_level;
    }

    public String getSid() {
        return sid;
    }

    public String getStatus() {
        return status;
    }

    public String getSticker_id() {
        return sticker_id;
    }

    public String getSwf() {
        return swf;
    }

    public String getSwftime() {
        return swftime;
    }

    public String getSwftype() {
        return swftype;
    }

    public String getType() {
        return type;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public void setAttribute_type(String attribute_type) {
        this.attribute_type = attribute_type;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setExp(String exp) {
        this.exp = exp;
    }

    public void setFid(String fid) {
        this.fid = fid;
    }

    public void setGifticon(String gifticon) {
        this.gifticon = gifticon;
    }

    public void setGiftname(String giftname) {
        this.giftname = giftname;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsplatgift(String isplatgift) {
        this.isplatgift = isplatgift;
    }

    public void setIsrecommend(String isrecommend) {
        this.isrecommend = isrecommend;
    }

    public void setList_order(String list_order) {
        this.list_order = list_order;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public void setMin_guard_level(String min_guard_level) {
        this.min_guard_level = min_guard_level;
    }

    public void setNeedcoin(String needcoin) {
        this.needcoin = needcoin;
    }

    public void setNums(String nums) {
        this.nums = nums;
    }

    public void setPrivilege_type(String privilege_type) {
        this.privilege_type = privilege_type;
    }

    public void setRuby_needcoin(String ruby_needcoin) {
        this.ruby_needcoin = ruby_needcoin;
    }

    public void setSend_level(String send_level) {
        this.send_level = send_level;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setSticker_id(String sticker_id) {
        this.sticker_id = sticker_id;
    }

    public void setSwf(String swf) {
        this.swf = swf;
    }

    public void setSwftime(String swftime) {
        this.swftime = swftime;
    }

    public void setSwftype(String swftype) {
        this.swftype = swftype;
    }

    public void setType(String type) {
        this.type = type;
    }
}
