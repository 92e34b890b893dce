/*
 * Data holder for a team message: text, a noble level, a break type with its message, and a live
 * uid, all stored and returned exactly as given, with no checks.
 */
package io.rong.imkit.bean;

public class TeamMsgBean extends BaseMsgBean {
    private  String msg;
    /**
     * The int fields read 0 until set, so a level or break type of 0 looks the same as one that
     * was never filled.
     */
    private int nobleLevel;
    private int breakType;
    private String breakMsg;
    private String liveUid;

    public String getBreakMsg() {
        return breakMsg;
    }

    public int getBreakType() {
        return breakType;
    }

    public String getLiveUid() {
        return liveUid;
    }

    public String getMsg() {
        return msg;
    }

    public int getNobleLevel() {
        return nobleLevel;
    }

    public void setBreakMsg(String breakMsg) {
        this.breakMsg = breakMsg;
    }

    public void setBreakType(int breakType) {
        this.breakType = breakType;
    }

    public void setLiveUid(String liveUid) {
        this.liveUid = liveUid;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setNobleLevel(int nobleLevel) {
        this.nobleLevel = nobleLevel;
    }
}
