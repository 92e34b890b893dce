// Stand-in for the RongCloud IMLib core error codes (IM SDK not available here).
package io.rong.imlib;

public class IRongCoreEnum {

    public enum CoreErrorCode {
        NOT_IN_CHATROOM(23406, "not in chatroom"),
        REJECTED_BY_BLACKLIST(405, "rejected by blacklist"),
        PARAMETER_ERROR(33003, "parameter error"),
        CONNECTED_FAILED(30001, "not connected");

        public final int code;
        public final String msg;

        CoreErrorCode(int code, String msg) {
            this.code = code;
            this.msg = msg;
        }

        public String getMessage() {
            return msg;
        }
    }
}
