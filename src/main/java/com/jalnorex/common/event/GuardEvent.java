/*
 * Serializable, mutable holder of a guard level, the uid of the guarded streamer and that
 * streamer's vote count. All three values are set in the constructor and can each be replaced
 * through a setter.
 */
package com.jalnorex.common.event;

import java.io.Serializable;

public class GuardEvent implements Serializable {
    private int guardLevel; //守护等级
    private String liveUid; //守护的主播的uid
    /**
     * Kept as a String, so a caller must parse it before doing any arithmetic.
     */
    private String votes;  //该主播当前获得的票数

    public GuardEvent(int guardLevel, String liveUid, String votes) {
        super();
        this.guardLevel = guardLevel;
        this.liveUid = liveUid;
        this.votes = votes;
    }

    public int getGuardLevel() {
        return guardLevel;
    }

    public String getLiveUid() {
        return liveUid;
    }

    public String getVotes() {
        return votes;
    }

    public void setGuardLevel(int guardLevel) {
        this.guardLevel = guardLevel;
    }

    public void setLiveUid(String liveUid) {
        this.liveUid = liveUid;
    }

    public void setVotes(String votes) {
        this.votes = votes;
    }


}
