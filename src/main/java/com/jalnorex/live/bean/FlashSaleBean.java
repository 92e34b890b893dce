/*
 * Describes a timed sale: an int countdown plus a list of ListBean offers. Each offer holds
 * product ids, price strings, a price in micros, a type flag and its own nested list of
 * ChargeLimitedBagListBean items. All three levels are plain holders with getter and setter pairs
 * and no logic, so data reaches each offer's item list only through those accessors.
 */
package com.jalnorex.live.bean;

import java.util.List;

public class FlashSaleBean {
    /**
     * A plain int with no unit or range enforced here; it defaults to zero when never set.
     */
    private int countDown;

    private List<ListBean> list;

    public int getCountDown() {
        return countDown;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setCountDown(int countDown) {
        this.countDown = countDown;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One offer in the sale list. It is static, so it can be created without an outer
     * FlashSaleBean instance.
     */
    public static class ListBean {
        private String androidProductId;

        private List<ChargeLimitedBagListBean> chargeLimitedBagList;

        /**
         * googlePrice, oldPrice and price are kept as display strings, separate from the numeric
         * priceAmountMicros.
         */
        private String googlePrice;

        private int hasBy;

        private String oldPrice;

        private String price;

        /**
         * Held as a long, which keeps large micro amounts from overflowing. At one million micros
         * per unit, 1990000 reads as 1.99, and an int would cap out near 2147 units.
         */
        private long priceAmountMicros;

        private String ratio;

        private int type;

        public String getAndroidProductId() {
            return androidProductId;
        }

        public List<ChargeLimitedBagListBean> getChargeLimitedBagList() {
            return chargeLimitedBagList;
        }

        public String getGooglePrice() {
            return googlePrice;
        }

        public int getHasBy() {
            return hasBy;
        }

        public String getOldPrice() {
            return oldPrice;
        }

        public String getPrice() {
            return price;
        }

        public long getPriceAmountMicros() {
            return priceAmountMicros;
        }

        public String getRatio() {
            return ratio;
        }

        public int getType() {
            return type;
        }

        public void setAndroidProductId(String androidProductId) {
            this.androidProductId = androidProductId;
        }

        public void setChargeLimitedBagList(List<ChargeLimitedBagListBean> chargeLimitedBagList) {
            this.chargeLimitedBagList = chargeLimitedBagList;
        }

        public void setGooglePrice(String googlePrice) {
            this.googlePrice = googlePrice;
        }

        public void setHasBy(int hasBy) {
            this.hasBy = hasBy;
        }

        public void setOldPrice(String oldPrice) {
            this.oldPrice = oldPrice;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setPriceAmountMicros(long priceAmountMicros) {
            this.priceAmountMicros = priceAmountMicros;
        }

        public void setRatio(String ratio) {
            this.ratio = ratio;
        }

        public void setType(int type) {
            this.type = type;
        }

        /**
         * Element type of each offer's chargeLimitedBagList, nested one level deeper; its id, type
         * and value are ints that default to zero when never set.
         */
        public static class ChargeLimitedBagListBean {
            private String icon;
            private int id;
            private String name;
            private int type;
            private int value;

            public String getIcon() {
                return icon;
            }

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public int getType() {
                return type;
            }

            public int getValue() {
                return value;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setType(int type) {
                this.type = type;
            }

            public void setValue(int value) {
                this.value = value;
            }
        }

    }
}
