/*
 * Plain data holder grouping a list of FreeGift entries, a list of Prize entries and a rule URL
 * string, each exposed through a matching getter and setter pair. The two nested static classes
 * are the element types of those lists and have no behavior of their own. Nothing is initialized,
 * so every field reads as null or zero until its setter runs.
 */
package com.jalnorex.live.bean;

import java.util.List;

public class AllFreeGiftsBean {

    /**
     * Stays null until setFreeGift is called, so callers that iterate it should check for null
     * first.
     */
    private List<FreeGift> freeGift;
    private List<Prize> prize;
    private String ruleUrl;

    public List<FreeGift> getFreeGift() {
        return freeGift;
    }

    public List<Prize> getPrize() {
        return prize;
    }

    public String getRuleUrl() {
        return ruleUrl;
    }

    /**
     * Stores the caller's list reference as it is, so later changes to that list show through
     * getFreeGift.
     */
    public void setFreeGift(List<FreeGift> freeGift) {
        this.freeGift = freeGift;
    }

    public void setPrize(List<Prize> prize) {
        this.prize = prize;
    }

    public void setRuleUrl(String ruleUrl) {
        this.ruleUrl = ruleUrl;
    }

    /**
     * Element type of the prize list: a name string and a URL string, both null until set.
     */
    public static class Prize {
        private String name;
        private String url;

        public String getName() {
            return name;
        }

        public String getUrl() {
            return url;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * Element type of the freeGift list; its int fields default to zero and its String fields to
     * null when never set.
     */
    public static class FreeGift {
        private int countdown;
        private String gifticon;
        private int number;
        private String position;
        private int status;

        public int getCountdown() {
            return countdown;
        }

        public String getGifticon() {
            return gifticon;
        }

        public int getNumber() {
            return number;
        }

        public String getPosition() {
            return position;
        }

        public int getStatus() {
            return status;
        }

        public void setCountdown(int countdown) {
            this.countdown = countdown;
        }

        public void setGifticon(String gifticon) {
            this.gifticon = gifticon;
        }

        public void setNumber(int number) {
            this.number = number;
        }

        public void setPosition(String position) {
            this.position = position;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
