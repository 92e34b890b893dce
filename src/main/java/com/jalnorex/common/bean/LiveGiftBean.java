/*
 * Holds one gift of the gift panel. Fields filled from the server's JSON through fastjson sit
 * beside panel state that the UI sets. The two view references are marked with JSONField so that
 * fastjson neither writes nor fills them, which keeps Android views out of any serialized gift.
 */
package com.jalnorex.common.bean;

import android.view.View;

import com.alibaba.fastjson.annotation.JSONField;
import com.jalnorex.common.custom.CircleProgress;

/**
 * A gift of the gift panel as the server lists it (price in coins or rubies, mark = kind of
 * gift, sending limits by level or guard), plus the panel state: checked, "new" badge, page, and
 * the icon and progress views it is shown in (not serialised).
 */
public class LiveGiftBean {
    /**
     * Numeric gift id; int fields read 0 when the JSON leaves a key out.
     */
    private int id;
    private int type;
    private String name;
    private String icon;
    private String swf;
    /**
     * Price kept as the text received; convert it before any sum or comparison.
     */
    private String price;
    private String rubyNeedcoin;
    private int mark;
    private String attributeType;
    /**
     * Sending limits held as plain ints; this class only stores them and leaves every check to its
     * callers.
     */
    private int sendLevel;
    private int privilegeType;
    private int mineGuardLevel;
    /**
     * Creation time as a long, while expire_time stays a string; the class converts neither.
     */
    private long createTime;
    private String expire_time;
    /**
     * Panel flags, both false until the panel sets them.
     */
    private boolean showNew;
    private boolean checked;
    /**
     * Index of the panel page holding the gift; 0 until set.
     */
    private int page;
    /**
     * Because the view is excluded in both directions, a round trip through JSON drops it, and it
     * must be set again after parsing.
     */
    @JSONField(serialize = false, deserialize = false)
    private View view;
    /**
     * The same applies to the progress ring: it comes back null after any JSON copy.
     */
    @JSONField(serialize = false, deserialize = false)
    private CircleProgress progress;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getSwf() {
        return swf;
    }

    public void setSwf(String swf) {
        this.swf = swf;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getRubyNeedcoin() {
        return rubyNeedcoin;
    }

    public void setRubyNeedcoin(String rubyNeedcoin) {
        this.rubyNeedcoin = rubyNeedcoin;
    }

    public int getMark() {
        return mark;
    }

    public void setMark(int mark) {
        this.mark = mark;
    }

    public String getAttributeType() {
        return attributeType;
    }

    public void setAttributeType(String attributeType) {
        this.attributeType = attributeType;
    }

    public int getSendLevel() {
        return sendLevel;
    }

    public void setSendLevel(int sendLevel) {
        this.sendLevel = sendLevel;
    }

    public int getPrivilegeType() {
        return privilegeType;
    }

    public void setPrivilegeType(int privilegeType) {
        this.privilegeType = privilegeType;
    }

    public int getMineGuardLevel() {
        return mineGuardLevel;
    }

    public void setMineGuardLevel(int mineGuardLevel) {
        this.mineGuardLevel = mineGuardLevel;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getExpire_time() {
        return expire_time;
    }

    public void setExpire_time(String expire_time) {
        this.expire_time = expire_time;
    }

    public boolean isShowNew() {
        return showNew;
    }

    public void setShowNew(boolean showNew) {
        this.showNew = showNew;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public View getView() {
        return view;
    }

    public void setView(View view) {
        this.view = view;
    }

    public CircleProgress getProgress() {
        return progress;
    }

    public void setProgress(CircleProgress progress) {
        this.progress = progress;
    }
}
