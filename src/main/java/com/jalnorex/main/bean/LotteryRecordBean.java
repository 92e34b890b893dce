/*
 * Holds one lottery draw with its time, the votes spent and the prize won.
 */
package com.jalnorex.main.bean;

/**
 * 抽奖记录 实体类. addtime is in seconds.
 **/
public class LotteryRecordBean {

    /**
     * A String, unlike the long in ChargeRecodeBean, so it must be parsed before any time maths.
     */
    private String addtime;
    private String votes;
    /**
     * Null until set, for example when the data carries no prize object.
     */
    private Lottery lottery;

    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public String getVotes() {
        return votes;
    }

    public void setVotes(String votes) {
        this.votes = votes;
    }

    public Lottery getLottery() {
        return lottery;
    }

    public void setLottery(Lottery lottery) {
        this.lottery = lottery;
    }

    /**
     * The prize that was won.
     */
    public static class Lottery {
        private String name;
        private String icon;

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
    }
}
