/*
 * Wraps an int countdown and a list of nested FreeGift entries, each with an expiry time string,
 * an icon, a gift id and an int count. This nested FreeGift is a different class from
 * AllFreeGiftsBean.FreeGift despite the shared simple name, so imports must pick the right one.
 */
package com.jalnorex.live.bean;

import java.util.List;

public class GetUserFreeGiftBean {

    private int countdown;
    private List<FreeGift> freeGift;

    public int getCountdown() {
        return countdown;
    }

    public List<FreeGift> getFreeGift() {
        return freeGift;
    }

    public void setCountdown(int countdown) {
        this.countdown = countdown;
    }

    public void setFreeGift(List<FreeGift> freeGift) {
        this.freeGift = freeGift;
    }

    public static class FreeGift {

        /**
         * The expiry is kept as a String, so comparing it against a clock needs parsing by the
         * caller.
         */
        private String expiresTime;
        private String gifticon;
        private String giftid;
        private int number;

        public String getExpiresTime() {
            return expiresTime;
        }

        public String getGifticon() {
            return gifticon;
        }

        public String getGiftid() {
            return giftid;
        }

        public int getNumber() {
            return number;
        }

        public void setExpiresTime(String expiresTime) {
            this.expiresTime = expiresTime;
        }

        public void setGifticon(String gifticon) {
            this.gifticon = gifticon;
        }

        public void setGiftid(String giftid) {
            this.giftid = giftid;
        }

        public void setNumber(int number) {
            this.number = number;
        }
    }
}
