/*
 * Common base for the message beans below: it holds a message id and a push time, each set and
 * read through plain accessors with no checks or defaults.
 */
package io.rong.imkit.bean;

public class BaseMsgBean {
        // 消息ID
        private String id;
        // 发送时间
        private long pushTime;


        public String getId() {
            return id;
        }

        public long getPushTime() {
            return pushTime;
        }


        public void setId(String id) {
            this.id = id;
        }

        public void setPushTime(long pushTime) {
            this.pushTime = pushTime;
        }
}
