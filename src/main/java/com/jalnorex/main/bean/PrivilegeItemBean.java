/*
 * Holds one privilege entry read by fastjson: icon and thumbnail paths, title, description,
 * required level, unlock flag, validity value and validity text. The class keeps state only in its
 * fields and has no logic beyond plain accessors. The JSONField annotations on the need_level,
 * is_unlocked and valid_txt accessor pairs map those snake_case keys onto camelCase properties.
 * The other properties are matched to JSON keys by their accessor names.
 */
package com.jalnorex.main.bean;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 贵族Item信息
 */

public class PrivilegeItemBean {
    /**
     * 特权图标Url
     */
    private String icon;
    /**
     * 所需等级
     */
    private int needLevel;
    /**
     * 是否解锁
     */
    private int unlocked;
    /**
     * ID
     */
    private int id;
    /**
     * 有效可期
     */
    private String valid;
    /**
     * 标题
     */
    private String name;
    /**
     * 描述
     */
    private String description;
    /**
     * 缩略图路径
     */
    private String thumb;

    /**
     * 有效可期说明文字
     */
    private String validTxt;

    public String getDescription() {
        return description;
    }

    public String getIcon() {
        return icon;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * Both the getter and the setter carry the need_level name, so parsing and serializing use the
     * same key. Removing either one would make that direction fall back to the needLevel property
     * name.
     */
    @JSONField(name = "need_level")
    public int getNeedLevel() {
        return needLevel;
    }

    public String getThumb() {
        return thumb;
    }

    /**
     * The unlock state arrives under is_unlocked and is kept as an int, not a boolean, and this
     * class gives no meaning to particular values.
     */
    @JSONField(name = "is_unlocked")
    public int getUnlocked() {
        return unlocked;
    }

    public String getValid() {
        return valid;
    }

    /**
     * valid_txt holds the readable validity text. It is kept apart from the plain valid value,
     * which has no JSON rename.
     */
    @JSONField(name = "valid_txt")
    public String getValidTxt() {
        return validTxt;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    @JSONField(name = "need_level")
    public void setNeedLevel(int needLevel) {
        this.needLevel = needLevel;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    @JSONField(name = "is_unlocked")
    public void setUnlocked(int unlocked) {
        this.unlocked = unlocked;
    }

    public void setValid(String valid) {
        this.valid = valid;
    }

    @JSONField(name = "valid_txt")
    public void setValidTxt(String validTxt) {
        this.validTxt = validTxt;
    }
}
