/*
 * Privilege list with unlocked and locked counts and a list of nested Privilege entries. Field
 * names match the snake_case keys directly, so no @JSONField mapping is needed. Both counts are
 * kept as strings, unlike the int counts in PrivilegeBean.
 */
package com.jalnorex.main.bean;

import java.util.List;

/**
 * 权益列表 实体类
 *
 **/
public class PrivilegeDataInfoBean {


    private String unlocked_count;
    private String locked_count;
    private List<Privilege> privilege;

    public String getLocked_count() {
        return locked_count;
    }

    /**
     * Returns the stored list itself, or null if setPrivilege was never called.
     */
    public List<Privilege> getPrivilege() {
        return privilege;
    }

    public String getUnlocked_count() {
        return unlocked_count;
    }

    public void setLocked_count(String locked_count) {
        this.locked_count = locked_count;
    }

    public void setPrivilege(List<Privilege> privilege) {
        this.privilege = privilege;
    }

    public void setUnlocked_count(String unlocked_count) {
        this.unlocked_count = unlocked_count;
    }

    /**
     * Static, so a parser can create entries without an enclosing PrivilegeDataInfoBean; a
     * non-static inner class would need an outer instance.
     */
    public static class Privilege {

        private String id;
        private String name;
        private String description;
        private String icon;
        private String thumb;
        /**
         * need_level, valid and valid_txt are strings as received; nothing here compares or parses
         * them.
         */
        private String need_level;
        private String valid;
        private String valid_txt;
        /**
         * The only int field of the entry. The class attaches no meaning to its values, so callers
         * decide how to read them.
         */
        private int is_unlocked;

        public String getDescription() {
            return description;
        }

        public String getIcon() {
            return icon;
        }

        public String getId() {
            return id;
        }

        public int getIs_unlocked() {
            return is_unlocked;
        }

        public String getName() {
            return name;
        }

        public String getNeed_level() {
            return need_level;
        }

        public String getThumb() {
            return thumb;
        }

        public String getValid() {
            return valid;
        }

        public String getValid_txt() {
            return valid_txt;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIs_unlocked(int is_unlocked) {
            this.is_unlocked = is_unlocked;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setNeed_level(String need_level) {
            this.need_level = need_level;
        }

        public void setThumb(String thumb) {
            this.thumb = thumb;
        }

        public void setValid(String valid) {
            this.valid = valid;
        }

        public void setValid_txt(String valid_txt) {
            this.valid_txt = valid_txt;
        }
    }
}
