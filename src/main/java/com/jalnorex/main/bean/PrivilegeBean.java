/*
 * Privilege summary with int locked and unlocked counts and a list of PrivilegeItemBean entries,
 * parsed with fastjson.
 */
package com.jalnorex.main.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class PrivilegeBean {

    /**
     * Annotating both the getter and the setter maps locked_count and unlocked_count onto
     * camelCase properties, so parsing and output use the same key.
     */
    @JSONField(name = "locked_count")
    public int getLockedCount() {
        return this.lockedCount;
    }

    public List<PrivilegeItemBean> getPrivilege() {
        return this.privilege;
    }

    @JSONField(name = "unlocked_count")
    public int getUnlockedCount() {
        return this.unlockedCount;
    }

    @JSONField(name = "locked_count")
    public void setLockedCount(int lockedCount) {
        this.lockedCount = lockedCount;
    }

    public void setPrivilege(List<PrivilegeItemBean> privilege) {
        this.privilege = privilege;
    }

    @JSONField(name = "unlocked_count")
    public void setUnlockedCount(int unlockedCount) {
        this.unlockedCount = unlockedCount;
    }

    private int lockedCount;

    private List<PrivilegeItemBean> privilege;
    private int unlockedCount;
}
