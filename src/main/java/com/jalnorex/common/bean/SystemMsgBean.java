/*
 * Plain holder for one system-message group. It pairs a title string that tells groups apart with
 * sender info in InfoBean and a list of Report rows. Nothing here checks the title against the
 * known group names.
 */
package com.jalnorex.common.bean;

import java.util.List;

/**
 * A system-message group: its title ("sys_info", "secretary" or a report group), the sender info
 * and the report results it carries.
 */
public class SystemMsgBean {
    private String title;
    /**
     * Sender avatar and name; null when the source gives none, so code that reads the name must
     * guard against it.
     */
    private InfoBean data;
    /**
     * Null when the source gives no list; this class never creates an empty one.
     */
    private List<Report> reportList;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public InfoBean getData() {
        return data;
    }

    public void setData(InfoBean data) {
        this.data = data;
    }

    public List<Report> getReportList() {
        return reportList;
    }

    public void setReportList(List<Report> reportList) {
        this.reportList = reportList;
    }

    public static class InfoBean {
        private String avatar;
        private String name;

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * Result of a report the user made; type "-1" marks a locally built welcome row.
     */
    public static class Report {
        /**
         * Held as text, so the "-1" marker must be matched by string comparison, not as a number.
         */
        private String type;
        private String content;
        /**
         * Name and number of the reported party, both kept as text.
         */
        private String to_username;
        private String to_goodnum;
        /**
         * Time kept as the string received; no parsing happens here.
         */
        private String addtime;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getTo_username() {
            return to_username;
        }

        public void setTo_username(String to_username) {
            this.to_username = to_username;
        }

        public String getTo_goodnum() {
            return to_goodnum;
        }

        public void setTo_goodnum(String to_goodnum) {
            this.to_goodnum = to_goodnum;
        }

        public String getAddtime() {
            return addtime;
        }

        public void setAddtime(String addtime) {
            this.addtime = addtime;
        }
    }
}
